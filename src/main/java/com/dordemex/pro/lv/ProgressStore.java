package com.dordemex.pro.lv;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Represents a progress store for sizes and level completion.
 */
public class ProgressStore {
  private final Preferences preferences;
  private final Json json;
  private final ObjectMap<String, LevelProgress> progressCache;

  public ProgressStore() {
    // All progress lives in the "progress" preferences, with one JSON string per size keyed by the
    // size name.
    this.preferences = Gdx.app.getPreferences("progress");
    this.json = new Json(JsonWriter.OutputType.json);

    // Saved JSON uses "lp" in place of the LevelRecord class name, so changing the tag changes how
    // existing saves are read.
    json.addClassTag("lp", LevelRecord.class);

    progressCache = new ObjectMap<String, LevelProgress>();
  }

  /**
   * Set the value and save the changes.
   */
  private void save(LevelProgress progress) {
    preferences.putString(progress.getName(), json.toJson(progress));
    // Flushed on every save, so each completion is written immediately.
    preferences.flush();
  }

  /**
   * @return the current progress object or create a new one if needed.
   */
  private LevelProgress getProgress(BoardSize size) {
    String key = size.getName();

    LevelProgress level;

    // Each size is parsed once; later calls reuse and mutate the cached object, which save()
    // writes back.
    if (progressCache.containsKey(key)) {
      level = progressCache.get(key);
    } else {
      level = json.fromJson(LevelProgress.class, preferences.getString(key));

      // When parsing yields null, an empty progress named after the size is used.
      if (level == null) {
        level = new LevelProgress(key);
      }

      progressCache.put(key, level);
    }

    return level;
  }

  /**
   * @return the highest completed level for a size.
   */
  public int getHighestCompleted(BoardSize size) {
    return getProgress(size).getHighestCompleted();
  }

  /**
   * Record a completed level.
   */
  public void complete(BoardSize size, int levelNumber, int moves) {
    LevelProgress progress = getProgress(size);
    LevelRecord lp = progress.getLevel(levelNumber);

    lp.setCompleted(true);
    lp.recordMoves(moves);

    save(progress);
  }

  /**
   * Check if a level is locked.
   */
  public boolean isLocked(BoardSize size, int levelNumber) {
    // Level 1 is always open; level n opens once n - 1 is completed, so level 4 needs level 3.
    if (levelNumber == 1) {
      return false;
    } else return !isCompleted(size, levelNumber - 1);
  }

  /**
   * Return the number of completed levels for a size.
   */
  public int getCompletedCount(BoardSize size) {
    return getProgress(size).getCompletedCount();
  }

  /**
   * Check if a level is completed
   */
  public boolean isCompleted(BoardSize size, int levelNumber) {
    // Querying adds an empty record to the cached progress, which is not saved until the next
    // completion.
    return getProgress(size).getLevel(levelNumber).isCompleted();
  }

  /**
   * Check if a size is locked
   */
  public boolean isSizeLocked(BoardSize size) {
    return false;
  }
}
