/*
 * Callback with one run method; ToggleButton runs one on press and one on release.
 */
package com.dordemex.engine;

public abstract class ClickAction {

    public abstract void run();
}
