/*
 * Stand-in for the maker's ad service (ad bar and game button). No ad server is part of this
 * build, so it serves no ad: both switches stay off and nothing is drawn or taken. See README,
 * "Stand-ins".
 */
package com.fenribex.sdk;

import android.graphics.Canvas;

public class FenriBex {
	public static boolean ON_AD_BAR = false;
	public static boolean ON_GAME_BUTTON = false;

	public static void drawBar(Canvas g) {
	}

	public static void drawButton(Canvas g, int x, int y) {
	}

	public static boolean keyDownBar(int x, int y, int offsetX, int offsetY) {
		return false;
	}

	public static boolean keyUpBar(int x, int y, int offsetX, int offsetY) {
		return false;
	}

	public static boolean keyDownButton(int x, int y, int offsetX, int offsetY) {
		return false;
	}

	public static boolean keyUpButton(int x, int y, int offsetX, int offsetY) {
		return false;
	}
}
