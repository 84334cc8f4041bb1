/*
 * Subclasses call start to build the app, then drive it through the input multiplexer that gdx()
 * captures, and inspect the stage that the multiplexer holds second. Preferences are cached by
 * name in PREFS and backed by files in one directory per run. gdx() empties them before every
 * test, so progress from one test does not reach the next.
 */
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
 * Runs the real game on libGDX's headless files and preferences with mocked GL, graphics, input
 * and audio, a frame per render call.
 */
public abstract class GameHarness {
  /**
   * Static, so the cache outlives a test. Removing an entry makes the next getPreferences reread
   * that file, which tests use to check what was flushed.
   */
  protected static final Map<String, Preferences> PREFS = new HashMap<>();
  /**
   * nanoTime gives each run its own directory, so files from earlier runs are never read.
   */
  static final File DIR = new File("target/prefs-" + System.nanoTime());
  protected Application gdxApp;
  protected InputMultiplexer mux;
  protected PowerlineApp app;
  protected final Music music = mock(Music.class);
  /**
   * The music mock's state: play and stop set it, and isPlaying reports it.
   */
  protected boolean playing;

  @BeforeClass
  public static void natives() {
    GdxNativesLoader.load();
    Gdx.files = new HeadlessFiles();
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
    // Shader compile and program link report success through the IntBuffer, and creation returns
    // handle 1. This lets shader programs, such as a SpriteBatch's, be built without a GPU.
    doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
    doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
    Gdx.gl = Gdx.gl20 = gl;
    Gdx.graphics = mock(Graphics.class);
    when(Gdx.graphics.getWidth()).thenReturn(480);
    when(Gdx.graphics.getHeight()).thenReturn(800);
    // Every frame reports 1/30 s, so n frames are n/30 seconds of game time.
    when(Gdx.graphics.getDeltaTime()).thenReturn(1 / 30f);
    gdxApp = mock(Application.class);
    // Preferences come from the PREFS cache and are created on first request for that name.
    when(gdxApp.getPreferences(anyString())).thenAnswer(i -> PREFS.computeIfAbsent(i.getArgument(0), n -> fresh(n)));
    Gdx.app = gdxApp;
    Gdx.input = mock(Input.class);
    // Captures whatever the app installs as its input processor. It must be an InputMultiplexer,
    // or the assignment's cast fails.
    doAnswer(i -> mux = i.getArgument(0)).when(Gdx.input).setInputProcessor(any());
    doAnswer(i -> playing = true).when(music).play();
    doAnswer(i -> playing = false).when(music).stop();
    when(music.isPlaying()).thenAnswer(i -> playing);
    Gdx.audio = mock(com.badlogic.gdx.Audio.class);
    // Each newSound call returns a new mock, while every newMusic call returns the one shared
    // music mock.
    when(Gdx.audio.newSound(any())).thenAnswer(i -> mock(Sound.class));
    when(Gdx.audio.newMusic(any())).thenReturn(music);
  }

  /**
   * A new HeadlessPreferences over this name's file, reading what was last flushed there, apart
   * from the cache.
   */
  protected static Preferences fresh(String name) {
    return new HeadlessPreferences(Gdx.files.absolute(DIR + "/" + name));
  }

  protected void start(Lifecycle services) {
    app = new PowerlineApp(services);
    app.create();
    // One frame runs, so the first screen has been updated and drawn before a test acts.
    frames(1);
  }

  protected void frames(int n) {
    for (int i = 0; i < n; i++) {
      app.render();
    }
  }

  protected Object screen() {
    // The current screen is the multiplexer's first processor; its stage is the second, as actors
    // assumes.
    return mux.getProcessors().first();
  }

  protected List<Actor> actors() {
    List<Actor> out = new ArrayList<>();
    collect(((Stage) mux.getProcessors().get(1)).getRoot(), out);
    return out;
  }

  /**
   * Depth-first, adding each parent before its children.
   */
  private static void collect(Group g, List<Actor> out) {
    for (Actor a : g.getChildren()) {
      out.add(a);
      if (a instanceof Group) {
        collect((Group) a, out);
      }
    }
  }

  protected <T> List<T> actors(Class<T> type) {
    return actors().stream().filter(type::isInstance).map(type::cast).toList();
  }

  /**
   * The first label whose text matches exactly, or null if there is none.
   */
  protected Label find(String text) {
    return actors(Label.class).stream().filter(l -> l.getText().toString().equals(text)).findFirst().orElse(null);
  }

  /**
   * True only if the actor is on a stage and it and every ancestor are visible. For example, a
   * visible button inside a hidden panel counts as not shown.
   */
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

  /**
   * Stage y grows upward and screen y downward, so y is flipped against the 800-pixel height, and
   * stage y 220 becomes screen y 580. Both coordinates are truncated to int.
   */
  protected void touch(float x, float y) {
    mux.touchDown((int) x, (int) (800 - y), 0, 0);
    mux.touchUp((int) x, (int) (800 - y), 0, 0);
  }

  /** Clicks the label with this text, then lets a screen change play out. */
  protected void go(String text) {
    click(find(text));
    // 40 frames, about 1.33 s at the fixed delta, is the wait used for every screen change in
    // these tests.
    frames(40);
  }
}
