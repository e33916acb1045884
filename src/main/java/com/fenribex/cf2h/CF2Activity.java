package com.fenribex.cf2h;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.sdk.UWinService;
import com.ralnevan.android.notification.MenuBarController;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Launcher activity: holds the game view, the device's identity that every save carries, the
 * tilt sensor and the background music's life.
 */
public class CF2Activity extends Activity implements MenuBarController, SensorEventListener {

	public static CF2Activity cfactivity;

	/** 存档中记录的设备号、包名、版本 */
	public String IMEI;
	public String packageName;
	public String versionName;

	private MySurfaceView view;
	private SensorManager sensorManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cfactivity = this;
		packageName = getPackageName();
		try {
			versionName = getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			versionName = "";
		}
		IMEI = readDeviceId();
		MyTool.mNowDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis())));
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

		view = new MySurfaceView(this);
		setContentView(view);

		Intent _service = new Intent(this, UWinService.class);
		_service.putExtra("app", "cf2h");
		startService(_service);
	}

	/** 手机设备号；设备不提供时用ANDROID_ID */
	private String readDeviceId() {
		String _id = null;
		try {
			_id = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			_id = null;
		}
		if (_id == null) {
			_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return _id;
	}

	@Override
	protected void onResume() {
		super.onResume();
		Sensor _sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (_sensor != null) {
			sensorManager.registerListener(this, _sensor, SensorManager.SENSOR_DELAY_GAME);
		}
		MusicManager.getInstance().playMediaPlayer();
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
		MusicManager.getInstance().stopMediaPlayer();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			view.upKeyLogic();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Landscape tilt: values[0] tips the screen toward or away from the player (0 flat, 10
	 * upright, 5 the centre of the battle view), values[1] tips it left or right (-10..10).
	 * A higher sensitivity moves the view further for the same tilt; the vertical setting turns
	 * the up-down axis round.
	 */
	public void onSensorChanged(SensorEvent event) {
		float _factor = 1 + Rms.bytSensitivity * 0.5f;
		float _x = 5 + (event.values[0] - 5) * _factor;
		if (Rms.blnIsVertical) {
			_x = 10 - _x;
		}
		MyTool.fGravityX = Math.max(0, Math.min(10, _x));
		MyTool.fGravityY = Math.max(-10, Math.min(10, event.values[1] * _factor));
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** 厂商工具栏不在本程序中，无可显示或隐藏 */
	public void setRalnevanToolbarVisibility(int visibility) {
	}

	/** 退出游戏 */
	public void exitApp() {
		finish();
	}
}
