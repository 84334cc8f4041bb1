/*
 * Gives screens empty hooks to fill and navigation over the StateManager passed to the
 * constructor. changeScreen pushes a new screen above this one; exit and navigateBack pop this one
 * off.
 */
package com.dordemex.engine.core;

import com.dordemex.engine.State;
import com.dordemex.engine.StateManager;

/**
 * A state that knows its manager. show activates it, which attaches its stage; render draws it;
 * after each update the exit and then the transition timers run.
 */
public abstract class Screen extends State {

  /**
   * Fixed at construction; every screen pushed through changeScreen goes onto this same manager.
   */
  private final StateManager stateManager;

  public Screen(StateManager stateManager) {
    this.stateManager = stateManager;
  }

  public StateManager getStateManager() {
    return stateManager;
  }

  @Override
  public void show() {
    activate();
  }

  public void activate() {
    attachStage();
  }

  public void attachStage() {
  }

  @Override
  public void render(float delta) {
    draw(delta);
  }

  public void draw(float delta) {
  }

  @Override
  public void afterUpdate(float delta) {
    updateExit(delta);
    updateTransition(delta);
  }

  public void updateTransition(float delta) {
  }

  public void updateExit(float delta) {
  }

  /**
   * Empty by default; changeScreen calls it before each push, so a subclass puts here whatever
   * must be cleared before a later return.
   */
  public void reset() {
  }

  /**
   * Resets this screen first, so it is not still busy when it is popped back to.
   */
  public void changeScreen(Screen next) {
    reset();
    stateManager.push(next);
  }

  /**
   * Pops this screen; popping the last one exits the app.
   */
  public void exit() {
    stateManager.pop();
  }

  /**
   * Defaults to a plain pop; a subclass may override it to go back some other way while exit keeps
   * popping.
   */
  public void navigateBack() {
    exit();
  }
}
