/*
 * Application root that creates the level store, progress store and assets, then pushes the first
 * screen. Assets are loaded before any screen is pushed, because screens such as LevelScreen read
 * them in their constructors. isLoadingState chooses LoadingScreen over MenuScreen.
 */
package com.dordemex.pro.comm;

import com.dordemex.engine.Assets;
import com.dordemex.engine.Lifecycle;
import com.dordemex.engine.StateManager;
import com.dordemex.pro.lv.ProgressStore;
import com.dordemex.pro.screen.LoadingScreen;
import com.dordemex.pro.screen.MenuScreen;

public class PowerlineApp extends StateManager {
	public static boolean enabled = true;

	private Assets assets;
	private LevelStore saveData;
	private ProgressStore levelProgress;
	public Lifecycle platform;

	public PowerlineApp() {
		// Passes a null platform; LevelScreen checks for null before showing ads.
		this(null);
	}

	public PowerlineApp(Lifecycle platform) {
		super(platform);
		this.platform = platform;
	}

	public Assets getAssets() {
		return assets;
	}

	public LevelStore getSaveData() {
		return saveData;
	}

	public ProgressStore getLevelProgress() {
		return levelProgress;
	}

	@Override
	public void create() {
		super.create();
		this.saveData = new LevelStore();
		this.levelProgress = new ProgressStore();
		this.assets = new Assets();
		this.assets.loadAll();
		if (saveData.isLoadingState()) {
			push(new LoadingScreen(this));
		} else {
			push(new MenuScreen(this));
		}
	}

	@Override
	public void resume() {
		super.resume();
		// Completes asset loading when the app resumes.
		assets.finishLoading();
	}

	@Override
	public void dispose() {
		super.dispose();
		assets.clear();
	}

}
