/*
 * Makes an Image behave as a push button. On touch down its ClickListener swaps in the pressed
 * drawable and a dimmed tint. When a drag leaves the bounds it falls back to the normal look. On
 * release it restores that look and runs onRelease only if the pointer is still inside. While
 * enabled is false, the look never changes and neither callback runs.
 */
package com.dordemex.engine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ToggleButton extends Image {
  final Color dimColor = new Color(.5f, .5f, .5f, 1);

  ClickAction onRelease = null;
  ClickAction onPress = null;
  boolean enabled = true;
  Drawable normalDrawable, pressedDrawable;

  /**
   * Uses the same region for both states, so pressed feedback comes only from the grey tint.
   */
  public ToggleButton(TextureAtlas.AtlasRegion normalRegion) {
    this(new TextureRegionDrawable(normalRegion), new TextureRegionDrawable(normalRegion));
  }
  
  public ToggleButton(Drawable normalDrawable, Drawable pressedDrawable) {
    super(normalDrawable);
    
    this.normalDrawable = normalDrawable;
    this.pressedDrawable = pressedDrawable;
    
    addListener(new ClickListener() {
      public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        super.touchDown(event, x, y, pointer, button);
        if (enabled) {
          setDrawable(ToggleButton.this.pressedDrawable);
          setColor(dimColor);
          if (onPress != null)
            onPress.run();
        }
        // Returns true even when disabled, so this actor keeps the rest of the touch and actors
        // behind it do not get it.
        return true;
      }

      public void touchDragged(InputEvent event, float x, float y, int pointer) {
        super.touchDragged(event, x, y, pointer);
        if (enabled) {
          // hit takes these local coordinates. Dragging back inside restores the pressed drawable
          // but leaves the tint white.
          if (ToggleButton.this.hit(x, y, true) != null) {
            setDrawable(ToggleButton.this.pressedDrawable);
          } else {
            setDrawable(ToggleButton.this.normalDrawable);
            setColor(Color.WHITE);
          }
        }
      }

      public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        if (enabled) {
          if (ToggleButton.this.hit(x, y, true) != null) {
            if (onRelease != null)
              onRelease.run();
          }
          setDrawable(ToggleButton.this.normalDrawable);
          setColor(Color.WHITE);
        }
      }
    });
  }
}
