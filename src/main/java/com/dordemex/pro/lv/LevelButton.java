/*
 * Draws one numbered cell in the level grid and keeps its style and enabled state in step with the
 * saved progress for its size.
 */
package com.dordemex.pro.lv;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

/**
 * Represents a clickable button to launch the level in the game.
 */
public class LevelButton extends Button {

  private final BoardSize size;
  private final int number;
  private final ProgressStore progress;

  private final Label numberLabel;

  private final ButtonStyle defaultStyle;
  private final ButtonStyle defaultStyle2;
  private final ButtonStyle finishedStyle;

  /**
   * The number is both the label text and the level opened on click. refresh runs last, so the
   * first style already matches progress.
   */
  public LevelButton(BoardSize size, int number, Skin skin, ProgressStore progress) {
    super(skin);

    defaultStyle = skin.get("default3", ButtonStyle.class);
    defaultStyle2 = skin.get("default2", ButtonStyle.class);
    finishedStyle = skin.get("finished", ButtonStyle.class);
    this.size = size;
    this.number = number;
    this.progress = progress;

    this.numberLabel = new Label(String.valueOf(number), skin.get("medium2", Label.LabelStyle.class));
    numberLabel.setAlignment(Align.center);

    add(numberLabel).expandX().fillX();

    refresh();
  }

  public int getNumber() {
    return number;
  }

  /**
   * Refresh the button styles if necessary
   */
  public void refresh() {
    // Completion is checked first, so a finished level is always enabled. Otherwise level 1 is
    // never locked, and level n is locked until level n - 1 is completed; for example, level 4
    // stays disabled while level 3 is unfinished.
    if (progress.isCompleted(size, number)) {
      setStyle(finishedStyle);
      setDisabled(false);
    } else if (progress.isLocked(size, number)) {
      setStyle(defaultStyle2);
      setDisabled(true);
    } else {
      setStyle(defaultStyle);
      setDisabled(false);
    }
  }
}
