/*
 * Draws one weapon-selection slot: a background with the weapon image centred on it, an optional
 * check mark in the bottom-right corner and a selection overlay on top. Offsets are computed once
 * in the constructor relative to the background, and paint adds the caller's position to them.
 */
package com.fenribex.cf2h.object;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.tool.MyGraphics;

public class WeaponRect {
	private boolean blnIsChoice;
	private Bitmap imgBackground;
	private Bitmap imgWeapon;
	private Bitmap imgChoice;
	private int intBackW;
	private int intBackH;
	private int intWeaponX;
	private int intWeaponY;

	private boolean blnIsChecked;
	private Bitmap imgChecked;
	private int intCheckedX;
	private int intCheckedY;
	
	public WeaponRect(Bitmap _background, Bitmap _weapon, Bitmap _choice,
			Bitmap _checked) {

		imgBackground = _background;
		// The background must not be null, since its size drives every offset; the weapon and
		// check-mark images may be null.
		intBackW = imgBackground.getWidth();
		intBackH = imgBackground.getHeight();
		imgChoice = _choice;

		imgWeapon = _weapon;
		if (imgWeapon != null) {
			// For example, a 100x60 background with a 40x20 weapon gives offset (30, 20), and a
			// 16x16 check mark sits at (82, 42), 2 pixels in from the corner.
			intWeaponX = (intBackW - imgWeapon.getWidth()) / 2;
			intWeaponY = (intBackH - imgWeapon.getHeight()) / 2;
		}
		imgChecked = _checked;
		if (imgChecked != null) {
			intCheckedX = intBackW - imgChecked.getWidth()-2;
			intCheckedY = intBackH - imgChecked.getHeight()-2;
		}
	}

	public void setChoice(boolean _bln) {
		blnIsChoice = _bln;
	}
	public void setChecked(boolean _bln) {
		blnIsChecked = _bln;
	}
	public boolean getChecked() {
		return blnIsChecked;
	}
	/**
	 * A slot built without a weapon image counts as empty.
	 */
	public boolean getIsHave() {
		return imgWeapon != null;
	}

	public void paint(Canvas g, int _x, int _y) {
		MyGraphics.drawImage(g, imgBackground, _x, _y, 20);
		if (imgWeapon != null) {
			MyGraphics.drawImage(g, imgWeapon, intWeaponX + _x, intWeaponY + _y, 20);
		}
		if (blnIsChecked) {
			MyGraphics.drawImage(g, imgChecked, intCheckedX + _x, intCheckedY + _y, 20);
		}
		// The choice image is drawn last, at the slot origin, so it overlays everything else.
		if (blnIsChoice) {
			MyGraphics.drawImage(g, imgChoice, _x, _y, 20);
		}
		
	}
}
