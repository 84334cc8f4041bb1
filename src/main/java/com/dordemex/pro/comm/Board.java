/*
 * Grid of Field cells for the power puzzle, plus the flood fill that marks which cells carry power
 * from the source. propagatePower clears every powered flag, walks connected wires depth first
 * from the source, then sets solved only if every cell ended up powered; house counts are read
 * from those same flags. Neighbor lookups wrap to the opposite edge when wrapping is set and
 * return null otherwise.
 */
package com.dordemex.pro.comm;

import com.dordemex.pro.comm.Field.FieldType;

import java.util.Stack;

public class Board {
	private Field source;
	private boolean solved;
	private final int width;
	private final int height;
	private final boolean wrapping;
	private final Field cells[];
	/**
	 * Holds the cells already visited in the current fill, so loops in the wiring do not recurse
	 * forever.
	 */
	private final Stack<Field> stack;

	public Board(int width, int height, boolean wrapping) {
		this.width = width;
		this.height = height;
		this.wrapping = wrapping;
		this.cells = createCells();
		this.stack = new Stack<Field>();
	}

	private int countHouses(boolean powered) {
		int count = 0;
		for (Field c : cells) {
			if (c.getType() == FieldType.HOUSE) {
				if (!powered || c.isPowered()) {
					count++;
				}
			}
		}

		return count;
	}

	private void propagate(Field node) {
		// contains is a linear scan, so each visit costs up to the number of cells already
		// reached.
		if (stack.contains(node)) {
			return;
		}
		stack.add(node);
		node.setPowered(true);
		// A link counts only when both sides face each other: this cell's up flag and the
		// neighbor's down flag, and likewise for the other three directions.
		if (node.isUp()) {
			Field n = getUpNeighbor(node);
			if(n != null) {
				if (n.isDown()) {
					propagate(n);
				}	
			}
		}
		if (node.isRight()) {
			Field n = getRightNeighbor(node);
			if(n != null) {
				if (n.isLeft()) {
					propagate(n);
				}
			}
		}
		if (node.isDown()) {
			Field n = getDownNeighbor(node);
			if(n != null) {
				if (n.isUp()) {
					propagate(n);
				}	
			}
		}
		if (node.isLeft()) {
			Field n = getLeftNeighbor(node);
			if(n != null) {
				if (n.isRight()) {
					propagate(n);
				}	
			}
		}
	
	}

	private Field[] createCells() {
		Field[] cells = new Field[width * height];
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				Field cell = new Field(x, y);
				cell.setType(FieldType.WIRE);
				// Cells are stored with the top row first
				int cellIndex = ((height - 1) - y) * width + x;
				cells[cellIndex] = cell;
			}
		}

		return cells;
	}

	public Field cellAt(int column, int row) {
		int cellIndex = ((height - 1) - row) * width + column;
		return cells[cellIndex];
	}

	public Field getDownNeighbor(Field node) {
		int row = node.getRow();
		int column = node.getColumn();
		Field n;
		// On a wrapping board, stepping down from row 0 lands on the top row.
		if (row == 0) {
			if (wrapping) {
				n = cellAt(column, getHeight() - 1);
			} else {
				n = null;
			}
		} else {
			n = cellAt(column, row - 1);
		}
		return n;
	}

	public boolean allHousesPowered() {
		// Also true when the board has no houses, since both counts are then zero.
		return getHouseCount() == getPoweredHouseCount();
	}

	public Field getLeftNeighbor(Field node) {
		int row = node.getRow();
		int column = node.getColumn();
		Field n;
		if (column == 0) {
			if (wrapping) {
				n = cellAt(getWidth() - 1, row);
			} else {
				n = null;
			}
		} else {
			n = cellAt(column - 1, row);
		}
		return n;
	}

	public Field[] getCells() {
		return cells;
	}

	public int getHeight() {
		return height;
	}

	public Field getRightNeighbor(Field node) {
		int row = node.getRow();
		int column = node.getColumn();
		Field n = null;
		if (column == getWidth() - 1) {
			if (wrapping) {
				n = cellAt(0, row);
			} else {
				n = null;
			}
		} else {
			n = cellAt(column + 1, row);
		}
		return n;
	}

	public int getHouseCount() {
		return countHouses(false);
	}

	public Field getUpNeighbor(Field node) {
		int row = node.getRow();
		int column = node.getColumn();
		Field n = null;
		if (row == getHeight() - 1) {
			if (wrapping) {
				n = cellAt(column, 0);
			} else {
				n = null;
			}
		} else {
			n = cellAt(column, row + 1);
		}
		return n;
	}

	public int getPoweredHouseCount() {
		return countHouses(true);
	}

	public void setSource(Field source) {
		this.source = source;
	}

	public int getWidth() {
		return width;
	}

	public boolean isSolved() {
		return solved;
	}

	public void propagatePower() {
		int n = cells.length;
		for (int i = 0; i < n; i++) {
			cells[i].setPowered(false);
		}
		// Clearing the visited set first lets every cell be reached again after a rotation changed
		// the wiring.
		stack.clear();
		propagate(source);
		// solved demands that every cell be powered, wires included, which is stricter than
		// allHousesPowered.
		solved = true;
		for (int i = 0; i < n; i++) {
			if (!cells[i].isPowered()) {
				solved = false;
				break;
			}
		}

	}

}
