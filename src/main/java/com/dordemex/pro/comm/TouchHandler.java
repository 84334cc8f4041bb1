/*
 * Turns a tap on the grid into one rotation of the tapped cell, followed by a power recompute and
 * a move count.
 */
package com.dordemex.pro.comm;

import com.dordemex.engine.Assets;
import com.dordemex.engine.Audio;

public class TouchHandler {
	private final Game game;

	private final GridLayout layout;

	Assets assets;
	
	public TouchHandler(Game game, GridLayout layout, Assets assets) {
		this.game = game;
		this.layout = layout;
		this.assets = assets;
	}

	public void update() {
	
	}

	/**
	 * Expects world coordinates already unprojected by LevelScreen; touches outside the grid or
	 * while not playing return false and change nothing.
	 */
	public boolean handleTouch(float screenX, float screenY) {
		if (game.isPlaying() && layout.isInside(screenX, screenY)) {
			Audio.playSound(assets.selectSound);
			int column = layout.getColumnAt(screenX);
			int row = layout.getRowAt(screenY);
			Field cell = game.getBoard().cellAt(column, row);
			// propagatePower must run after rotate so the powered flags and solved match the new
			// wiring.
			cell.rotate();
			game.getBoard().propagatePower();
			game.incrementMoves();
			return true;
		}
		return false;
	}
}
