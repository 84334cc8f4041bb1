/*
 * Counts down by one per consume, which returns false only at zero; a negative count keeps
 * returning true.
 */
package com.dordemex.engine;

public class Counter {
  
  private int count = 0;

  public void setCount(int count) {
    this.count = count;
  }

  public boolean consume() {
    if (count == 0) {
      return false;
    } else {
      count--;
      return true;
    }
  }

  public int getCount() {
    return count;
  }
  
}
