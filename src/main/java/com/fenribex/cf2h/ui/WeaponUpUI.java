/*
 * Runs the weapon upgrade screen for one gun or cannon, showing each stat's current and next value
 * with two upgrade buttons per row. One button pays with in-game gold, and the other starts a paid
 * transaction. init builds only the buttons for stats below their level cap, and paint draws rows
 * whose y comes from the row constants (step 40 for guns, 60 for cannons). touchUpLogic routes a
 * gold purchase straight into a buy* method one level at a time. For a paid purchase it records
 * the row in bytBuyGunType or bytBuyCannonType, then runs Debit create, open and close in turn,
 * and on open success showDialog raises that stat to its cap. While MyTool.bytTeachState is 1,
 * input is limited to the power row until buyGunPower ends the tutorial.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ralnevan.android.bank.Debit;
import com.ralnevan.android.bank.ItemData;
import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.object.GoldButton;
import com.fenribex.cf2h.object.WeaponObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.cf2h.tool.Teach;
import com.fenribex.sdkv1.R;

import java.util.ArrayList;

/**
 * 武器升级界面
 * 
 */
public class WeaponUpUI extends UIbase {

	/**
	 * Gun row numbers, multiplied by the 40-pixel row step for y positions and stored in
	 * bytBuyGunType for a pending paid upgrade; e.g. GUN_POWER puts its buttons at 30 + 3*40 - 6 =
	 * 144.
	 */
	private static final byte GUN_SPEED = 1;
	private static final byte GUN_RDS = 2;
	private static final byte GUN_POWER = 3;
	private static final byte GUN_TIME = 4;
	private static final byte GUN_SANSHE = 5;

	/**
	 * Cannon row numbers, used with a 60-pixel row step; e.g. CANNON_SCOPE puts its buttons at 30
	 * + 2*60 - 6 = 144.
	 */
	private static final byte CANNON_SPEED = 1;
	private static final byte CANNON_SCOPE = 2;
	private static final byte CANNON_POWER = 3;

	/**
	 * Paid-upgrade unit prices keyed by bytGunType 10 to 13 in setButtonNumImg and getPrice; being
	 * static they are shared by every instance of this screen.
	 */
	public static int intGunLMGPrice = 1;
	public static int intGunHMGPrice = 2;
	public static int intGunGATLINPrice = 3;
	public static int intGunTWINMACHINEPrice = 8;

	/**
	 * Cannon unit prices keyed by bytGunType 20 to 22, read the same way as the gun prices.
	 */
	public static int intCannonMORTARPrice = 2;
	public static int intCannonANTITANKPrice = 4;
	public static int intCannonA88Price = 6;

	// 武器
	private WeaponObject weapon;
	// 升级按钮相关图片
	private Bitmap[] imgUpgrade = null;
	// 升级按钮
	private GoldButton up_u_shesu = null;
	private GoldButton up_u_danrong = null;
	private GoldButton up_u_weili = null;
	private GoldButton up_u_zhuangdan = null;
	private GoldButton up_u_sanshe = null;
	private GoldButton up_u_banjing = null;

	/**
	 * Gold-price buttons sit in the x=220 column and the up_u_ buttons above in the x=340 column.
	 * Either stays null when its stat was already capped at build time, and both are cleaned and
	 * nulled once it caps, so every use checks for null.
	 */
	private GoldButton up_g_shesu = null;
	private GoldButton up_g_danrong = null;
	private GoldButton up_g_weili = null;
	private GoldButton up_g_zhuangdan = null;
	private GoldButton up_g_sanshe = null;
	private GoldButton up_g_banjing = null;
	// y轴的坐标
	private int intUIY;
	// 新手页面
	private Teach teach;

	// 要购买的升级项
	private byte bytBuyGunType = 0;
	/**
	 * Together with bytBuyGunType, holds the row of the pending paid upgrade. touchUpLogic sets it
	 * before buyWeapon and showDialog reads it after payment, so the last paid button released
	 * decides which stat is raised.
	 */
	private byte bytBuyCannonType = 0;

	/**
	 * String resource id of the product being bought; set in testCreateTransaction, then used by
	 * sendMessage and passed to showDialog to choose the gun or cannon branch.
	 */
	private int intTransactionID;

	/**
	 * The weapon must be non-null, because init reads its type and levels at once to decide which
	 * buttons exist.
	 */
	public WeaponUpUI(WeaponObject _wo) {
		this.weapon = _wo;
		bytUIState = UIbase.UIBASE_WEAPONUP;
		init();
	}

