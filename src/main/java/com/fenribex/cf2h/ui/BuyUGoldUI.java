/*
 * Store screen offering six U-coin packages in a two-by-three grid plus a back button. A tap on a
 * package records its index, starts a purchase through the Debit billing API and moves the
 * highlight rim onto that package. The purchase runs as a chain of callbacks: createTransaction,
 * then openTransaction on success, then closeTransaction, with outcomes reported through
 * sendMessage codes 10, 11 and 12.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ralnevan.android.bank.Debit;
import com.ralnevan.android.bank.ItemData;
import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

import java.util.ArrayList;

// 购买U币
public class BuyUGoldUI extends UIbase {

	private int intBgX;
	private int intBgY;

	/**
	 * Top-left of the highlight rim; both start at 0, so the rim sits on the first package until a
	 * package is tapped.
	 */
	private int intCrX;
	private int intCrY;

	private byte bytIndex; // 0-5 索引

	/**
	 * Package amount of the purchase in progress, read by sendMessage whenever a callback reports.
	 */
	private int intUGold;

	public BuyUGoldUI() {
		super();
		bytUIState = 11;
		init();
	}

	@Override
	public void init() {
		imgList = new Bitmap[4];
		imgList[0] = MyTool.createImage1(R.drawable.ucoinbg);
		imgList[1] = MyTool.createImage1(R.drawable.ucoinrim);
		imgList[2] = MyTool.createImage1(R.drawable.btn_buy);
		imgList[3] = MyTool.createImage1(R.drawable.btn_buy_2);

		intBgX = (480 - imgList[0].getWidth()) / 2;
		intBgY = (320 - imgList[0].getHeight()) / 2;

		addButton2(new ButtonObject("btn_0", imgList[2], imgList[3], 62, 104));
		addButton2(new ButtonObject("btn_1", imgList[2], imgList[3], 222, 104));
		addButton2(new ButtonObject("btn_2", imgList[2], imgList[3], 382, 104));
		addButton2(new ButtonObject("btn_3", imgList[2], imgList[3], 62, 244));
		addButton2(new ButtonObject("btn_4", imgList[2], imgList[3], 222, 244));
		addButton2(new ButtonObject("btn_5", imgList[2], imgList[3], 382, 244));
		addButton2(new ButtonObject("btn_back",
				R.drawable.btn_bfanhui, R.drawable.btn_bfanhui_2, 348, 276));
	}

	// paint
	@Override
	public void paint(Canvas g) {
		MySurfaceView.view.drawFullBack();
		MyGraphics.drawImage(g, imgList[0], intBgX, intBgY, 20);
		MyGraphics.drawImage(g, imgList[1], intCrX, intCrY, 20);
		drawButton2(g);
	}

	// logic
	@Override
	public void logic() {
	}

	@Override
	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);
		UIManager.getInstance().delUIList();
	}

	@Override
	public void touchDownLogic() {
		touchDownButton();
	}

	@Override
	public void touchUpLogic() {
		String _name = touchUpButton();
		if (_name != null) {
			if (_name.equals("btn_back")) {
				UIManager.getInstance().delUIList();
			} else {
				// Each button passes its package amount; bytIndex is set first so setCrXY can
				// place the rim afterwards.
				if (_name.equals("btn_0")) {
					bytIndex = 0;
					showDialog(100);
				} else if (_name.equals("btn_1")) {
					bytIndex = 1;
					showDialog(525);
				} else if (_name.equals("btn_2")) {
					bytIndex = 2;
					showDialog(1100);
				} else if (_name.equals("btn_3")) {
					bytIndex = 3;
					showDialog(2400);
				} else if (_name.equals("btn_4")) {
					bytIndex = 4;
					showDialog(4800);
				} else if (_name.equals("btn_5")) {
					bytIndex = 5;
					showDialog(12500);
				}
				setCrXY();
			}
		}
	}

	@Override
	public void touchClean() {
	}

	/**
	 * 设置光圈坐标
	 */
	private void setCrXY() {
		// Packages 0 to 2 form the top row at y 0 and 3 to 5 the bottom row at y 140, 160 pixels
		// apart: index 4 gives (160, 140).
		if (bytIndex > 2)
			intCrX = (bytIndex - 3) * 160;
		else
			intCrX = bytIndex * 160;
		if (bytIndex > 2)
			intCrY = 140;
		else
			intCrY = 0;
	}

	private void showDialog(int _ugold) {
		// A lock screen is pushed before billing starts; the callbacks raise
		// MyTool.blnCloseLockScreen on every outcome except a successful close.
		UIManager.getInstance().addUI(new LockScreenUI(R.string.transaction_loading));
		ArrayList<Debit.BillingItem> items = new ArrayList<Debit.BillingItem>();
		Debit.BillingItem item = new Debit.BillingItem();
		ItemData data = new ItemData();
		intUGold = _ugold;
		// The item id is a string resource joined to the amount with an underscore; one item of
		// quantity 1 is sent.
		data.setId(MySurfaceView.resources.getString(R.string.test) + "_" + _ugold);
		item.setItem(data);
		item.setQuantity(1);
		items.add(item);
		Debit.createTransaction(items, "no comment", new Debit.OnProcessTransactionWithDialogComplete() {
			public void onSuccess(Debit.Transaction transaction) {
				testOpenTransaction(transaction.getId());
			}

			public void onError(com.ralnevan.android.Error error) {
				sendMessage((byte) 11);
				MyTool.blnCloseLockScreen = true;
				UIManager.getInstance().addUI(new PopupUI(R.string.transaction_error));
			}

			public void onCancel() {
				sendMessage((byte) 12);
				MyTool.blnCloseLockScreen = true;
			}
		});
	}

	private void sendMessage(byte _type) {
		// Code 10 marks a completed payment and also uploads the purchase with the player's map
		// level; 11 marks an error and 12 a cancel, and every code goes to uploadBuyState.
		if (_type == 10) {
			MyTool.uploadBuyPU(R.string.test, intUGold, MyTool.player.shtMapLv);
		}
		MyTool.uploadBuyState(_type, R.string.test, intUGold);
	}

	private void testOpenTransaction(final String _transactionId) {
		Debit.openTransaction(_transactionId, new Debit.OnProcessTransactionComplete() {
			public void onSuccess(Debit.Transaction transaction) {
				sendMessage((byte) 10);
				MyTool.blnCloseLockScreen = true;
				// The transaction is closed only after openTransaction succeeds and the success
				// has already been reported.
				testCloseTransaction(_transactionId);
			}

			public void onError(com.ralnevan.android.Error error) {
				sendMessage((byte) 11);
				MyTool.blnCloseLockScreen = true;
				UIManager.getInstance().addUI(new PopupUI(R.string.transaction_error));
			}
		});
	}

	private void testCloseTransaction(String _transactionId) {
		Debit.closeTransaction(_transactionId, new Debit.OnProcessTransactionComplete() {
			public void onSuccess(Debit.Transaction transaction) {
			}

			public void onError(com.ralnevan.android.Error error) {
				MyTool.blnCloseLockScreen = true;
				UIManager.getInstance().addUI(new PopupUI(R.string.transaction_error));
			}
		});
	}

}
