package com.fenribex.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.fenribex.sdkv1.R;
import com.sun.net.httpserver.HttpServer;
import start.Game;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.management.ManagementFactory;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;

/** J16: UWinService, started as CF2Activity starts it, against the stand-in server (UWinServer). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Game.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UWinServiceTest {
	/** The service's storage folder on the device. */
	private static final String PATH = "/sdcard/Android/data/com.android.ydx/";
	/** UWinService reads uwin.url once, so one server serves every test here. */
	private static File served;
	private static HttpServer server;

	private File made;
	private ServiceController<UWinService> controller;
	private Thread thread;
	private long waits;

	@Before
	public void prepare() throws Exception {
		if (server == null) {
			served = Files.createTempDirectory("uwin").toFile();
			new File(served, "cf2h").mkdir();
			server = UWinServer.start(served, 0);
			System.setProperty("uwin.url", "http://127.0.0.1:" + server.getAddress().getPort());
		}
		// the service makes its storage folders; the first of them missing here is removed after
		File _dir = new File(PATH + "image/cf2h");
		made = _dir.exists() ? null : _dir;
		while (made != null && !made.getParentFile().exists()) {
			made = made.getParentFile();
		}
		// 21:00 on the device: later than any start hour the service picks (10..20)
		long _clock = LocalDateTime.of(2025, 6, 1, 21, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		ShadowSystemClock.advanceBy(Duration.ofMillis(_clock - SystemClock.uptimeMillis()));
	}

	@After
	public void cleanUp() throws Exception {
		if (thread != null && thread.isAlive()) {
			controller.destroy();
			thread.join(5000);
		}
		new File(PATH + "ydx.db").delete();
		delete(new File(PATH + "image/cf2h"));
		delete(made);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
		delete(served);
	}

	private static void delete(File file) {
		if (file != null && file.isDirectory()) {
			for (File _f : file.listFiles()) {
				delete(_f);
			}
		}
		if (file != null) {
			file.delete();
		}
	}

	private void serve(String name, byte[] data) throws Exception {
		Files.write(new File(served, "cf2h/" + name).toPath(), data);
	}

	/** Creates and starts the service with an intent, as Android does for CF2Activity's start. */
	private void startService() throws Exception {
		Intent _intent = new Intent(RuntimeEnvironment.getApplication(), UWinService.class);
		_intent.putExtra("app", "cf2h");
		controller = Robolectric.buildService(UWinService.class, _intent).create().startCommand(0, 1);
		Field _field = UWinService.class.getDeclaredField("mThread");
		_field.setAccessible(true);
		thread = (Thread) _field.get(controller.get());
		waits = 0;
	}

	/**
	 * Lets the service's thread finish its next loop of run() and runs on the main thread what the
	 * loop posted. Each loop ends in Thread.sleep(10 s) of real time: a sleep reached is cut short
	 * here, by an interrupt, when the next loop is asked for. The thread's count of waits tells a new sleep from the
	 * one that was cut short.
	 */
	private void loop() throws Exception {
		if (waits > 0) {
			thread.interrupt();
		}
		for (int t = 0;; t++) {
			assertTrue("the service's thread stopped looping", thread.isAlive() && t < 3000);
			long _waits = ManagementFactory.getThreadMXBean().getThreadInfo(thread.getId()).getWaitedCount();
			StackTraceElement[] _stack = thread.getStackTrace();
			if (_waits > waits && _stack.length > 0 && _stack[0].getClassName().equals("java.lang.Thread")
					&& _stack[0].getMethodName().equals("sleep")) {
				waits = _waits;
				break;
			}
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The device's notifications, after up to six loops of the service while none is posted. */
	private ShadowNotificationManager loopTillPosted() throws Exception {
		ShadowNotificationManager _notifications = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
		// it asks the server every 5th loop, from its first on
		for (int i = 0; i < 6 && _notifications.size() == 0; i++) {
			loop();
		}
		return _notifications;
	}

	private static String item(String on, String title, String content, String icon) {
		return "{\"on\":\"" + on + "\",\"time\":\"2025-06-01 08:00\",\"url\":\"http://cf2h.example/" + title
				+ "\",\"title\":\"" + title + "\",\"content\":\"" + content
				+ "\",\"package\":\"com.example.absent\",\"activity\":\"com.example.absent.Main\",\"icon\":\"" + icon + "\"}";
	}

	@Test
	public void postsTheSwitchedOnItemWithItsFetchedIcon() throws Exception {
		String _json = "{\"notification\":[" + item("1", "Reinforcements", "Cannons ready", "x.png") + ","
				+ item("0", "Switched-off", "Never-shown", "y.png") + "]}";
		serve("count.db", java.util.Base64.getEncoder().encode(_json.getBytes(StandardCharsets.UTF_8)));
		Bitmap _icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		_icon.eraseColor(0xffcc3300);
		try (FileOutputStream _out = new FileOutputStream(new File(served, "cf2h/x.png"))) {
			_icon.compress(Bitmap.CompressFormat.PNG, 100, _out);
		}
		serve("y.png", Files.readAllBytes(new File(served, "cf2h/x.png").toPath()));
		Context _context = RuntimeEnvironment.getApplication();
		// the device has a browser, but not the stock one
		ComponentName _browser = new ComponentName("org.example.browser", "org.example.browser.Main");
		shadowOf(_context.getPackageManager()).addActivityIfNotPresent(_browser);
		IntentFilter _filter = new IntentFilter(Intent.ACTION_VIEW);
		_filter.addCategory(Intent.CATEGORY_DEFAULT);
		_filter.addDataScheme("http");
		shadowOf(_context.getPackageManager()).addIntentFilterForActivity(_browser, _filter);

		startService();
		ShadowNotificationManager _notifications = loopTillPosted();

		assertEquals(1, _notifications.size());
		Notification _notification = _notifications.getAllNotifications().get(0);
		assertEquals(R.layout.uw_notification, _notification.contentView.getLayoutId());
		View _view = _notification.contentView.apply(_context, null);
		assertEquals("Reinforcements", ((TextView) _view.findViewById(R.id.uw_titleView)).getText().toString());
		assertEquals("Cannons ready", ((TextView) _view.findViewById(R.id.uw_textView)).getText().toString());
		// the named app is not installed: it opens the item's URL in the browser there is
		Intent _open = shadowOf(_notification.contentIntent).getSavedIntent();
		assertEquals(Uri.parse("http://cf2h.example/Reinforcements"), _open.getData());
		assertEquals(_browser.getClassName(), _open.resolveActivityInfo(_context.getPackageManager(), 0).name);
		assertTrue(new File(PATH + "image/cf2h/x.da").isFile());
		assertFalse(new File(PATH + "image/cf2h/y.da").exists());
	}

	@Test
	public void anItemWhoseIconIsMissingIsPostedAllTheSame() throws Exception {
		serve("count.db", java.util.Base64.getEncoder().encode(
				("{\"notification\":[" + item("1", "Landing", "Hold the beach", "none.png") + "]}").getBytes(StandardCharsets.UTF_8)));
		startService();
		assertEquals(1, loopTillPosted().size());
	}

	@Test
	public void aReplyThatIsNotBase64JsonPostsNothingAndTheServiceGoesOnTillDestroyed() throws Exception {
		serve("count.db", "<html>not found</html>".getBytes(StandardCharsets.UTF_8));
		startService();
		// six loops take in at least one reply; loop() fails if the thread has ended
		assertEquals(0, loopTillPosted().size());
		assertFalse(new File(PATH + "ydx.db").exists());
		controller.destroy();
		thread.join(5000);
		assertFalse(thread.isAlive());
	}
}
