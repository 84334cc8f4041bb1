/*
 * Lets the player pick a board size from a column of size buttons under a "CLASSIC" header. Each
 * activation rereads every size's level count from save data, rebuilds the buttons and table, and
 * adds a MoreButton beside any size whose listed levels are all completed but number fewer than
 * its default. Clicking an enabled size button opens its level select screen. On entry the whole
 * stage fades in.
 */
package com.dordemex.pro.lv;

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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.dordemex.engine.Assets;
import com.dordemex.engine.Audio;
import com.dordemex.pro.comm.BaseScreen;
import com.dordemex.pro.comm.PowerlineApp;
import com.dordemex.pro.screen.Background;

public class SizeSelectScreen extends BaseScreen {
  private final Stage stage;

  private final ClickListener onSizeClicked;

  /**
   * Replaced on every rebuild, so it holds only the buttons currently in the table.
   */
  private SizeButton[] sizeButtons;

  private Table table;
  private final LevelHeader header;

  public SizeSelectScreen(PowerlineApp app) {
    super(app);

    stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
    onSizeClicked = createListener();

    Skin skin = this.getAssets().getSkin();
    // The table stays empty until activate, whose rebuildTable replaces these buttons with new
    // ones.
    sizeButtons = createSizeButtons(skin);
    header = new LevelHeader(this, "CLASSIC", skin);

    layoutActors(skin);
  }

  private SizeButton[] createSizeButtons(Skin skin) {
    ProgressStore progress = getApp().getLevelProgress();
    BoardSize[] sizes = loadSizes();
    SizeButton[] sizeButtons = new SizeButton[sizes.length];

    for (int i = 0; i < sizes.length; i++) {
      BoardSize size = sizes[i];

      sizeButtons[i] = new SizeButton(size, skin, progress);
    }

    return sizeButtons;
  }

  /**
   * Returns a click listener for size selection
   */
  private ClickListener createListener() {
    return new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        Actor listenerActor = event.getListenerActor();

        if (listenerActor instanceof SizeButton) {
          SizeButton btn = (SizeButton) listenerActor;

          // Disabled size buttons, set by refresh for locked sizes, open nothing; the sound plays
          // for any size button click.
          if (btn.isDisabled() == false) {
            setNextScreen(new LevelSelectScreen(getApp(), btn.getSize()));
          }

          Audio.playSound(Assets.buttonSound);
        }
      }
    };
  }

  /**
   * Load sizes and set their level counts from the save data
   *
   * @return an array of BoardSize objects
   */
  private BoardSize[] loadSizes() {
    // Works on the shared array from BoardSize.values(), so the counts written here change
    // getLevelCount for every holder of these sizes.
    BoardSize[] sizes = BoardSize.values();

    for (int i = 0; i < sizes.length; i++) {
      BoardSize size = sizes[i];

      // Sets the shared BoardSize's level count to the saved one, which LevelSelectScreen uses as
      // its number of level buttons.
      size.setLevelCount(getApp().getSaveData().getLevelCount(size.getName()));
    }

    return sizes;
  }

  /**
   * Rebuild the table with any new size buttons if unlocked
   */
  private void rebuildTable() {

    // Clearing drops the old buttons and any MoreButton, so rebuilding on each activate adds no
    // duplicates.
    table.clear();

    Skin skin = getAssets().getSkin();

    // The new buttons run loadSizes again and read their status from current progress.
    sizeButtons = createSizeButtons(skin);

    ProgressStore progress = getApp().getLevelProgress();

    for (int i = 0; i < sizeButtons.length; i++) {
      BoardSize size = sizeButtons[i].getSize();
      // With 100 listed levels out of a default of 500 and all 100 completed, showMore is true;
      // with 500 listed it is false.
      boolean showMore = progress.getCompletedCount(size) >= size.getLevelCount() && size.getLevelCount() < size.getDefaultLevelCount();

      if (showMore) {
        // add a more button if all listed levels are completed but the size has more
        MoreButton more = new MoreButton(sizeButtons[i].getSize(), skin);
        more.addListener(onSizeClicked);

        // The two cells, 310 and 150 wide, together match the 460-wide single cell that spans both
        // columns in the other branch.
        table.add(sizeButtons[i]).padBottom(8).width(310).height(70);
        table.add(more).padBottom(8).width(150).height(70);
      } else {
        table.add(sizeButtons[i]).padBottom(8).width(460).height(70).colspan(2);
      }

      table.row();

      sizeButtons[i].addListener(onSizeClicked);
    }

    table.row();
  }

  @Override
  public void activate() {
    getApp().addInputProcessor(stage);

    rebuildTable();
  }

  public void layoutActors(Skin skin) {
    table = new Table();
    table.setBounds(0, 0, 480, 700);
    table.padLeft(8).padRight(8).padTop(8).padBottom(8).center().top();

    stage.addActor(new Background(false, getAssets()));
    stage.addActor(header);
    stage.addActor(table);
  }

  @Override
  public void enter() {
    if (this.getApp().platform != null) {
      this.getApp().platform.activate();
    }

    // Root alpha starts at 0 and the action raises it to 1 over half a second with pow5In easing,
    // so the screen stays faint at first and brightens quickly at the end.
    stage.getRoot().setColor(1.0f, 1.0f, 1.0f, 0f);
    AlphaAction alpha = Actions.alpha(1.0f, .5f, Interpolation.pow5In);
    stage.addAction(alpha);
  }

  @Override
  public void draw(float delta) {
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    stage.draw();
  }

  @Override
  public void update(float delta) {
    stage.act(delta);
  }

  /**
   * Navigate back to the menu
   */
  public void goBack() {
    super.navigateBack();
  }

  /**
   * Check if back key was pressed
   */
  @Override
  public boolean keyDown(int keyCode) {
    // The back key goes back like the header button and is consumed; other keys go to the base
    // screen.
    if (keyCode == Keys.BACK) {
      goBack();
      return true;
    } else {
      return super.keyDown(keyCode);
    }
  }
}
