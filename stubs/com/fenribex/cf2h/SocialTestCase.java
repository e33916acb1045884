/*
 * Stand-in for the store's inventory and leaderboard service. No store is reachable from this
 * build: every item asked for is not owned, and a score is only logged. See README, "Stand-ins".
 */
package com.fenribex.cf2h;

import android.util.Log;

import com.fenribex.cf2h.tool.MyTool;

public class SocialTestCase {
	private static final String TAG = "SocialTestCase";

	/** Answers "not owned" for the item and lets MainMenuUI's item thread ask for the next. */
	public static void testGetItem(int itemId, int index) {
		Log.i(TAG, "item " + index + " not owned");
		MyTool.blnIsGet = false;
	}

	public static void testSendScore(int score) {
		Log.i(TAG, "score " + score);
	}
}
