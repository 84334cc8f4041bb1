/*
 * Draws the board in the 480 by 800 world the camera shows: background, grid lines, wire pieces
 * and then houses and power stations, so objects cover the wires beneath them. Each cell's
 * connection key selects one of four wire shapes and a rotation, and powered cells use the lit
 * copy of that shape. Positions come from originX, originY and cellSize, which updateLayout copies
 * from the GridLayout, so it must run after the layout changes and before the next render.
 */
package com.dordemex.pro.comm;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.dordemex.engine.Assets;
import com.dordemex.pro.comm.Field.FieldType;

import java.util.HashMap;

public class BoardRenderer {

	/**
	 * Wire sprite index 0 to 3 and the rotation in degrees used to draw it.
	 */
	private final class WireSpec {
		int index;
		float rotation;

		public WireSpec(int index, float rotation) {
			this.index = index;
			this.rotation = rotation;
		}
	}

	private TextureRegion background;

	private float cellSize;

	private TextureRegion gridLine;

	private float originX;

	private float originY;

	private final Camera camera;

	private final Game game;

	private final GridLayout layout;

	private final SpriteBatch batch;

	private final TextureRegion[] wireSprites;

	private final TextureRegion[] objectSprites;

	/**
	 * Maps the four-character up, right, down, left key to the sprite and turn that draw it.
	 */
	private final HashMap<CharSequence, WireSpec> wireLookup;

	public BoardRenderer(Game game, Camera camera, GridLayout layout, Assets assets) {
		this.camera = camera;
		this.game = game;
		this.layout = layout;
		this.batch = new SpriteBatch();
		this.wireSprites = new TextureRegion[8];
		this.objectSprites = new TextureRegion[3];
		this.wireLookup = new HashMap<CharSequence, WireSpec>();
		loadRegions(assets);
	}

	private void loadRegions(Assets assets) {
		TextureAtlas atlas = assets.loadSounds();
		// Regions 0 to 3 are the unlit wire shapes and 4 to 7 the lit ones, matched by the +4 in
		// drawWires.
		for (int i = 0; i < 8; i++) {
			wireSprites[i] = atlas.findRegion("wire-" + i);
		}
		for (int i = 0; i < 3; i++) {
			objectSprites[i] = atlas.findRegion("object-" + i);
		}
		gridLine = atlas.findRegion("color-0");
		background = atlas.findRegion("bg");
		// Connection key -> wire sprite and rotation
		wireLookup.put("1010", new WireSpec(0, 0));
		// Keys absent from this table, such as "0000" or "1111", get no wire drawn.
		wireLookup.put("0101", new WireSpec(0, 90));
		wireLookup.put("0110", new WireSpec(1, 0));
		// The corner sprite shows right and down; -90 turns it a quarter clockwise, so right and
		// down become down and left, giving "0011".
		wireLookup.put("0011", new WireSpec(1, -90));
		wireLookup.put("1001", new WireSpec(1, -180));
		wireLookup.put("1100", new WireSpec(1, -270));
		wireLookup.put("1110", new WireSpec(2, 0));
		wireLookup.put("0111", new WireSpec(2, -90));
		wireLookup.put("1011", new WireSpec(2, -180));
		wireLookup.put("1101", new WireSpec(2, -270));
		wireLookup.put("0010", new WireSpec(3, 0));
		wireLookup.put("0001", new WireSpec(3, -90));
		wireLookup.put("1000", new WireSpec(3, -180));
		wireLookup.put("0100", new WireSpec(3, -270));
	}

	private void drawBackground() {
		// Fills the whole 480 by 800 world whatever the grid size.
		batch.draw(background, 0, 0, 480, 800);
	}

