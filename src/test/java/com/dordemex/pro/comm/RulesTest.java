/*
 * Tests the puzzle rules and their helpers on GameHarness's mocked libGDX. They cover power flow,
 * edge wrapping, the shipped level files, progress storage, grid hit-testing, the finish timing of
 * a game and StateManager's stack.
 */
package com.dordemex.pro.comm;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;
import com.dordemex.engine.State;
import com.dordemex.engine.StateManager;
import com.dordemex.pro.lv.BoardSize;
import com.dordemex.pro.lv.LevelLoader;
import com.dordemex.pro.lv.Lv;
import com.dordemex.pro.lv.ProgressStore;
import com.dordemex.pro.screen.GameHarness;

import org.junit.Test;
import org.mockito.InOrder;

public class RulesTest extends GameHarness {

  /**
   * Builds a board of the level's size and wrap, fills it from the grid data and propagates power
   * once, so tests see powered flags at once.
   */
  private static Board board(Lv lv) {
    Board b = new Board(lv.getWidth(), lv.getHeight(), lv.isWrapped());
    lv.dataToGrid(b);
    b.propagatePower();
    return b;
  }

  private static Board board(String json) {
    return board(new Json().fromJson(Lv.class, json));
  }

  @Test
  public void powerCrossesFacingSidesOnlyAndATurnCutsIt() {
    // Top row first: a station facing right, a wire facing down and left; a lone house, a house facing up.
    Board b = board("{width:2,height:2,gridData:P0100W0011H0000H1000}");
    // gridData lists the top row first, while cellAt takes column then row with row 0 at the
    // bottom, so the first cell is cellAt(0, 1).
    assertSame(Field.FieldType.POWER_STATION, b.cellAt(0, 1).getType());
    assertTrue(b.cellAt(1, 0).isPowered());
    // The lone house stays unpowered, so the board is neither fully powered nor solved.
    assertFalse(b.cellAt(0, 0).isPowered() || b.allHousesPowered() || b.isSolved());
    Field wire = b.cellAt(1, 1);
    // A clockwise turn shifts the key one place right with wrap-around: 0011 becomes 1001. The
    // wire now links up and left, still reaching the station but no longer the house below.
    wire.rotate();
    assertEquals("1001", wire.getConnectionKey());
    b.propagatePower();
    assertTrue(wire.isPowered());
    assertFalse(b.cellAt(1, 0).isPowered());
  }

  @Test
  public void edgesStopPowerUnlessTheBoardWraps() {
    // The station faces left and the house faces right, so they meet only across the board edge;
    // without wrap they stay apart.
    assertFalse(board("{width:2,height:1,gridData:P0001H0100}").isSolved());
    assertTrue(board("{width:2,height:1,wrapped:true,gridData:P0001H0100}").isSolved());
    // The same holds vertically: a top station facing up meets a bottom house facing down only
    // through wrap.
    assertTrue(board("{width:1,height:2,wrapped:true,gridData:P1000H0010}").isSolved());
  }

  @Test
  public void everyLevelLineLoadsAnUnsolvedBoardOfItsSizeWithOneStation() {
    LevelLoader loader = new LevelLoader();
    for (BoardSize size : BoardSize.values()) {
      String[] lines = Gdx.files.internal("levels/" + size.getKey() + ".txt").readString().split("\n");
      assertEquals(100, lines.length);
      for (int n = 1; n <= 100; n++) {
        Lv lv = loader.load(size, n);
        // Each line ends with its gridData value and a closing brace, so line n holds level n,
        // counting from one.
        assertTrue(lines[n - 1].endsWith(lv.getGridData() + "}"));
        assertEquals(size.getName(), lv.getWidth() + "x" + lv.getHeight());
        Board b = board(lv);
        // Exactly one station per level, and no shipped level is already solved.
        assertEquals(1, lv.getGridData().chars().filter(c -> c == 'P').count());
        assertFalse(b.isSolved());
      }
    }
  }

