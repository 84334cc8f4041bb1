/*
 * Drives the real game end to end through GameHarness. Tests start the app, click labels and
 * icons, and send keys and cell taps through the captured input multiplexer. They run frames so
 * fades and screen changes finish, then check screens, scene actors and stored preferences.
 * Private fields of screens are read by reflection. A mocked Lifecycle plays the platform, so
 * tests can check calls such as activate, showInterstitialAd and openRateApp.
 */
package com.dordemex.pro.screen;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.util.ReflectionHelpers.getField;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.dordemex.engine.Assets;
import com.dordemex.engine.Lifecycle;
import com.dordemex.engine.Prefs;
import com.dordemex.pro.comm.Board;
import com.dordemex.pro.comm.Field;
import com.dordemex.pro.comm.Game;
import com.dordemex.pro.comm.GridLayout;
import com.dordemex.pro.lv.BoardSize;
import com.dordemex.pro.lv.LevelButton;
import com.dordemex.pro.lv.LevelLoader;
import com.dordemex.pro.lv.LevelSelectScreen;
import com.dordemex.pro.lv.Lv;
import com.dordemex.pro.lv.SizeSelectScreen;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GameFlowTest extends GameHarness {
  private final Lifecycle services = mock(Lifecycle.class);
  /**
   * The first size, which the labels show is 5x5.
   */
  private final BoardSize five = BoardSize.values()[0];
  /** The quarter turns that solve 5x5 levels 1 and 100. */
  private static final String ONE = "2003211312013331201110103", HUNDRED = "0030101210101231102130123";

  /**
   * The texts of all labels on the current stage, parents before children.
   */
  private List<String> texts() {
    return actors(Label.class).stream().map(l -> l.getText().toString()).toList();
  }

  /**
   * Each go waits 40 frames, so the next screen is on top before the next click.
   */
  private void levelOne() {
    start(services);
    go("Play");
    go("5x5");
    go("1");
  }

  /**
   * Read from the current screen's private field, so this works only while a game screen is on
   * top.
   */
  private Game game() {
    return getField(screen(), "game");
  }

  private Board board() {
    return game().getBoard();
  }

  /**
   * Aims at the cell's centre: offset plus (index + 0.5) cell sizes, with column along x and row
   * along y in stage coordinates. For example, column 2 lands 2.5 cells in; touch then flips y for
   * the screen.
   */
  private void tap(Field f) {
    GridLayout g = getField(screen(), "layout");
    touch(g.getOffsetX() + (f.getColumn() + .5f) * g.getCellSize(), g.getOffsetY() + (f.getRow() + .5f) * g.getCellSize());
  }

  /**
   * Encodes the live board back into gridData form, so it can be compared with a freshly loaded
   * level's string.
   */
  private String cells() {
    Lv lv = new Lv();
    lv.gridToData(board());
    return lv.getGridData();
  }

  /** Taps each cell, in Board.getCells() order, as often as its digit says, then plays out the finish. */
  private void solveByTaps(String turns) {
    Field[] cells = board().getCells();
    for (int i = 0; i < cells.length; i++) {
      // Counts from the character '0' up to the digit's character, so a digit of 3 gives three
      // taps.
      for (int k = '0'; k < turns.charAt(i); k++) {
        tap(cells[i]);
      }
    }
    // Lets the finish fade play out before the caller checks the result.
    frames(70);
  }

  @Test
  public void startLoadsAssetsAndFadesInTheMenuWithMusic() {
    // A null platform: the game must run with no services at all.
    start(null);
    MenuScreen menu = (MenuScreen) screen();
    assertTrue(texts().containsAll(List.of("Play", "More Games", "Share")));
    assertTrue(shown(menu.helpButton) && shown(menu.rateButton) && shown(menu.soundOnButton) && shown(menu.musicOnButton));
    assertTrue(playing);
    frames(40);
    // The first actor's parent is the stage root, whose alpha reaches 1 once the fade-in has
    // ended.
    assertEquals(1f, actors().get(0).getParent().getColor().a, 0.001f);
  }

  @Test
  public void loadingScreenShowsForThreeSecondsThenTheMenu() {
    // The flag is set before start, so the app opens on the loading screen instead of the menu.
    gdxApp.getPreferences("powerlinepreferences").putBoolean("loading_state", true);
    start(null);
    assertTrue(screen() instanceof LoadingScreen);
    frames(29);
    assertEquals("LOADING .", ((Label) getField(screen(), "label")).getText().toString());
    // With the harness's 1/30 s per frame, start's frame plus these makes 85 frames, about 2.83 s,
    // so loading is still on screen. Ten more frames pass three seconds, and the menu is up.
    frames(55);
    assertTrue(screen() instanceof LoadingScreen);
    frames(10);
    assertTrue(screen() instanceof MenuScreen);
  }

  @Test
  public void playOpensSizeSelectWithFiveSizes() {
    start(null);
    go("Play");
    assertTrue(screen() instanceof SizeSelectScreen);
    assertTrue(texts().containsAll(List.of("CLASSIC", "5x5", "6x6", "7x7", "8x8", "9x9")));
    // With no progress stored, each of the five sizes shows 0 of 100.
    assertEquals(5, Collections.frequency(texts(), "0 / 100"));
  }

  @Test
  public void soundIconTurnsSoundOffAndOn() {
    start(null);
    MenuScreen menu = (MenuScreen) screen();
    click(menu.soundOnButton);
    frames(1);
    // fresh reads the file itself, so this proves the setting was flushed, not only changed in
    // memory.
    assertFalse(fresh("powerlinepreferences").getBoolean("sound_on", true));
    assertTrue(shown(menu.soundOffButton) && !shown(menu.soundOnButton));
    click(menu.soundOffButton);
    frames(1);
    assertTrue(Prefs.preferences.getBoolean("sound_on") && shown(menu.soundOnButton));
  }

  @Test
  public void musicIconStopsAndRestartsTheMusic() {
    start(null);
    MenuScreen menu = (MenuScreen) screen();
    click(menu.musicOnButton);
    frames(1);
    assertFalse(playing || fresh("powerlinepreferences").getBoolean("music_on", true));
    assertTrue(shown(menu.musicOffButton));
    click(menu.musicOffButton);
    // Turning music back on restarts playback at once, with no frame in between.
    assertTrue(playing);
  }

  @Test
  public void helpOpensThePanelAndOkClosesIt() {
    start(null);
    MenuScreen menu = (MenuScreen) screen();
    click(menu.helpButton);
    assertTrue(shown(menu.getHelpPanel()));
    // The help panel's first button is its OK.
    click(menu.getHelpPanel().buttonGroup.getChild(0));
    assertFalse(shown(menu.getHelpPanel()));
  }

  @Test
  public void storeShareAndRateCallThePlatformWhenThereIsOne() {
    for (Lifecycle platform : new Lifecycle[] {null, services}) {
      start(platform);
      click(find("More Games"));
      click(find("Share"));
      click(((MenuScreen) screen()).rateButton);
      // Each start loads new sound mocks, so the count is three per pass. With no platform the
      // buttons still sound and nothing fails.
      verify(Assets.buttonSound, times(3)).play();
    }
    // Each platform call is seen once, from the pass that has services.
    verify(services).openMoreGames();
    verify(services).shareApp();
    verify(services).openRateApp();
  }

  @Test
  public void backOnTheMenuLeavesTheApp() {
    start(null);
    mux.keyDown(Keys.BACK);
    verify(gdxApp).exit();
  }

  @Test
  public void sizeSelectTellsThePlatformOpensLevelsAndGoesBack() {
    start(services);
    go("Play");
    // Entering size select is what calls activate on the platform, which shows the banner.
    verify(services).activate();
    mux.keyDown(Keys.BACK);
    assertTrue(screen() instanceof MenuScreen);
    go("Play");
    go("5x5");
    assertTrue(screen() instanceof LevelSelectScreen);
    assertNotNull(find("LEVELS (5 x 5)"));
    assertEquals(100, actors(LevelButton.class).size());
  }

  @Test
  public void levelSelectOpensLevelsInOrderAndScrollsToTheHighest() {
    start(null);
    for (int i = 1; i <= 40; i++) {
      // Completing levels 1 to 40 directly through the store leaves 41 open and 42 locked.
      app.getLevelProgress().complete(five, i, 9);
    }
    go("Play");
    go("5x5");
    List<LevelButton> buttons = actors(LevelButton.class);
    assertSame(app.getAssets().getSkin().get("finished", Button.ButtonStyle.class), buttons.get(0).getStyle());
    // The list has been scrolled down towards the highest open level.
    assertTrue(actors(ScrollPane.class).get(0).getScrollY() > 0);
    // Index 41 is level 42, still locked, so the click only plays the button sound: the third play
    // after Play and 5x5.
    click(buttons.get(41));
    frames(40);
    assertTrue(screen() instanceof LevelSelectScreen);
    verify(Assets.buttonSound, times(3)).play();
    click(buttons.get(40));
    frames(40);
    // Index 40 is level 41, which opens, and the game header shows its number.
    assertEquals("41 / 100", ((Label) getField(getField(screen(), "hud"), "numberLabel")).getText().toString());
    mux.keyDown(Keys.P);
    mux.keyDown(Keys.BACK);
    assertTrue(screen() instanceof SizeSelectScreen);
    // Size select counts progress from the store, so the 40 completions show there.
    assertTrue(texts().contains("40 / 100"));
  }

  @Test
  public void aTapTurnsTheCellClockwiseAndRepowersTheBoard() {
    levelOne();
    assertTrue(texts().containsAll(List.of("5 x 5", "1 / 100")));
    // The board starts exactly as level 1's line, so no cell is turned on load.
    assertEquals(new LevelLoader().load(five, 1).getGridData(), cells());
    Field station = board().cellAt(4, 0);
    assertEquals("1100", station.getConnectionKey());
    assertTrue(board().cellAt(4, 1).isPowered());
    // The tap turns 1100 into 0110, shifting each digit one place right. The station loses its up
    // side, so the cell above it goes dark.
    tap(station);
    assertEquals("0110", station.getConnectionKey());
    assertFalse(board().cellAt(4, 1).isPowered());
    // Each tap plays the select sound.
    verify(app.getAssets().selectSound).play();
  }

  @Test
  public void solvingFinishesTellsThePlatformAndSavesTheMoves() {
    levelOne();
    solveByTaps(ONE);
    assertTrue(game().isFinished());
    verify(services).showInterstitialAd();
    verify(Assets.resultSound).play();
    assertTrue(shown(find("Solved !")) && shown(find("Next Level")));
    // The stored entry sits under the level number inside the size's JSON, and its bestMoves
    // equals the game's move count.
    assertTrue(fresh("progress").getString("5x5").contains("\"1\":{\"bestMoves\":" + game().getMoves() + ",\"completed\":true}"));
  }

  @Test
  public void nextLevelLoadsTheFollowingLineAndTheLastLevelReturns() {
    levelOne();
    solveByTaps(ONE);
    click(find("Next Level"));
    assertEquals(new LevelLoader().load(five, 2).getGridData(), cells());
    assertTrue(texts().contains("2 / 100"));
    // Completing levels 1 to 99 opens level 100.
    for (int i = 1; i < 100; i++) {
      app.getLevelProgress().complete(five, i, 9);
    }
    // P leaves the game for level select, and 40 frames let that change finish.
    mux.keyDown(Keys.P);
    frames(40);
    go("100");
    solveByTaps(HUNDRED);
    // The last level shows Return instead of Next Level.
    assertTrue(shown(find("Solved\nlast level!")));
    click(find("Return"));
    assertTrue(screen() instanceof LevelSelectScreen);
  }

  @Test
  public void resetReloadsTheLevelAsItStarted() {
    levelOne();
    tap(board().cellAt(0, 0));
    tap(board().cellAt(2, 3));
    click(getField(getField(screen(), "hud"), "resetButton"));
    assertEquals(new LevelLoader().load(five, 1).getGridData(), cells());
    // Reset also sets the move count back to zero.
    assertEquals(0, game().getMoves());
  }

  @Test
  public void headerBackLeavesTheLevelForLevelSelectShowingItCompleted() {
    levelOne();
    solveByTaps(ONE);
    click(getField(getField(screen(), "hud"), "backButton"));
    assertTrue(screen() instanceof LevelSelectScreen);
    assertSame(app.getAssets().getSkin().get("finished", Button.ButtonStyle.class), actors(LevelButton.class).get(0).getStyle());
  }

  @Test
  public void progressSurvivesARestart() {
    levelOne();
    solveByTaps(ONE);
    // Dropping the cached progress makes the restarted app read it from the flushed file.
    PREFS.remove("progress");
    start(null);
    go("Play");
    assertTrue(texts().contains("1 / 100"));
    go("5x5");
    // Level 2 is open because level 1 was saved as completed.
    assertFalse(actors(LevelButton.class).get(1).isDisabled());
  }

  @Test
  public void allHousesPoweredWithACellUnpoweredPausesUntilReset() {
    levelOne();
    Field house = board().cellAt(1, 4);
    // Turning this house into a wire with one extra turn means the level-1 taps power every house
    // but leave this cell unpowered.
    house.setType(Field.FieldType.WIRE);
    house.rotate();
    solveByTaps(ONE);
    Game game = game();
    assertTrue(game.isPaused());
    String key = house.getConnectionKey().toString();
    // While the game is paused, taps are ignored and the cell keeps its key.
    tap(house);
    assertEquals(key, house.getConnectionKey());
    assertTrue(game.isPaused());
    click(getField(getField(screen(), "hud"), "resetButton"));
    // Only reset takes the game out of this pause.
    assertTrue(game.isPlaying());
  }
}
