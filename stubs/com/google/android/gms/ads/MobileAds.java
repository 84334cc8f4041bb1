package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad SDK's entry point (ad services are not rebuilt here): it records the
 * application id it was initialised with.
 */
public class MobileAds {
    private static String applicationId;

    public static void initialize(Context context, String appId) {
        // Only records the id; the SDK starts ad services here.
        applicationId = appId;
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
