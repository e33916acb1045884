package com.fenribex.cf2h.object;

import com.fenribex.cf2h.ui.UIbase;

/** Test helper: where a UI's button is, to tap it as a player would. */
public class Buttons {
	/** The centre {x, y} of the named button of the UI, in screen layout units. */
	public static int[] center(UIbase ui, String name) {
		for (ButtonObject _bo : ui.vButton) {
			if (_bo.getButtonName().equals(name)) {
				return new int[] { _bo.intX + _bo.intW / 2, _bo.intY + _bo.intH / 2 };
			}
		}
		throw new AssertionError("no button " + name + " on " + ui.getClass().getSimpleName());
	}

	/** The centre {x, y} of a button a UI keeps outside its list (WeaponUpUI's gold buttons). */
	public static int[] center(ButtonObject _bo) {
		return new int[] { _bo.intX + _bo.intW / 2, _bo.intY + _bo.intH / 2 };
	}
}
