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
 * level details, and move counter.
 */

public class LevelBar extends Group {
  private final LevelScreen game;
  private final BoardSize level;
  private final ProgressStore progress;

  private final ClickListener backListener;
  private final ImageButton backButton;
  private final Label levelLabel;
  private final Label movesLabel;
  private final ImageButton resetButton;

  /*
   * Constructor sets up top header with actors
   */
  public LevelBar(LevelScreen game, BoardSize level, ProgressStore progress) {

    this.game = game;
    this.level = level;
    this.progress = progress;

    // The listener compares against backButton and resetButton when a click arrives, not when it
    // is built, so creating it before the buttons is fine.
    backListener = createListener();

    // Header strip 480 wide and 80 high starting at y 720, so it reaches y 800.
    setBounds(0, 720, 480, 80);

    Skin skin = this.game.getAssets().getSkin();
    backButton = new ImageButton(skin.get("back", ImageButton.ImageButtonStyle.class));
    levelLabel = new Label(level.getTitle(), skin.get("medium2", Label.LabelStyle.class));
    movesLabel = new Label("", skin.get("medium2", Label.LabelStyle.class));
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

        // Back is ignored while the game reports busy; reset checks only its own disabled state,
        // not busy.
        if (game.isBusy() == false && listenerActor == backButton) {
          game.getAssets();
          Audio.playSound(Assets.buttonSound);

          returnToMenu();
        }

        if (listenerActor == resetButton) {
          if (resetButton.isDisabled() == false) {
            game.getAssets();
            Audio.playSound(Assets.buttonSound);

            game.reloadLevel();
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

    // position and add the level number label
    levelLabel.setBounds(10, 5, 150, 60);
    addActor(levelLabel);

    // position and add the moves label
    movesLabel.setBounds(140, 5, 150, 60);
    addActor(movesLabel);

    // add the click listener to the buttons
    backButton.addListener(backListener);
    // One listener serves both buttons; clicked() tells them apart by comparing the listener
    // actor.
    resetButton.addListener(backListener);

    // set the label alignment
    levelLabel.setAlignment(Align.center | Align.left);
    // Both labels are centred vertically; the level label hugs the left edge and the moves label
    // the right.
    movesLabel.setAlignment(Align.center | Align.right);
  }

  /**
   * Return to menu
   */
  private void returnToMenu() {
    game.retry();
  }

  /*
   * Update moves remaining text
   */
  public void setMovesText(int movesRemaining) {
    // With 3 moves and a level needing 12, this shows "3 / 12".
    movesLabel.setText(movesRemaining + " / " + level.getMovesRequired());
  }

  @Override
  public void draw(Batch parentBatch, float parentAlpha) {
    super.draw(parentBatch, parentAlpha);
    // Leaves the batch colour at opaque white after the children draw, so later drawing is not
    // tinted.
    parentBatch.setColor(1f, 1f, 1f, 1f);
  }
}