	private void drawGrid() {
		float maxAlpha;
		Board board = game.getBoard();
		int width = board.getWidth();
		int height = board.getHeight();
		float alpha = 0;
		float lineSize = 2;
		// Horizontal lines run from row 0 to row height inclusive, giving height + 1 lines.
		for (int row = 0; row <= height; row++) {
			float yPos = originY + row * cellSize;
			// Border lines always draw at half alpha; inner lines keep the alpha left by the line
			// before, which is 0.5 from the bottom border while playing.
			if (row == 0 || row == height) {
				maxAlpha = 0.5f;
				alpha = maxAlpha;
			} else {
				maxAlpha = 0.5f;
				if (game.isFinishing()) {
					// Inner lines fade over the first half of the finish countdown: a count of 120
					// gives alpha 0.5, 90 gives 0.25, and 60 or less gives 0.
					alpha = maxAlpha * (Math.max(game.getFinishCountdown().getCount() - 60, 0) / 60f);
				}
				if (game.isFinished()) {
					alpha = 0f;
				}
			}
			batch.setColor(1, 1, 1, alpha);
			batch.draw(gridLine, originX, yPos - lineSize / 2, cellSize * width, lineSize);
		}
		for (int column = 0; column <= width; column++) {
			float xPos = originX + column * cellSize;
			if (column == 0 || column == width) {
				maxAlpha = 0.5f;
				alpha = maxAlpha;
			} else {
				maxAlpha = 0.5f;
				if (game.isFinishing()) {
					alpha = maxAlpha * (Math.max(game.getFinishCountdown().getCount() - 60, 0) / 60f);
				}
				if (game.isFinished()) {
					alpha = 0f;
				}
			}
			batch.setColor(1, 1, 1, alpha);
			batch.draw(gridLine, xPos - lineSize / 2, originY, lineSize, cellSize * height);
		}
		// Restores an untinted color so later draws in the same batch are not faded.
		batch.setColor(1, 1, 1, 1);
	}

	private void drawObjects() {
		Board board = game.getBoard();
		int width = board.getWidth();
		int height = board.getHeight();
		for (int row = 0; row < height; row++) {
			for (int column = 0; column < width; column++) {
				float xPos = originX + column * cellSize;
				float yPos = originY + row * cellSize;
				Field cell = board.cellAt(column, row);
				int objectIndex;
				FieldType type = cell.getType();
				if (type == FieldType.POWER_STATION) {
					objectIndex = 0;
				} else if (type == FieldType.HOUSE) {
					objectIndex = 1;
				} else {
					// Wire cells are skipped here; drawWires handles them.
					continue;
				}

				if (cell.isPowered()) {
					batch.setColor(1, 1, 1, 1);
				} else {
					// Unpowered houses and stations are dimmed by tinting with about 63 percent of
					// full color.
					batch.setColor(0.627451f, 0.627451f, 0.627451f, 1);
				}
				batch.draw(objectSprites[objectIndex], xPos, yPos, cellSize, cellSize);
				// Reset per cell so the tint does not leak into the next sprite.
				batch.setColor(1, 1, 1, 1);
			}
		}
	}

	private void drawWires() {
		Board board = game.getBoard();
		int width = board.getWidth();
		int height = board.getHeight();
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				float xPos = originX + col * cellSize;
				float yPos = originY + row * cellSize;
				Field cell = board.cellAt(col, row);
				CharSequence con = cell.getConnectionKey();
				WireSpec spec = wireLookup.get(con);
				if (spec != null) {
					int index = spec.index;
					if (cell.isPowered()) {
						// Moves to the lit copy of the same shape, such as 1 to 5 for a powered
						// corner.
						index += 4;
					}
					// Rotating around half a cell turns the sprite about the cell center, so it
					// stays inside its square.
					batch.draw(wireSprites[index], xPos, yPos, cellSize / 2, cellSize / 2, cellSize, cellSize, 1, 1,
							spec.rotation);
				}
			}
		}
	}

	public void render() {
		// Set each frame so drawing uses the 480 by 800 world coordinates.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		drawBackground();
		drawGrid();
		drawWires();
		drawObjects();
		batch.end();
	}

	public void updateLayout() {
		originX = layout.getOffsetX();
		originY = layout.getOffsetY();
		cellSize = layout.getCellSize();
	}

	public void dispose() {
		batch.dispose();
	}
}