	/**
	 * imgUpgrade slots are used as follows: 0 and 1 are the affordable and unaffordable price
	 * backgrounds, 2/3 the gold button, 4/5 the paid button, and 6/7 the locked button. intUIY is
	 * set first because every button y is derived from it.
	 */
	public void init() {
		intUIY = 30;
		imgUpgrade = new Bitmap[8];
		imgUpgrade[0] = MyTool.createImage1(R.drawable.yellow_shop);
		imgUpgrade[1] = MyTool.createImage1(R.drawable.rednum);
		imgUpgrade[2] = MyTool.createImage1(R.drawable.btnup_coin);
		imgUpgrade[3] = MyTool.createImage1(R.drawable.btnup_coin_2);
		imgUpgrade[4] = MyTool.createImage1(R.drawable.btnup_ucoin);
		imgUpgrade[5] = MyTool.createImage1(R.drawable.btnup_ucoin_2);
		imgUpgrade[6] = MyTool.createImage1(R.drawable.btnup_unlock);
		imgUpgrade[7] = MyTool.createImage1(R.drawable.btnup_unlock_2);
		// 加入返回按钮
		super.addButton2(new ButtonObject("back", R.drawable.btn_sfanhui,
				R.drawable.btn_sfanhui_2, 374, 282));

		// Guns have five stat rows, so icons fill slots 7 to 11; cannons have three, in slots 7 to
		// 9. Slots 0 to 5 are shared by both.
		if (weapon.bytWeaponType == MyTool.WEAPON_GUN) {
			imgList = new Bitmap[12];
			imgList[7] = MyTool.createImage1(R.drawable.ui_shesu);
			imgList[8] = MyTool.createImage1(R.drawable.ui_danrong);
			imgList[9] = MyTool.createImage1(R.drawable.ui_weili);
			imgList[10] = MyTool.createImage1(R.drawable.ui_zhuangdan);
			imgList[11] = MyTool.createImage1(R.drawable.ui_sanshe);
			addGunButton();
		} else {
			imgList = new Bitmap[10];
			imgList[7] = MyTool.createImage1(R.drawable.ui_shesu);
			imgList[8] = MyTool.createImage1(R.drawable.ui_banjing);
			imgList[9] = MyTool.createImage1(R.drawable.ui_weili);
			addCannonButton();
		}
		imgList[0] = MyTool.createImage1(R.drawable.ui_kuangjia6);
		imgList[1] = MyTool.createImage1(R.drawable.ui_jiantou);
		imgList[2] = MyTool.createImage1(R.drawable.ui_huangjin);
		imgList[3] = MyTool.createImage1(R.drawable.max);
		// 数字图片
		imgList[4] = MyTool.createImage1(R.drawable.number0);
		imgList[5] = MyTool.createImage1(R.drawable.number1);
		// In tutorial mode the hint points at the power row: 30 + 3*40 - 6 - 20 = 124.
		if (MyTool.bytTeachState == 1) {
			teach = new Teach(R.string.winfo2, Teach.DOWN, 240, intUIY
					+ GUN_POWER * 40 - 6 - 20);
		}
	}

	/**
	 * 添加新武器按钮 (枪)
	 */
	private void addGunButton() {
		// Buttons exist only below each gun cap: 6 for speed, clip and power, 1 for auto reload
		// and 2 for spread. The speed row sits at 30 + 40 - 6 = 64.
		if (weapon.getAttackSpeedLv() < 6) {
			up_g_shesu = new GoldButton("gup_shesu", imgUpgrade[2],
					imgUpgrade[3], 220, intUIY + GUN_SPEED * 40 - 6);
			up_u_shesu = new GoldButton("up_shesu", imgUpgrade[4],
					imgUpgrade[5], 340, intUIY + GUN_SPEED * 40 - 6);
		}
		if (weapon.getBulletClipLv() < 6) {
			up_g_danrong = new GoldButton("gup_danrong", imgUpgrade[2],
					imgUpgrade[3], 220, intUIY + GUN_RDS * 40 - 6);
			up_u_danrong = new GoldButton("up_danrong", imgUpgrade[4],
					imgUpgrade[5], 340, intUIY + GUN_RDS * 40 - 6);
		}
		if (weapon.getPowerLv() < 6) {
			up_g_weili = new GoldButton("gup_weili", imgUpgrade[2],
					imgUpgrade[3], 220, intUIY + GUN_POWER * 40 - 6);
			up_u_weili = new GoldButton("up_weili", imgUpgrade[4],
					imgUpgrade[5], 340, intUIY + GUN_POWER * 40 - 6);
		}
		if (weapon.getAutoReloadLv() < 1) {
			up_g_zhuangdan = new GoldButton("gup_zhuangdan", imgUpgrade[2],
					imgUpgrade[3], 220, intUIY + GUN_TIME * 40 - 6);
			up_u_zhuangdan = new GoldButton("up_zhuangdan", imgUpgrade[4],
					imgUpgrade[5], 340, intUIY + GUN_TIME * 40 - 6);
		}
		if (weapon.getAreaLv() < 2) {
			// Below rank 4 the spread gold button gets the lock image and lock flag, while the
			// paid button beside it stays usable.
			if (MyTool.player.bytRankLv >= 4) {
				up_g_sanshe = new GoldButton("gup_sanshe", imgUpgrade[2],
						imgUpgrade[3], 220, intUIY + GUN_SANSHE * 40 - 6);
			} else {
				up_g_sanshe = new GoldButton("gup_sanshe", imgUpgrade[6],
						imgUpgrade[7], 220, intUIY + GUN_SANSHE * 40 - 6);
				up_g_sanshe.setLock(true);
			}
			up_u_sanshe = new GoldButton("up_sanshe", imgUpgrade[4],
					imgUpgrade[5], 340, intUIY + GUN_SANSHE * 40 - 6);
		}
		// 设置按钮
		setGunButton();
	}

