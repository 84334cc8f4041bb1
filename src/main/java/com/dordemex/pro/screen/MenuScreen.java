/*
 * Builds the main menu on a stretched 480x800 stage: the background with logo, a top-aligned table
 * of text buttons, a row of icon ToggleButtons and the hidden HelpPanel. One shared ClickListener
 * works out which actor was clicked and dispatches. Play opens SizeSelectScreen; More Games, Share
 * and Rate go to app.platform when present; the icons switch sound and music or open help. update
 * rereads the two audio preferences every frame to pick which icon of each on/off pair is visible.
 * show fades the stage in and setNextScreen fades it out over half a second.
 */
package com.dordemex.pro.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.dordemex.engine.Audio;
import com.dordemex.engine.Prefs;
import com.dordemex.engine.ToggleButton;
import com.dordemex.pro.comm.BaseScreen;
import com.dordemex.pro.comm.PowerlineApp;
import com.dordemex.pro.lv.SizeSelectScreen;

public class MenuScreen extends BaseScreen {

  private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
  /**
   * Field initializers run before the constructor body, so the listener exists before
   * layoutButtons attaches it. The button fields it compares against are read only at click time,
   * after they are assigned.
   */
  private final ClickListener clickListener = createClickListener();
  private final TextButton playButton;
  private final TextButton moreGamesButton;
  private final TextButton shareButton;
  ToggleButton soundOnButton, musicOnButton, soundOffButton, musicOffButton;
  private final HelpPanel helpPanel;
  private Table menuTable;
  ToggleButton rateButton;
  ToggleButton helpButton;

  public MenuScreen(PowerlineApp app) {
    super(app);
    
    Skin skin = getAssets().getSkin();
    
    playButton = new TextButton("Play", skin.get("default1", TextButton.TextButtonStyle.class));
    moreGamesButton = new TextButton("More Games", skin.get("default2", TextButton.TextButtonStyle.class));
    shareButton = new TextButton("Share", skin.get("default3", TextButton.TextButtonStyle.class));
    // Each loadSounds call returns the skin atlas and refreshes the audio handles, so bgMusic is
    // set before the constructor starts the music.
    soundOnButton = new ToggleButton(getAssets().loadSounds().findRegion("sound"));
    musicOnButton = new ToggleButton(getAssets().loadSounds().findRegion("music"));
    soundOffButton = new ToggleButton(getAssets().loadSounds().findRegion("soundoff"));
    musicOffButton = new ToggleButton(getAssets().loadSounds().findRegion("musicoff"));
    
    rateButton = new ToggleButton(getAssets().loadSounds().findRegion("rate"));
    helpButton = new ToggleButton(getAssets().loadSounds().findRegion("help"));
    // Built after the icons and given this before the constructor finishes; HelpPanel reads only
    // the assets and the app from it.
    helpPanel = new HelpPanel(this);
    
    layoutButtons();
    // playMusic skips a track that is already playing, so a second MenuScreen does not restart it.
    Audio.playMusic(getAssets().bgMusic);
  }
  
