package com.dordemex.pro.screen;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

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
import com.dordemex.pro.comm.LevelScreen;
import com.dordemex.pro.lv.BoardSize;
import com.dordemex.pro.lv.LevelButton;
import com.dordemex.pro.lv.LevelLoader;
import com.dordemex.pro.lv.LevelSelectScreen;
import com.dordemex.pro.lv.Lv;
import com.dordemex.pro.lv.SizeButton;
import com.dordemex.pro.lv.SizeSelectScreen;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class GameJobsTest extends GameHarness {
  private final Lifecycle services = mock(Lifecycle.class);
  private final BoardSize five = BoardSize.values()[0];

  private List<String> texts() {
    return actors().stream().filter(a -> a instanceof Label)
        .map(a -> ((Label) a).getText().toString()).toList();
  }

  /** From the menu through size select and level select into level n of 5x5. */
  private LevelScreen level(int n) {
    start(services);
    go("Play");
    go("5x5");
    go(String.valueOf(n));
    return (LevelScreen) screen();
  }

  private Board board() {
    return ((Game) get(screen(), "game")).getBoard();
  }

  private void tap(Field f) {
    GridLayout g = get(screen(), "layout");
    touch(g.getOffsetX() + (f.getColumn() + .5f) * g.getCellSize(), g.getTopOffset() + (f.getRow() + .5f) * g.getCellSize());
  }

  private String cells() {
    StringBuilder s = new StringBuilder();
    for (Field f : board().getCells()) {
      s.append(f.getType().name().charAt(0) == 'W' ? 'W' : f.getType() == Field.FieldType.HOUSE ? 'H' : 'P').append(f.getConnectionKey());
    }
    return s.toString();
  }

  /** Turns the level's cells by tapping them until it is solved, and plays out the finish. */
  private void solveByTaps(int n) {
    Lv lv = new LevelLoader().load(five, n);
    Board copy = new Board(lv.getWidth(), lv.getHeight(), false);
    lv.dataToGrid(copy);
    int[] turns = solve(copy);
    Field[] cells = board().getCells();
    for (int i = 0; i < cells.length; i++) {
      for (int k = 0; k < turns[i]; k++) {
        tap(cells[i]);
      }
    }
    frames(60);
  }

  @Test
  public void startLoadsAssetsAndFadesInTheMenuWithMusic() {
    start(null);
    MenuScreen menu = (MenuScreen) screen();
    assertTrue(texts().containsAll(List.of("Play", "More Games", "Share")));
    assertTrue(shown(menu.helpButton) && shown(menu.rateButton) && shown(menu.soundOnButton) && shown(menu.musicOnButton));
    assertTrue(actors().get(0) instanceof Background);
    assertTrue(playing);
    frames(40);
    assertEquals(1f, actors().get(0).getParent().getColor().a, 0.001f);
  }

  @Test
  public void loadingScreenShowsForThreeSecondsThenTheMenu() {
    gdxApp.getPreferences("powerlinepreferences").putBoolean("loading_state", true);
    start(null);
    assertTrue(screen() instanceof LoadingScreen);
    frames(29);
    assertEquals("LOADING .", ((Label) get(screen(), "label")).getText().toString());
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
    assertEquals(5, Collections.frequency(texts(), "0 / 100"));
  }

  @Test
  public void soundIconTurnsSoundOffAndOn() {
    start(null);
    MenuScreen menu = (MenuScreen) screen();
    click(menu.soundOnButton);
    frames(1);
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
    assertTrue(playing);
  }

  @Test
  public void helpOpensThePanelAndOkClosesIt() {
    start(null);
    MenuScreen menu = (MenuScreen) screen();
    click(menu.helpButton);
    assertTrue(shown(menu.getHelpPanel()));
    click(menu.getHelpPanel().buttonGroup.getChild(0));
    assertFalse(shown(menu.getHelpPanel()));
  }

  @Test
  public void storeShareAndRateCallThePlatformWhenThereIsOne() {
    start(null);
    click(find("More Games"));
    click(find("Share"));
    click(((MenuScreen) screen()).rateButton);
    verify(Assets.buttonSound, times(3)).play();
    start(services);
    click(find("More Games"));
    click(find("Share"));
    click(((MenuScreen) screen()).rateButton);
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
      app.getLevelProgress().complete(five, i, 9);
    }
    go("Play");
    go("5x5");
    List<LevelButton> buttons = actors(LevelButton.class);
    assertSame(app.getAssets().getSkin().get("finished", Button.ButtonStyle.class), buttons.get(0).getStyle());
    assertTrue(actors(ScrollPane.class).get(0).getScrollY() > 0);
    click(buttons.get(41));
    frames(40);
    assertTrue(screen() instanceof LevelSelectScreen);
    verify(Assets.buttonSound, times(3)).play();
    click(buttons.get(40));
    frames(40);
    assertEquals("41 / 100", ((Label) get(get(screen(), "hud"), "movesLabel")).getText().toString());
    mux.keyDown(Keys.P);
    mux.keyDown(Keys.BACK);
    assertTrue(screen() instanceof SizeSelectScreen);
    assertTrue(texts().contains("40 / 100"));
  }

  @Test
  public void aTapTurnsTheCellClockwiseAndRepowersTheBoard() {
    level(1);
    assertTrue(texts().containsAll(List.of("5 x 5", "1 / 100")));
    String line = new LevelLoader().load(five, 1).getGridData();
    assertEquals(line, cells());
    Field station = board().cellAt(4, 0);
    assertEquals("1100", station.getConnectionKey());
    assertTrue(board().cellAt(4, 1).isPowered());
    tap(station);
    assertEquals("0110", station.getConnectionKey());
    assertFalse(board().cellAt(4, 1).isPowered());
    verify(app.getAssets().selectSound).play();
  }

  @Test
  public void solvingFinishesTellsThePlatformAndSavesTheMoves() {
    level(1);
    solveByTaps(1);
    Game game = get(screen(), "game");
    assertTrue(game.isFinished());
    verify(services).showInterstitialAd();
    verify(Assets.resultSound).play();
    assertTrue(shown(find("Solved !")) && shown(find("Next Level")));
    assertTrue(fresh("progress").getString("5x5").contains("\"1\":{\"bestMoves\":" + game.getMoves() + ",\"completed\":true}"));
  }

  @Test
  public void nextLevelLoadsTheFollowingLineAndTheLastLevelReturns() {
    level(1);
    solveByTaps(1);
    click(find("Next Level"));
    assertEquals(new LevelLoader().load(five, 2).getGridData(), cells());
    assertTrue(texts().contains("2 / 100"));
    for (int i = 1; i < 100; i++) {
      app.getLevelProgress().complete(five, i, 9);
    }
    mux.keyDown(Keys.P);
    frames(40);
    go("100");
    solveByTaps(100);
    assertTrue(shown(find("Solved\nlast level!")));
    click(find("Return"));
    assertTrue(screen() instanceof LevelSelectScreen);
  }

  @Test
  public void resetReloadsTheLevelAsItStarted() {
    level(1);
    tap(board().cellAt(0, 0));
    tap(board().cellAt(2, 3));
    click(get(get(screen(), "hud"), "resetButton"));
    assertEquals(new LevelLoader().load(five, 1).getGridData(), cells());
    assertEquals(0, ((Game) get(screen(), "game")).getMoves());
  }

  @Test
  public void headerBackLeavesTheLevelForLevelSelectShowingItCompleted() {
    level(1);
    solveByTaps(1);
    click(get(get(screen(), "hud"), "backButton"));
    assertTrue(screen() instanceof LevelSelectScreen);
    assertSame(app.getAssets().getSkin().get("finished", Button.ButtonStyle.class), actors(LevelButton.class).get(0).getStyle());
  }

  @Test
  public void progressSurvivesARestart() {
    level(1);
    solveByTaps(1);
    PREFS.remove("progress");
    start(null);
    go("Play");
    assertTrue(texts().contains("1 / 100"));
    go("5x5");
    assertFalse(actors(LevelButton.class).get(1).isDisabled());
  }

  @Test
  public void allHousesPoweredWithACellUnpoweredPausesUntilReset() {
    level(1);
    Board b = board();
    solve(b);
    Field house = null;
    for (Field f : b.getCells()) {
      if (f.getType() == Field.FieldType.HOUSE) {
        house = f;
      }
    }
    house.setType(Field.FieldType.WIRE);
    house.rotate();
    tap(house);
    Game game = get(screen(), "game");
    assertTrue(game.isPaused());
    String key = house.getConnectionKey().toString();
    tap(house);
    frames(60);
    assertEquals(key, house.getConnectionKey());
    assertTrue(game.isPaused());
    click(get(get(screen(), "hud"), "resetButton"));
    assertTrue(game.isPlaying());
  }
}
