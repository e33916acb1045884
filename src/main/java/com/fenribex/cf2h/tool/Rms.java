/*
 * Saves and restores game state as private app files, each named "cdh." plus a suffix, with
 * per-role files adding the role id from strRoleFileId. Every save method writes a header of
 * versionName, IMEI and packageName, then fixed fields in a fixed order. All but the sensitivity
 * file build that body in memory, write its plain length, then write the MyTool.getConfusion
 * result. Each load method reads the same fields in the same order into the static fields or
 * MyTool.player, and exits the app if the stored IMEI or package differs from the running
 * activity. The vArchive list of saved roles is kept in step with its own list file by the add,
 * amend and delete methods.
 */
package com.fenribex.cf2h.tool;

import android.content.Context;
import android.text.format.DateFormat;

import com.fenribex.cf2h.CF2Activity;
import com.fenribex.cf2h.banker.AntitankBanker;
import com.fenribex.cf2h.banker.CannonBanker;
import com.fenribex.cf2h.banker.GunBanker;
import com.fenribex.cf2h.object.ArchiveObject;
import com.fenribex.cf2h.object.GameData;
import com.fenribex.cf2h.object.PlayerObject;
import com.fenribex.cf2h.object.WeaponObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

public class Rms {

	// 游戏数据文件名
	public static final String	RMS_ROLE			= "r";

	public static final String	RMS_WEAPON			= "w";

	public static final String	RMS_PROP			= "p";

	public static final String	RMS_GLORY			= "g";

	public static final String	RMS_YQR				= "y";

	/**
	 * Has the same value as RMS_ROLE, so the role list file name matches the prefix of every
	 * per-role file name, and deleting RMS_LOAD + RMS_ROLE removes the list file.
	 */
	public static final String	RMS_RLIST			= "r";

	public static final String	RMS_SET				= "s";

	public static final String	RMS_SENSITIVITY		= "st";

	public static final String	RMS_LOAD			= "cdh.";

	// 游戏数据属性字段

	// 选择难度
	public static final byte	EASY				= 0;

	public static final byte	HARD				= 1;

	public static final byte	HELL				= 2;

	/**
	 * Set false at the start of loadRoleList and true only after every archive entry has been
	 * read, so it stays false when the list file is missing or cut short.
	 */
	public static boolean		blnIsGameLoad;

	public static boolean blnRole = true;

	// ----------------------------------------------
	// 设置相关
	public static boolean		blnIsMusic			= true;

	public static boolean		blnIsSound			= true;

	public static boolean		blnIsVertical		= false;

	public static byte	bytSensitivity		= 0;

	/**
	 * Null until addRoleList or loadRoleList creates it, and set back to null by delRoleList once
	 * its last entry is removed.
	 */
	public static Vector<ArchiveObject>	vArchive;

	public static boolean		blnIsReadLoad;

	/**
	 * Written by getRoleList with the position of the match and read by amendRoleList to remove
	 * that entry, so it is only meaningful right after a successful getRoleList.
	 */
	private static byte			bytTempIndex;

	public static boolean			blnIsSetting;

	// ----------------------------------------------
	// 角色相关属性
	public static String		strRoleFileId;

	public static short			shtWarriorMedal;

	public static boolean		blnEmpireShell;

	// ----------------------------------------------
	// 游戏属性
	public static byte			bytMaxDegree;

	public static byte			bytDegree;

	// ----------------------------------------------
	// 屠魂赏相关数据
	public static int			intShellNum;

	public static boolean		blnDevilFail;

	public static byte[]		bytsGloryList;

	public static int intKillTank;

	public static int intKillRole;

	public static int intKillChariot;

	public static int intKillAirShip;

	public static long longHoldHour;

	public static short			shtContinuousHit;

	public static byte				bytSecondHit;

	public static short				shtContinuousFail;

	public static int				intDevilEnemy;

	public static int				intNumSoldier;

	public static int				intBruiseSum;

	public static boolean			blnIsBruise;

	public static boolean			blnOmaha;

