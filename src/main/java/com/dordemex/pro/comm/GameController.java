/*
 * Advances the game in fixed steps: each step, unless finished or paused, it updates touch
 * handling and checks whether the level is done. Solving the board while playing starts a
 * 120-count countdown in FINISHING, and once consume reports false the state becomes FINISHED.
 */
package com.dordemex.pro.comm;

import com.dordemex.engine.Assets;
import com.dordemex.engine.FixedStepper;

public class GameController extends FixedStepper {
	private final TouchHandler touchHandler;

	private final Game game;

	public GameController(Game game, GridLayout layout, Assets assets) {
		this.game = game;
		touchHandler = new TouchHandler(game, layout, assets);
	}

	private void markFinished() {
		game.setState(Game.State.FINISHED);
	}

	private void updateState() {
		// The isPlaying check sets the countdown only once, on the step the board becomes solved.
		if (game.isPlaying() && game.getBoard().allHousesPowered() && game.getBoard().isSolved()) {
			game.getFinishCountdown().setCount(120);
			game.setState(Game.State.FINISHING);
		}
		if (game.isFinishing() && !game.getFinishCountdown().consume()) {
			markFinished();
		}

	}

	@Override
	protected void step(float step) {
		if (!game.isFinished() && !game.isPaused()) {
			touchHandler.update();
			updateState();
		}
	}

	public TouchHandler getTouchHandler() {
		return touchHandler;
	}

	public void restart() {
		game.restart();
	}
}
