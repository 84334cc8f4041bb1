package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's banner sizes (ad services are not rebuilt here).
 */
public final class AdSize {
    /**
     * Carries no dimensions here; the SDK's sizes report width and height.
     */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
