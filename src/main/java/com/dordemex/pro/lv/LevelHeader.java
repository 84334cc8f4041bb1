/*
 * Draws the 80-pixel-high header strip along the top of the 480 by 800 stage for the size and
 * level select screens, with a title label and a back button. Clicking back plays the button sound
 * and asks the owning screen to navigate back.
 */
package com.dordemex.pro.lv;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.dordemex.engine.Assets;
import com.dordemex.engine.Audio;
import com.dordemex.pro.comm.BaseScreen;

public class LevelHeader extends Group {
  private final BaseScreen screen;

  /**
   * A single listener is created before the button exists. It compares the event's listener actor
   * with backButton only at click time, so the order is harmless.
   */
  private final ClickListener clickListener;

  private final ImageButton backButton;
  private final Label titleLabel;

  public LevelHeader(BaseScreen screen, String title, Skin skin) {
    this.screen = screen;

    clickListener = createListener();

    setBounds(0, 720, 480, 80);

    backButton = new ImageButton(skin.get("back", ImageButton.ImageButtonStyle.class));
    titleLabel = new Label(title, skin.get("medium2", Label.LabelStyle.class));

    layoutActors(skin);
  }

  /**
   * Create a click listener and return
   */
  private ClickListener createListener() {
    return new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        Actor listenerActor = event.getListenerActor();

        if (listenerActor == backButton) {
          Audio.playSound(Assets.buttonSound);

          screen.navigateBack();
        }
      }
    };
  }

  /**
   * Layout all the actors
   *
   * @param skin the skin
   */
  private void layoutActors(Skin skin) {
    // position and add the title label
    titleLabel.setBounds(240 - (titleLabel.getWidth() / 2), 5, 280, 60);
    // The x set above is 240 minus half the label's width before resizing, e.g. 140 for a 200-wide
    // label. Once widened to 280, the text is drawn left-aligned from there and vertically
    // centred.
    titleLabel.setAlignment(Align.center | Align.left);
    addActor(titleLabel);

    // position and add the back button
    backButton.setBounds(405, 2, 60, 60);
    addActor(backButton);

    // add the click listeners to the buttons
    backButton.addListener(clickListener);
  }

  @Override
  public void draw(Batch parentBatch, float parentAlpha) {
    // Tints the batch with parentAlpha before the children draw, so the header follows a fading
    // root. It then restores opaque white so later drawing is not tinted.
    parentBatch.setColor(1f, 1f, 1f, parentAlpha);
    super.draw(parentBatch, parentAlpha);
    parentBatch.setColor(1f, 1f, 1f, 1f);
  }
}
