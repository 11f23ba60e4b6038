package com.example.towerdemogame.util;

import com.example.towerdemogame.MainActivity;
import com.example.towerdemogame.util.DF.DF;

/**
 * 地图：格子地图和当前视图在地图上的偏移
 * A screen point plus (px, py) gives the point on the map.
 */
public class Map {
	/**
	 * Scroll offset of the view into the map, in pixels. It is static, so every user sees the
	 * offset of the current game.
	 */
	public static float px, py;
	/**
	 * Cells of DF.cellWidth x DF.cellHeight, [rows][cols].
	 */
	public int[][] mapBg;

	/**
	 * A new map starts unscrolled, so a new game does not keep the last game's offset.
	 */
	public Map() {
		px = 0;
		py = 0;
	}

	/**
	 * The game draws one fixed background for every round, so each round's map is the grid of
	 * cells that covers the screen.
	 */
	public void setRound(int round) {
		mapBg = new int[MainActivity.height / DF.cellHeight][MainActivity.width / DF.cellWidth];
	}

	/**
	 * The caller has already checked the new offset stays inside the map.
	 */
	public void setMapMove(float dx, float dy) {
		px += dx;
		py += dy;
	}
}
