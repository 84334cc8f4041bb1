/*
 * Per-level play state: the board, the move count, a countdown used while finishing, and a state
 * that runs from PLAYING through FINISHING to FINISHED, or to PAUSED. state is null until restart
 * or setState, so every isX check is false before the first restart.
 */
package com.dordemex.pro.comm;

import com.dordemex.engine.Counter;

public class Game {
	public enum State {
		PAUSED, PLAYING, FINISHING, FINISHED
	}

	/**
	 * GameController sets it to 120 when the level is solved and consumes it once per step while
	 * finishing.
	 */
	private final Counter finishCountdown = new Counter();
	private int moves;
	private Board board;
	private State state;

	public void incrementMoves() {
		this.moves++;
	}

	public int getMoves() {
		return moves;
	}

	public boolean isFinished() {
		return state == State.FINISHED;
	}

	public boolean isFinishing() {
		return state == State.FINISHING;
	}

	public boolean isPaused() {
		return state == State.PAUSED;
	}

	public boolean isPlaying() {
		return state == State.PLAYING;
	}

	public Counter getFinishCountdown() {
		return finishCountdown;
	}

	public void restart() {
		// The board and the countdown are left untouched; only state and moves are reset.
		this.state = State.PLAYING;
		this.moves = 0;
	}

	public Board getBoard() {
		return board;
	}

	public void setState(State state) {
		this.state = state;
	}

	public void createBoard(int width, int height, boolean wrapped) {
		this.board = new Board(width, height, wrapped);
	}

}
