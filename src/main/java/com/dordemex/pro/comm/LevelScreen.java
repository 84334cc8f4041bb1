/*
 * Screen that plays one level at a time from a level pack. It owns the board model, layout,
 * renderer, fixed-step controller and a scene2d stage holding the HUD, bottom bar and completion
 * panel, all in a 480 by 800 world. Touches are unprojected into that world and passed to the
 * touch handler. update compares game state before and after the controller runs, so rendering
 * starts when finishing begins and onFinished runs once when the level ends. loadLevel rebuilds
 * the board and resets the UI and controller, and nextLevel advances the index before calling it.
 */
package com.dordemex.pro.comm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.dordemex.engine.Audio;
import com.dordemex.pro.lv.BoardSize;
import com.dordemex.pro.lv.LevelLoader;
import com.dordemex.pro.lv.Lv;

public class LevelScreen extends BaseScreen {
	private boolean lastLevel;
	private final BoardSize levelPack;
	private int levelIndex;
	private final LevelLoader levelLoader;
	private final Camera camera;
	private final Game game;
	private final GridLayout layout;
	private final BoardRenderer renderer;
	private final GameController controller;
	private final Stage stage;
	private final ClickListener clickListener;
	private final LevelBar hud;
	private final BottomBar bottomBar;
	private final LevelCompletePanel completePanel;
	private final Vector3 touchPoint;

	public LevelScreen(PowerlineApp app, BoardSize levelPack, int levelIndex) {
		super(app);
		this.levelPack = levelPack;
		this.levelIndex = levelIndex;
		this.levelLoader = new LevelLoader();
		// Centered at (240, 400), so world coordinates run from 0 to 480 and 0 to 800, matching
		// the stage and renderer.
		this.camera = new OrthographicCamera(480, 800);
		this.camera.position.set(240, 400, 0);
		this.camera.update();
		this.game = new Game();
		this.layout = new GridLayout();
		this.renderer = new BoardRenderer(game, camera, layout, getAssets());
		this.controller = new GameController(game, layout, getAssets());
		this.stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
		this.clickListener = createClickListener();
		this.hud = new LevelBar(this, levelPack, getApp().getLevelProgress());
		this.bottomBar = new BottomBar(this);
		this.completePanel = new LevelCompletePanel(this);
		this.touchPoint = new Vector3();
		addActors();
	}

	private ClickListener createClickListener() {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
			}
		};
	}

	private void onFinished() {
		Audio.playSound(getAssets().resultSound);
		// platform is null when the app was built with the no-argument constructor.
		if (getApp().platform != null) {
			getApp().platform.showInterstitialAd();
		}
		bottomBar.hideBar();
		completePanel.showPanel();
		// Records the level as completed together with its move count.
		getApp().getLevelProgress().complete(levelPack, levelIndex, game.getMoves());
	}

	private void onBack() {
		leaveLevel();
	}

	private void loadLevelData() {
		Lv data = levelLoader.load(levelPack, levelIndex);
		game.createBoard(data.getWidth(), data.getHeight(), data.isWrapped());
		// Power is propagated after the wiring is filled in, so the first frame shows which cells
		// are powered.
		data.dataToGrid(game.getBoard());
		game.getBoard().propagatePower();
		// setGridSize must come before renderer.updateLayout, which copies the layout's origin and
		// cell size.
		layout.setGridSize(data.getWidth(), data.getHeight());
		renderer.updateLayout();
		// Compares the index with the pack's level count; the result decides the completion
		// panel's text and button action.
		lastLevel = levelIndex >= levelPack.getLevelCount();
	}

	private void addActors() {
		stage.addActor(completePanel);
		stage.addActor(hud);
		stage.addActor(bottomBar);
	}

	@Override
	public void attachStage() {
		// Registers the stage so its buttons receive input.
		getApp().addInputProcessor(stage);
	}

	@Override
	public void start() {
		loadLevel();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		renderer.render();
		// The stage draws after the board so the bars and panel appear on top.
		stage.draw();
	}

	@Override
	public void update(float delta) {
		// Snapshots taken before controller.update let the checks below react only on the step
		// where the state changes.
		boolean wasFinishing = game.isFinishing();
		boolean wasFinished = game.isFinished();
		stage.act();
		controller.update(delta);
		if (!wasFinishing && game.isFinishing()) {
			getApp().startRendering();
		}
		if (!wasFinished && game.isFinished()) {
			onFinished();
			getApp().stopRendering();
		}
	}

	public boolean isLastLevel() {
		return lastLevel;
	}

	public void leaveLevel() {
		// The renderer and stage are disposed before exit, so this screen cannot draw again
		// afterward.
		renderer.dispose();
		stage.dispose();
		exit();
	}

	public void reloadLevel() {
		loadLevel();
	}

	public void loadLevel() {
		loadLevelData();
		completePanel.hidePanel();
		hud.setLevelText(levelIndex);
		bottomBar.showBar();
		bottomBar.reset();
		// Sets the state to PLAYING and the moves to 0, which re-enables touch handling.
		controller.restart();
	}

	public void nextLevel() {
		this.levelIndex++;
		loadLevel();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Returns true for every key, so each key press counts as handled.
		if (keycode == Keys.BACK || keycode == Keys.P) {
			onBack();
		}
		return true;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		touchPoint.set(screenX, screenY, 0);
		// Converts pixel coordinates to the 480 by 800 world that GridLayout measures in.
		camera.unproject(touchPoint);
		if (controller.getTouchHandler().handleTouch(touchPoint.x, touchPoint.y)) {
			// A rotation that powers every house while some cell stays unpowered pauses the game;
			// handleTouch ignores touches while not playing, and the controller skips paused
			// steps.
			if (game.getBoard().allHousesPowered() && !game.getBoard().isSolved()) {
				game.setState(Game.State.PAUSED);
			}
			return true;
		}
		return false;
	}

}
