/*
 * Panel shown once a level is finished, holding a message label and one button in a 70-unit strip
 * at y 120. showPanel picks the texts from the screen's last-level flag each time it appears, and
 * the button's listener either loads the next level or leaves the screen according to that same
 * flag. LevelScreen hides it on every level load and shows it from onFinished.
 */
package com.dordemex.pro.comm;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.dordemex.engine.Audio;

public class LevelCompletePanel extends Group {
	private final LevelScreen screen;

	private final ClickListener clickListener;

	private final TextButton nextButton;
	private final Label messageLabel;

	public LevelCompletePanel(LevelScreen screen) {
		this.screen = screen;
		this.clickListener = createClickListener();
		setBounds(0, 120, 480, 70);
		Skin skin = screen.getAssets().getSkin();
		// Starts with empty text; showPanel fills in both the button and the label before they are
		// seen.
		nextButton = new TextButton("", skin.get("default5", TextButton.TextButtonStyle.class));
		messageLabel = new Label("", skin.get("large", Label.LabelStyle.class));
		messageLabel.setAlignment(Align.center, Align.center);
		buildTable();
	}

	/**
	 * On the last level this button leaves the screen through leaveLevel instead of loading
	 * another level.
	 */
	private ClickListener createClickListener() {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// The listener is attached only to nextButton, so this check holds for every click
				// it receives.
				if (actor == nextButton) {
					Audio.playSound(screen.getAssets().buttonSound);
					// The same flag chose the button text in showPanel, so "Next Level" loads the
					// next level and "Return" leaves.
					if (!screen.isLastLevel()) {
						screen.nextLevel();
					} else {
						screen.leaveLevel();
					}
				}
			}
		};
	}

	private void buildTable() {
		Table table = new Table();
		table.setBounds(0, 0, getWidth(), getHeight());
		table.top().padLeft(0).padRight(0).padTop(0).padBottom(0);
		// The label takes the free width on the left and the button a fixed 250 units on the
		// right, both in one row.
		table.add(messageLabel).expandX().height(70).padTop(5);
		table.add(nextButton).width(250).height(70).padTop(5);
		table.row();
		nextButton.addListener(clickListener);
		addActor(table);
	}

	public void hidePanel() {
		setVisible(false);
	}

	public void showPanel() {
		setVisible(true);
		if (screen.isLastLevel()) {
			nextButton.setText("Return");
			// The newline splits the message over two lines of the centered label.
			messageLabel.setText("Solved\nlast level!");
		} else {
			nextButton.setText("Next Level");
			messageLabel.setText("Solved !");
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Resets the batch color after the children draw so their tint does not carry into later
		// drawing.
		batch.setColor(1, 1, 1, 1);
	}
}
