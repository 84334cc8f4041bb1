/*
 * Sets up the LWJGL3 window and hands a new game instance to the backend. The backend's
 * constructor then runs the game's loop until the window closes.
 */
package com.dordemex.pro.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.dordemex.pro.comm.PowerlineApp;

/**
 * Desktop start: the game in a 480x800 window, with no platform services.
 */
public class DesktopLauncher {

  public static void main(String[] args) {
    Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
    config.setTitle("Power Line");
    config.setWindowedMode(480, 800);
    new Lwjgl3Application(new PowerlineApp(), config);
  }
}
