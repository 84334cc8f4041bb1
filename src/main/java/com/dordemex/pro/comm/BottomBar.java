/*
 * Scene2d group that fills a 70-unit strip at y 120 across the 480-unit width and holds an empty
 * top-aligned table. LevelScreen shows it while a level is played and hides it when the
 * level-complete panel, which uses the same bounds, appears.
 */
package com.dordemex.pro.comm;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class BottomBar extends Group {
	private final LevelScreen screen;

	private final ClickListener clickListener;

	public BottomBar(LevelScreen screen) {
		this.screen = screen;
		this.clickListener = createClickListener();
		// Same rectangle as LevelCompletePanel, so the two overlap; LevelScreen swaps their
		// visibility.
		setBounds(0, 120, 480, 70);
		buildTable(screen.getAssets().getSkin());
	}

	private void buildTable(Skin skin) {
		Table table = new Table();
		table.setBounds(0, 0, getWidth(), getHeight());
		table.top().padLeft(0f).padRight(0f).padTop(0f).padBottom(0f);
		addActor(table);
	}

	private ClickListener createClickListener() {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		};
	}

	public void hideBar() {
		setVisible(false);
	}

	public void showBar() {
		setVisible(true);
	}

	public void reset() {
		
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Resets the batch color after the children draw so their tint does not carry into later
		// drawing.
		batch.setColor(1, 1, 1, 1);
	}
	
}
