package com.google.ads.mediation.admob;

/**
 * Stand-in for the ad SDK's AdMob adapter (ad services are not rebuilt here). Only its class is
 * used, as the key of an ad request's network extras.
 */
public class AdMobAdapter {
}
