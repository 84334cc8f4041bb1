/*
 * Draws the atlas region bg stretched over a 480x800 area and, when showLogo is set, the menu_logo
 * region at its own size at y 570. hit returns null, so touches always pass to the actors beneath.
 */
package com.dordemex.pro.screen;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.dordemex.engine.Assets;

public class Background extends Group {
  
  private final TextureRegion background;
  private final TextureRegion logo;
  private final boolean showLogo;

  public Background(boolean showLogo, Assets assets) {
    this.showLogo = showLogo;
    setPosition(0, 0);
    setSize(480, 800);
    
    background = assets.loadSounds().findRegion("bg");
    logo = assets.loadSounds().findRegion("menu_logo");
  }
  
  @Override
  public void act(float delta) {
    super.act(delta);
  }
  
  @Override
  public Actor hit(float x, float y, boolean touchable) {
    return null;
  }
  
  @Override
  public void draw(Batch batch, float parentAlpha) {
    // The backdrop ignores parentAlpha, so when MenuScreen fades its root, only the logo fades
    // with it.
    batch.setColor(1, 1, 1, 1);
    batch.draw(background, 0, 0, getWidth(), getHeight());
    if (showLogo) {
      batch.setColor(1, 1, 1, parentAlpha);
      batch.draw(logo, 0, 570);
    }
  }

}
