/*
 * Base for every entry on StateManager's stack. Every hook is an empty default, so a subclass
 * overrides only the ones it needs. Being an InputAdapter, it also ignores every input event
 * unless a subclass overrides the handler.
 */
package com.dordemex.engine;

import com.badlogic.gdx.InputAdapter;

/**
 * One entry of StateManager's stack. While on top it takes input and gets, in this order, start,
 * enter and show when activated, then update, afterUpdate, render and afterRender every frame.
 */
public abstract class State extends InputAdapter {

  public void start() {
  }

  public void enter() {
  }

  public void show() {
  }

  public void hide() {
  }

  public void resume() {
  }

  public void update(float delta) {
  }

  public void afterUpdate(float delta) {
  }

  public void render(float delta) {
  }

  public void afterRender(float delta) {
  }

  /**
   * Called for the state that is current when the app is destroyed.
   */
  public void dispose() {
  }
}
