/*
 * Record of public fields with no behaviour; shtLv starts at 1.
 */
package com.fenribex.cf2h.object;

public class ArchiveObject {
	public int intId;
	public byte bytDifficulty;
	public String strTime;
	public byte bytHead;
	public short shtLv = 1;
	public short shtEndlessLv;
}
