/*
 * Base screen that delays a requested screen switch by half a second and exposes the app's asset
 * store. updateExit counts transitionTimer down while a next screen is pending, and
 * updateTransition calls changeScreen once it reaches zero. isBusy reports whether a switch or an
 * exit is in progress.
 */
package com.dordemex.pro.comm;

import com.dordemex.engine.Assets;
import com.dordemex.engine.core.Screen;
import com.dordemex.engine.StateManager;

public abstract class BaseScreen extends Screen {
	private BaseScreen nextScreen;
	private float transitionTimer;
	private boolean exiting;
	private float exitTimer;

	public BaseScreen(StateManager manager) {
		super(manager);
	}

	@Override
	public void updateTransition(float delta) {
		if (nextScreen != null) {
			if (transitionTimer <= 0) {
				changeScreen(nextScreen);
			}
		}
	}

	public void setNextScreen(BaseScreen nextScreen) {
		this.nextScreen = nextScreen;
		// Half a second of updateExit ticks must pass before updateTransition calls changeScreen.
		this.transitionTimer = 0.5f;
	}

	@Override
	public StateManager getStateManager() {
		return getApp();
	}

	@Override
	public void updateExit(float delta) {
		if (nextScreen != null)
			transitionTimer -= delta;
		if (exiting) {
			exitTimer -= delta;
			if (exitTimer <= 0)
				exit();
		}
	}

	@Override
	public void reset() {
		nextScreen = null;
		transitionTimer = 0.0f;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Returning true marks every key release as handled.
		return true;
	}

	public PowerlineApp getApp() {
		// The cast holds only when the manager given to the constructor is a PowerlineApp.
		return (PowerlineApp) super.getStateManager();
	}

	public Assets getAssets() {
		return getApp().getAssets();
	}

	public boolean isBusy() {
		return exiting || nextScreen != null;
	}

}
