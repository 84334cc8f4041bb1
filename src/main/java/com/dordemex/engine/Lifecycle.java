package com.dordemex.engine;

/**
 * Platform callbacks the shared game code calls for store and sharing actions.
 */
public interface Lifecycle {
  void onStart();
  /**
   * Called from the menu only when the app holds a non-null instance.
   */
  void openMoreGames();
  
  void rate();
  void share();
  
}
