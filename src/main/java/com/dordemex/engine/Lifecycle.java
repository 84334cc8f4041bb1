package com.dordemex.engine;

/**
 * Platform callbacks the shared game code calls for ads, store and sharing actions.
 */
public interface Lifecycle {
  void showInterstitialAd();
  /**
   * Called from the menu only when the app holds a non-null instance.
   */
  void openMoreGames();
  
  void openRateApp();
  void shareApp();

  /**
   * Called when the size select screen is entered.
   */
  void activate();
}