	/**
	 * 增加炮弹按钮
	 */
	private void addCannonButton() {
		// Cannon stats cap at 3. At level 2 a rank below 6 gets a locked gold button, while the
		// paid button is always offered. The speed row sits at 30 + 60 - 6 = 84.
		if (weapon.getAttackSpeedLv() < 3) {
			if (weapon.getAttackSpeedLv() > 1
					&& MyTool.player.bytRankLv < 6) {
				up_g_shesu = new GoldButton("gup_shesu", imgUpgrade[6],
						imgUpgrade[7], 220, intUIY + CANNON_SPEED * 60 - 6);
				up_g_shesu.setLock(true);
				up_u_shesu = new GoldButton("up_shesu", imgUpgrade[4],
						imgUpgrade[5], 340, intUIY + CANNON_SPEED * 60 - 6);
			} else {
				up_g_shesu = new GoldButton("gup_shesu", imgUpgrade[2],
						imgUpgrade[3], 220, intUIY + CANNON_SPEED * 60 - 6);
				up_u_shesu = new GoldButton("up_shesu", imgUpgrade[4],
						imgUpgrade[5], 340, intUIY + CANNON_SPEED * 60 - 6);
			}
		}
		// The range row gets no buttons at all when the weapon's intAreaBuy cost is 0 or less.
		if (weapon.intAreaBuy > 0 && weapon.getAreaLv() < 3) {
			if (weapon.getAreaLv() > 1
					&& MyTool.player.bytRankLv < 6) {
				up_g_banjing = new GoldButton("gup_banjing", imgUpgrade[6],
						imgUpgrade[7], 220, intUIY + CANNON_SCOPE * 60 - 6);
				up_g_banjing.setLock(true);
				up_u_banjing = new GoldButton("up_banjing", imgUpgrade[4],
						imgUpgrade[5], 340, intUIY + CANNON_SCOPE * 60 - 6);
			} else {
				up_g_banjing = new GoldButton("gup_banjing", imgUpgrade[2],
						imgUpgrade[3], 220, intUIY + CANNON_SCOPE * 60 - 6);
				up_u_banjing = new GoldButton("up_banjing", imgUpgrade[4],
						imgUpgrade[5], 340, intUIY + CANNON_SCOPE * 60 - 6);
			}
		}

		if (weapon.getPowerLv() < 3) {
			if (weapon.getPowerLv() > 1
					&& MyTool.player.bytRankLv < 6) {
				up_g_weili = new GoldButton("gup_weili", imgUpgrade[6],
						imgUpgrade[7], 220, intUIY + CANNON_POWER * 60 - 6);
				up_g_weili.setLock(true);
				up_u_weili = new GoldButton("up_weili", imgUpgrade[4],
						imgUpgrade[5], 340, intUIY + CANNON_POWER * 60 - 6);
			} else {
				up_g_weili = new GoldButton("gup_weili", imgUpgrade[2],
						imgUpgrade[3], 220, intUIY + CANNON_POWER * 60 - 6);
				up_u_weili = new GoldButton("up_weili", imgUpgrade[4],
						imgUpgrade[5], 340, intUIY + CANNON_POWER * 60 - 6);
			}
		}
		// 设置按钮
		setCannonButton();
	}

	/**
	 * 设置各个按钮的图片和内容
	 * 
	 * @param _gb
	 * @param _money
	 * @param _bln
	 */
	private void setButtonNumImg(GoldButton _gb, int _money, boolean _bln) {
		// When _bln is true (gold button), the button shows _money and takes the yellow background
		// if the player can afford it, red otherwise. When false (paid button), _money is ignored
		// and the unit price for the weapon type is shown on the yellow background.
		if (_gb != null) {
			if (_bln) {
				_gb.setGold(_money);
				if (MyTool.player.getIsGold(_money)) {
					_gb.setImage(imgUpgrade[0]);
				} else {
					_gb.setImage(imgUpgrade[1]);
				}
			} else {
				// This is the same type-to-price table as getPrice. An unknown bytGunType leaves
				// the gold value untouched.
				int _unit = 0;
				if (weapon.bytWeaponType == MyTool.WEAPON_GUN) {
					switch (weapon.bytGunType) {
					case 10:
						_unit = intGunLMGPrice;
						_gb.setGold(_unit);
						break;
					case 11:
						_unit = intGunHMGPrice;
						_gb.setGold(_unit);
						break;
					case 12:
						_unit = intGunGATLINPrice;
						_gb.setGold(_unit);
						break;
					case 13:
						_unit = intGunTWINMACHINEPrice;
						_gb.setGold(_unit);
						break;
					}
				} else {
					switch (weapon.bytGunType) {
					case 20:
						_unit = intCannonMORTARPrice;
						_gb.setGold(_unit);
						break;
					case 21:
						_unit = intCannonANTITANKPrice;
						_gb.setGold(_unit);
						break;
					case 22:
						_unit = intCannonA88Price;
						_gb.setGold(_unit);
						break;
					}
				}
				_gb.setImage(imgUpgrade[0]);
			}
		}
	}

	/**
	 * 设置按钮的内容
	 */
	private void setGunButton() {
		// This runs after every gun upgrade so that prices and affordability colours reflect the
		// gold just spent and the weapon's current cost fields; null buttons are skipped.
		setButtonNumImg(up_g_shesu, weapon.intAttackSpeedBuy, true);
		setButtonNumImg(up_u_shesu, weapon.intAttackSpeedBuy, false);

		setButtonNumImg(up_g_danrong, weapon.intBulletClipBuy, true);
		setButtonNumImg(up_u_danrong, weapon.intBulletClipBuy, false);

		setButtonNumImg(up_g_weili, weapon.intPowerBuy, true);
		setButtonNumImg(up_u_weili, weapon.intPowerBuy, false);

		setButtonNumImg(up_g_zhuangdan, weapon.intAutoReloadBuy, true);
		setButtonNumImg(up_u_zhuangdan, weapon.intAutoReloadBuy, false);

		setButtonNumImg(up_g_sanshe, weapon.intAreaBuy, true);
		setButtonNumImg(up_u_sanshe, weapon.intAreaBuy, false);
	}

	/**
	 * 设置炮弹按钮
	 */
	private void setCannonButton() {
		setButtonNumImg(up_g_shesu, weapon.intAttackSpeedBuy, true);
		setButtonNumImg(up_u_shesu, weapon.intAttackSpeedBuy, false);

		setButtonNumImg(up_g_banjing, weapon.intAreaBuy, true);
		setButtonNumImg(up_u_banjing, weapon.intAreaBuy, false);

		setButtonNumImg(up_g_weili, weapon.intPowerBuy, true);
		setButtonNumImg(up_u_weili, weapon.intPowerBuy, false);
	}

