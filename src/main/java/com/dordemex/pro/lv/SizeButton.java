/*
 * Shows one board size as a row, with its name on the left and a status on the right, styled and
 * enabled from the progress store.
 */
package com.dordemex.pro.lv;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;

public class SizeButton extends Button {
  private final BoardSize size;
  private final ProgressStore progress;

  private final Label nameLabel;
  private final Label statusLabel;

  private final ButtonStyle defaultStyle;
  private final ButtonStyle lockedStyle;

  public SizeButton(BoardSize size, Skin skin, ProgressStore progress) {
    super(skin);

    defaultStyle = skin.get("default", ButtonStyle.class);
    lockedStyle = skin.get("locked", ButtonStyle.class);
    this.size = size;
    this.progress = progress;

    nameLabel = new Label(size.getName(), skin.get("medium", Label.LabelStyle.class));
    nameLabel.setAlignment(Align.left);

    add(nameLabel).expandX().fillX().padLeft(5);

    statusLabel = new Label("", skin.get("medium", Label.LabelStyle.class));
    statusLabel.setAlignment(Align.right);

    add(statusLabel).expandX().fillX().padRight(5);

    refresh();
  }

  public BoardSize getSize() {
    return size;
  }

  /**
   * Refresh the button styles if necessary
   */
  public void refresh() {
    // Locked sizes show "locked" and are disabled. Others show completed over listed levels, e.g.
    // "37 / 100".
    if (progress.isSizeLocked(size)) {
      statusLabel.setText("locked");
      setStyle(lockedStyle);
      setDisabled(true);
    } else {
      statusLabel.setText(progress.getCompletedCount(size) + " / " + size.getLevelCount());
      setStyle(defaultStyle);
      setDisabled(false);
    }
  }

  @Override
  public void setStyle(ButtonStyle style) {
    // A new style swaps the background, whose insets set the table padding. The 40-pixel side
    // padding is therefore reapplied after every style change, including those made by refresh.
    super.setStyle(style);
    padLeft(40);
    padRight(40);
  }

}
