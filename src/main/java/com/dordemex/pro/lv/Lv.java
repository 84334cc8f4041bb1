package com.dordemex.pro.lv;

import com.dordemex.pro.comm.Board;
import com.dordemex.pro.comm.Field;

/**
 * A level consists of:
 * - the level number
 * - the number of rows and columns
 * - whether the edges are wrapped
 * - the data of the wire fields configuration
 * - the moves required to complete
 */
public class Lv {
  private int number;
  private int width;
  private int height;
  private boolean wrapped;
  private String gridData;
  private int movesRequired;

  /**
   * LevelLoader builds levels through Json.fromJson, which needs this no-argument constructor.
   */
  @SuppressWarnings("unused")
  public Lv() {

  }

  public Lv(int number, int width, int height, boolean wrapped) {
    this.number = number;
    this.width = width;
    this.height = height;
    this.wrapped = wrapped;
    this.movesRequired = 0;
  }

  /**
   * Takes the grid data and writes it into the board.
   *
   * @param board the board
   */
  public void dataToGrid(Board board) {
    Field[] cells = board.getCells();

    int i = 0;
    for (Field cell : cells) {
      // Each cell takes five characters: a type letter, then the up, right, down and left flags.
      // Cell i starts at i*5, so cell 2 starts at index 10. Shorter data throws
      // StringIndexOutOfBoundsException.
      char fieldType = gridData.charAt(i * 5);
      char up = gridData.charAt(i * 5 + 1);
      char right = gridData.charAt(i * 5 + 2);
      char down = gridData.charAt(i * 5 + 3);
      char left = gridData.charAt(i * 5 + 4);

      // An unknown type letter leaves the cell type unchanged, but its connection flags are still
      // written.
      if (fieldType == 'H') {
        cell.setType(Field.FieldType.HOUSE);
      }

      if (fieldType == 'P') {
        cell.setType(Field.FieldType.POWER_STATION);
        // The power station cell is also registered as the board's source.
        board.setSource(cell);
      }

      if (fieldType == 'W') {
        cell.setType(Field.FieldType.WIRE);
      }

      // Only '1' counts as connected; any other character reads as false.
      cell.setUp(up == '1');
      cell.setRight(right == '1');
      cell.setDown(down == '1');
      cell.setLeft(left == '1');

      i++;
    }
  }

  public String getGridData() {
    return gridData;
  }

  public int getHeight() {
    return height;
  }

  public int getMovesRequired() {
    return movesRequired;
  }

  public int getWidth() {
    return width;
  }

  /**
   * Writes all grid data to a string and stores it in the level.
   */
  public void gridToData(Board grid) {
    Field[] cells = grid.getCells();

    StringBuffer b = new StringBuffer();

    for (Field cell : cells) {
      Field.FieldType type = cell.getType();

      if (type == Field.FieldType.HOUSE) b.append("H");
      if (type == Field.FieldType.WIRE) b.append("W");
      if (type == Field.FieldType.POWER_STATION) b.append("P");

      // For dataToGrid to read this back, the key must be the four up, right, down and left
      // characters.
      b.append(cell.getConnectionKey());
    }

    gridData = b.toString();
  }

  public boolean isWrapped() {
    return wrapped;
  }

  /**
   * Set the number of moves required to complete the level.
   *
   * @param value the number of moves required
   */
  public void setMovesRequired(int value) {
    this.movesRequired = value;
  }
}