	/**
	 * Bitmaps are recycled and every button released. imgUpgrade ends up null, so init must run
	 * again before the screen is reused.
	 */
	public void clean() {
		super.clean();
		if (imgUpgrade != null) {
			for (Bitmap _img : imgUpgrade) {
				_img.recycle();
			}
			imgUpgrade = null;
		}
		if (up_u_shesu != null) {
			up_u_shesu.clean();
			up_u_shesu = null;
		}
		if (up_u_danrong != null) {
			up_u_danrong.clean();
			up_u_danrong = null;
		}
		if (up_u_weili != null) {
			up_u_weili.clean();
			up_u_weili = null;
		}
		if (up_u_zhuangdan != null) {
			up_u_zhuangdan.clean();
			up_u_zhuangdan = null;
		}
		if (up_u_sanshe != null) {
			up_u_sanshe.clean();
			up_u_sanshe = null;
		}
		if (up_u_banjing != null) {
			up_u_banjing.clean();
			up_u_banjing = null;
		}
		if (up_g_shesu != null) {
			up_g_shesu.clean();
			up_g_shesu = null;
		}
		if (up_g_danrong != null) {
			up_g_danrong.clean();
			up_g_danrong = null;
		}
		if (up_g_weili != null) {
			up_g_weili.clean();
			up_g_weili = null;
		}
		if (up_g_zhuangdan != null) {
			up_g_zhuangdan.clean();
			up_g_zhuangdan = null;
		}
		if (up_g_sanshe != null) {
			up_g_sanshe.clean();
			up_g_sanshe = null;
		}
		if (up_g_banjing != null) {
			up_g_banjing.clean();
			up_g_banjing = null;
		}
		if (teach != null) {
			teach.clean();
			teach = null;
		}
	}

	public void paint(Canvas g) {
		MySurfaceView.view.drawFullBack();
		// 背景框
		MyGraphics.drawImage(g, imgList[0], 240, 160, 3);
		// 金币
		MyGraphics.drawBigNumber(g, MyTool.player.getExpNum(), 362, 20);
		// Gold is drawn at x 212 and the experience number at x 362, both at y 20.
		MyGraphics.drawBigNumber(g, MyTool.player.getGold(), 212, 20);
		if (weapon.bytWeaponType == MyTool.WEAPON_GUN) {
			// 第一层，70
			int _tempy = intUIY + GUN_SPEED * 40;
			int _tempstep = 40;
			// The next value is the base minus (level+1) times the step, truncated to int; clip,
			// power and spread below add instead, and auto reload subtracts too.
			draw(g, imgList[7], (int) weapon.fltAttackSpeed, (int) (weapon
					.getAttackSpeedBase() - (weapon.getAttackSpeedLv() + 1)
					* weapon.fltAttackSpeedStep), weapon.getAttackSpeedLv(), 6,
					_tempy);
			// 第二行
			_tempy += _tempstep;
			draw(g, imgList[8], weapon.getBulletClipNow(),
					weapon.getBulletClipBase()
							+ (weapon.getBulletClipLv() + 1)
							* weapon.shtBulletClipStep,
					weapon.getBulletClipLv(), 6, _tempy);
			// 第三行
			_tempy += _tempstep;
			draw(g, imgList[9], weapon.shtPower,
					weapon.getPowerBase() + (weapon.getPowerLv() + 1)
							* weapon.shtPowerStep, weapon.getPowerLv(), 6,
					_tempy);
			// 第四行
			_tempy += _tempstep;
			draw(g, imgList[10], weapon.shtAutoReload,
					weapon.getAutoReloadBase()
							- (weapon.getAutoReloadLv() + 1)
							* weapon.shtAutoReloadStep,
					weapon.getAutoReloadLv(), 1, _tempy);
			// 第五行
			_tempy += _tempstep;
			draw(g, imgList[11], weapon.shtArea, weapon.getAreaBase()
					+ (weapon.getAreaLv() + 1) * weapon.shtAreaStep,
					weapon.getAreaLv(), 2, _tempy);
			// 花钱买的
			drawButton(g, up_u_shesu);
			drawButton(g, up_u_danrong);
			drawButton(g, up_u_weili);
			drawButton(g, up_u_zhuangdan);
			drawButton(g, up_u_sanshe);
			// 用金币买的
			drawButton(g, up_g_shesu);
			drawButton(g, up_g_danrong);
			drawButton(g, up_g_weili);
			drawButton(g, up_g_zhuangdan);
			drawButton(g, up_g_sanshe);
		} else {
			// 第一行
			int _tempy = intUIY + CANNON_SPEED * 60;
			int _tempstep = 60;
			// Cannon next values for speed and range come from the weapon's per-level lookups at
			// level+1, not from a base-plus-step formula.
			draw(g, imgList[7], (int) weapon.fltAttackSpeed,
					weapon.getAttackSpeed(weapon.getAttackSpeedLv() + 1),
					weapon.getAttackSpeedLv(), 3, _tempy);
			_tempy += _tempstep;
			draw(g, imgList[8], weapon.shtArea,
					weapon.getArea(weapon.getAreaLv() + 1),
					weapon.getAreaLv(), 3, _tempy);
			_tempy += _tempstep;
			draw(g, imgList[9], weapon.shtPower,
					weapon.getPowerBase() + (weapon.getPowerLv() + 1)
							* weapon.shtPowerStep, weapon.getPowerLv(), 3,
					_tempy);
			// 花钱买的
			drawButton(g, up_u_shesu);
			drawButton(g, up_u_banjing);
			drawButton(g, up_u_weili);
			// 用金币买的
			drawButton(g, up_g_shesu);
			drawButton(g, up_g_banjing);
			drawButton(g, up_g_weili);
		}
		// 画出返回
		drawButton2(g);
		// The tutorial dims the whole screen with an alpha-150 black overlay, then redraws only
		// the power buttons on top so they stand out.
		if (MyTool.bytTeachState == 1) {
			MyGraphics.drawRGB(g, 150, 0, 0, 0, MyTool.intPScreenWidth,
					MyTool.intPScreenHeight);
			drawButton(g, up_u_weili);
			drawButton(g, up_g_weili);
		}
		if (teach != null) {
			teach.paint(g);
		}
	}

