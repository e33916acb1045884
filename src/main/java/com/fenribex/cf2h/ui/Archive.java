/*
 * Shows the saved-game screen: init fills an ArchiveList from the records in Rms.vArchive and adds
 * four buttons, paint draws the background, header, list and buttons, and the touch handlers send
 * each tap either to a button or to the list. The row picked on touch-up is kept in
 * bytArchiveIndex and mapped back into Rms.vArchive in reverse order by the play and delete paths.
 * The constructor publishes the instance through getInstance until clean clears it, so other
 * screens can reach delArchive while this one is live.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ArchiveObject;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.tool.ArchiveList;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

// 游戏存档
public class Archive extends UIbase {

	/**
	 * Set by the constructor and reset to null by clean, so getInstance returns null once this
	 * screen has been cleaned.
	 */
	private static Archive archive = null; // 单例

	private ArchiveList rmsList;// 存档

	/**
	 * Row index reported by rmsList.touchUp; row 0 corresponds to the last element of
	 * Rms.vArchive, as traced in touchUpLogic.
	 */
	private byte bytArchiveIndex;

	public Archive() {
		bytUIState = 8;
		archive = this;
		init();// 初始化
	}

	// 获取单例
	public static Archive getInstance() {
		return archive;
	}

	// 初始化
	@Override
	public void init() {
		imgList = new Bitmap[6];
		imgList[0] = MyTool.createImage1(R.drawable.archivebg);
		imgList[1] = MyTool.createImage1(R.drawable.archivebottom);
		imgList[2] = MyTool.createImage1(R.drawable.archivechoose);
		imgList[3] = MyTool.createImage1(R.drawable.archivehead);

		rmsList = new ArchiveList(16, 62, 453, 196, true);
		rmsList.setArchiveImage(imgList[1], imgList[2]);

		// set rmsArchive
		if (Rms.vArchive != null) {
			int _size = Rms.vArchive.size();
			for (int i = 0; i < _size; i++) {
				ArchiveObject _archive = Rms.vArchive.elementAt(i);
				// Every record gets 66 as the second argument except the final one, which gets 64;
				// with three records the values are 66, 66, 64.
				rmsList.addArchiveList(_archive, i == _size - 1 ? 64 : 66);
			}
		}

		addButton2(new ButtonObject("play", R.drawable.btn_archiveaction, R.drawable.btn_archiveaction_2, 14, 265));
		addButton2(new ButtonObject("new", R.drawable.btn_pattern, R.drawable.btn_pattern_2, 121, 265));
		addButton2(new ButtonObject("delete", R.drawable.btn_delete, R.drawable.btn_delete_2, 246, 265));
		addButton2(new ButtonObject("back", R.drawable.btn_bfanhui, R.drawable.btn_bfanhui_2, 354, 265));
	}

	// 清理
	@Override
	public void clean() {
		super.clean();
		rmsList.clean();
		rmsList = null;
		archive = null;
	}

	// paint
	@Override
	public void paint(Canvas g) {
		MySurfaceView.view.drawFullBack();
		MyGraphics.drawImage(g, imgList[0], 240,
				160, 3);
		MyGraphics.drawImage(g, imgList[3], 240, -7,
				17);
		rmsList.paintArchive(g);
		drawButton2(g);
	}

	// logic
	@Override
	public void logic() {
		if (rmsList != null) {
			rmsList.logic();
		}
	}

	@Override
	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);
		// The back key swaps this screen for the main menu, like the back button but with a click
		// sound.
		UIManager.getInstance().delUIList();
		UIManager.getInstance().addUI(new MainMenuUI());
	}

	@Override
	public void touchDownLogic() {
		// Buttons take precedence: the list only sees the touch when no button was hit.
		String _name = touchDownButton();
		if (_name == null) {
			rmsList.touchDown();
		}
	}

	@Override
	public void touchUpLogic() {
		String _name = touchUpButton();
		if (_name != null) {
			// Cleared on every button release and set true again only when an existing save is
			// resumed through play.
			MyTool.blnIsContinue = false;
			if (_name.equals("back")) {
				UIManager.getInstance().delUIList();
				UIManager.getInstance().addUI(new MainMenuUI());
			} else if (_name.equals("new")) {
				// New saves are refused once 20 records exist; a popup is shown and this screen
				// stays open.
				if (Rms.vArchive != null && Rms.vArchive.size() >= 20) {
					UIManager.getInstance().addUI(
							new PopupUI(R.string.maxrms));
				} else {
					UIManager.getInstance().delUIList();
					UIManager.getInstance().addUI(new RoleChooseUI());
				}
			} else if (_name.equals("play")) {
				if (Rms.vArchive != null) {
					// Reverses the row index: with three saves, row 0 maps to element 2 and row 2
					// maps to element 0.
					byte _tempindex = (byte) (Rms.vArchive.size() - 1 - bytArchiveIndex);
					ArchiveObject _ao = Rms.vArchive.elementAt(_tempindex);
					Rms.strRoleFileId = String.valueOf(_ao.intId);
					Rms.blnRole = _ao.bytHead == 0 ? true : false;
					Rms.bytMaxDegree = _ao.bytDifficulty;
					MyTool.blnIsContinue = true;
					// Saves with a stored difficulty above 0 let the player pick a level up to it;
					// otherwise degree 0 is fixed and the map chooser opens directly.
					if (_ao.bytDifficulty > 0) {
						UIManager.getInstance().addUI(
								new DifficultyUI(_ao.bytDifficulty));
					} else {
						Rms.bytDegree = _ao.bytDifficulty;
						UIManager.getInstance().addUI(new MapChooseUI());
					}
				} else {
					UIManager.getInstance().delUIList();
					UIManager.getInstance().addUI(new RoleChooseUI());
				}
			} else if (_name.equals("delete")) {
				if (Rms.vArchive != null) {
					UIManager.getInstance().addUI(
							new PopupUI(R.string.delrms, PopupUI.POPUP_DEL_RMS));
				}
			}
		} else {
			bytArchiveIndex = rmsList.touchUp();
		}
	}

	@Override
	public void touchClean() {
	}

	public void delArchive() {
		// Uses the same reversed mapping as play; the list row is removed first so getTouchIndex
		// reflects the shortened list before the record leaves Rms.
		byte bytDelIndex = (byte) (Rms.vArchive.size() - 1 - bytArchiveIndex);
		rmsList.delArchiveList(bytDelIndex);
		bytArchiveIndex = rmsList.getTouchIndex();
		Rms.delRoleList(bytDelIndex);
	}

}
