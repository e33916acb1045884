/*
 * The start: runs the game under Robolectric, its host here. CF2Activity is launched as a
 * launcher would, on a 480x320 landscape screen, and the game's own frame (MySurfaceView.frame,
 * what its loop thread runs every MyTool.RUN_SLEEP ms) is run here on Robolectric's clock: waits
 * advance that clock instead of sleeping. Touches, the back key and tilt reach the game the way
 * Android hands them on. Used by Start (the README's command) and by the tests.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fenribex.cf2h.CF2Activity;
import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.ui.UIManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Random;

public class Game {
	/** Robolectric qualifiers of the screen the game runs on. */
	public static final String SCREEN = "w480dp-h320dp-land-mdpi";

	private final String androidId;
	public final ActivityController<CF2Activity> controller;
	public final CF2Activity activity;
	private final Bitmap screen;
	private final Canvas canvas;

	/** Launches on a device whose clock reads the real time now. */
	public Game() {
		this("device-" + Long.toHexString(new Random().nextLong()), System.currentTimeMillis());
	}

	/**
	 * Prepares the device (its id, its clock, an accelerometer, playable sounds) and launches.
	 * Robolectric's clock starts in 1970; the device's is set to clockMillis.
	 */
	public Game(String androidId, long clockMillis) {
		this.androidId = androidId;
		ShadowSystemClock.advanceBy(Duration.ofMillis(clockMillis - SystemClock.uptimeMillis()));
		Context _context = RuntimeEnvironment.getApplication();
		shadowOf((SensorManager) _context.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Settings.Secure.putString(_context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
		ShadowMediaPlayer.setMediaInfoProvider(_source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(CF2Activity.class).setup();
		activity = controller.get();
		screen = Bitmap.createBitmap(MyTool.intPScreenWidth, MyTool.ScreenHeight, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(screen);
	}

	/** Runs the game's frames for ms of its clock; once the app ends, Android closes it. */
	public void run(int ms) {
		for (int t = 0; t < ms && !activity.isFinishing(); t += MyTool.RUN_SLEEP) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyTool.RUN_SLEEP));
			MySurfaceView.view.frame(canvas);
		}
		if (activity.isFinishing() && !activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/** Ends the app as Android would and starts it again on the same device. */
	public Game restart() {
		if (!activity.isDestroyed()) {
			controller.pause().stop().destroy();
		}
		return new Game(androidId, SystemClock.uptimeMillis());
	}

	private void touch(int action, int x, int y) {
		long _now = SystemClock.uptimeMillis();
		MotionEvent _event = MotionEvent.obtain(_now, _now, action, x, y, 0);
		MySurfaceView.view.dispatchTouchEvent(_event);
		_event.recycle();
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(MyTool.RUN_SLEEP);
		touch(MotionEvent.ACTION_UP, x, y);
		run(MyTool.RUN_SLEEP);
	}

	/** Presses at (x1, y1), moves to (x2, y2) in ten steps, and lets go there. */
	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		run(MyTool.RUN_SLEEP);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			run(MyTool.RUN_SLEEP);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		run(MyTool.RUN_SLEEP);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(MyTool.RUN_SLEEP);
	}

	/** Holds the device so that the accelerometer reads x and y (m/s², landscape). */
	public void tilt(float x, float y) {
		SensorManager _manager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor _sensor = _manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(_manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(_sensor).setValues(new float[] { x, y, 0 }).setTimestamp(SystemClock.elapsedRealtimeNanos())
				.build());
		run(MyTool.RUN_SLEEP);
	}

	/** Saves the last frame drawn as target/shots/NAME.png. */
	public File shot(String name) throws IOException {
		File _file = new File("target/shots", name + ".png");
		_file.getParentFile().mkdirs();
		try (FileOutputStream _out = new FileOutputStream(_file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, _out);
		}
		return _file;
	}

	public Bitmap screen() {
		return screen;
	}

	/** The top UI's class name, or "ended" once the app has ended. */
	public String top() {
		if (activity.isFinishing()) {
			return "ended";
		}
		return UIManager.getInstance().UMain.getClass().getSimpleName();
	}

	/** One step of the start's syntax: wait MS, tap X Y, drag X1 Y1 X2 Y2, back, tilt X Y, shot NAME. */
	public void step(String step) throws IOException {
		String[] _w = step.trim().split("\\s+");
		switch (_w[0]) {
		case "wait":
			run(Integer.parseInt(_w[1]));
			break;
		case "tap":
			tap(Integer.parseInt(_w[1]), Integer.parseInt(_w[2]));
			break;
		case "drag":
			drag(Integer.parseInt(_w[1]), Integer.parseInt(_w[2]), Integer.parseInt(_w[3]), Integer.parseInt(_w[4]));
			break;
		case "back":
			back();
			break;
		case "tilt":
			tilt(Float.parseFloat(_w[1]), Float.parseFloat(_w[2]));
			break;
		case "shot":
			System.out.println("saved " + shot(_w[1]));
			break;
		default:
			throw new IllegalArgumentException("unknown step: " + step);
		}
	}
}
