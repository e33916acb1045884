/*
 * Stand-in for the maker's notification toolbar interface, as the game calls it. The toolbar
 * itself is not part of this build; see README, "Stand-ins".
 */
package com.ralnevan.android.notification;

public interface MenuBarController {
	/** Takes a View visibility: 0 shows the toolbar, 4 hides it. */
	void setRalnevanToolbarVisibility(int visibility);
}
