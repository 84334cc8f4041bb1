/*
 * Maps between touch coordinates and grid cells for boards five to nine columns wide, with the
 * grid's bottom edge fixed at y 220.
 */
package com.dordemex.pro.comm;

public class GridLayout {
	private float cellSize;
	private float offsetX;
	private final float offsetY = 220;

	private int columns;

	private int rows;

	public float getCellSize() {
		return cellSize;
	}

	public int getColumnAt(float touchX) {
		int col = (int) ((touchX - offsetX) / cellSize);
		// isInside accepts the right edge itself, which would give a column equal to columns; for
		// example, touchX 480 with 5 columns of 96 gives 5, clamped to 4.
		return Math.min(col, columns - 1);
	}

	public int getRowAt(float touchY) {
		int row = (int) ((touchY - offsetY) / cellSize);
		return Math.min(row, rows - 1);
	}

	public float getOffsetY() {
		return offsetY;
	}

	public boolean isInside(float touchX, float touchY) {
		return touchX >= offsetX && touchX <= offsetX + columns * cellSize && touchY >= offsetY
				&& touchY <= rows * cellSize + offsetY;
	}

	public void setGridSize(int columns, int rows) {
		this.columns = columns;
		this.rows = rows;
		// Widths other than 5 to 9 keep the previous cell size and offset. With 7 columns, 7 * 68
		// = 476 plus an offset of 2 leaves 2 units on each side of 480.
		switch (columns) {
		case 5:
			cellSize = 96;
			offsetX = 0;
			break;
		case 6:
			cellSize = 80;
			offsetX = 0;
			break;
		case 7:
			cellSize = 68;
			offsetX = 2;
			break;
		case 8:
			cellSize = 60;
			offsetX = 0;
			break;
		case 9:
			cellSize = 53;
			offsetX = 1;
			break;
		}
	}

	public float getOffsetX() {
		return offsetX;
	}
}