	// ----------------------------------------------
	public static void saveSensitivity() {
		// Unlike the other saves, this file holds the header and one byte in plain form, with no
		// length prefix and no getConfusion pass.
		try {
			// 打开或创建rms文件
			FileOutputStream _fos = CF2Activity.cfactivity.openFileOutput(
					RMS_LOAD + RMS_SENSITIVITY, Context.MODE_PRIVATE);
			// 构造数据输出流
			DataOutputStream _dos = new DataOutputStream(_fos);

			_dos.writeUTF(CF2Activity.cfactivity.versionName);
			_dos.writeUTF(CF2Activity.cfactivity.IMEI);
			_dos.writeUTF(CF2Activity.cfactivity.packageName);

			// 写入 Byte 数据
			_dos.writeByte(bytSensitivity);

			_dos.flush();
			_dos.close();
			_fos.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	public static void loadSensitivity() {
		try {
			// 打开rms文件
			FileInputStream _fis = CF2Activity.cfactivity.openFileInput(RMS_LOAD
					+ RMS_SENSITIVITY);

			DataInputStream _dis = new DataInputStream(_fis);
			// The stored version string is read only to move past it; nothing checks it.
			_dis.readUTF();
			// Either check calls exitApp on a mismatch, so a file copied from another device or
			// package build ends the app instead of loading.
			imei(_dis.readUTF());
			ifpackage(_dis.readUTF());
			// 成员赋值

			bytSensitivity = _dis.readByte();

			_dis.close();
			_fis.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	public static void saveSet() {
		try {
			// 打开或创建rms文件
			FileOutputStream _fos = CF2Activity.cfactivity.openFileOutput(
					RMS_LOAD + RMS_SET, Context.MODE_PRIVATE);
			// 构造数据输出流
			DataOutputStream _dos = new DataOutputStream(_fos);

			// The body goes to a memory buffer first so that its full length is known before
			// anything reaches the file.
			ByteArrayOutputStream bouts = new ByteArrayOutputStream();
			DataOutputStream dos2 = new DataOutputStream(bouts);

			dos2.writeUTF(CF2Activity.cfactivity.versionName);
			dos2.writeUTF(CF2Activity.cfactivity.IMEI);
			dos2.writeUTF(CF2Activity.cfactivity.packageName);

			// 写入 boolean 数据
			dos2.writeBoolean(blnIsMusic);
			dos2.writeBoolean(blnIsSound);
			dos2.writeBoolean(blnIsVertical);

			byte[] buf = bouts.toByteArray();

			// The length written is the length before getConfusion, and every loader allocates
			// exactly that many bytes before calling getConfusion again. Round trips therefore
			// depend on getConfusion keeping the length and undoing itself when applied a second
			// time.
			_dos.writeInt(buf.length);
			buf = MyTool.getConfusion(buf);
			_dos.write(buf);

			bouts.flush();
			bouts.close();
			dos2.flush();
			dos2.close();
			_dos.flush();
			_dos.close();
			_fos.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	// 载入设置
	public static void loadSet() {
		try {
			// 打开rms文件
			FileInputStream _fis = CF2Activity.cfactivity
					.openFileInput(RMS_LOAD + RMS_SET);

			DataInputStream _dis = new DataInputStream(_fis);

			// Layout is a 4-byte length, then that many bytes that go back through getConfusion to
			// rebuild the header and the three booleans. A missing file or short data is caught
			// below, leaving the current settings unchanged.
			int len = _dis.readInt();
			byte[] buf = new byte[len];
			_dis.read(buf);
			buf = MyTool.getConfusion(buf);
			ByteArrayInputStream bins = new ByteArrayInputStream(buf);
			DataInputStream dis2 = new DataInputStream(bins);

			dis2.readUTF();
			imei(dis2.readUTF());
			ifpackage(dis2.readUTF());

			// 成员赋值
			blnIsMusic = dis2.readBoolean();
			blnIsSound = dis2.readBoolean();
			blnIsVertical = dis2.readBoolean();

			dis2.close();
			bins.close();
			_dis.close();
			_fis.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	// 保存角色属性
	public static void saveRole(PlayerObject _po) {
		// The file name ends with strRoleFileId, so it must be set first, because string
		// concatenation would otherwise add the text "null".
		try {
			// 打开或创建rms文件
			FileOutputStream _fos = CF2Activity.cfactivity.openFileOutput(
					RMS_LOAD + RMS_ROLE + strRoleFileId, Context.MODE_PRIVATE);
			// 构造数据输出流
			DataOutputStream _dos = new DataOutputStream(_fos);

			ByteArrayOutputStream bouts = new ByteArrayOutputStream();
			DataOutputStream dos2 = new DataOutputStream(bouts);

			dos2.writeUTF(CF2Activity.cfactivity.versionName);
			dos2.writeUTF(CF2Activity.cfactivity.IMEI);
			dos2.writeUTF(CF2Activity.cfactivity.packageName);

			// 写入 int 数据
			dos2.writeInt(_po.getExpNum());

			// 写入 short 数据
			dos2.writeShort(_po.getNowHp());
			dos2.writeShort(_po.getMaxHp());

			// 写入 byte 数据
			dos2.writeByte(_po.bytRankLv);

			// 写入 short 数据
			dos2.writeShort(_po.shtMapLv);
			dos2.writeShort(_po.shtMapMaxLv);
			dos2.writeShort(_po.shtMapInfiniteLv);

			dos2.writeBoolean(_po.blnShowWeaponType);

			byte[] buf = bouts.toByteArray();

			_dos.writeInt(buf.length);
			buf = MyTool.getConfusion(buf);
			_dos.write(buf);

			bouts.flush();
			bouts.close();
			dos2.flush();
			dos2.close();
			_dos.flush();
			_dos.close();
			_fos.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	// 载入角色属性
	public static void loadRole() {
		// Results go straight into MyTool.player, not into a passed object, so that player must
		// exist before this runs.
		try {
			// 打开rms文件
			FileInputStream _fis = CF2Activity.cfactivity
					.openFileInput(RMS_LOAD + RMS_ROLE + strRoleFileId);

			DataInputStream _dis = new DataInputStream(_fis);

			int len = _dis.readInt();
			byte[] buf = new byte[len];
			_dis.read(buf);
			buf = MyTool.getConfusion(buf);
			ByteArrayInputStream bins = new ByteArrayInputStream(buf);
			DataInputStream dis2 = new DataInputStream(bins);

			dis2.readUTF();
			imei(dis2.readUTF());
			ifpackage(dis2.readUTF());

			// 成员赋值
			MyTool.player.setExpNum(dis2.readInt());

			MyTool.player.setNowHp(dis2.readShort());
			MyTool.player.setMaxHp(dis2.readShort());

			MyTool.player.bytRankLv = dis2.readByte();

			MyTool.player.shtMapLv = dis2.readShort();
			MyTool.player.shtMapMaxLv = dis2.readShort();
			MyTool.player.shtMapInfiniteLv = dis2.readShort();

			MyTool.player.blnShowWeaponType = dis2.readBoolean();

			dis2.close();
			bins.close();
			_dis.close();
			_fis.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	// 保存道具属性
	public static void saveProp(PlayerObject _po) {
		try {
			// 打开或创建rms文件
			FileOutputStream _fos = CF2Activity.cfactivity.openFileOutput(
					RMS_LOAD + RMS_PROP + strRoleFileId, Context.MODE_PRIVATE);
			// 构造数据输出流
			DataOutputStream _dos = new DataOutputStream(_fos);

			ByteArrayOutputStream bouts = new ByteArrayOutputStream();
			DataOutputStream dos2 = new DataOutputStream(bouts);

			dos2.writeUTF(CF2Activity.cfactivity.versionName);
			dos2.writeUTF(CF2Activity.cfactivity.IMEI);
			dos2.writeUTF(CF2Activity.cfactivity.packageName);

			// 写入 int 数据
			dos2.writeInt(_po.getGold());
			dos2.writeInt(_po.getPhoneNum());

			// 写入 byte 数据
			dos2.writeByte(_po.bytExpMultiple);

			// 写入 boolean 数据
			dos2.writeBoolean(MyTool.player.blnHaveGatlin);
			dos2.writeBoolean(MyTool.player.blnHaveTwinmachine);

			dos2.writeInt(_po.getToolNum());

			byte[] buf = bouts.toByteArray();

			_dos.writeInt(buf.length);
			buf = MyTool.getConfusion(buf);
			_dos.write(buf);

			bouts.flush();
			bouts.close();
			dos2.flush();
			dos2.close();
			_dos.flush();
			_dos.close();
			_fos.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	// 载入道具属性
	public static void loadProp() {
		try {
			// 打开rms文件
			FileInputStream _fis = CF2Activity.cfactivity
					.openFileInput(RMS_LOAD + RMS_PROP + strRoleFileId);

			DataInputStream _dis = new DataInputStream(_fis);

			int len = _dis.readInt();
			byte[] buf = new byte[len];
			_dis.read(buf);
			buf = MyTool.getConfusion(buf);
			ByteArrayInputStream bins = new ByteArrayInputStream(buf);
			DataInputStream dis2 = new DataInputStream(bins);

			dis2.readUTF();
			imei(dis2.readUTF());
			ifpackage(dis2.readUTF());

			// 成员赋值

			MyTool.player.setGold(dis2.readInt());
			MyTool.player.setPhoneNum(dis2.readInt());

			MyTool.player.bytExpMultiple = dis2.readByte();

			MyTool.player.blnHaveGatlin = dis2.readBoolean();
			MyTool.player.blnHaveTwinmachine = dis2.readBoolean();

			MyTool.player.setToolNum(dis2.readInt());

			dis2.close();
			bins.close();
			_dis.close();
			_fis.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	// 保存武器属性
	public static void saveWeapon(PlayerObject _po) {
		try {
			// 打开或创建rms文件
			FileOutputStream _fos = CF2Activity.cfactivity.openFileOutput(
					RMS_LOAD + RMS_WEAPON + strRoleFileId, Context.MODE_PRIVATE);
			// 构造数据输出流
			DataOutputStream _dos = new DataOutputStream(_fos);

			ByteArrayOutputStream bouts = new ByteArrayOutputStream();
			DataOutputStream dos2 = new DataOutputStream(bouts);

			dos2.writeUTF(CF2Activity.cfactivity.versionName);
			dos2.writeUTF(CF2Activity.cfactivity.IMEI);
			dos2.writeUTF(CF2Activity.cfactivity.packageName);

			// 写入 byte 数据(当前枪)
			dos2.writeByte(_po.bytGunIndex);

			// 枪武器
			byte _gsize = (byte) _po.vGunList.size();
			dos2.writeByte(_gsize);
			for (byte i = 0; i < _gsize; i++) {
				WeaponObject _woGun = _po.vGunList.elementAt(i);
				dos2.writeByte(_woGun.getPowerLv());
				dos2.writeByte(_woGun.getAttackSpeedLv());
				dos2.writeByte(_woGun.getBulletClipLv());
				dos2.writeByte(_woGun.getAutoReloadLv());
				dos2.writeByte(_woGun.getAreaLv());
			}

			// 写入 byte 数据(当前炮)
			dos2.writeByte(_po.bytCannonIndex);

			// 炮武器
			byte _csize = (byte) _po.vCannonList.size();
			dos2.writeByte(_csize);
			// Each cannon takes 9 bytes: a 4-byte current clip value followed by five level bytes.
			for (byte i = 0; i < _csize; i++) {
				WeaponObject _woCannon = _po.vCannonList.elementAt(i);
				dos2.writeInt(_woCannon.getBulletClipNow());
				dos2.writeByte(_woCannon.getPowerLv());
				dos2.writeByte(_woCannon.getAttackSpeedLv());
				dos2.writeByte(_woCannon.getBulletClipLv());
				dos2.writeByte(_woCannon.getAutoReloadLv());
				dos2.writeByte(_woCannon.getAreaLv());
			}

			// Every banker slot gets a presence flag. An occupied slot adds type, getType, x, y,
			// level and HP, which is 1 + 1 + 4 + 4 + 1 + 2 = 13 bytes, so the loader walks the
			// same array length.
			for (byte i = 0; i < _po.bankerList.length; i++) {
				if (_po.bankerList[i] != null) {
					dos2.writeBoolean(true);
					dos2.writeByte(_po.bankerList[i].bytBankerType);
					dos2.writeByte(_po.bankerList[i].getType());
					dos2.writeInt(_po.bankerList[i].intX);
					dos2.writeInt(_po.bankerList[i].intY);
					dos2.writeByte(_po.bankerList[i].getLv());
					dos2.writeShort(_po.bankerList[i].getHP());
				} else {
					dos2.writeBoolean(false);
				}
			}

			byte[] buf = bouts.toByteArray();

			_dos.writeInt(buf.length);
			buf = MyTool.getConfusion(buf);
			_dos.write(buf);

			bouts.flush();
			bouts.close();
			dos2.flush();
			dos2.close();
			_dos.flush();
			_dos.close();
			_fos.flush();
			_fos.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	// 载入武器属性
	public static void loadWeapon() {
		try {
			// 打开rms文件
			FileInputStream _fis = CF2Activity.cfactivity
					.openFileInput(RMS_LOAD + RMS_WEAPON + strRoleFileId);

			DataInputStream _dis = new DataInputStream(_fis);

			int len = _dis.readInt();
			byte[] buf = new byte[len];
			_dis.read(buf);
			buf = MyTool.getConfusion(buf);
			ByteArrayInputStream bins = new ByteArrayInputStream(buf);
			DataInputStream dis2 = new DataInputStream(bins);

			dis2.readUTF();
			imei(dis2.readUTF());
			ifpackage(dis2.readUTF());

			// 成员赋值
			// 枪武器
			MyTool.player.bytGunIndex = dis2.readByte();
			// The loaded values are written into WeaponObjects already in vGunList rather than new
			// ones, so the list must already hold at least this many entries.
			byte _gsize = dis2.readByte();
			for (byte i = 0; i < _gsize; i++) {
				WeaponObject _woGun = MyTool.player.vGunList.elementAt(i);
				_woGun.setPowerLv(dis2.readByte());
				_woGun.setAttackSpeedLv(dis2.readByte());
				_woGun.setBulletClipLv(dis2.readByte());
				_woGun.setAutoReloadLv(dis2.readByte());
				_woGun.setAreaLv(dis2.readByte());
				// Called after all five levels are set, so the derived weapon values are computed
				// from the restored levels.
				_woGun.sumData();
			}

			// 炮武器
			MyTool.player.bytCannonIndex = dis2.readByte();
			byte _csize = dis2.readByte();
			for (byte i = 0; i < _csize; i++) {
				WeaponObject _woCannon = MyTool.player.vCannonList
						.elementAt(i);
				_woCannon.setBulletClipNow(dis2.readInt());
				_woCannon.setPowerLv(dis2.readByte());
				_woCannon.setAttackSpeedLv(dis2.readByte());
				_woCannon.setBulletClipLv(dis2.readByte());
				_woCannon.setAutoReloadLv(dis2.readByte());
				_woCannon.setAreaLv(dis2.readByte());
				_woCannon.sumData();
			}

			// 炮台: 0 枪, 1 反坦克, 2 炮
			for (byte i = 0; i < MyTool.player.bankerList.length; i++) {
				// A false flag clears the slot. A true flag with a type other than 0, 1 or 2 reads
				// all 13 bytes but leaves the slot's previous contents in place.
				if (dis2.readBoolean()) {
					byte _type = dis2.readByte();
					byte _temp = dis2.readByte();
					int _x = dis2.readInt();
					int _y = dis2.readInt();
					byte _lv = dis2.readByte();
					short _hp = dis2.readShort();
					if (_type == 0) {
						GunBanker _gun = new GunBanker(_temp, _x, _y);
						_gun.setLv(_lv);
						_gun.setHP(_hp);
						// Each banker kind takes its image and frame data from the GameData
						// singleton, so GameData must be loaded before weapons are restored.
						_gun.setBanker(GameData.getInstance().imgBankerGun,
								GameData.getInstance().shtsBankerGun);
						MyTool.player.bankerList[i] = _gun;

					} else if (_type == 1) {
						AntitankBanker _antitank = new AntitankBanker(_temp,
								_x, _y);
						_antitank.setLv(_lv);
						_antitank.setHP(_hp);
						_antitank.setBanker(
								GameData.getInstance().imgBankerTank,
								GameData.getInstance().shtsBankerTank);
						MyTool.player.bankerList[i] = _antitank;

					} else if (_type == 2) {
						CannonBanker _cannon = new CannonBanker(_temp, _x, _y);
						_cannon.setLv(_lv);
						_cannon.setHP(_hp);
						_cannon.setBanker(
								GameData.getInstance().imgBankerCannon,
								GameData.getInstance().shtsBankerCannon);
						MyTool.player.bankerList[i] = _cannon;
					}

				} else {
					MyTool.player.bankerList[i] = null;
				}

			}

			// Run after both lists and indexes are restored, so the shown weapons reflect the
			// loaded bytGunIndex and bytCannonIndex.
			MyTool.player.setShowGun();
			MyTool.player.setShowCannon();

			dis2.close();
			bins.close();
			_dis.close();
			_fis.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	// 保存荣耀和赏金属性
	public static void saveGlory() {
		try {
			// 打开或创建rms文件
			FileOutputStream _fos = CF2Activity.cfactivity.openFileOutput(
					RMS_LOAD + RMS_GLORY, Context.MODE_PRIVATE);
			// 构造数据输出流
			DataOutputStream _dos = new DataOutputStream(_fos);

			ByteArrayOutputStream bouts = new ByteArrayOutputStream();
			DataOutputStream dos2 = new DataOutputStream(bouts);

			dos2.writeUTF(CF2Activity.cfactivity.versionName);
			dos2.writeUTF(CF2Activity.cfactivity.IMEI);
			dos2.writeUTF(CF2Activity.cfactivity.packageName);

			dos2.writeInt(intKillTank);
			dos2.writeInt(intKillRole);
			dos2.writeInt(intKillChariot);
			dos2.writeInt(intKillAirShip);

			dos2.writeLong(longHoldHour);

			dos2.writeShort(shtContinuousHit);
			dos2.writeByte(bytSecondHit);
			dos2.writeShort(shtContinuousFail);

			dos2.writeInt(intShellNum);

			dos2.writeBoolean(blnEmpireShell);
			dos2.writeShort(shtWarriorMedal);
			dos2.writeBoolean(blnDevilFail);

			dos2.writeInt(intDevilEnemy);
			dos2.writeInt(intNumSoldier);
			dos2.writeInt(intBruiseSum);
			dos2.writeBoolean(blnIsBruise);
			dos2.writeBoolean(blnOmaha);

			// Every entry of bytsGloryList is written, while loadGlory reads back exactly 60 of
			// them, so the layout lines up only when the saved array has 60 entries.
			for (byte _glory : bytsGloryList) {
				dos2.writeByte(_glory);
			}

			byte[] buf = bouts.toByteArray();

			_dos.writeInt(buf.length);
			buf = MyTool.getConfusion(buf);
			_dos.write(buf);

			bouts.flush();
			bouts.close();
			dos2.flush();
			dos2.close();
			_dos.flush();
			_dos.close();
			_fos.flush();
			_fos.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	// 载入荣耀和赏金属性
	public static void loadGlory() {
		// A new 60-byte array and zeroed counters are set before opening the file, so a missing or
		// unreadable glory file leaves a clean zero state. A file that is cut short can leave some
		// fields loaded and the rest at zero.
		bytsGloryList = new byte[60];

		intKillTank = 0;
		intKillRole = 0;
		intKillChariot = 0;
		intKillAirShip = 0;
		longHoldHour = 0;
		shtContinuousHit = 0;
		bytSecondHit = 0;
		shtContinuousFail = 0;
		intShellNum = 0;
		blnEmpireShell = false;
		shtWarriorMedal = 0;
		blnDevilFail = false;
		intDevilEnemy = 0;
		intNumSoldier = 0;
		intBruiseSum = 0;
		blnIsBruise = false;
		blnOmaha = false;
		try {
			// 打开rms文件
			FileInputStream _fis = CF2Activity.cfactivity
					.openFileInput(RMS_LOAD + RMS_GLORY);

			DataInputStream _dis = new DataInputStream(_fis);

			int len = _dis.readInt();
			byte[] buf = new byte[len];
			_dis.read(buf);
			buf = MyTool.getConfusion(buf);
			ByteArrayInputStream bins = new ByteArrayInputStream(buf);
			DataInputStream dis2 = new DataInputStream(bins);

			dis2.readUTF();
			imei(dis2.readUTF());
			ifpackage(dis2.readUTF());

			// Reads in the same order saveGlory writes: four kill counts, one long,
			// short-byte-short, the shell count, then the flags and counters in turn, and finally
			// the glory bytes.
			intKillTank = dis2.readInt();
			intKillRole = dis2.readInt();
			intKillChariot = dis2.readInt();
			intKillAirShip = dis2.readInt();

			longHoldHour = dis2.readLong();

			shtContinuousHit = dis2.readShort();
			bytSecondHit = dis2.readByte();
			shtContinuousFail = dis2.readShort();

			intShellNum = dis2.readInt();

			blnEmpireShell = dis2.readBoolean();

			shtWarriorMedal = dis2.readShort();

			blnDevilFail = dis2.readBoolean();

			intDevilEnemy = dis2.readInt();
			intNumSoldier = dis2.readInt();
			intBruiseSum = dis2.readInt();
			blnIsBruise = dis2.readBoolean();
			blnOmaha = dis2.readBoolean();

			for (byte i = 0; i < bytsGloryList.length; i++) {
				bytsGloryList[i] = dis2.readByte();
			}

			dis2.close();
			bins.close();
			_dis.close();
			_fis.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	public static void saveYQR() {

	}

	public static void loadYQR() {

	}

	/**
	 * Deletes the private app file with the full name given. Any exception is swallowed, so
	 * callers get no sign of whether the file existed.
	 */
	public static void delRms(final String _name) {
		try {
			CF2Activity.cfactivity.deleteFile(_name);
		} catch (Exception e) {

		}
	}

	/**
	 * Stamps the entry with the current local time, appends it at the end, and rewrites the whole
	 * list file at once.
	 */
	public static void addRoleList(final ArchiveObject _ao) {
		if (vArchive == null) {
			vArchive = new Vector<ArchiveObject>(1, 1);
		}

		_ao.strTime = DateFormat.format("yyyy/MM/dd   kk:mm",
				System.currentTimeMillis()).toString();

		vArchive.add(_ao);

		saveRoleList();
	}

	/**
	 * Finds the entry whose intId equals the parsed strRoleFileId and records its position in
	 * bytTempIndex. For example, with ids 4, 7, 9 and strRoleFileId "9", it returns the third
	 * entry and stores index 2. It returns null when vArchive is null or nothing matches.
	 */
	public static ArchiveObject getRoleList() {
		ArchiveObject _tempao;
		if (vArchive != null) {
			for (int i = 0; i < vArchive.size(); i++) {
				_tempao = vArchive.elementAt(i);
				if (_tempao.intId == Integer.parseInt(strRoleFileId)) {
					bytTempIndex = (byte) i;
					return _tempao;
				}
			}
			return null;
		}

		return null;
	}

	public static void amendRoleList() {
		if (vArchive != null) {
			ArchiveObject _tempao = getRoleList();
			if (_tempao != null) {
				// The archive summary copies the highest map level, the endless level and
				// bytMaxDegree as the difficulty shown for this save.
				_tempao.shtLv = MyTool.player.shtMapMaxLv;
				_tempao.strTime = DateFormat.format("yyyy/MM/dd   kk:mm",
						System.currentTimeMillis()).toString();
				_tempao.bytDifficulty = bytMaxDegree;
				_tempao.shtEndlessLv = MyTool.player.shtMapInfiniteLv;

				// Removing at the recorded index and appending again moves the amended entry to
				// the end, so the list ends up ordered by last update.
				vArchive.removeElementAt(bytTempIndex);

				vArchive.add(_tempao);

				saveRoleList();
			}
		}
	}

	/**
	 * Returns one more than the largest existing id. For ids 0, 2 and 5 it gives 6. An empty
	 * vector gives -1 + 1 = 0, and a null vector also gives 0.
	 */
	public static int getRoleId() {
		int id = -1;

		if (vArchive != null) {
			for (ArchiveObject _ao : vArchive) {
				if (_ao.intId > id) {
					id = _ao.intId;
				}
			}
			return id + 1;
		}
		return 0;
	}

	/**
	 * Removes the role, weapon and prop files named with that entry's id before removing the
	 * entry, because the id is lost once the element is gone.
	 */
	public static void delRoleList(final int _index) {
		if (vArchive != null) {
			String _tempId = String.valueOf(vArchive.elementAt(_index).intId);

			delRms(RMS_LOAD + RMS_ROLE + _tempId);

			delRms(RMS_LOAD + RMS_WEAPON + _tempId);
			delRms(RMS_LOAD + RMS_PROP + _tempId);

			vArchive.removeElementAt(_index);

			if (vArchive.isEmpty()) {
				// With no roles left the list is dropped and the list file deleted, since RMS_LOAD
				// + RMS_ROLE is the same name as the list file, instead of saving an empty list.
				vArchive = null;
				delRms(RMS_LOAD + RMS_ROLE);
			} else {
				saveRoleList();
			}

		}
	}

	public static void saveRoleList() {
		try {
			// Nothing is written when vArchive is null, so an existing list file is left as it
			// was.
			if (vArchive != null) {
				// 打开或创建rms文件
				FileOutputStream _fos = CF2Activity.cfactivity
						.openFileOutput(RMS_LOAD + RMS_RLIST,
								Context.MODE_PRIVATE);
				// 构造数据输出流
				DataOutputStream _dos = new DataOutputStream(_fos);

				ByteArrayOutputStream bouts = new ByteArrayOutputStream();
				DataOutputStream dos2 = new DataOutputStream(bouts);

				dos2.writeUTF(CF2Activity.cfactivity.versionName);
				dos2.writeUTF(CF2Activity.cfactivity.IMEI);
				dos2.writeUTF(CF2Activity.cfactivity.packageName);

				ArchiveObject _tempao;
				int _size = vArchive.size();
				// 写入 Int 数据
				dos2.writeInt(_size);

				// Each entry takes 4 + 1 bytes, a UTF string with a 2-byte length prefix, then 2 +
				// 1 + 2 bytes. Its fields are read back in this order by loadRoleList.
				for (int i = 0; i < _size; i++) {
					_tempao = vArchive.elementAt(i);
					dos2.writeInt(_tempao.intId);
					dos2.writeByte(_tempao.bytHead);
					dos2.writeUTF(_tempao.strTime);
					dos2.writeShort(_tempao.shtLv);
					dos2.writeByte(_tempao.bytDifficulty);
					dos2.writeShort(_tempao.shtEndlessLv);
				}

				byte[] buf = bouts.toByteArray();

				_dos.writeInt(buf.length);
				buf = MyTool.getConfusion(buf);
				_dos.write(buf);

				bouts.flush();
				bouts.close();
				dos2.flush();
				dos2.close();
				_dos.flush();
				_dos.close();
				_fos.close();
			}
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	public static void loadRoleList() {
		blnIsGameLoad = false;
		try {
			// 打开rms文件
			FileInputStream _fis = CF2Activity.cfactivity
					.openFileInput(RMS_LOAD + RMS_RLIST);

			DataInputStream _dis = new DataInputStream(_fis);

			int len = _dis.readInt();
			byte[] buf = new byte[len];
			_dis.read(buf);
			buf = MyTool.getConfusion(buf);
			ByteArrayInputStream bins = new ByteArrayInputStream(buf);
			DataInputStream dis2 = new DataInputStream(bins);

			dis2.readUTF();
			imei(dis2.readUTF());
			ifpackage(dis2.readUTF());

			int _size = dis2.readInt();
			// The vector starts with capacity equal to the stored count and grows by one,
			// replacing any list already in memory only once the header has passed the checks.
			vArchive = new Vector<ArchiveObject>(_size, 1);

			ArchiveObject _tempao;
			for (int i = 0; i < _size; i++) {
				_tempao = new ArchiveObject();
				_tempao.intId = dis2.readInt();
				_tempao.bytHead = dis2.readByte();
				_tempao.strTime = dis2.readUTF();
				_tempao.shtLv = dis2.readShort();
				_tempao.bytDifficulty = dis2.readByte();
				_tempao.shtEndlessLv = dis2.readShort();

				vArchive.add(_tempao);
			}

			blnIsGameLoad = true;

			dis2.close();
			bins.close();
			_dis.close();
			_fis.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {

		}
	}

	/**
	 * Ends the app through exitApp when the stored value differs from the running activity's IMEI.
	 * The equals call needs a non-null value, which readUTF always returns.
	 */
	private static void imei(String _imei) {
		if (!_imei.equals(CF2Activity.cfactivity.IMEI)) {
			CF2Activity.cfactivity.exitApp();
		}
	}

	private static void ifpackage(String _package) {
		if (!_package.equals(CF2Activity.cfactivity.packageName)) {
			CF2Activity.cfactivity.exitApp();
		}
	}
}