  private ClickListener createClickListener() {
    return new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        Actor listenerActor = event.getListenerActor();
        // All clicks are ignored while isBusy() returns true.
        if (!isBusy()) {

          if (listenerActor == playButton) {
            Audio.playSound(getAssets().buttonSound);
            // This class overrides setNextScreen, so choosing Play also starts the fade-out.
            setNextScreen(new SizeSelectScreen(getApp()));
          }
          
          if (listenerActor == moreGamesButton) {
            if (getApp().platform != null) {
              getApp().platform.openMoreGames();
            }
            Audio.playSound(getAssets().buttonSound);
          }

          if (listenerActor == shareButton) {
            if (getApp().platform != null) {
              getApp().platform.shareApp();
            }
            Audio.playSound(getAssets().buttonSound);
          }

          // The click sound plays before the setting changes. Turning sound off is still heard,
          // while turning it on is silent because sound is still off when the click plays.
          if (listenerActor == soundOnButton) {
            Audio.playSound(getAssets().buttonSound);
            Audio.setSoundOn(false);
          }

          if (listenerActor == soundOffButton) {
            Audio.playSound(getAssets().buttonSound);
            Audio.setSoundOn(true);
          }
          
          // The preference is set first because playMusic does nothing while music_on is false.
          if (listenerActor == musicOffButton) {
              Audio.playSound(getAssets().buttonSound);
              Audio.setMusicOn(true);
              Audio.playMusic(getAssets().bgMusic);
          }

          if (listenerActor == musicOnButton) {
              Audio.playSound(getAssets().buttonSound);
      
              Audio.setMusicOn(false);
              Audio.stopMusic(getAssets().bgMusic);
          }

          if (listenerActor == helpButton) {
              Audio.playSound(getAssets().buttonSound);
              getHelpPanel().show();
          }

          if (listenerActor == rateButton) {
                if (getApp().platform != null) {
                      getApp().platform.openRateApp();
                }
             Audio.playSound(getAssets().buttonSound);
          }

        }
      }
    };
  }

  private void layoutButtons() {
    menuTable = new Table();
    menuTable.setBounds(0, 0, 480, 800);
    menuTable.padLeft(8).padRight(8).padTop(20).padBottom(8).top().center();
    
    menuTable.add(playButton).padBottom(10).width(300).height(70);
    menuTable.row();
    // When PowerlineApp.enabled is false, only Play appears in the table.
    if (PowerlineApp.enabled) {
      menuTable.add(moreGamesButton).padBottom(10).width(300).height(70);
      menuTable.row();
      menuTable.add(shareButton).padBottom(10).width(300).height(70);
      menuTable.row();
    }

    // Actors draw in the order added, so the background is at the back. The help panel, added
    // last, draws over everything and is hit first.
    stage.addActor(new Background(true, getAssets()));
    stage.addActor(menuTable);

    // Each on/off pair shares one rectangle, and update keeps exactly one icon of each pair
    // visible.
    soundOnButton.setBounds(247, 82, 66, 66);
    stage.addActor(soundOnButton);
    
    soundOffButton.setBounds(247, 82, 66, 66);
    stage.addActor(soundOffButton);
    
    musicOnButton.setBounds(330, 82, 66, 66);
    stage.addActor(musicOnButton);

    musicOffButton.setBounds(330, 82, 66, 66);
    stage.addActor(musicOffButton);
    
    rateButton.setBounds(163, 82, 66, 66);
    stage.addActor(rateButton);

    helpButton.setBounds(80, 82, 66, 66);
    stage.addActor(helpButton);
    
    stage.addActor(helpPanel);


    playButton.addListener(clickListener);
    moreGamesButton.addListener(clickListener);
    shareButton.addListener(clickListener);
    
    soundOnButton.addListener(clickListener);
    soundOffButton.addListener(clickListener);

    musicOffButton.addListener(clickListener);
    musicOnButton.addListener(clickListener);

    rateButton.addListener(clickListener);
    helpButton.addListener(clickListener);

  }

  @Override
  public void show() {
    getApp().addInputProcessor(stage);
    stage.getRoot().setColor(1, 1, 1, 1);
    getApp().startRendering();
    // Keeps rendering continuous and caps delta at 1/60 s for 120 frames, so a stutter cannot jump
    // the fade. For example, a 0.1 s frame advances the 0.5 s fade by only 1/60 s.
    getApp().setSlowdown(120, 60);
    // The root starts fully transparent and rises to opaque over 0.5 s along a pow5Out curve.
    stage.getRoot().setColor(1, 1, 1, 0);
    AlphaAction action = Actions.alpha(1, .5f, Interpolation.pow5Out);
    stage.getRoot().addAction(action);
  }

  @Override
  public void setNextScreen(BaseScreen nextScreen) {
    super.setNextScreen(nextScreen);
    getApp().startRendering();
    getApp().setSlowdown(120, 60);
    // Fades out the same way show fades in; the action advances during stage.act in update.
    AlphaAction action = Actions.alpha(0, .5f, Interpolation.pow5Out);
    stage.getRoot().addAction(action);
  }

  @Override
  public void start() {

  }

  /**
   * The menu stays under the screens it opens and shows its stage again when they pop, so the
   * stage is released only when the app ends.
   */
  @Override
  public void dispose() {
    stage.dispose();
  }

  @Override
  public void render(float delta) {
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    stage.draw();
  }

  @Override
  public void update(float delta) {
    // Stage.act advances the fade and other actions before the icon visibility is synced.
    stage.act(delta);
    // Defaults of true match Audio's, so a fresh install shows the on icons.
    if (Prefs.preferences.getBoolean("music_on", true)) {
      musicOnButton.setVisible(true);
        musicOffButton.setVisible(false);
    } else {
      musicOnButton.setVisible(false);
          musicOffButton.setVisible(true);
    }
    if (Prefs.preferences.getBoolean("sound_on", true)) {
      soundOnButton.setVisible(true);
        soundOffButton.setVisible(false);
    } else {
      soundOnButton.setVisible(false);
          soundOffButton.setVisible(true);
    }
  }

    public HelpPanel getHelpPanel() {
        return helpPanel;
    }

    public void handleBack() {
    super.navigateBack();
  }

  @Override
  public boolean keyDown(int keycode) {
    // BACK reaches here because StateManager.create catches the back key; other keys go to the
    // base class.
    if (keycode == Keys.BACK) {
      handleBack();
      return true;
    } else {
      return super.keyDown(keycode);
    }
  }



}
