/*
 * Turns variable frame times into fixed 1/60-second steps. update adds the frame delta to an
 * accumulator and calls step once per whole step, keeping the remainder for the next frame.
 */
package com.dordemex.engine;

public abstract class FixedStepper {
  
  private final float stepSize = 1f / stepsPerSecond;

  private static int stepsPerSecond = 60;
  private int skipFrames;
  private float accumulator = 0;

  public void update(float delta) {
    if (skipFrames > 0) {
      skipFrames--;
      return;
    }
    // Capping at three steps bounds catch-up: a 0.2 s frame adds only 0.05 s, so at most three
    // steps run.
    accumulator += Math.min(delta, stepSize * 3);
    while (accumulator >= stepSize) {
      step(stepSize);
      accumulator -= stepSize;
    }
  }

  protected abstract void step(float delta);

}
