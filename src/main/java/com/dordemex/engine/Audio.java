/*
 * Static helpers that gate sounds and music on the sound_on and music_on preferences, both treated
 * as on when unset. The setters write and flush the store at once, so the choice survives a
 * restart.
 */
package com.dordemex.engine;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class Audio {

  public static void playSound(Sound sound) {
    if (Prefs.preferences.getBoolean("sound_on", true)) {
      sound.play();
    }
  }
  
  public static void playMusic(Music music) {
    // The isPlaying check keeps a track that is already running from restarting; volume is 0.3 and
    // the track loops.
    if (Prefs.preferences.getBoolean("music_on", true) && music != null && !music.isPlaying()) {
      music.setVolume(.3f);
      music.setLooping(true);
      music.play();
    }
  }
  
  public static void setMusicOn(boolean b) {
    Prefs.preferences.putBoolean("music_on", b);
    Prefs.preferences.flush();
  }
  
  public static void setSoundOn(boolean b) {
    Prefs.preferences.putBoolean("sound_on", b);
    Prefs.preferences.flush();
  }

  public static void stopMusic(Music music) {
    if (music != null && music.isPlaying()) {
      music.pause();
      music.stop();
    }
  }

}
