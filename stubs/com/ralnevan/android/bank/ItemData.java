/*
 * Stand-in for the store's billing library (an item on sale). The real billing service is not
 * part of this build; see README, "Stand-ins".
 */
package com.ralnevan.android.bank;

public class ItemData {
	private String id;

	public void setId(String id) {
		this.id = id;
	}
}
