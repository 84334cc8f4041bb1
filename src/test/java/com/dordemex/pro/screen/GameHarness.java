package com.dordemex.pro.screen;

import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.dordemex.engine.Lifecycle;
import com.dordemex.pro.comm.Board;
import com.dordemex.pro.comm.Field;
import com.dordemex.pro.comm.PowerlineApp;

import java.io.File;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Runs the real game on libGDX's headless files and preferences, with mocked GL, graphics, input
 * and audio, one frame per render call on the test's own thread.
 */
public abstract class GameHarness {
  protected static final Map<String, Preferences> PREFS = new HashMap<>();
  static File dir;
  protected Application gdxApp;
  protected InputMultiplexer mux;
  protected PowerlineApp app;
  protected final Music music = mock(Music.class);
  protected boolean playing;

  @BeforeClass
  public static void natives() throws Exception {
    GdxNativesLoader.load();
    Gdx.files = new HeadlessFiles();
    if (dir == null) {
      dir = java.nio.file.Files.createTempDirectory("prefs").toFile();
    }
  }

  @Before
  public void gdx() {
    for (Preferences p : PREFS.values()) {
      p.clear();
      p.flush();
    }
    GL20 gl = mock(GL20.class);
    when(gl.glCreateShader(anyInt())).thenReturn(1);
    when(gl.glCreateProgram()).thenReturn(1);
    doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
    doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
    Gdx.gl = Gdx.gl20 = gl;
    Gdx.graphics = mock(Graphics.class);
    when(Gdx.graphics.getWidth()).thenReturn(480);
    when(Gdx.graphics.getHeight()).thenReturn(800);
    when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 30f);
    gdxApp = mock(Application.class);
    when(gdxApp.getPreferences(anyString())).thenAnswer(i -> PREFS.computeIfAbsent(i.getArgument(0), n -> fresh(n)));
    Gdx.app = gdxApp;
    Gdx.input = mock(Input.class);
    doAnswer(i -> mux = i.getArgument(0)).when(Gdx.input).setInputProcessor(any());
    doAnswer(i -> playing = true).when(music).play();
    doAnswer(i -> playing = false).when(music).stop();
    when(music.isPlaying()).thenAnswer(i -> playing);
    Gdx.audio = mock(com.badlogic.gdx.Audio.class);
    when(Gdx.audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
    when(Gdx.audio.newMusic(any())).thenReturn(music);
  }

  /** The preferences as saved on disk. */
  protected static Preferences fresh(String name) {
    return new HeadlessPreferences(Gdx.files.absolute(dir + "/" + name));
  }

  protected void start(Lifecycle services) {
    app = new PowerlineApp(services);
    app.create();
    frames(1);
  }

  protected void frames(int n) {
    for (int i = 0; i < n; i++) {
      app.render();
    }
  }

  protected Object screen() {
    return mux.getProcessors().first();
  }

  protected List<Actor> actors() {
    List<Actor> out = new ArrayList<>();
    collect(((Stage) mux.getProcessors().get(1)).getRoot(), out);
    return out;
  }

  private static void collect(Group g, List<Actor> out) {
    for (Actor a : g.getChildren()) {
      out.add(a);
      if (a instanceof Group) {
        collect((Group) a, out);
      }
    }
  }

  protected <T> List<T> actors(Class<T> type) {
    List<T> out = new ArrayList<>();
    for (Actor a : actors()) {
      if (type.isInstance(a)) {
        out.add(type.cast(a));
      }
    }
    return out;
  }

  protected Label find(String text) {
    for (Label l : actors(Label.class)) {
      if (l.getText().toString().equals(text)) {
        return l;
      }
    }
    return null;
  }

  /** True when the actor is on a stage and it and all its parents are visible. */
  protected static boolean shown(Actor a) {
    boolean shown = a.getStage() != null;
    for (; a != null; a = a.getParent()) {
      shown &= a.isVisible();
    }
    return shown;
  }

  protected void click(Actor a) {
    Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
    touch(v.x, v.y);
  }

  /** A tap at a point of the 480x800 world. */
  protected void touch(float x, float y) {
    mux.touchDown((int) x, (int) (800 - y), 0, 0);
    mux.touchUp((int) x, (int) (800 - y), 0, 0);
  }

  /** Clicks the label with this text, then lets a screen change play out. */
  protected void go(String text) {
    click(find(text));
    frames(40);
  }

  @SuppressWarnings("unchecked")
  protected static <T> T get(Object o, String field) {
    try {
      java.lang.reflect.Field f = o.getClass().getDeclaredField(field);
      f.setAccessible(true);
      return (T) f.get(o);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Turns the cells until every one is powered and returns how many quarter turns each took, in
   * Board.getCells() order; null when no turning solves it.
   */
  protected static int[] solve(Board b) {
    int[] turns = new int[b.getCells().length];
    return solve(b, turns, 0) ? turns : null;
  }

  private static boolean solve(Board b, int[] turns, int i) {
    Field[] cells = b.getCells();
    if (i == cells.length) {
      b.propagatePower();
      return b.isSolved();
    }
    Field f = cells[i];
    for (int k = 0; k < 4; k++, f.rotate()) {
      Field up = b.getUpNeighbor(f), left = b.getLeftNeighbor(f);
      if ((up == null ? !f.isUp() : f.isUp() == up.isDown()) && (left == null ? !f.isLeft() : f.isLeft() == left.isRight())
          && (f.isRight() ? b.getRightNeighbor(f) != null : true) && (f.isDown() ? b.getDownNeighbor(f) != null : true)) {
        turns[i] = k;
        if (solve(b, turns, i + 1)) {
          return true;
        }
      }
    }
    return false;
  }
}
