/*
 * Lists the levels of one board size as a scrollable grid of numbered buttons under a header, on a
 * 480 by 800 stretched stage. Each activation refreshes button states from the shared progress
 * store, lays out the grid again and scrolls to the highest completed level. Clicking an enabled
 * button opens that level in a LevelScreen. Continuous rendering runs only while the grid can
 * scroll.
 */
package com.dordemex.pro.lv;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.dordemex.engine.Assets;
import com.dordemex.engine.Audio;
import com.dordemex.pro.comm.BaseScreen;
import com.dordemex.pro.comm.LevelScreen;
import com.dordemex.pro.comm.PowerlineApp;
import com.dordemex.pro.screen.Background;

public class LevelSelectScreen extends BaseScreen {
  private final BoardSize size;
  private final Stage stage;

  private final ClickListener clickListener;

  /**
   * One button per level: index i holds level i + 1, and the count is the size's level count at
   * construction.
   */
  private final LevelButton[] levelButtons;

  private Table levelTable;
  private ScrollPane scrollPane;
  private final LevelHeader header;

  public LevelSelectScreen(PowerlineApp app, BoardSize size) {
    super(app);

    this.size = size;
    this.stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));

    this.clickListener = createListener();

    Skin skin = this.getAssets().getSkin();
    this.levelButtons = createLevelButtons(skin);

    this.header = new LevelHeader(this, "LEVELS (" + size.getTitle() + ")", skin);

    layoutActors(skin);
  }

  private LevelButton[] createLevelButtons(Skin skin) {
    ProgressStore progress = getApp().getLevelProgress();
    int levelCount = size.getLevelCount();
    LevelButton[] levelButtons = new LevelButton[levelCount];

    for (int i = 0; i < levelCount; i++) {
      int levelNumber = i + 1;

      levelButtons[i] = new LevelButton(size, levelNumber, skin, progress);
      levelButtons[i].addListener(clickListener);
    }

    return levelButtons;
  }

  /**
   * Layout all the actors
   */
  private void layoutActors(Skin skin) {
    int levelCount = size.getLevelCount();

    Table table = new Table();
    table.setBounds(0, 0, 480, 700);
    table.padTop(8).padBottom(8).center().top();

    // table holding the level buttons, five per row
    levelTable = new Table();
    // Five 70-pixel buttons, each padded 10 on the right, make a 400-wide row; the 40-pixel side
    // paddings fill it out to 480.
    levelTable.padLeft(40).padRight(40).padTop(8).padBottom(8).top().center();

    for (int i = 0; i < levelCount; i++) {
      levelTable.add(levelButtons[i]).width(70).height(70).padBottom(10).padRight(10);

      // Ends a row after every fifth button, e.g. after index 4 (level 5) and index 9 (level 10).
      if ((i + 1) % 5 == 0) {
        levelTable.row();
      }
    }

    levelTable.row();

    scrollPane = new ScrollPane(levelTable);
    scrollPane.setOverscroll(false, false);
    table.add(scrollPane).height(600).padBottom(15);
    table.row();

    stage.addActor(new Background(false, getAssets()));
    stage.addActor(header);
    stage.addActor(table);

    levelTable.layout();
    scrollPane.layout();
  }

  /**
   * Load the selected level
   */
  private ClickListener createListener() {

    return new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        Actor listenerActor = event.getListenerActor();

        if (listenerActor instanceof LevelButton) {
          LevelButton btn = (LevelButton) listenerActor;

          // Disabled buttons, which refresh sets for locked levels, open nothing, but the sound
          // still plays for any level button click.
          if (btn.isDisabled() == false) {
            setNextScreen(new LevelScreen(getApp(), size, btn.getNumber()));
          }

          Audio.playSound(Assets.buttonSound);
        }
      }
    };
  }

  @Override
  public void activate() {
    getApp().addInputProcessor(stage);

    // Progress may have changed while another screen was shown, so styles are refreshed and layout
    // rerun before cell positions are read.
    for (int i = 0; i < levelButtons.length; i++) {
      levelButtons[i].refresh();
    }

    levelTable.layout();
    scrollPane.layout();

    int highest = getApp().getLevelProgress().getHighestCompleted(size);

    // Scrolls only when at least one level is done and it is not the last. For example, highest 12
    // scrolls to the button at index 11, in the third row.
    if (highest > 0 && highest < size.getLevelCount()) {
      scrollPane.scrollTo(0, levelTable.getCell(levelButtons[highest - 1]).getActorY(), 0, 0);
    }
  }

  @Override
  public void enter() {
    getApp().stopRendering();
  }

  @Override
  public void draw(float delta) {
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    stage.draw();
  }

  @Override
  public void update(float delta) {
    stage.act(delta);

    // Rendering runs while isScrollY reports true and stops otherwise. Each switch happens only
    // when isRunning differs, so repeated frames make no repeated calls.
    if (scrollPane.isScrollY()) {
      if (getApp().isRunning() == false) {
        getApp().startRendering();
      }
    } else {
      if (getApp().isRunning()) {
        getApp().stopRendering();
      }
    }
  }

  /**
   * Check if back key was pressed
   */
  @Override
  public boolean keyDown(int keyCode) {
    // The back key goes back like the header button and is consumed; other keys go to the base
    // screen.
    if (keyCode == Keys.BACK) {
      navigateBack();
      return true;
    } else {
      return super.keyDown(keyCode);
    }
  }
}
