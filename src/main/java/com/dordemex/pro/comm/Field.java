/*
 * One board cell: its fixed column and row, its type, its powered flag and four flags for wire
 * ends pointing up, right, down and left. rotate turns those flags a quarter clockwise, and
 * getConnectionKey encodes them as a four-character string that BoardRenderer uses to pick a
 * sprite.
 */
package com.dordemex.pro.comm;

public class Field {
	private final int column;
	/**
	 * Adjusted by each setter: plus one when a flag is set true, minus one when set false.
	 */
	private int connectionCount;
	private boolean down;
	private boolean left;
	private boolean powered;
	private final int row;
	private boolean right;

	/**
	 * Null until setType is called; Board sets WIRE on every cell it creates.
	 */
	private FieldType type;

	private boolean up;

	private final StringBuilder codeBuffer;

	public Field(int column, int row) {
		this.column = column;
		this.row = row;
		this.connectionCount = 0;
		up = false;
		down = false;
		right = false;
		left = false;
		codeBuffer = new StringBuilder();
	}

	public int getColumn() {
		return column;
	}

	public FieldType getType() {
		return type;
	}

	public int getRow() {
		return row;
	}

	public boolean isPowered() {
		return powered;
	}

	public void setType(FieldType type) {
		this.type = type;
	}

	public void setDown(boolean down) {
		this.down = down;
		this.connectionCount += down ? 1 : -1;
	}

	public boolean isDown() {
		return down;
	}

	public void setLeft(boolean left) {
		this.left = left;
		this.connectionCount += left ? 1 : -1;
	}

	public boolean isLeft() {
		return left;
	}

	public void setRight(boolean right) {
		this.right = right;
		this.connectionCount += right ? 1 : -1;
	}

	public boolean isRight() {
		return right;
	}

	public void setUp(boolean up) {
		this.up = up;
		this.connectionCount += up ? 1 : -1;
	}

	public boolean isUp() {
		return up;
	}

	public void rotate() {
		// Each flag moves one step clockwise (up to right, right to down, down to left, left to
		// up), so "1000" becomes "0100" and four calls restore the original.
		boolean tmp = left;
		left = down;
		down = right;
		right = up;
		up = tmp;
	}

	public void setPowered(boolean powered) {
		this.powered = powered;
	}

	// Four-character key of the up, right, down and left connections
	public CharSequence getConnectionKey() {
		codeBuffer.setLength(0);
		codeBuffer.append(up ? "1" : "0");
		codeBuffer.append(right ? "1" : "0");
		codeBuffer.append(down ? "1" : "0");
		codeBuffer.append(left ? "1" : "0");
		// toString yields a new String, so the buffer can be reused on the next call while keys
		// already returned keep their value.
		return codeBuffer.toString();
	}

	public enum FieldType {
		WIRE, HOUSE, POWER_STATION
	}

}
