/*
 * Holds the fixed set of five square board sizes, 5 x 5 through 9 x 9, created once in a static
 * block and shared through values(). Each size starts with 500 levels and links to the size before
 * it.
 */
package com.dordemex.pro.lv;

/**
 * Represents the board size levels.
 */
public class BoardSize {
  /**
   * Kept in ascending order: each entry from index 1 refers to the one before it, so the static
   * block must build them smallest first.
   */
  private static BoardSize[] sizes = new BoardSize[5];

  static {
    sizes[0] = new BoardSize("5x5", "one", "5 x 5", 500, null);
    sizes[1] = new BoardSize("6x6", "two", "6 x 6", 500, sizes[0]);
    sizes[2] = new BoardSize("7x7", "three", "7 x 7", 500, sizes[1]);
    sizes[3] = new BoardSize("8x8", "four", "8 x 8", 500, sizes[2]);
    sizes[4] = new BoardSize("9x9", "five", "9 x 9", 500, sizes[3]);
  }

  private final String name;
  private final String key;
  private final String title;
  /**
   * The only mutable field: it starts at the default and is replaced through setLevelCount.
   */
  private int levelCount;
  private final int defaultLevelCount;
  private final BoardSize previous;

  public BoardSize(String name, String key, String title, int defaultLevelCount, BoardSize previous) {
    this.name = name;
    this.key = key;
    this.title = title;
    this.levelCount = defaultLevelCount;
    this.defaultLevelCount = defaultLevelCount;
    this.previous = previous;
  }

  /**
   * Returns the shared array itself, so setLevelCount on an element is seen by every caller.
   */
  public static BoardSize[] values() {
    return sizes;
  }

  public void setLevelCount(int value) {
    this.levelCount = value;
  }

  public String getTitle() {
    return title;
  }

  public int getLevelCount() {
    return levelCount;
  }

  public int getDefaultLevelCount() {
    return defaultLevelCount;
  }

  public String getName() {
    return name;
  }

  public String getKey() {
    return key;
  }

}
