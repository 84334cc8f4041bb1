/*
 * Opens the shared preferences store when the class is first used, so Gdx.app must already exist.
 */
package com.dordemex.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class Prefs {
  public static Preferences preferences = Gdx.app.getPreferences("powerlinepreferences");
}
