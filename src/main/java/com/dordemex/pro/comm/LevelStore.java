/*
 * Reads level counts and a loading flag from the app's libGDX Preferences.
 */
package com.dordemex.pro.comm;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class LevelStore {
	private final Preferences preferences;

	public LevelStore() {
		this.preferences = Gdx.app.getPreferences("powerlinepreferences");
	}

	public int getLevelCount(String size) {
		int levelCount = 100;
		String name = "level_count_" + size;
		// Uses 100 when no "level_count_" entry exists for the given size.
		return preferences.getInteger(name, levelCount);

	}

	public boolean isLoadingState() {
		// Preferences returns false when the key is absent.
		return preferences.getBoolean("loading_state");
	}

}