  @Test
  public void progressLocksCompletesKeepsBestMovesAndReadsBack() {
    // The second size, which the stored key checked below shows is 6x6.
    BoardSize size = BoardSize.values()[1];
    ProgressStore store = new ProgressStore();
    assertFalse(store.isLocked(size, 1));
    assertTrue(store.isLocked(size, 2));
    store.complete(size, 1, 9);
    // A worse later result does not replace the best one: the stored bestMoves stays 9.
    store.complete(size, 1, 12);
    store.complete(size, 3, 5);
    assertFalse(store.isLocked(size, 2));
    // Locking looks only at the level before. Level 3 stays locked because 2 is not completed,
    // while 4 opens because 3 is.
    assertTrue(store.isLocked(size, 3) && !store.isLocked(size, 4));
    // Dropping the cached Preferences makes the next getPreferences build a new one from the file,
    // so the new store reads only what was flushed.
    PREFS.remove("progress");
    ProgressStore read = new ProgressStore();
    assertEquals(2, read.getCompletedCount(size));
    assertEquals(3, read.getHighestCompleted(size));
    assertTrue(fresh("progress").getString("6x6").contains("\"1\":{\"bestMoves\":9,"));
  }

  @Test
  public void gridHitTestingKeepsItsEdgesInside() {
    GridLayout g = new GridLayout();
    g.setGridSize(9, 9);
    // The grid spans x 1 to 478 and y 220 to 697 on the 480x800 screen; a point just past any side
    // is rejected, and the far edges map to column and row 8.
    assertFalse(g.isInside(0.5f, 300));
    assertTrue(g.isInside(1, 220) && g.isInside(478, 697));
    assertFalse(g.isInside(100, 219) || g.isInside(100, 698));
    assertEquals(8, g.getColumnAt(478));
    assertEquals(8, g.getRowAt(697));
    assertEquals(1, g.getColumnAt(54));
  }

  @Test
  public void aSolvedGameFinishesAfterItsFadeAndAPausedOneNever() {
    Game game = new Game();
    game.createBoard(2, 1, false);
    // The station faces right and the house left, side by side, so the board is solved once power
    // propagates.
    new Json().fromJson(Lv.class, "{width:2,height:1,gridData:P0100H0001}").dataToGrid(game.getBoard());
    game.getBoard().propagatePower();
    GameController controller = new GameController(game, new GridLayout(), null);
    // The game is paused before its first update, so the solved board must not start the finish.
    game.setState(Game.State.PAUSED);
    steps(controller, 60);
    assertTrue(game.isPaused());
    // After restart the next update notices the solved board and enters finishing.
    controller.restart();
    steps(controller, 1);
    assertTrue(game.isFinishing());
    // At 1/60 s per update the game is still finishing after 120 updates and turns finished on the
    // 121st.
    steps(controller, 119);
    assertTrue(game.isFinishing());
    steps(controller, 1);
    assertTrue(game.isFinished());
  }

  private static void steps(GameController controller, int updates) {
    for (int i = 0; i < updates; i++) {
      controller.update(1 / 60f);
    }
  }

  @Test
  public void stateManagerActivatesTheTopStateAndExitsWhenEmpty() {
    // An empty anonymous subclass with a null argument is enough for the stack operations tested
    // here.
    StateManager m = new StateManager(null) {
    };
    State a = mock(State.class), b = mock(State.class), c = mock(State.class);
    m.push(a);
    m.push(b);
    // replace swaps b for c, so the later pop uncovers a, not b.
    m.replace(c);
    m.pop();
    InOrder order = inOrder(a, b, c);
    order.verify(a).start();
    order.verify(a).show();
    order.verify(b).show();
    order.verify(c).start();
    order.verify(c).show();
    // Popping c shows a again.
    order.verify(a).show();
    // One render runs the top state's update, afterUpdate and render, in that order.
    m.render();
    order.verify(a).update(anyFloat());
    order.verify(a).afterUpdate(anyFloat());
    order.verify(a).render(anyFloat());
    // start ran exactly once for a, so a state that is uncovered again is shown without being
    // started again.
    verify(a).start();
    // Popping the last state exits the application.
    m.pop();
    verify(gdxApp).exit();
  }
}
