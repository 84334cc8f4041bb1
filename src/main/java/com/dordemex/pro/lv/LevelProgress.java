/*
 * Stores the completion records for one board size, keyed by the level number as a string. Count
 * and highest-level queries are answered by scanning every record.
 */
package com.dordemex.pro.lv;

import com.badlogic.gdx.utils.ObjectMap;

import java.util.Iterator;

/**
 * Represents a progress object for a single size.
 */
public class LevelProgress {
  private String name;
  private ObjectMap<String, LevelRecord> levels;

  /**
   * No-argument form for Json, which fills name and levels when ProgressStore reads saved
   * progress.
   */
  @SuppressWarnings("unused")
  public LevelProgress() {

  }

  public LevelProgress(String name) {
    this.name = name;
    this.levels = new ObjectMap<String, LevelRecord>();
  }

  /**
   * Return the highest level number for completed levels.
   * return 0 if none completed.
   */
  public int getHighestCompleted() {
    int max = 0;
    Iterator<String> iter = levels.keys().iterator();

    while (iter.hasNext()) {
      String key = iter.next();
      LevelRecord lv = levels.get(key);

      if (lv.isCompleted()) {
        // Keys are parsed back to numbers, so completed keys "1", "2" and "5" give 5.
        max = Math.max(max, Integer.valueOf(key));
      }
    }

    return max;
  }

  /*
   * @return the lp for a level number
   */
  public LevelRecord getLevel(int number) {
    String key = String.valueOf(number);

    // A missing record is created and stored, so even a read query adds an entry, which is written
    // with the next save.
    if (levels.containsKey(key) == false) {
      LevelRecord rec = new LevelRecord();
      levels.put(key, rec);
    }

    return levels.get(key);
  }

  public String getName() {
    return name;
  }

  public int getCompletedCount() {
    int count = 0;

    Iterator<String> iter = levels.keys().iterator();

    while (iter.hasNext()) {
      String key = iter.next();
      LevelRecord lv = levels.get(key);

      if (lv.isCompleted()) {
        count++;
      }
    }

    return count;
  }

}
