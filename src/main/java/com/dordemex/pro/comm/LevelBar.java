package com.dordemex.pro.comm;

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
import com.dordemex.pro.lv.BoardSize;
import com.dordemex.pro.lv.ProgressStore;

/**
 * Shows the game screen navigation header with back, reset,
 * size title, and level number.
 */

public class LevelBar extends Group {
  private final LevelScreen screen;
  private final BoardSize size;
  private final ProgressStore progress;

  private final ClickListener clickListener;
  private final ImageButton backButton;
  private final Label titleLabel;
  private final Label numberLabel;
  private final ImageButton resetButton;

  /*
   * Constructor sets up top header with actors
   */
  public LevelBar(LevelScreen screen, BoardSize size, ProgressStore progress) {

    this.screen = screen;
    this.size = size;
    this.progress = progress;

    // The listener compares against backButton and resetButton when a click arrives, not when it
    // is built, so creating it before the buttons is fine.
    clickListener = createListener();

    // Header strip 480 wide and 80 high starting at y 720, so it reaches y 800.
    setBounds(0, 720, 480, 80);

    Skin skin = this.screen.getAssets().getSkin();
    backButton = new ImageButton(skin.get("back", ImageButton.ImageButtonStyle.class));
    titleLabel = new Label(size.getTitle(), skin.get("medium2", Label.LabelStyle.class));
    numberLabel = new Label("", skin.get("medium2", Label.LabelStyle.class));
    resetButton = new ImageButton(skin.get("reset", ImageButton.ImageButtonStyle.class));

    layoutActors(skin);
  }

  /**
   * Create and return click listener
   */
  private ClickListener createListener() {
    return new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        Actor listenerActor = event.getListenerActor();

        // Back is ignored while the screen reports busy; reset checks only its own disabled state,
        // not busy.
        if (screen.isBusy() == false && listenerActor == backButton) {
          Audio.playSound(Assets.buttonSound);

          returnToMenu();
        }

        if (listenerActor == resetButton) {
          if (resetButton.isDisabled() == false) {
            Audio.playSound(Assets.buttonSound);

            screen.reloadLevel();
          }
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
    // position and add the reset button
    resetButton.setBounds(320, 2, 60, 60);
    addActor(resetButton);

    // position and add the back button
    backButton.setBounds(405, 2, 60, 60);
    addActor(backButton);

    // position and add the title label
    titleLabel.setBounds(10, 5, 150, 60);
    addActor(titleLabel);

    // position and add the level number label
    numberLabel.setBounds(140, 5, 150, 60);
    addActor(numberLabel);

    // add the click listener to the buttons
    backButton.addListener(clickListener);
    // One listener serves both buttons; clicked() tells them apart by comparing the listener
    // actor.
    resetButton.addListener(clickListener);

    // set the label alignment
    titleLabel.setAlignment(Align.center | Align.left);
    // Both labels are centred vertically; the title label hugs the left edge and the number label
    // the right.
    numberLabel.setAlignment(Align.center | Align.right);
  }

  /**
   * Return to menu
   */
  private void returnToMenu() {
    screen.leaveLevel();
  }

  /*
   * Update the level number text
   */
  public void setLevelText(int levelNumber) {
    // Level 3 of a size with 100 levels shows "3 / 100".
    numberLabel.setText(levelNumber + " / " + size.getLevelCount());
  }

  @Override
  public void draw(Batch parentBatch, float parentAlpha) {
    super.draw(parentBatch, parentAlpha);
    // Leaves the batch colour at opaque white after the children draw, so later drawing is not
    // tinted.
    parentBatch.setColor(1f, 1f, 1f, 1f);
  }
}
