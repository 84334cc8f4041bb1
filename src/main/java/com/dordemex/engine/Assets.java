/*
 * Wraps one libGDX AssetManager that loads a UI skin and five audio files. loadAll queues them
 * all, blocks until they are loaded, then switches the skin's fonts and atlas textures to linear
 * filtering. Every getter reads from the manager, so it works only after loadAll and throws if the
 * asset is not loaded. The audio fields stay null until loadSounds copies them in.
 */
package com.dordemex.engine;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectSet;

import java.util.Iterator;

public class Assets {
  
  private final AssetManager manager = new AssetManager();
  
  /**
   * Static, so all Assets instances share these handles, and loadSounds overwrites them on every
   * call.
   */
  public static Sound buttonSound;
  public static Sound moveSound;
  public static Sound resultSound;
  public Sound selectSound;
  public static Music bgMusic;

  /**
   * Linear filtering keeps text and atlas images smooth when the screens' stretched 480x800
   * viewports scale them.
   */
  private void applyLinearFilters() {
    getLargeFont().getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    getMediumFont().getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    getSmallFont().getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    
    ObjectSet<Texture> textures = getSkin().getAtlas().getTextures();
    for (Iterator<Texture> iterator = textures.iterator(); iterator.hasNext();) {
      iterator.next().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }
  }

  public void clear() {
    manager.clear();
  }

  public void finishLoading() {
    manager.finishLoading();
    applyLinearFilters();
  }

  /**
   * Callers use this for the skin atlas. Each call also re-reads the five audio handles, and the
   * first such call is what fills bgMusic before MenuScreen plays it.
   */
  public TextureAtlas loadSounds() {

                buttonSound = manager.get("sound/btnDown.mp3", Sound.class);
                selectSound = manager.get("sound/num_select.mp3", Sound.class);
      moveSound = manager.get("sound/num_move.mp3", Sound.class);
      resultSound = manager.get("sound/result.mp3", Sound.class);
      bgMusic = manager.get("sound/bgmusic.mp3", Music.class);

    return getSkin().getAtlas();
  }

  public BitmapFont getLargeFont() {
    return getSkin().getFont("large-font");
  }

  public BitmapFont getMediumFont() {
    return getSkin().getFont("medium-font");
  }

  public BitmapFont getSmallFont() {
    return getSkin().getFont("small-font");
  }

  public Skin getSkin() {
    return manager.get("data/ui.json", Skin.class);
  }

  public void loadAll() {
    manager.load("data/ui.json", Skin.class);
      manager.load("sound/btnDown.mp3", Sound.class);
                manager.load("sound/num_select.mp3", Sound.class);
      manager.load("sound/num_move.mp3", Sound.class);
      manager.load("sound/result.mp3", Sound.class);


      manager.load("sound/bgmusic.mp3", Music.class);



    finishLoading();
  }
}
