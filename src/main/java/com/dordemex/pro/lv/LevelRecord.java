package com.dordemex.pro.lv;

/**
 * Represents a completed level record.
 */
public class LevelRecord {
  private int bestMoves;
  private boolean completed;

  public LevelRecord() {
    bestMoves = 0;
    completed = false;
  }

  /**
   * Record the moves only if less than current
   * best moves. Overwrite if total is zero.
   */
  public void recordMoves(int moves) {
    // Zero means no record yet, so the first call always stores. Afterwards only a smaller value
    // replaces it: 7 then 5 keeps 5. A stored 0 is replaced by the next value.
    if (moves < bestMoves || bestMoves == 0) {
      bestMoves = moves;
    }
  }

  public void setCompleted(boolean value) {
    this.completed = value;
  }

  public boolean isCompleted() {
    return completed;
  }

}
