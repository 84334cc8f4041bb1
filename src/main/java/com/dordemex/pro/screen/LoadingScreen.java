/*
 * Shows a LOADING label whose trailing dots cycle from none to three, one step per 30 updates.
 * After three seconds of update time it replaces itself with MenuScreen. start resets both timers,
 * but dotCount is not reset.
 */
package com.dordemex.pro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.dordemex.pro.comm.BaseScreen;
import com.dordemex.pro.comm.PowerlineApp;

public class LoadingScreen extends BaseScreen {
  
  private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
  private final Label label;
  private float timeLeft;
  private int dotCount;
  private int frameTimer;

  public LoadingScreen(PowerlineApp app) {
    super(app);
    
    label = new Label("LOADING", getAssets().getSkin().get("medium2", Label.LabelStyle.class));
    label.setAlignment(Align.left);
    label.setBounds(150, 400, 480, 30);
    stage.addActor(label);
  }

  private String buildDots() {
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < dotCount; i++) {
      s.append(".");
    }
    return s.toString();
  }

  @Override
  public void show() {
  }

  @Override
  public void start() {
    timeLeft = 3;
    frameTimer = 30;
  }

  @Override
  public void render(float delta) {
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    stage.draw();
  }

  @Override
  public void update(float delta) {
    // Capping each step at 2/30 s means at least 45 updates (3 / (2/30)) pass before the switch,
    // even after long frames.
    timeLeft -= Math.min(delta, 2f / 30f);

    if (timeLeft < 0) {
      // Caps the menu's first 30 frames at 1/60 s each. The stage is disposed here because replace
      // does not dispose this screen.
      getApp().setSlowdown(30, 60);
      getApp().replace(new MenuScreen(getApp()));
      stage.dispose();
    }
    
    frameTimer--;
    if (frameTimer == 0) {
      dotCount = dotCount == 3 ? 0 : dotCount + 1;
      label.setText("LOADING " + buildDots());
      frameTimer = 30;
    }
    
  }

}