	private void drawButton(Canvas g, GoldButton _gb) {
		if (_gb != null) {
			_gb.paint(g);
		}
	}

	/**
	 * 画一行属性
	 */
	private void draw(Canvas g, Bitmap _img, int _numold, int _numnew,
			int _lv, int _maxlv, int _y) {
		// The icon goes at x 15 and the current value at x 90. Once _lv reaches _maxlv the max
		// image replaces the arrow and the next value, so a capped row never shows a next value.
		MyGraphics.drawImage(g, _img, 15, _y - 4, 20);
		MyGraphics.drawNumber(g, imgList[4], _numold, 90, _y + 2);
		if (_lv >= _maxlv) {
			// 达到升级的最高级别
			MyGraphics.drawImage(g, imgList[3], 250, _y - 10, 20);
		} else {
			MyGraphics.drawImage(g, imgList[1], 140, _y, 20);
			MyGraphics.drawNumber(g, imgList[5], _numnew, 170, _y + 2);
		}
	}

	/**
	 * 逻辑
	 */
	public void logic() {
		// Once Teach.logic reports true, the hint is disposed and stops being painted.
		if (teach != null && teach.logic()) {
			teach.clean();
			teach = null;
		}
	}

	/**
	 * 向上
	 */
	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);
		// The back key plays a click and pops this screen off the UI stack.
		UIManager.getInstance().delUIList();
	}

	/**
	 * 食指按下的逻辑
	 */
	public void touchDownLogic() {
		// In gun tutorial mode only the power buttons take presses. The return also skips
		// touchDownButton, so the back button cannot be pressed either. The cannon branch has no
		// such check.
		if (weapon.bytWeaponType == MyTool.WEAPON_GUN) {
			touchdown(up_g_weili);
			touchdown(up_u_weili);
			if (MyTool.bytTeachState == 1) {
				return;
			}
			touchdown(up_u_shesu);
			touchdown(up_u_danrong);
			touchdown(up_u_zhuangdan);
			touchdown(up_u_sanshe);
			// 用金币买的
			touchdown(up_g_shesu);
			touchdown(up_g_danrong);
			touchdown(up_g_zhuangdan);
			touchdown(up_g_sanshe);
		} else {
			// 花钱买的
			touchdown(up_u_shesu);
			touchdown(up_u_banjing);
			touchdown(up_u_weili);
			// 用金币买的
			touchdown(up_g_shesu);
			touchdown(up_g_banjing);
			touchdown(up_g_weili);
		}
		touchDownButton();
	}

	private void touchdown(GoldButton _gb) {
		if (_gb != null) {
			_gb.touchDownLogic();
		}
	}

	/**
	 * The weapon type is mapped to its product string resource. An unknown type starts no
	 * transaction and leaves the lock screen unshown.
	 */
	private void buyWeapon() {
		if (weapon.bytWeaponType == MyTool.WEAPON_GUN) {
			switch (weapon.bytGunType) {
			case 10:
				testCreateTransaction(R.string.gun01_up);
				return;
			case 11:
				testCreateTransaction(R.string.gun02_up);
				return;
			case 12:
				testCreateTransaction(R.string.gun03_up);
				return;
			case 13:
				testCreateTransaction(R.string.gun04_up);
				return;
			}
		} else {
			switch (weapon.bytGunType) {
			case 20:
				testCreateTransaction(R.string.cannon01_up);
				return;
			case 21:
				testCreateTransaction(R.string.cannon02_up);
				return;
			case 22:
				testCreateTransaction(R.string.cannon03_up);
				return;
			}
		}
	}

	/**
	 * 食指抬起的逻辑
	 */
	public void touchUpLogic() {
		String _name = null;
		// In tutorial mode the base buttons are ignored, so _name stays null and control falls
		// through to the weapon buttons.
		if (MyTool.bytTeachState != 1) {
			_name = touchUpButton();
		}
		if (_name != null) {
			if (_name.equals("back")) {
				UIManager.getInstance().delUIList();
			} else if (_name.equals("money")) {
				// 跳转到buyUUI
				openBuyUUI();
			}
		} else {
			// 判断是枪还是炮
			if (weapon.bytWeaponType == MyTool.WEAPON_GUN) {
				if (up_u_weili != null && up_u_weili.touchUpLogic() != null) {
					bytBuyGunType = GUN_POWER;
					buyWeapon();
				}
				// A gold buy deducts first and then raises one level. If buyGunPower reports that
				// the tutorial just ended, the method returns, so the same release does not reach
				// the other rows now that bytTeachState is 0.
				if (up_g_weili != null && up_g_weili.touchUpLogic() != null) {
					if (MyTool.player.getIsGold(weapon.intPowerBuy)) {
						MyTool.player.reduceGold(weapon.intPowerBuy);
						if (buyGunPower(1, false)) {
							return;
						}
					} else {
						// 提示金币不足
						setMoneyInfo();
					}
				}
				// During the tutorial nothing past the power row is handled.
				if (MyTool.bytTeachState == 1) {
					return;
				}
				if (up_u_shesu != null && up_u_shesu.touchUpLogic() != null) {
					bytBuyGunType = GUN_SPEED;
					buyWeapon();
				}
				if (up_g_shesu != null && up_g_shesu.touchUpLogic() != null) {
					// 先判断用户的钱币够不够
					if (MyTool.player.getIsGold(weapon.intAttackSpeedBuy)) {
						// Gold upgrades pass false, so no Rms.saveWeapon call is made on this
						// path.
						MyTool.player.reduceGold(weapon.intAttackSpeedBuy);
						buyGunAttackSpeed(1, false);
					} else {
						// 提示金币不足
						setMoneyInfo();
					}
				}
				if (up_u_danrong != null
						&& up_u_danrong.touchUpLogic() != null) {
					bytBuyGunType = GUN_RDS;
					buyWeapon();
				}
				if (up_g_danrong != null
						&& up_g_danrong.touchUpLogic() != null) {
					// 先判断用户的钱币够不够
					if (MyTool.player.getIsGold(weapon.intBulletClipBuy)) {
						MyTool.player.reduceGold(weapon.intBulletClipBuy);
						buyGunBulletClip(1, false);
					} else {
						setMoneyInfo();
					}
				}
				if (up_u_zhuangdan != null
						&& up_u_zhuangdan.touchUpLogic() != null) {
					bytBuyGunType = GUN_TIME;
					buyWeapon();
				}
				if (up_g_zhuangdan != null
						&& up_g_zhuangdan.touchUpLogic() != null) {
					// 先判断用户的钱币够不够
					if (MyTool.player.getIsGold(weapon.intAutoReloadBuy)) {
						MyTool.player.reduceGold(weapon.intAutoReloadBuy);
						buyGunAutoReload(1, false);
					} else {
						setMoneyInfo();
					}
				}
				if (up_u_sanshe != null
						&& up_u_sanshe.touchUpLogic() != null) {
					bytBuyGunType = GUN_SANSHE;
					buyWeapon();
				}
				if (up_g_sanshe != null
						&& up_g_sanshe.touchUpLogic() != null) {
					// The rank is checked again here because a locked spread button still reports
					// releases; below rank 4 a popup is shown and no gold is taken.
					if (MyTool.player.bytRankLv >= 4) {
						// 先判断用户的钱币够不够
						if (MyTool.player.getIsGold(weapon.intAreaBuy)) {
							MyTool.player.reduceGold(weapon.intAreaBuy);
							buyGunArea(1, false);
						} else {
							setMoneyInfo();
						}
					} else {
						UIManager.getInstance().addUI(
								new PopupUI(R.string.liansheup));
					}
				}
			} else {
				// 用金币购买
				if (up_g_shesu != null && up_g_shesu.touchUpLogic() != null) {
					// This rank-and-level test runs on every release. It therefore also blocks a
					// level 2 reached by a gold buy made after the buttons were built with their
					// unlocked image.
					if (MyTool.player.bytRankLv < 6
							&& weapon.getAttackSpeedLv() > 1) {
						UIManager.getInstance().addUI(
								new PopupUI(R.string.cannonup));
					} else if (MyTool.player.getIsGold(weapon.intAttackSpeedBuy)) {
						MyTool.player.reduceGold(weapon.intAttackSpeedBuy);
						buyCannonAttackSpeed(1, false);
					} else {
						setMoneyInfo();
					}
				}
				// 花钱购买
				if (up_u_shesu != null && up_u_shesu.touchUpLogic() != null) {
					bytBuyCannonType = CANNON_SPEED;
					buyWeapon();
				}
				// 用金币购买
				if (up_g_banjing != null && up_g_banjing.touchUpLogic() != null) {
					if (MyTool.player.bytRankLv < 6
							&& weapon.getAreaLv() > 1) {
						UIManager.getInstance().addUI(
								new PopupUI(R.string.cannonup));
					} else if (MyTool.player.getIsGold(weapon.intAreaBuy)) {
						MyTool.player.reduceGold(weapon.intAreaBuy);
						buyCannonArea(1, false);
					} else {
						setMoneyInfo();
					}
				}
				// 花钱购买
				if (up_u_banjing != null && up_u_banjing.touchUpLogic() != null) {
					bytBuyCannonType = CANNON_SCOPE;
					buyWeapon();
				}
				// 用金币购买
				if (up_g_weili != null && up_g_weili.touchUpLogic() != null) {
					if (MyTool.player.bytRankLv < 6
							&& weapon.getPowerLv() > 1) {
						UIManager.getInstance().addUI(
								new PopupUI(R.string.cannonup));
					} else if (MyTool.player.getIsGold(weapon.intPowerBuy)) {
						MyTool.player.reduceGold(weapon.intPowerBuy);
						buyCannonPower(1, false);
					} else {
						setMoneyInfo();
					}
				}
				// 花钱购买
				if (up_u_weili != null && up_u_weili.touchUpLogic() != null) {
					bytBuyCannonType = CANNON_POWER;
					buyWeapon();
				}
			}
		}
	}

	/**
	 * Deliberately empty; this screen keeps no touch state to reset.
	 */
	public void touchClean() {
	}

	private void setMoneyInfo() {
		UIManager.getInstance().addUI(new PopupUI(R.string.moneyinfo));
	}

	/**
	 * 切换到UUI
	 */
	private void openBuyUUI() {
		UIManager.getInstance().addUI(new BuyUGoldUI());
	}

	/**
	 * Price of one paid upgrade for the current weapon type, reported with purchase messages; an
	 * unknown type yields 0.
	 */
	private int getPrice() {
		int _price = 0;
		switch (weapon.bytGunType) {
		case 10:
			_price = intGunLMGPrice;
			break;
		case 11:
			_price = intGunHMGPrice;
			break;
		case 12:
			_price = intGunGATLINPrice;
			break;
		case 13:
			_price = intGunTWINMACHINEPrice;
			break;
		case 20:
			_price = intCannonMORTARPrice;
			break;
		case 21:
			_price = intCannonANTITANKPrice;
			break;
		case 22:
			_price = intCannonA88Price;
			break;
		}
		return _price;
	}

	/**
	 * 创建交易
	 */
	private void testCreateTransaction(int _id) {
		// A lock screen is shown, then a one-item billing list with quantity 1 is built, whose
		// item id is the product string. Creation success chains into testOpenTransaction. An
		// error reports type 11, flags the lock screen to close and shows an error popup; a cancel
		// reports 12 and closes without a popup.
		UIManager.getInstance().addUI(
				new LockScreenUI(R.string.transaction_loading));
		ArrayList<Debit.BillingItem> items = new ArrayList<Debit.BillingItem>();
		Debit.BillingItem item = new Debit.BillingItem();
		ItemData data = new ItemData();
		intTransactionID = _id;
		data.setId(MySurfaceView.resources.getString(intTransactionID));
		item.setItem(data);
		item.setQuantity(1);
		items.add(item);
		String comment = "no comment";
		Debit.createTransaction(items, comment,
				new Debit.OnProcessTransactionWithDialogComplete() {

					public void onSuccess(Debit.Transaction transaction) {
						final String mTransactionId = transaction.getId();
						testOpenTransaction(mTransactionId);
					}

					public void onError(com.ralnevan.android.Error error) {
						// 表示付款错误
						sendMessage((byte) 11);
						MyTool.blnCloseLockScreen = true;
						UIManager.getInstance().addUI(
								new PopupUI(getString(R.string.transaction_error)));
					}

					@Override
					public void onCancel() {
						sendMessage((byte) 12);
						MyTool.blnCloseLockScreen = true;
					}
				});
	}

	private void sendMessage(byte _type) {
		// Only type 10 (successful open) also uploads the purchase with its price and the player's
		// map level. Every type uploads the state record.
		if (_type == 10) {
			MyTool.uploadBuyPU(intTransactionID, getPrice(),
					MyTool.player.shtMapLv);
		}
		MyTool.uploadBuyState(_type, intTransactionID, getPrice());
	}

	private void testOpenTransaction(final String _transactionId) {
		Debit.openTransaction(_transactionId,
				new Debit.OnProcessTransactionComplete() {

					@Override
					public void onSuccess(Debit.Transaction transaction) {
						// After the success report and the lock-screen release, showDialog applies
						// the upgrade before the close request is sent. A later close error
						// therefore shows a popup but leaves the upgrade in place.
						sendMessage((byte) 10);
						MyTool.blnCloseLockScreen = true;
						showDialog(intTransactionID);
						testCloseTransaction(_transactionId);
					}

					@Override
					public void onError(com.ralnevan.android.Error error) {
						// 表示付款错误
						sendMessage((byte) 11);
						MyTool.blnCloseLockScreen = true;
						UIManager.getInstance().addUI(
								new PopupUI(getString(R.string.transaction_error)));
					}
				});
	}

	private void testCloseTransaction(final String _transactionId) {
		// A close success needs no handling; an error only releases the lock screen and shows the
		// error popup.
		Debit.closeTransaction(_transactionId,
				new Debit.OnProcessTransactionComplete() {

					@Override
					public void onSuccess(Debit.Transaction transaction) {
					}

					@Override
					public void onError(com.ralnevan.android.Error error) {
						// 关闭付款错误
						MyTool.blnCloseLockScreen = true;
						UIManager.getInstance().addUI(
								new PopupUI(getString(R.string.transaction_error)));
					}
				});
	}

	/**
	 * 购买成功后执行升级
	 */
	public void showDialog(int _id) {
		// Gun products pass 6 levels (1 for auto reload) and cannon products pass 3. Each buy
		// method clamps to its cap, so a paid upgrade always maxes the stat; e.g. power level 2 +
		// 6 = 8 is clamped to 6. Passing true saves the weapon.
		if (_id == R.string.gun01_up || _id == R.string.gun02_up
				|| _id == R.string.gun03_up || _id == R.string.gun04_up) {
			// 枪类
			switch (bytBuyGunType) {
			case GUN_SPEED:
				buyGunAttackSpeed(6, true);
				break;
			case GUN_RDS:
				buyGunBulletClip(6, true);
				break;
			case GUN_POWER:
				buyGunPower(6, true);
				break;
			case GUN_TIME:
				buyGunAutoReload(1, true);
				break;
			case GUN_SANSHE:
				buyGunArea(6, true);
				break;
			}
		} else if (_id == R.string.cannon01_up || _id == R.string.cannon02_up
				|| _id == R.string.cannon03_up) {
			// 炮类
			switch (bytBuyCannonType) {
			case CANNON_SPEED:
				buyCannonAttackSpeed(3, true);
				break;
			case CANNON_SCOPE:
				buyCannonArea(3, true);
				break;
			case CANNON_POWER:
				buyCannonPower(3, true);
				break;
			}
		}
	}

	private String getString(int _id) {
		return MySurfaceView.resources.getString(_id);
	}

	// 下面是金币购买方法
	/**
	 * 枪购买威力
	 * 
	 * @param _uplv
	 * @param _bln
	 */
	private boolean buyGunPower(int _uplv, boolean _bln) {
		// The level is raised and clamped to 6, removing both power buttons at the cap. Power is
		// then recomputed, the weapon saved when paid, and the buttons refreshed. It returns true
		// only when this call ended the tutorial and queued the next hint with
		// setVanishTime(3000).
		boolean _isTeach = false;
		// 增加等级
		weapon.addPowerLv(_uplv);
		// 判断增加之后，等级够不够
		if (weapon.getPowerLv() >= 6) {
			weapon.setPowerLv(6);
			// 删除上面的按钮
			up_u_weili.clean();
			up_u_weili = null;
			// 删除下面的按钮
			up_g_weili.clean();
			up_g_weili = null;
		}
		// 增加威力
		weapon.sumPower();
		if (_bln) {
			Rms.saveWeapon(MyTool.player);
		}
		// 设置按钮
		setGunButton();
		if (MyTool.bytTeachState == 1) {
			MyTool.bytTeachState = 0;
			teach = new Teach(R.string.winfo3, Teach.DOWN, 95, 125);
			teach.setVanishTime(3000);
			_isTeach = true;
		}
		return _isTeach;
	}

	/**
	 * 枪购买射速
	 * 
	 * @param _uplv
	 * @param _bln
	 */
	private void buyGunAttackSpeed(int _uplv, boolean _bln) {
		// The same flow applies to attack speed with cap 6; e.g. a gold buy from level 5 reaches 6
		// and removes both speed buttons.
		weapon.addAttackSpeedLv(_uplv);
		if (weapon.getAttackSpeedLv() >= 6) {
			weapon.setAttackSpeedLv(6);
			// 删除上面的按钮
			up_u_shesu.clean();
			up_u_shesu = null;
			// 删除下面的按钮
			up_g_shesu.clean();
			up_g_shesu = null;
		}
		// 增加射速
		weapon.sumAttackSpeed();
		if (_bln) {
			Rms.saveWeapon(MyTool.player);
		}
		// 设置按钮
		setGunButton();
	}

	/**
	 * 枪购买弹容量
	 * 
	 * @param _uplv
	 * @param _bln
	 */
	private void buyGunBulletClip(int _uplv, boolean _bln) {
		// Same flow for clip size with cap 6; the clip is recomputed after the level change so the
		// row shows the new value.
		weapon.addBulletClipLv(_uplv);
		if (weapon.getBulletClipLv() >= 6) {
			weapon.setBulletClipLv(6);
			// 删除上面的按钮
			up_u_danrong.clean();
			up_u_danrong = null;
			// 删除下面的按钮
			up_g_danrong.clean();
			up_g_danrong = null;
		}
		// 增加弹容量
		weapon.sumBulletClip();
		if (_bln) {
			Rms.saveWeapon(MyTool.player);
		}
		// 设置按钮
		setGunButton();
	}

	private void buyGunAutoReload(int _uplv, boolean _bln) {
		weapon.addAutoReloadLv(_uplv);
		// The cap is 1, so any purchase from level 0 reaches the cap and removes both reload
		// buttons.
		if (weapon.getAutoReloadLv() >= 1) {
			weapon.setAutoReloadLv(1);
			// 删除上面的按钮
			up_u_zhuangdan.clean();
			up_u_zhuangdan = null;
			// 删除下面的按钮
			up_g_zhuangdan.clean();
			up_g_zhuangdan = null;
		}
		// 计算自动装弹
		weapon.sumAutoReload();
		if (_bln) {
			Rms.saveWeapon(MyTool.player);
		}
		// 设置按钮
		setGunButton();
	}

	/**
	 * 枪购买散射
	 * 
	 * @param _uplv
	 * @param _bln
	 */
	private void buyGunArea(int _uplv, boolean _bln) {
		// 增加等级
		weapon.addAreaLv(_uplv);
		// The cap is 2: a gold buy from 0 keeps the buttons at level 1, and the next buy from 1
		// removes them.
		if (weapon.getAreaLv() >= 2) {
			weapon.setAreaLv(2);
			// 删除上面的按钮
			up_u_sanshe.clean();
			up_u_sanshe = null;
			// 删除下面的按钮
			up_g_sanshe.clean();
			up_g_sanshe = null;
		}
		// 计算散射
		weapon.sumArea();
		if (_bln) {
			Rms.saveWeapon(MyTool.player);
		}
		// 设置按钮
		setGunButton();
	}

	/**
	 * 炮购买射速
	 * 
	 * @param _uplv
	 * @param _bln
	 */
	private void buyCannonAttackSpeed(int _uplv, boolean _bln) {
		weapon.addAttackSpeedLv(_uplv);
		// The cap is 3: a gold buy from level 2 removes both speed buttons, and a paid buy of 3
		// always reaches it.
		if (weapon.getAttackSpeedLv() >= 3) {
			weapon.setAttackSpeedLv(3);
			// 删除上面的按钮
			up_u_shesu.clean();
			up_u_shesu = null;
			// 删除下面的按钮
			up_g_shesu.clean();
			up_g_shesu = null;
		}
		// 增加射速
		weapon.sumAttackSpeed();
		if (_bln) {
			Rms.saveWeapon(MyTool.player);
		}
		// 设置按钮
		setCannonButton();
	}

	/**
	 * 炮购买半径
	 * 
	 * @param _uplv
	 * @param _bln
	 */
	private void buyCannonArea(int _uplv, boolean _bln) {
		weapon.addAreaLv(_uplv);
		// Same clamping for range at cap 3; the gold button is removed before the paid one, which
		// makes no difference.
		if (weapon.getAreaLv() >= 3) {
			weapon.setAreaLv(3);
			// 删除上面的按钮
			up_g_banjing.clean();
			up_g_banjing = null;
			// 删除下面的按钮
			up_u_banjing.clean();
			up_u_banjing = null;
		}
		// 计算半径
		weapon.sumArea();
		if (_bln) {
			Rms.saveWeapon(MyTool.player);
		}
		// 设置按钮
		setCannonButton();
	}

	/**
	 * 炮购买威力
	 * 
	 * @param _uplv
	 * @param _bln
	 */
	private void buyCannonPower(int _uplv, boolean _bln) {
		weapon.addPowerLv(_uplv);
		// Same flow for cannon power at cap 3, refreshing the three cannon rows through
		// setCannonButton.
		if (weapon.getPowerLv() >= 3) {
			weapon.setPowerLv(3);
			// 删除上面的按钮
			up_u_weili.clean();
			up_u_weili = null;
			// 删除下面的按钮
			up_g_weili.clean();
			up_g_weili = null;
		}
		// 增加威力
		weapon.sumPower();
		if (_bln) {
			Rms.saveWeapon(MyTool.player);
		}
		// 设置按钮
		setCannonButton();
	}
}
