/*
 * Runs the app as a stack of State screens on top of libGDX's application callbacks. push, replace
 * and pop change the top of the stack, and activate routes input to the new top through one
 * multiplexer before calling its enter and show. Each frame, render updates the current state with
 * the frame delta, capped during a slowdown, and draws it only if no state change happened during
 * that update. Popping the last state exits the app.
 */
package com.dordemex.engine;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;

import java.util.Stack;

public abstract class StateManager implements ApplicationListener {
  
  private State currentState = null;
  private final InputMultiplexer inputMultiplexer = new InputMultiplexer();
  private final Stack<State> stateStack = new Stack<State>();
  private boolean stateChanged;
  private boolean running = true;
  private boolean paused = false;
  private int slowFrames = 0;
  private int slowFps = 0;

  public StateManager(Lifecycle app) {
  }

  /**
   * Clearing first drops processors added for the previous state, such as a screen's stage, which
   * the new state's show can then add back.
   */
  private void activate(State state) {
    inputMultiplexer.clear();
    inputMultiplexer.addProcessor(state);
    currentState = state;
    currentState.enter();
    currentState.show();
  }
  
  public void stopRendering() {
    Gdx.graphics.setContinuousRendering(false);
    Gdx.graphics.requestRendering();
    running = false;
  }

  /**
   * For the next frames renders, delta is capped at 1/fps. With (120, 60), each of 120 frames
   * advances at most about 0.0167 s.
   */
  public void setSlowdown(int frames, int fps) {
    slowFrames = frames;
    slowFps = fps;
  }

  /**
   * The state below stays on the stack unchanged, and pop reactivates it later.
   */
  public void push(State nextState) {
    stateChanged = true;
    stateStack.push(nextState);
    nextState.start();
    activate(nextState);
  }

  public void addInputProcessor(InputProcessor processor) {
    inputMultiplexer.addProcessor(processor);
  }

  public void startRendering() {
    Gdx.graphics.setContinuousRendering(true);
    Gdx.graphics.requestRendering();
    running = true;
  }

  /**
   * Needs a non-empty stack, since Stack.pop throws when empty. The replaced state is dropped
   * without a dispose call.
   */
  public void replace(State nextState) {
    stateChanged = true;
    stateStack.pop();
    stateStack.push(nextState);
    nextState.start();
    activate(nextState);
  }

  public boolean isRunning() {
    return running;
  }

  @Override
  public void create() {
    Gdx.input.setCatchBackKey(true);
    Gdx.input.setInputProcessor(inputMultiplexer);
  }

  public void pop() {
    stateChanged = true;
    stateStack.pop();
    if (stateStack.empty()) {
      inputMultiplexer.clear();
      Gdx.app.exit();
    } else {
      activate(stateStack.lastElement());
    }
  }

  @Override
  public void dispose() {
    // Popping the last state leaves it current, so the state that ended the app is released here.
    currentState.dispose();
  }

  @Override
  public void pause() {
    currentState.hide();
  }

  @Override
  public void render() {
    if (currentState == null) throw new NullPointerException("Current state is null");
    float delta = Gdx.graphics.getDeltaTime();
    if (slowFrames > 0) {
      slowFrames--;
      delta = Math.min(delta, 1f / slowFps);
    }
    // A push, replace or pop during update sets stateChanged, so this frame skips drawing the new
    // state before it has been updated.
    stateChanged = false;
    if (!paused) {
      currentState.update(delta);
      currentState.afterUpdate(delta);
    }
    if (!stateChanged) {
      currentState.render(delta);
      currentState.afterRender(delta);
    }
  }
  
  @Override
  public void resize(int width, int height) {
  }

  @Override
  public void resume() {
    currentState.resume();
  }

}
