/*
 * Starting from the level briefing of a new role on map 1, taps through weapon upgrades and the
 * shop, checking gold spent, levels gained, popups and the analytics events recorded. Two
 * Robolectric shadows replace static library calls. Flurry records events in a list and is applied
 * to every test. PaidDebit completes each billing step with success on the main looper, and only
 * paidItemIsGrantedOnceAndSaved uses it. In the other money purchases shown, the buy ends in a
 * transaction_error popup.
 */
package com.fenribex.cf2h;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.object.Buttons;
import com.fenribex.cf2h.object.WeaponObject;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.cf2h.tool.WeaponList;
import com.fenribex.cf2h.ui.UIManager;
import com.fenribex.cf2h.ui.UIbase;
import com.fenribex.sdkv1.R;
import com.ralnevan.android.bank.Debit;
import start.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** J6 weapons and J7 shop, through the start (Game), from the level briefing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN, shadows = WeaponShopTest.Flurry.class, instrumentedPackages = "com.flurry.android")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeaponShopTest {

	/** Records the analytics events instead of sending them (there is no Flurry key). */
	@Implements(FlurryAgent.class)
	public static class Flurry {
		/**
		 * The list is static so the shadow's static method can reach it; it outlives each test and
		 * is cleared in toTheBriefing.
		 */
		static final List<String> events = new ArrayList<String>();

		@Implementation
		protected static FlurryEventRecordStatus logEvent(String _id, Map<String, String> _params) {
			// A TreeMap orders the parameters by key, so a logged event has a fixed text such as
			// "Buy State{err=..., ratio=err}".
			events.add(_id + new TreeMap<String, String>(_params));
			return null;
		}
	}

	/** A store that pays: every step of the transaction succeeds, on the main thread. */
	@Implements(Debit.class)
	public static class PaidDebit {
		@Implementation
		protected static void createTransaction(ArrayList<Debit.BillingItem> _items, String _comment,
				Debit.OnProcessTransactionWithDialogComplete _listener) {
			paid(_listener);
		}

		@Implementation
		protected static void openTransaction(String _id, Debit.OnProcessTransactionComplete _listener) {
			paid(_listener);
		}

		@Implementation
		protected static void closeTransaction(String _id, Debit.OnProcessTransactionComplete _listener) {
			paid(_listener);
		}

		private static void paid(final Debit.OnProcessTransactionComplete _listener) {
			// Posting to the main looper runs the success callback only when that looper is idled,
			// not inside the tap that began the purchase.
			new Handler(Looper.getMainLooper()).post(() -> _listener.onSuccess(new Debit.Transaction("t1")));
		}
	}

	private Game game;

	@Before
	public void toTheBriefing() {
		Flurry.events.clear();
		// The static is reset each test because it outlives a Game.
		MyTool.bytTeachState = 0;
		game = new Game();
		game.run(5500);
		tap("new");
		game.run(500);
		tap("mofei");
		game.run(1500);
		tap("map1");
		// These waits let the logo, role choice and map screen finish, ending on the briefing.
		game.run(3000);
		assertEquals("LevelsDialogUI", game.top());
	}

	private UIbase top() {
		return UIManager.getInstance().UMain;
	}

	private void tap(String _button) {
		int[] _c = Buttons.center(top(), _button);
		game.tap(_c[0], _c[1]);
	}

	/** Taps a button the top UI keeps in a field of that name (WeaponUpUI's gold buttons). */
	private void tapField(String _field) throws Exception {
		// The button is read by reflection with SavesSettingsGloryTest.field, because these
		// buttons sit outside the UI's button list.
		int[] _c = Buttons.center((ButtonObject) SavesSettingsGloryTest.field(top(), _field));
		game.tap(_c[0], _c[1]);
	}

	private void tab(int _index) {
		// Tabs are centred 56 px apart from x 20 at y 28, so tab(3) taps (188, 28).
		game.tap(_index * 56 + 20, 28);
	}

	private void assertPopup(int _text) throws Exception {
		assertEquals("PopupUI", game.top());
		assertEquals(game.activity.getString(_text), SavesSettingsGloryTest.field(top(), "strInfo"));
		for (UIbase _ui : UIManager.getInstance().vUIList) {
			assertFalse("lock screen still up", _ui.getClass().getSimpleName().equals("LockScreenUI"));
		}
		tap("ok");
	}

	private WeaponObject gun() {
		return MyTool.player.vGunList.elementAt(0);
	}

	// ---- J6 weapons

	@Test
	public void goldUpgradeRaisesPowerAndShortGoldIsRefused() throws Exception {
		tap("weapon");
		tap("gunup");
		assertEquals("WeaponUpUI", game.top());
		MyTool.player.setGold(1000);
		tapField("up_g_weili");
		assertEquals(1, gun().getPowerLv());
		// The first power upgrade costs 300 gold (1000 down to 700) and raises shtPower from 75 to
		// 75 + 20 = 95.
		assertEquals(95, gun().shtPower);
		assertEquals(700, MyTool.player.getGold());

		tapField("up_g_zhuangdan"); // 3000 gold
		// With 700 gold the 3000-gold reload upgrade is refused, and neither its level nor the
		// gold changes.
		assertPopup(R.string.moneyinfo);
		assertEquals(0, gun().getAutoReloadLv());
		assertEquals(700, MyTool.player.getGold());
	}

	@Test
	public void upgradeForMoneyStaysUnpaid() throws Exception {
		tap("weapon");
		tap("gunup");
		tapField("up_u_weili");
		assertPopup(R.string.transaction_error);
		assertEquals(0, gun().getPowerLv());
		// The refused money purchase is logged with the product id under err.
		assertTrue(Flurry.events.contains("Buy State{err=cf2h.gun01_up_1, ratio=err}"));
	}

	@Test
	public void shellsBoughtForGold() throws Exception {
		tap("weapon");
		tap("artillery");
		tap("btn_goumai");
		WeaponObject _mortar = MyTool.player.vCannonList.elementAt(0);
		MyTool.player.setGold(40);
		tap("ok");
		// One purchase costs 30 of the 40 gold and gives 8 shells; the second, with 10 left, is
		// refused.
		assertEquals(8, _mortar.getBulletClipNow());
		assertEquals(10, MyTool.player.getGold());
		tap("ok");
		assertPopup(R.string.moneyinfo);
		assertEquals(8, _mortar.getBulletClipNow());
	}

	/** Rules the upgrades rest on: the top level ends a row; below rank 6 a cannon's last level is locked to gold. */
	@Test
	public void upgradesStopAtTheTopLevel() throws Exception {
		tap("weapon");
		tap("gunup");
		MyTool.player.setGold(100000);
		for (int i = 0; i < 6; i++) {
			tapField("up_g_weili");
		}
		// Six upgrades reach the top level: shtPower 75 + 6 * 20 = 195 for 4800 gold in all, and
		// both upgrade buttons are then null.
		assertEquals(6, gun().getPowerLv());
		assertEquals(75 + 6 * 20, gun().shtPower);
		assertNull(SavesSettingsGloryTest.field(top(), "up_g_weili"));
		assertNull(SavesSettingsGloryTest.field(top(), "up_u_weili"));
		assertEquals(100000 - 4800, MyTool.player.getGold());

		game.back();
		tap("artillery");
		tap("cannonup");
		// At rank 0 the third cannon upgrade is refused with the cannonup popup, so the level
		// stays at 2.
		MyTool.player.bytRankLv = 0;
		tapField("up_g_weili");
		tapField("up_g_weili");
		tapField("up_g_weili");
		assertPopup(R.string.cannonup);
		assertEquals(2, MyTool.player.vCannonList.elementAt(0).getPowerLv());
	}

	// ---- J7 shop

	@Test
	public void gunForMoneyEndsUnpaidAndStaysLocked() throws Exception {
		tap("shop");
		tab(3);
		tap("gold0");
		assertPopup(R.string.transaction_error);
		// The refused purchase leaves the Gatling gun unowned, and the weapon list shows slot 2 as
		// not held.
		assertFalse(MyTool.player.blnHaveGatlin);
		assertTrue(Flurry.events.contains("Buy State{err=Gatling gun_5, ratio=err}"));
		tap("btn_back");
		tap("weapon");
		assertFalse(((WeaponList) SavesSettingsGloryTest.field(top(), "weaponList")).getIsHave((byte) 2));
	}

	@Test
	public void itemsForGoldAreGrantedOrRefused() throws Exception {
		tap("shop");
		tab(1);
		MyTool.player.setGold(10000);
		int _calls = MyTool.player.getPhoneNum();
		tap("gold3");
		// gold3 takes all 10000 gold for one more call; with none left, the second tap is refused.
		assertEquals(_calls + 1, MyTool.player.getPhoneNum());
		assertEquals(0, MyTool.player.getGold());
		tap("gold3");
		assertPopup(R.string.moneyinfo);
		assertEquals(_calls + 1, MyTool.player.getPhoneNum());
	}

	@Test
	public void uCoinPackageEndsUnpaid() throws Exception {
		tap("shop");
		tap("btn_BuyUGold");
		assertEquals("BuyUGoldUI", game.top());
		tap("btn_2");
		assertPopup(R.string.transaction_error);
		// The refused package leaves the gold at 1000.
		assertEquals(1000, MyTool.player.getGold());
		assertTrue(Flurry.events.contains("Buy State{err=cf2h.ucoin_1100, ratio=err}"));
		tap("btn_back");
		assertEquals("ShopDialogUI", game.top());
	}

	@Test
	public void goldButtonsShowTheirUpImageAtRest() {
		tap("shop");
		int _rest = MyTool.createImage1(R.drawable.bnt_ucoin).getPixel(100, 17);
		// The bnt_ucoin image is drawn at (12, 230), so its pixel at (100, 17) must match screen
		// pixel (112, 247).
		assertEquals(_rest, game.screen().getPixel(12 + 100, 230 + 17));
	}

	@Test
	@Config(shadows = PaidDebit.class)
	public void paidItemIsGrantedOnceAndSaved() throws Exception {
		tap("shop");
		tab(1);
		int _calls = MyTool.player.getPhoneNum();
		tap("gold1"); // air strike x2
		// The 500 ms run lets the posted success callbacks of the transaction steps run.
		game.run(500);
		assertEquals("ShopDialogUI", game.top());
		// Three billing steps each report success, yet the x2 air strike adds exactly 2.
		assertEquals(_calls + 2, MyTool.player.getPhoneNum());
		assertTrue(Flurry.events.toString().contains("ok=cf2h.airstrike_x2_1}"));
		MyTool.player.setPhoneNum(0);
		// With the count zeroed in memory, loadProp must bring back the saved 2 extra.
		Rms.loadProp();
		assertEquals(_calls + 2, MyTool.player.getPhoneNum());
	}
}
