/*
 * Text button that SizeSelectScreen places beside a size whose listed levels are all completed.
 */
package com.dordemex.pro.lv;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class MoreButton extends TextButton {
  private final BoardSize size;

  public MoreButton(BoardSize size, Skin skin) {
    super("more more more!", skin);
    this.size = size;
  }

}
