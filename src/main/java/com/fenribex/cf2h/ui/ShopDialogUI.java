/*
 * Runs a four-tab shop dialog (experience multiplier, tools, gift packs, weapons), each tab
 * offering up to three purchasable slots. init loads images and a default price table, then calls
 * setUI, which rebuilds the slot buttons named gold0 to gold4 for the current tab and sets the
 * bought and discount flags that paint reads. Touch down on the top strip switches tabs, and touch
 * up either dispatches a pressed button or moves the slot highlight. A paid slot goes through
 * Debit create, then open, then close; when open succeeds, showDialog grants the item and saves
 * the player through Rms.saveProp. sendMessage reports each outcome with the price that setUI
 * would show for the selected slot.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ralnevan.android.bank.Debit;
import com.ralnevan.android.bank.ItemData;
import com.ralnevan.android.notification.MenuBarController;
import com.fenribex.cf2h.CF2Activity;
import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.object.GoldButton;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdkv1.R;

import java.util.ArrayList;

public class ShopDialogUI extends UIbase {

	/**
	 * When set, paint covers slot one (or two for blnTwoShow) with the bought image; setUI clears
	 * both flags and sets them for owned exp tiers or weapons.
	 */
	private boolean blnOneShow;
	private boolean blnTwoShow;
	/**
	 * Controls slot three: 0 draws nothing, 1 draws the bought image, any other value draws the
	 * continue image; only the weapon tab sets 2.
	 */
	private byte bytThreeShow;// 1不可用 2点击购买
	private int intX;
	private int intY;
	private int intW;
	private int intH;
	public static final byte SHOP_EXP = 0;
	public static final byte SHOP_TOOL = 1;
	public static final byte SHOP_GIFT = 2;
	public static final byte SHOP_WEAPON = 3;
	/**
	 * Indices 0 and 1 are the normal and pressed images of the paid slot buttons, 2 and 3 those of
	 * the in-game gold buttons, and 4 the discount badge.
	 */
	private Bitmap imgUpgrade[] = null;
	/**
	 * Default prices indexed [tab constant][slot]; a slot falls back to these whenever
	 * MyTool.shtsUGold is null or holds 0 for it.
	 */
	private short shtsUGold[][] = null;
	/**
	 * Each tab keeps its own selected slot so that setUI can restore the highlight when the player
	 * returns to that tab.
	 */
	private byte bytExpIndex;// 图片index，经验
	private byte bytToolIndex;// 道具
	private byte bytGiftIndex;// 礼包
	private byte bytWeaponIndex;// 武器
	/**
	 * Number of 10 px strip pairs that paint inserts to stretch the highlight frame between its
	 * top and bottom pieces.
	 */
	private byte bytRectRow;// 矩形块的行数
	/**
	 * Selected slot 0 to 2 on the current tab; paint uses it for the highlight x position, and
	 * sendMessage uses it as the price column.
	 */
	private byte bytNowIndex;// 当前相应页面
	private byte bytShopIndex;//大菜份
	/**
	 * Set when a touch down switched tabs, so that the matching touch up only rebuilds the buttons
	 * and does not also fire a button.
	 */
	private boolean blnIsTouch;
	private MenuBarController menuBar = null;
	/**
	 * Discount badge flags per slot, set by setUI when the shared price is lower than the default
	 * one.
	 */
	private boolean blnTJOneShow;
	private boolean blnTJTwoShow;
	private boolean blnTJThreeShow;
	/**
	 * Badge width, used to right-align the badge against each column's right edge at 158, 316 and
	 * 474.
	 */
	private int intWidth;
	/**
	 * String resource id of the item being bought; the Debit callbacks and sendMessage read it
	 * after the call returns, so only one purchase at a time is tracked.
	 */
	private int intTransactionID;

	/**
	 * 构造函数
	 */
	public ShopDialogUI(byte _showIndex) {
		bytUIState = UIbase.UIBASE_SHOP;
		bytShopIndex = _showIndex;
		init();
		// The toolbar is hidden with value 4 while the shop is open; clean restores it with 0.
		menuBar = CF2Activity.cfactivity;
		menuBar.setRalnevanToolbarVisibility(4);
	}

	/**
	 * Changes only the remembered index of the current tab and the highlight; the buttons are not
	 * rebuilt.
	 */
	public void setNowIndex(byte _index) {
		if (bytShopIndex == SHOP_EXP) {
			bytExpIndex = _index;
		} else if (bytShopIndex == SHOP_TOOL) {
			bytToolIndex = _index;
		} else if (bytShopIndex == SHOP_GIFT) {
			bytGiftIndex = _index;
		} else if (bytShopIndex == SHOP_WEAPON) {
			bytWeaponIndex = _index;
		}
		bytNowIndex = _index;
	}

	/**
	 * 初始化
	 */
	@Override
	public void init() {

		imgUpgrade = new Bitmap[5];
		imgUpgrade[0] = MyTool.createImage1(R.drawable.bnt_ucoin);
		imgUpgrade[1] = MyTool.createImage1(R.drawable.bnt_ucoin_2);
		imgUpgrade[2] = MyTool.createImage1(R.drawable.btn_coin);
		imgUpgrade[3] = MyTool.createImage1(R.drawable.btn_coin_2);
		imgUpgrade[4] = MyTool.createImage1(R.drawable.tj);
		intWidth = imgUpgrade[4].getWidth();

		shtsUGold = new short[][] { { 5, 8, 10 }, { 5, 1, 1 }, { 50, 100, 150 }, { 5, 25, 9999 } };

		// Indices 3 to 10 hold the normal and selected tab buttons in pairs, and 11 to 18 hold a
		// header and picture pair per tab; paint reaches them by tab arithmetic.
		imgList = new Bitmap[24];
		imgList[0] = MyTool.createImage1(R.drawable.shopbg);
		imgList[1] = MyTool.createImage1(R.drawable.yellow_shop);
		imgList[2] = MyTool.createImage1(R.drawable.ucoinrim);
		//经验商城
		imgList[3] = MyTool.createImage1(R.drawable.btn_exp);
		imgList[4] = MyTool.createImage1(R.drawable.btn_exp_2);
		imgList[5] = MyTool.createImage1(R.drawable.bnt_tool);
		imgList[6] = MyTool.createImage1(R.drawable.bnt_tool_2);
		imgList[7] = MyTool.createImage1(R.drawable.bnt_gift);
		imgList[8] = MyTool.createImage1(R.drawable.bnt_gift_2);
		imgList[9] = MyTool.createImage1(R.drawable.bnt_weapon);
		imgList[10] = MyTool.createImage1(R.drawable.bnt_weapon_2);

		imgList[11] = MyTool.createImage1(R.drawable.exphead);
		imgList[12] = MyTool.createImage1(R.drawable.pic_exp);
		imgList[13] = MyTool.createImage1(R.drawable.stagehead);
		imgList[14] = MyTool.createImage1(R.drawable.pic_stage);
		imgList[15] = MyTool.createImage1(R.drawable.gifthead);
		imgList[16] = MyTool.createImage1(R.drawable.pic_gift);
		imgList[17] = MyTool.createImage1(R.drawable.gunhead);
		imgList[18] = MyTool.createImage1(R.drawable.pic_gun);
		imgList[19] = MyTool.createImage1(R.drawable.cottom);
		imgList[20] = MyTool.createImage1(R.drawable.continue1);
		imgList[21] = MyTool.createImage1(R.drawable.bought);
		imgList[22] = MyTool.createImage1(R.drawable.smartx);//黑色的小黑
		imgList[23] = MyTool.createImage1(R.drawable.rednum);

		intW = imgList[0].getWidth();
		intH = imgList[0].getHeight();
		// Centres the background on a 480 by 320 layout, e.g. a 440 px wide image gets x = 20.
		intX = (480 - intW) / 2;
		intY = (320 - intH) / 2;

		// These two fixed buttons are added once; setUI deletes only the slot buttons, so they
		// survive every tab switch.
		addButton2(new ButtonObject("btn_back", R.drawable.btn_bfanhui, R.drawable.btn_bfanhui_2, 348, 276));
		addButton2(new ButtonObject("btn_BuyUGold", R.drawable.btn_buy, R.drawable.btn_buy_2, 392, 12));
		bytRectRow = 4;
		// Must run after the images and the default price table exist, since setUI reads both.
		setUI();
	}

	/**
	 * 释放
	 */
	@Override
	public void clean() {
		// Releases the base class resources, drops the local arrays and restores the toolbar;
		// menuBar is nulled, so the instance must not paint or take touches afterwards.
		super.clean();
		imgUpgrade = null;
		shtsUGold = null;
		menuBar.setRalnevanToolbarVisibility(0);
		menuBar = null;
	}

	/**
	 * 绘画
	 */
	@Override
	public void paint(Canvas g) {
		MySurfaceView.view.drawFullBack();
		MyGraphics.drawImage(g, imgList[0], intX, intY, 20);
		MyGraphics.drawBigNumber(g, MyTool.player.getGold(), 260, 24);
		
		// The tool tab shows the player's current stock of the two tools next to their slots.
		if (bytShopIndex == SHOP_TOOL) {
			MyGraphics.drawImage(g, imgList[19], 167, 187, 20);
			MyGraphics.drawImage(g, imgList[19], 322, 187, 20);
			MyGraphics.drawBigNumber(g, MyTool.player.getPhoneNum(), 270, 170);
			MyGraphics.drawBigNumber(g, MyTool.player.getToolNum(), 430, 170);
		}else if(bytShopIndex == SHOP_GIFT){
			drawGiftNum(g,30,74,115);
			drawGiftNum(g,30,74,160);
			drawGiftNum(g,70,230,115);
			drawGiftNum(g,70,230,160);
			drawGiftNum(g,120,375,115);
			drawGiftNum(g,120,375,160);
			MyGraphics.drawSmartNumber(g, imgList[22], 500000, 65, 202, 14, 10);
			MyGraphics.drawSmartNumber(g, imgList[22], 1000000, 215, 202, 14, 10);
			MyGraphics.drawSmartNumber(g, imgList[22], 1500000, 375, 202, 14, 10);
		}
		if (blnOneShow) {
			MyGraphics.drawImage(g, imgList[21], 26, 227, 20);
		}
		if (blnTwoShow) {
			MyGraphics.drawImage(g, imgList[21], 180, 227, 20);
		}
		if (bytThreeShow != 0) {
			if (bytThreeShow == 1) {
				MyGraphics.drawImage(g, imgList[21], 360, 225, 20);
			} else {
				MyGraphics.drawImage(g, imgList[20], 328, 225, 20);
			}
		}
		// Picks the header and picture of the current tab, e.g. gift tab 2 uses imgList[15] and
		// imgList[16].
		MyGraphics.drawImage(g, imgList[bytShopIndex * 2 + 11], 0, 70, 20);
		MyGraphics.drawImage(g, imgList[bytShopIndex * 2 + 12], 0, 105, 20);

		// All four tab buttons are drawn unselected at x = i * 56 - 9, then the selected one is
		// overdrawn with its highlighted image.
		for (byte i = 0; i < 4; i++) {
			MyGraphics.drawImage(g, imgList[i * 2 + 3], i * 56 - 9, 0, 20);
		}

		MyGraphics.drawImage(g, imgList[bytShopIndex * 2 + 4], bytShopIndex * 56 - 9, 0, 20);
		// Builds the highlight column at x = slot * 158 from pieces of one image. With bytRectRow
		// 4, the 70 px top piece fills y 56 to 125, the first strips fill 126 to 165, the second
		// strips 166 to 205, and the 70 px bottom piece starts at 4 * 10 * 2 + 126 = 206.
		MyGraphics.drawClipImageBase(g, imgList[2], bytNowIndex * 158, 56, 0, 0, 162, 70, 20, -1);
		for (byte i = 0; i < bytRectRow; i++) {
			MyGraphics.drawClipImageBase(g, imgList[2], bytNowIndex * 158, i * 10 + 66 + 60, 0, 60, 162, 10,
					20, -1);
			MyGraphics.drawClipImageBase(g, imgList[2], bytNowIndex * 158, i * 10 + 66 + (bytRectRow * 10 + 60), 0, 70,
					162, 10, 20, -1);
		}
		MyGraphics.drawClipImageBase(g, imgList[2], bytNowIndex * 158, bytRectRow * 10 * 2 + 66 + 60, 0, 70, 162, 70, 20, -1);
		if (blnTJOneShow) {
			MyGraphics.drawImage(g, imgUpgrade[4], 158 - intWidth, 99, 20);
		}
		if (blnTJTwoShow) {
			MyGraphics.drawImage(g, imgUpgrade[4], 316 - intWidth, 99, 20);
		}
		if (blnTJThreeShow) {
			MyGraphics.drawImage(g, imgUpgrade[4], 474 - intWidth, 99, 20);
		}
		// Drawn after the column and badges so the buttons sit on top of them.
		drawButton2(g);
		// Draws the figure 2 over both tool buttons, matching the two units showDialog grants for
		// each paid tool purchase.
		if (bytShopIndex == SHOP_TOOL) {
			drawGiftNum(g,2,260, 240);
			drawGiftNum(g,2,420, 240);
		}
	}

	/**
	 * 绘画礼包数量
	 */
	private void drawGiftNum(Canvas g,int _num,int _x,int _y){
		if(_num >= 100){
			MyGraphics.drawClipImageBase(g, imgList[22],_x +10,_y, 154, 0, 14, 14, 20, -1);
		}else{
			MyGraphics.drawClipImageBase(g, imgList[22],_x,_y, 154, 0, 14, 14, 20, -1);
		}
		MyGraphics.drawSmartNumber(g, imgList[22], _num, _x + 14, _y, 14, 10);
	}
	
	/**
	 * 逻辑
	 */
	@Override
	public void logic() {
	}

	/**
	 * 返回键
	 */
	@Override
	public void upKeyLogic() {
		// The back key closes the shop by popping it from the UI manager.
		MusicManager.getInstance().playSound(R.raw.beatsound);
		UIManager.getInstance().delUIList();
	}

	/**
	 * 触摸
	 */
	@Override
	public void touchDownLogic() {
		// Converts the touch x to a tab number using the 56 px pitch and -9 offset the tabs are
		// drawn with; e.g. a relative x of 120 gives 120 / 56 = 2, the gift tab.
		if (MyTool.touchMove(MySurfaceView.view.shtScreenWidth - 9, 0, 220, 57)) {
			byte _index = (byte) ((MyTool.intTouchMoveX - MySurfaceView.view.shtScreenWidth + 9) / 56);
			if (_index <= 3) {
				// A tap on the already active tab does nothing, so the tab state and buttons stay
				// unchanged.
				if (_index != bytShopIndex) {
					MusicManager.getInstance().playSound(R.raw.beatsound);
					blnIsTouch = true;
					bytShopIndex = _index;
					setUI();
				}
			}
		} else {
			touchDownButton();
		}

	}
	
	/**
	 * 点击按钮逻辑
	 */
	private void logicTouch(byte _index){
		// Maps the current tab and slot to the string id that names the Debit item; weapon slots
		// that are already owned and any slot without a case start no transaction.
		if (bytShopIndex == SHOP_EXP) {
			if (_index == 0) {
				testCreateTransaction(R.string.exp_2);
			} else if (_index == 1) {
				testCreateTransaction(R.string.exp_3);
			} else if (_index == 2) {
				testCreateTransaction(R.string.exp_4);
			}
		} else if (bytShopIndex == SHOP_TOOL) {
			if (_index == 0) {
				testCreateTransaction(R.string.gold);
			} else if (_index == 1) {
				testCreateTransaction(R.string.hongzha);
			} else if (_index == 2) {
				testCreateTransaction(R.string.jijiubao);
			}
		} else if (bytShopIndex == SHOP_GIFT) {
			if (_index == 0) {
				testCreateTransaction(R.string.xiaolibao);
			} else if (_index == 1) {
				testCreateTransaction(R.string.zhonglibao);
			} else if (_index == 2) {
				testCreateTransaction(R.string.dalibao);
			}
		} else if (bytShopIndex == SHOP_WEAPON) {
			if (_index == 0) {
				if (!MyTool.player.blnHaveGatlin) {
					testCreateTransaction(R.string.jiatelin);
				}
			} else if (_index == 1) {
				if (!MyTool.player.blnHaveTwinmachine) {
					testCreateTransaction(R.string.shuanglian);
				}
			}
		}
	}

	/**
	 * 离开
	 */
	@Override
	public void touchUpLogic() {
		// The touch up that ends a tab switch only rebuilds again and never reaches the button
		// dispatch below.
		if (blnIsTouch) {
			blnIsTouch = false;
			setUI();
		} else {
			String _name = touchUpButton();
			if (_name != null) {
				if (_name.equals("btn_BuyUGold")) {
					openBuyUUI();
				} else if (_name.equals("btn_back")) {
					UIManager.getInstance().delUIList();
				}else if (_name.equals("gold3")){
					// The in-game gold buttons bypass Debit and charge 10000 gold directly, or
					// show the not-enough-money popup; the highlight moves to that column either
					// way.
					if (MyTool.player.getIsGold(10000)) {
						MyTool.player.reduceGold(10000);
						MyTool.player.addPhoneNum(1);
					} else {
						UIManager.getInstance().addUI(new PopupUI(R.string.moneyinfo));
					}
					bytNowIndex = 1;
				}else if (_name.equals("gold4")){
					if (MyTool.player.getIsGold(10000)) {
						MyTool.player.reduceGold(10000);
						MyTool.player.addToolNum(1);
					} else {
						UIManager.getInstance().addUI(new PopupUI(R.string.moneyinfo));
					}
					bytNowIndex = 2;
				} else {
					// Any name other than gold0 to gold2 that reaches here keeps slot 0, which is
					// then selected and passed to logicTouch.
					byte _index = 0;
					if (_name.equals("gold0")) {
						_index = 0;
					} else if (_name.equals("gold1")) {
						_index = 1;
					} else if (_name.equals("gold2")) {
						_index = 2;
					}
					bytNowIndex = _index;
					logicTouch(_index);
				}
			} else {
				// A tap on empty space in the slot area selects column (relative x) / 160, e.g.
				// 200 gives slot 1; the click sound plays even when the slot is already selected.
				if (MyTool.touchMove(MySurfaceView.view.shtScreenWidth, 57, 476, 210)) {
					byte _index = (byte) ((MyTool.intTouchMoveX - MySurfaceView.view.shtScreenWidth) / 160);
					MusicManager.getInstance().playSound(R.raw.beatsound);
					if (_index <= 2) {
						if (_index != bytNowIndex) {
							if (bytShopIndex == SHOP_EXP) {
								bytExpIndex = _index;
							} else if (bytShopIndex == SHOP_TOOL) {
								bytToolIndex = _index;
							} else if (bytShopIndex == SHOP_GIFT) {
								bytGiftIndex = _index;
							} else if (bytShopIndex == SHOP_WEAPON) {
								bytWeaponIndex = _index;
							}
							bytNowIndex = _index;
						}
					} else {
						// Retries the purchase of the selected slot when the computed index is
						// above 2.
						logicTouch(bytNowIndex);
					}
				}
			}
		}
	}

	/**
	 * 点击购买升级
	 */
	private void openBuyUUI() {
		UIManager.getInstance().addUI(new BuyUGoldUI());
	}

	/**
	 * 触摸释放
	 */
	@Override
	public void touchClean() {

	}

	/**
	 * 设置购买按钮
	 */
	private void setUI() {
		// Removes every slot button and resets all flags first, so nothing from the previous tab
		// stays on screen.
		delButton2("yy0");
		delButton2("yy1");
		delButton2("yy2");
		delButton2("gold0");
		delButton2("gold1");
		delButton2("gold2");
		delButton2("gold3");
		delButton2("gold4");
		// Baseline y of the paid button row; the in-game gold buttons sit 36 px above it.
		int _tempy = 230;
		blnOneShow = false;
		blnTwoShow = false;
		bytThreeShow = 0;
		blnTJOneShow = false;
		blnTJTwoShow = false;
		blnTJThreeShow = false;
		switch (bytShopIndex) {
		case SHOP_EXP:
			bytNowIndex = bytExpIndex;
			short _price;
			// Exp tiers are offered only while the multiplier is below them: slot 0 needs less
			// than 2, slot 1 less than 3, and slot 2 less than 4; otherwise the slot is marked
			// bought.
			if (MyTool.player.bytExpMultiple < 2) {
				GoldButton _gb = new GoldButton("gold0", imgUpgrade[0], imgUpgrade[1], 12, _tempy);
				// The shared price wins when set and non-zero, and it earns a badge when lower
				// than the default; e.g. shared 3 against default 5 shows 3 with a badge, while
				// shared 0 shows 5.
				if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][0] != 0) {
					_price = MyTool.shtsUGold[bytShopIndex][0];
					if (_price < shtsUGold[bytShopIndex][0]) {
						blnTJOneShow = true;
					}
				} else {
					_price = shtsUGold[bytShopIndex][0];
				}
				_gb.setGold(_price);
				_gb.setImage(imgList[1]);
				addButton2(_gb);
			} else {
				blnOneShow = true;
			}
			if (MyTool.player.bytExpMultiple < 3) {
				GoldButton _gb1 = new GoldButton("gold1", imgUpgrade[0], imgUpgrade[1], 171, _tempy);
				short _price1;
				if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][1] != 0) {
					_price1 = MyTool.shtsUGold[bytShopIndex][1];
					if (_price1 < shtsUGold[bytShopIndex][1]) {
						blnTJTwoShow = true;
					}
				} else {
					_price1 = shtsUGold[bytShopIndex][1];
				}
				_gb1.setGold(_price1);
				_gb1.setImage(imgList[1]);
				addButton2(_gb1);
			} else {
				blnTwoShow = true;
			}
			if (MyTool.player.bytExpMultiple < 4) {
				GoldButton _gb2 = new GoldButton("gold2", imgUpgrade[0], imgUpgrade[1], 331, _tempy);
				if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][2] != 0) {
					_price = MyTool.shtsUGold[bytShopIndex][2];
					if (_price < shtsUGold[bytShopIndex][2]) {
						blnTJThreeShow = true;
					}
				} else {
					_price = shtsUGold[bytShopIndex][2];
				}
				_gb2.setGold(_price);
				_gb2.setImage(imgList[1]);
				addButton2(_gb2);
			} else {
				bytThreeShow = 1;
			}
			break;
		// The tool tab always offers all three paid slots, with the third at x 327 rather than
		// 331, and it also adds the two in-game gold buttons.
		case SHOP_TOOL:
			bytNowIndex = bytToolIndex;
			GoldButton _gb = new GoldButton("gold0", imgUpgrade[0], imgUpgrade[1], 12, _tempy);
			if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][0] != 0) {
				_price = MyTool.shtsUGold[bytShopIndex][0];
				if (_price < shtsUGold[bytShopIndex][0]) {
					blnTJOneShow = true;
				}
			} else {
				_price = shtsUGold[bytShopIndex][0];
			}
			_gb.setGold(_price);
			_gb.setImage(imgList[1]);
			addButton2(_gb);
			GoldButton _gb1 = new GoldButton("gold1", imgUpgrade[0], imgUpgrade[1], 171, _tempy);
			short _price1;
			if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][1] != 0) {
				_price1 = MyTool.shtsUGold[bytShopIndex][1];
				if (_price1 < shtsUGold[bytShopIndex][1]) {
					blnTJTwoShow = true;
				}
			} else {
				_price1 = shtsUGold[bytShopIndex][1];
			}
			_gb1.setGold(_price1);
			_gb1.setImage(imgList[1]);
			addButton2(_gb1);
			GoldButton _gb2 = new GoldButton("gold2", imgUpgrade[0], imgUpgrade[1], 327, _tempy);
			short _price2;
			if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][2] != 0) {
				_price2 = MyTool.shtsUGold[bytShopIndex][2];
				if (_price2 < shtsUGold[bytShopIndex][2]) {
					blnTJThreeShow = true;
				}
			} else {
				_price2 = shtsUGold[bytShopIndex][2];
			}
			_gb2.setGold(_price2);
			_gb2.setImage(imgList[1]);
			addButton2(_gb2);
			setGoldBuyButtons(_tempy);
			break;
		case SHOP_GIFT:
			bytNowIndex = bytGiftIndex;
			GoldButton _gb3 = new GoldButton("gold0", imgUpgrade[0], imgUpgrade[1], 12, _tempy);
			if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][0] != 0) {
				_price = MyTool.shtsUGold[bytShopIndex][0];
				if (_price < shtsUGold[bytShopIndex][0]) {
					blnTJOneShow = true;
				}
			} else {
				_price = shtsUGold[bytShopIndex][0];
			}
			_gb3.setGold(_price);
			_gb3.setImage(imgList[1]);
			addButton2(_gb3);
			GoldButton _gb4 = new GoldButton("gold1", imgUpgrade[0], imgUpgrade[1], 171, _tempy);
			short _price3;
			if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][1] != 0) {
				_price3 = MyTool.shtsUGold[bytShopIndex][1];
				if (_price3 < shtsUGold[bytShopIndex][1]) {
					blnTJTwoShow = true;
				}
			} else {
				_price3 = shtsUGold[bytShopIndex][1];
			}
			_gb4.setGold(_price3);
			_gb4.setImage(imgList[1]);
			addButton2(_gb4);
			GoldButton _gb5 = new GoldButton("gold2", imgUpgrade[0], imgUpgrade[1], 331, _tempy);
			short _price4;
			if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][2] != 0) {
				_price4 = MyTool.shtsUGold[bytShopIndex][2];
				if (_price4 < shtsUGold[bytShopIndex][2]) {
					blnTJThreeShow = true;
				}
			} else {
				_price4 = shtsUGold[bytShopIndex][2];
			}
			_gb5.setGold(_price4);
			_gb5.setImage(imgList[1]);
			addButton2(_gb5);
			break;
		// Weapon slots exist only for weapons the player lacks, and slot three always shows the
		// continue image instead of a button.
		case SHOP_WEAPON:
			bytNowIndex = bytWeaponIndex;
			if (MyTool.player.blnHaveGatlin) {
				blnOneShow = true;
			} else {
				GoldButton _gb6 = new GoldButton("gold0", imgUpgrade[0], imgUpgrade[1], 12, _tempy);
				if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][0] != 0) {
					_price = MyTool.shtsUGold[bytShopIndex][0];
					if (_price < shtsUGold[bytShopIndex][0]) {
						blnTJOneShow = true;
					}
				} else {
					_price = shtsUGold[bytShopIndex][0];
				}
				_gb6.setGold(_price);
				_gb6.setImage(imgList[1]);
				addButton2(_gb6);
			}
			if (MyTool.player.blnHaveTwinmachine) {
				blnTwoShow = true;
			} else {
				GoldButton _gb7 = new GoldButton("gold1", imgUpgrade[0], imgUpgrade[1], 171, _tempy);
				if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][1] != 0) {
					_price = MyTool.shtsUGold[bytShopIndex][1];
					if (_price < shtsUGold[bytShopIndex][1]) {
						blnTJTwoShow = true;
					}
				} else {
					_price = shtsUGold[bytShopIndex][1];
				}
				_gb7.setGold(_price);
				_gb7.setImage(imgList[1]);
				addButton2(_gb7);
			}
			bytThreeShow = 2;
			break;
		}
	}
	
	/**
	 * Adds the two 10000-gold buttons; their background is red when the player cannot pay, judged
	 * on the balance at the time setUI runs.
	 */
	private void setGoldBuyButtons(int _y){
		GoldButton _gb3 = new GoldButton("gold3", imgUpgrade[2], imgUpgrade[3], 171, _y-36);
		_gb3.setGold(10000);
		if (MyTool.player.getIsGold(10000)) {
			_gb3.setImage(imgList[1]);
		}else{
			_gb3.setImage(imgList[23]);
		}
		addButton2(_gb3);
		GoldButton _gb4 = new GoldButton("gold4", imgUpgrade[2], imgUpgrade[3], 327, _y-36);
		_gb4.setGold(10000);
		if (MyTool.player.getIsGold(10000)) {
			_gb4.setImage(imgList[1]);
		}else{
			_gb4.setImage(imgList[23]);
		}
		addButton2(_gb4);
	}

	/**
	 * 产生交易专用
	 */
	private void testCreateTransaction(int _id) {
		// The lock screen goes up before the request and is released through
		// MyTool.blnCloseLockScreen in each callback path.
		UIManager.getInstance().addUI(new LockScreenUI(R.string.transaction_loading));
		ArrayList<Debit.BillingItem> items = new ArrayList<Debit.BillingItem>();
		Debit.BillingItem item = new Debit.BillingItem();
		ItemData data = new ItemData();
		// Stored before the request, because the callbacks use it both to pick the reward and to
		// report status.
		intTransactionID = _id;
		data.setId(MySurfaceView.resources.getString(intTransactionID));
		item.setItem(data);
		item.setQuantity(1);
		items.add(item);

		String comment = "no comment";
		Debit.createTransaction(items, comment, new Debit.OnProcessTransactionWithDialogComplete() {
			@Override
			public void onSuccess(Debit.Transaction transaction) {
				String mTransactionId = transaction.getId();
				// Creation alone grants nothing; the item is delivered only after the open step
				// succeeds.
				testOpenTransaction(mTransactionId);
			}

			@Override
			public void onError(com.ralnevan.android.Error error) {
				// Status 11 reports an error and 12 a cancel; neither one changes the player's
				// data.
				sendMessage((byte) 11);
				MyTool.blnCloseLockScreen = true;
				UIManager.getInstance().addUI(new PopupUI(getString(R.string.transaction_error)));
			}

			@Override
			public void onCancel() {
				sendMessage((byte) 12);
				MyTool.blnCloseLockScreen = true;
			}

		});
	}

	/**
	 * Status 10 (success) also uploads the purchase with the player's map level. Each status is
	 * sent with the price setUI shows for the current tab and bytNowIndex at callback time; e.g.
	 * tool tab slot 1 with no shared price reports 1.
	 */
	private void sendMessage(byte _type){
		if(_type == 10){
			if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][bytNowIndex] != 0) {
				MyTool.uploadBuyPU(intTransactionID, MyTool.shtsUGold[bytShopIndex][bytNowIndex], MyTool.player.shtMapLv);
			}else{
				MyTool.uploadBuyPU(intTransactionID, shtsUGold[bytShopIndex][bytNowIndex], MyTool.player.shtMapLv);
			}
		}
		if (MyTool.shtsUGold != null && MyTool.shtsUGold[bytShopIndex][bytNowIndex] != 0) {
			MyTool.uploadBuyState(_type, intTransactionID, MyTool.shtsUGold[bytShopIndex][bytNowIndex]);
		}else{
			MyTool.uploadBuyState(_type, intTransactionID, shtsUGold[bytShopIndex][bytNowIndex]);
		}
	}
	
	/**
	 * 打开交易专用
	 */
	private void testOpenTransaction(final String _transactionId) {
		Debit.openTransaction(_transactionId, new Debit.OnProcessTransactionComplete() {

			@Override
			public void onError(com.ralnevan.android.Error error) {
				sendMessage((byte) 11);
				MyTool.blnCloseLockScreen = true;
				UIManager.getInstance().addUI(new PopupUI(getString(R.string.transaction_error)));
			}

			@Override
			public void onSuccess(Debit.Transaction transaction) {
				// Reports, unlocks and grants before closing, so a later close error shows a popup
				// but does not revoke the grant.
				sendMessage((byte) 10);
				MyTool.blnCloseLockScreen = true;
				showDialog(intTransactionID);
				testCloseTransaction(_transactionId);
			}

		});

	}

	/**
	 * 关闭交易专用
	 */
	private void testCloseTransaction(final String _transactionId) {
		Debit.closeTransaction(_transactionId, new Debit.OnProcessTransactionComplete() {
			@Override
			public void onError(com.ralnevan.android.Error error) {
				// A close error only unlocks and shows a popup; no status is uploaded for this
				// step.
				MyTool.blnCloseLockScreen = true;
				UIManager.getInstance().addUI(new PopupUI(getString(R.string.transaction_error)));
			}

			@Override
			public void onSuccess(Debit.Transaction transaction) {
			}

		});
	}

	/**
	 * 购买成功后发放物品
	 */
	public void showDialog(int _id) {
		// A higher exp tier also marks every lower tier as bought and removes its button, e.g.
		// buying tier 4 removes gold0 to gold2.
		if(_id == R.string.exp_2){
			MyTool.player.bytExpMultiple = 2;
			blnOneShow = true;
			delButton2("gold0");
		}else if(_id == R.string.exp_3){
			MyTool.player.bytExpMultiple = 3;
			blnTwoShow = true;
			delButton2("gold1");
			if(!blnOneShow){
				blnOneShow = true;
				delButton2("gold0");
			}
		}else if(_id == R.string.exp_4){
			MyTool.player.bytExpMultiple = 4;
			bytThreeShow = 1;
			delButton2("gold2");
			if(!blnOneShow){
				blnOneShow = true;
				delButton2("gold0");
			}
			if(!blnTwoShow){
				blnTwoShow = true;
				delButton2("gold1");
			}
		}else if(_id == R.string.jijiubao){
			// Paid tool purchases give 2 units each, matching the figure painted over those
			// buttons.
			MyTool.player.addToolNum(2);
		}else if(_id == R.string.hongzha){
			MyTool.player.addPhoneNum(2);
		}else if(_id == R.string.xiaolibao){
			MyTool.player.addGold(500000);
			MyTool.player.addPhoneNum(30);
			MyTool.player.addToolNum(30);
		}else if(_id == R.string.zhonglibao){
			MyTool.player.addGold(1000000);
			MyTool.player.addPhoneNum(70);
			MyTool.player.addToolNum(70);
		}else if(_id == R.string.dalibao){
			MyTool.player.addGold(1500000);
			MyTool.player.addPhoneNum(120);
			MyTool.player.addToolNum(120);
		}else if(_id == R.string.jiatelin){
			MyTool.player.blnHaveGatlin = true;
			delButton2("gold0");
			blnOneShow = true;
		}else if(_id == R.string.shuanglian){
			MyTool.player.blnHaveTwinmachine = true;
			delButton2("gold1");
			blnTwoShow = true;
		}else if(_id == R.string.gold){
			MyTool.player.addGold(100000);
		}
		// The player is saved after every call, including for an id that matches no case.
		Rms.saveProp(MyTool.player);
	}

	/**
	 * 快点获得数据
	 */
	private String getString(int _id) {
		return MySurfaceView.resources.getString(_id);
	}
}
