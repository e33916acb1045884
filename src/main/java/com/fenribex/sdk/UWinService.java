/*
 * Runs a worker thread that periodically downloads a notification list from a server, keeps it in
 * a local binary file, and posts at most one custom status-bar notification per calendar day once
 * the local hour reaches a random threshold. onStart supplies COUNT, the id that forms the server
 * and cache paths. run() drives the work: on a new day it fetches with getUrlString and hands the
 * decoded JSON to parseJson, which merges items into the file through loadTalkSetting and
 * saveTalkSetting. Later passes reload that file and pick one due item, and dispatchNotification
 * forwards it to mHandler, which builds the intent and calls customNotify. mList is shared scratch
 * state that each step reloads from the file and then resets to null.
 */
package com.fenribex.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import com.fenribex.sdkv1.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 后台服务：定期从服务器获取通知配置并发送通知
 */
public class UWinService extends Service implements Runnable {
	/**
	 * Every notification uses this one id, so each new notify replaces the previous notification
	 * instead of adding another.
	 */
	private static final int NOTIFICATION_ID = 20000;
	/**
	 * Root folder for the settings file and the icon cache; saveTalkSetting and savePic create the
	 * folders with mkdirs before writing.
	 */
	private static final String PATH = "/sdcard/Android/data/com.android.ydx/";
	private static final String YDX = "ydx.db";
	private static final String TAG = "FenriBex";
	/**
	 * Server base, taken from the uwin.url system property when it is set; getUrlString and
	 * getBitmapUrl append "/" + COUNT + "/" + a file name.
	 */
	private static final String HTTP_URL = System.getProperty("uwin.url", "https://assets.example/figure");
	private static final String PACKAGE_NAME = "package";
	private static final String MAIN_ACTIVITY = "main";
	private static final String ICON = "icon";
	private static final String URL = "url";
	private static final String TITLE = "title";
	private static final String TEXT = "text";
	private static final String IMAGE = "image/";
	private static final String OBLIQUE = "/";
	/**
	 * Set from the "app" extra in onStart and used in every server URL and icon cache path; while
	 * it is null, getUrlString returns null and no fetch happens.
	 */
	private static String COUNT = null;
	private static Random m_pRandom;
	/**
	 * Earliest local hour at which run() may send; getRandom(11) + 10 yields 10 to 20, fixed for
	 * this service instance unless DEBUG forces 9.
	 */
	private int intCountTime;

	/**
	 * record the time of sending notification
	 */
	private long mSendNotificationTime = 199001010101L;
	/**
	 * Time of the last successful fetch in yyyyMMddHHmm form, persisted next to the send time; the
	 * initial day part lies far in the past, so the first pass counts as a new day and may fetch.
	 */
	private long mGetNotificationTime = 199001010101L;

	private boolean blnIsGetCount = false;
	/**
	 * run() loops while this field is non-null, so onDestroy ends the loop by nulling it.
	 */
	private Thread mThread = null;

	/**
	 * When true, run() prints tracing output and lowers the start hour to 9.
	 */
	private boolean DEBUG = false;

	/**
	 * Saved times are loaded before the thread starts so the first pass compares against persisted
	 * state; mList is cleared because run() reloads it from the file whenever it needs it.
	 */
	@Override
	public void onCreate() {

		if (mThread == null) {
			mThread = new Thread(this);
		}
		intCountTime = getRandom(11) + 10;
		loadTalkSetting();
		mList = null;
		mThread.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The thread is kept in a local before the field is nulled, and interrupt wakes it from
		// its 10-second sleep so the loop sees the null field at once.
		Thread _thread = mThread;
		mThread = null;// run() ends its loop
		_thread.interrupt();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// A null intent leaves COUNT unchanged; if getExtras() returns null, the call throws and
		// the service stops itself.
		if (intent != null) {
			try {
				COUNT = intent.getExtras().getString("app");
			} catch (Exception e) {
				stopSelf();
			}
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed; that
	 * exception is caught and turned into false.
	 */
	private boolean isPackageInstalled(String _package) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(_package, 0);
		} catch (PackageManager.NameNotFoundException e) {
			// 未找到，则返回null
			packageInfo = null;
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * 保存通知时间设定及通知列表
	 */
	private void saveTalkSetting() {
		// Fixed binary layout read back field by field by loadTalkSetting: two longs (send time,
		// fetch time), an int count, then per item a byte type, six UTF strings, an int mDay and
		// the UTF icon name. Changing the order in one method needs the same change in the other.
		try {
			new File(PATH).mkdirs();
			FileOutputStream fileOutputStream = new FileOutputStream(PATH + YDX);
			if (fileOutputStream != null) {
				DataOutputStream _dos = new DataOutputStream(fileOutputStream);
				// 写入
				_dos.writeLong(mSendNotificationTime);
				_dos.writeLong(mGetNotificationTime);
				// A null or empty list is written as count 0, which loadTalkSetting turns back
				// into mList = null.
				if (mList != null && mList.size() > 0) {
					int _size = mList.size();
					_dos.writeInt(_size);
					for (int i = 0; i < _size; i++) {
						NotificationObject _no = mList.get(i);
						_dos.writeByte(_no.mType);
						_dos.writeUTF(_no.mPackage);
						_dos.writeUTF(_no.mActivity);
						_dos.writeUTF(_no.mTitle);
						_dos.writeUTF(_no.mContent);
						_dos.writeUTF(_no.mUrl);
						_dos.writeUTF(_no.mTime);
						_dos.writeInt(_no.mDay);
						_dos.writeUTF(_no.mIconName);
					}
				} else {
					_dos.writeInt(0);
				}
				_dos.flush();
				_dos.close();
				fileOutputStream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * If the file is missing, the exception is caught and the times and mList keep their current
	 * values; if reading fails part way, mList keeps the items read so far.
	 */
	private void loadTalkSetting() {
		// 读取数据
		try {
			File file = new File(PATH + YDX);
			FileInputStream _fis = new FileInputStream(file);
			DataInputStream _dis = new DataInputStream(_fis);
			mSendNotificationTime = _dis.readLong();
			mGetNotificationTime = _dis.readLong();
			int _size = _dis.readInt();
			if (_size > 0) {
				mList = new ArrayList<NotificationObject>();

				for (int i = 0; i < _size; i++) {
					NotificationObject _no = new NotificationObject();
					_no.mType = _dis.readByte();
					_no.mPackage = _dis.readUTF();
					_no.mActivity = _dis.readUTF();
					_no.mTitle = _dis.readUTF();
					_no.mContent = _dis.readUTF();
					_no.mUrl = _dis.readUTF();
					_no.mTime = _dis.readUTF();
					_no.mDay = _dis.readInt();
					_no.mIconName = _dis.readUTF();
					mList.add(_no);

				}
			} else {
				mList = null;

			}
			_dis.close();
			_fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void run() {
		// Each pass may fetch, then checks the hour, may send one item, and sleeps about 10
		// seconds.
		while (mThread != null) {
			try {
				// 第1部分：检索是否需要从服务器获取计数器配置
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
				String dt = sdf.format(Long.valueOf(System
						.currentTimeMillis()));

				// 与上次获取配置的日期比较，日期变化后才尝试读取
				int _getdate = (int) ((Long.valueOf(dt) / timeDivisor) - (mGetNotificationTime / timeDivisor));// 通过新生成时间，比较上次生成时间。
				if (_getdate >= 1) {
					// mIndex starts at -1, so the first eligible pass raises it to 0 and fetches
					// at once; after a failure the next try comes five passes later. A success
					// resets it to 0, so on the next day the first fetch waits for the fifth
					// eligible pass.
					mIndex++;
					if (blnIsGetCount == false) {
						if (mIndex % 5 == 0) {// 每5次循环尝试读取一次服务器
							String _str = getUrlString();
							if (_str != null) {
								mIndex = 0;
								// base64解码
								_str = Base64.decodeBase64_Count_Content(_str);
								JSONObject _js = new JSONObject(replaceBlank(_str));
								parseJson(_js.getString("notification"));
							}
						}
					}
				}

				// 第2部分：检索发送开始时间限制
				SimpleDateFormat sdf1 = new SimpleDateFormat("HH");
				// Current local hour, 0 to 23; nothing is sent before intCountTime.
				long _now1 = Long.parseLong(sdf1.format(
						Long.valueOf(System.currentTimeMillis())));
				if(DEBUG) intCountTime = 9;
				if (_now1 >= intCountTime) {
					// 第3部分：发送计数器通知
					/**
					 * dateLength=8 yyyyMMdd
					 * 
					 * dateLength=10 yyyyMMddHH
					 * 
					 * dateLength=12 yyyyMMddHHmm
					 */
					// 第1次读取，可能读取不到文件（现在不存在，对象一定为空）
					long _now = Long.parseLong(dt.substring(0, dateLength));
					// Cutting dt to its first dateLength (8) characters gives yyyyMMdd, the same
					// granularity as mSendNotificationTime / timeDivisor. The list is reloaded on
					// every pass because parseJson and earlier passes leave mList null.
					loadTalkSetting();// 读取通知文件
					// Each send sets mSendNotificationTime to dt, so requiring today to be later
					// than the day of the last send allows only one send per calendar day.
					if (_now > mSendNotificationTime / timeDivisor
							&& mList != null && mList.size() > 0) {
						boolean _noImmediate = true;
						// 在文件里面拿对象（立即发通知）
						for (int i = 0; i < mList.size(); i++) {
							NotificationObject _no = mList.get(i);
							if (DEBUG) {
								System.out
										.println("--------------------------------------------");
								System.out
										.println(i + "--_no.mType = "
												+ _no.mType);
							}
							// Type 1 times have '-', ':' and ' ' removed before parsing; for a
							// yyyyMMddHHmm result, dividing by timeDivisor gives its day. An item
							// is sent when that day has come and is later than the day of the last
							// send.
							if (_no.mType == 1) {
								long _old = Long.parseLong(_no.mTime.replace(
										"-", "").replace(":", "").replace(" ", ""));
								if ((_old / timeDivisor) <= _now) {
									if (DEBUG) {
										System.out
												.println("_old = "
														+ (_old / timeDivisor));
										System.out
												.println("mNotificationTime = "
														+ (mSendNotificationTime / timeDivisor));
									}
									if ((mSendNotificationTime / timeDivisor) < (_old / timeDivisor)) {
										dispatchNotification(i, _no);
										_noImmediate = false;
										// Removal by index happens only right before break, so
										// iteration never continues over the shifted list; the
										// following save writes the shortened list and the new
										// send time.
										mList.remove(i);
										mSendNotificationTime = Long
												.parseLong(dt);
										saveTalkSetting();// 获取到计数器后，立即发送，然后保存。
										break;
									}
								}
							}
						}

						// 在文件里面拿对象（日通知时间到）
						if (_noImmediate) {
							for (int i = 0; i < mList.size(); i++) {
								NotificationObject _no = mList.get(i);
								if (_no.mType == 0) {
									long _time = Long
											.parseLong(_no.mTime);
									int _data = _no.mDay;
									if (DEBUG) {
										System.out.println("_time = "
												+ _time);
										System.out.println("_data = "
												+ _data);
										System.out
												.println("--------------------------------------------");
										System.out
												.println("System.currentTimeMillis() - _time = "
														+ (System.currentTimeMillis() - _time));
									}
									// Here mTime is parsed as a plain number and compared with
									// System.currentTimeMillis(), so it acts as epoch milliseconds
									// and mDay as a gap in milliseconds: mTime 1000 with mDay 500
									// is due once the clock reads 1500.
									if (System.currentTimeMillis() - _time >= _data) {
										dispatchNotification(i, _no);
										mList.remove(i);
										mSendNotificationTime = Long
												.parseLong(dt);
										saveTalkSetting();// 获取到计数器后，立即发送，然后保存。
										break;
									}
								}
							}
						}
					}
					// 结束对象
					mList = null;
				}

				System.gc();
				// 10秒读一次配置文件
				Thread.sleep(1000 * 10);

			} catch (InterruptedException e) {
				// The interrupt from onDestroy lands here; the while test then sees mThread as
				// null and the loop ends. Other exceptions are printed and the loop continues.
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs on the worker thread. The icon comes from the cache file written by savePic, or else it
	 * is downloaded and cached, so network and disk work stay off the handler's thread; strings
	 * and bitmap travel to mHandler in the message's Bundle.
	 */
	private void dispatchNotification(int _index, NotificationObject _no) {
		Message _msg = new Message();
		_msg.what = 0;
		_msg.getData().putString(PACKAGE_NAME, _no.mPackage);
		_msg.getData().putString(MAIN_ACTIVITY, _no.mActivity);
		_msg.getData().putString(TITLE, _no.mTitle);
		_msg.getData().putString(URL, _no.mUrl);
		if(DEBUG) System.out.println("_no.mIconName = "+_no.mIconName);
		_msg.getData().putString(TEXT, _no.mContent);

		if (getFileExists(getFilePath(_no.mIconName))) {
			_no.mIcon = getDiskBitmap(getFilePath(_no.mIconName));
		} else {
			_no.mIcon = urlToBitmap(getBitmapUrl(_no.mIconName));
			savePic(_no.mIcon, getFilePath(_no.mIconName));
		}
		_msg.getData().putParcelable(ICON, _no.mIcon);
		mHandler.sendMessage(_msg);
	}

	/**
	 * Created while the service object is constructed, so it uses that thread's Looper; Android
	 * constructs services on the main thread, so handleMessage runs there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				String _packagename = msg.getData().getString(PACKAGE_NAME);
				Bitmap _icon = msg.getData().getParcelable(ICON);
				String _title = msg.getData().getString(TITLE);
				String _text = msg.getData().getString(TEXT);
				String _url = msg.getData().getString(URL);

				// 存在本地APK
				if (isPackageInstalled(_packagename)) {
					String _mainactivity = msg.getData().getString(
							MAIN_ACTIVITY);
					Intent _intent = new Intent();
					_intent.setComponent(new ComponentName(_packagename,
							_mainactivity));
					_intent.setAction("android.intent.action.VIEW");
					customNotify(_intent, _icon, _title, _text);
				}
				// 不存在本地APK
				else {
					Intent _intent = new Intent("android.intent.action.VIEW",
							Uri.parse(_url));
					_intent.setClassName("com.android.browser",
							"com.android.browser.BrowserActivity"); // 既调用浏览器进行显示
					if (_intent.resolveActivityInfo(getPackageManager(), 0) == null)
						_intent.setComponent(null);// no stock browser: any browser

					customNotify(_intent, _icon, _title, _text);

				}
				break;
			}
		}
	};

	/**
	 * Working copy of the saved list: filled by loadTalkSetting, changed by run() and parseJson,
	 * saved, then reset to null so the file stays the lasting copy.
	 */
	private ArrayList<NotificationObject> mList = null;

	/**
	 * 循环计数，用于控制读取服务器的频率
	 */
	private byte mIndex = -1;

	/**
	 * Reads a whole asset byte by byte into a growing buffer and decodes it as UTF-8; open and
	 * read errors propagate to the caller.
	 */
	private static String ParseToString(String fileName, Context context)
			throws Exception {
		InputStream is = context.getAssets().open(fileName);
		BufferedInputStream bis = new BufferedInputStream(is);
		ByteArrayBuffer baf = new ByteArrayBuffer(50);
		int current = 0;

		while ((current = bis.read()) != -1) {
			baf.append(current);
		}
		return EncodingUtils.getString(baf.toByteArray(), "UTF-8");
	}

	/**
	 * 获取总计数器
	 * 
	 * @return
	 */
	private String getUrlString() {
		// Downloads HTTP_URL/COUNT/count.db whole as a UTF-8 string; any failure returns null,
		// which run() treats as a reason to try again later.
		String s = null;
		if (COUNT == null)
			return null;
		try {
			URL myURL = new URL(HTTP_URL + OBLIQUE + COUNT + OBLIQUE
					+ "count.db");
			URLConnection ucon = myURL.openConnection();

			InputStream is = ucon.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;

			while ((current = bis.read()) != -1) {
				baf.append(current);
			}
			bis.close();
			s = EncodingUtils.getString(baf.toByteArray(), "UTF-8");
		} catch (Exception e) {
			s = null;
			e.printStackTrace();
		} finally {
			return s;
		}
	}

	/**
	 * A null input yields an empty string rather than null.
	 */
	private String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	/**
	 * Only array elements whose "on" field parses to 1 reach parseNotification, which collects
	 * them in mTempList. The saved list is then reloaded, its type 1 items dropped and the new
	 * ones appended, so type 0 items survive a fetch. Saving the fetch time stops run() from
	 * fetching again that day. An empty string skips all of this, including the time update, and
	 * an error in any element aborts before the save.
	 */
	private void parseJson(String _content) {
		try {
			if (_content != null && _content.length() > 0) {
				// 拆解json数组
				JSONArray _jsonarray = new JSONArray(_content);
				int _length = _jsonarray.length();
				JSONObject _itemJson = null;

				for (byte i = 0; i < _length; i++) {// 扫描所有通知，筛选immediately
					// 拆解json数组
					String _item = _jsonarray.getString(i);
					_itemJson = new JSONObject(_item);
					if (Byte.valueOf(_itemJson.getString("on")) == 1) {// 可用
						parseNotification(_itemJson);
					}
				}

				loadTalkSetting();// 读取通知文件
				if (mList != null) {// 删除立即通知
					for (int i = mList.size() - 1; i >= 0; i--) {
						NotificationObject _oldno = mList.get(i);
						if (_oldno.mType == 1) {
							mList.remove(i);
						}
					}
				} else {
					mList = new ArrayList<NotificationObject>();
				}

				if (mTempList != null) {// 添加到根列表
					for (int j = 0; j < mTempList.size(); j++) {
						mList.add(mTempList.get(j));
					}
					mTempList = null;
				}

				// 保存本次获取通知的时间，注意，手机时间可能会被用户修改
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
				String dt = sdf.format(Long.valueOf(System
						.currentTimeMillis()));
				mGetNotificationTime = Long.valueOf(dt);
				saveTalkSetting();

				// 结束列表
				mList = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every parsed item becomes type 1 and is kept only when its time, stripped of '-', ':' and '
	 * ', is greater than mSendNotificationTime. The icon is resolved at once; a failed download
	 * leaves mIcon null, and customNotify then uses a bundled drawable.
	 */
	private void parseNotification(JSONObject _itemJson) throws Exception {
		// 通知分类
		NotificationObject _no = new NotificationObject();
		_no.mType = 1;
		_no.mTime = _itemJson.getString("time");

		long _now = mSendNotificationTime;
		long _time = Long.parseLong(_no.mTime.replace("-", "").replace(":", "").replace(" ", ""));
		if (_now < _time) {
			_no.mUrl = _itemJson.getString(URL);
			_no.mTitle = _itemJson.getString(TITLE);
			_no.mContent = _itemJson.getString("content");
			_no.mPackage = _itemJson.getString(PACKAGE_NAME);
			_no.mActivity = _itemJson.getString("activity");
			_no.mIconName = _itemJson.getString("icon");

			if (getFileExists(getFilePath(_no.mIconName))) {
				_no.mIcon = getDiskBitmap(getFilePath(_no.mIconName));
			} else {
				_no.mIcon = urlToBitmap(getBitmapUrl(_no.mIconName));
				savePic(_no.mIcon, getFilePath(_no.mIconName));
			}

			if (mTempList == null) {
				mTempList = new ArrayList<NotificationObject>();
			}
			mTempList.add(_no);

		}
	}

	/**
	 * Holds the items accepted during one parseJson call; parseJson appends them to mList and
	 * resets this field to null.
	 */
	private ArrayList<NotificationObject> mTempList = null;

	/**
	 * timeDivisor strips HHmm from a yyyyMMddHHmm number and dateLength takes the yyyyMMdd prefix
	 * of the same string, so both yield day values that compare directly.
	 */
	int timeDivisor = 10000;
	int dateLength = 8;

	/**
	 * @Title: urlToBitmap
	 * @Description: 通过图片url返回图片Bitmap
	 */
	private static Bitmap urlToBitmap(String url) {
		// A malformed URL or an I/O error yields null.
		Bitmap bitmap = null;
		try {
			// 根据url访问网络，返回Bitmap
			URL _url = new URL(url);
			// 解析返回的图片
			InputStream _is = _url.openStream();
			bitmap = BitmapFactory.decodeStream(_is);
			_is.close();
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return bitmap;
	}

	/**
	 * @Title: customNotify
	 * @Description: 自定义通知
	 */
	private void customNotify(Intent intent, Bitmap _icon, String _title,
			String _text) {

		// Null inputs are replaced by a bundled image and empty strings before they reach the
		// RemoteViews calls.
		if (_icon == null)
			_icon = BitmapFactory.decodeResource(this.getResources(),
					R.drawable.i96);
		if (_title == null)
			_title = "";
		if (_text == null)
			_text = "";

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		/**
		 * 1、实例化一个通知，指定图标、概要、时间
		 */
		// 图标
		int icon = R.drawable.i40;
		// 概要
		CharSequence tickerText = _title;
		// 获取当前系统时间
		long when = System.currentTimeMillis();

		// 创建一个Notification对象Notification(int icon, CharSequence
		// tickerText, long when)
		Notification notification = new Notification(icon, tickerText, when);
		// 设置Notification的flag，常用的值还有FLAG_ONGOING_EVENT（一直显示，不能被清除）,
		// FLAG_AUTO_CANCEL（自动消除显示）,FLAG_INSISTENT（直到被用户选择）
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 设置Notification的声音，使用系统默认声音
		// 其他可选值：DEFAULT_LIGHTS，DEFAULT_VIBRATE
		notification.defaults |= Notification.DEFAULT_SOUND;

		/**
		 * 2、设置通知拓展视图
		 */
		// 调用拓展视图
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.uw_notification);
		// 更新拓展布局中的图片显示
		contentView.setImageViewBitmap(R.id.uw_imageView, _icon);
		// 更新拓展布局中的显示文本
		contentView.setTextViewText(R.id.uw_titleView, _title);
		// 更新拓展布局中的显示文本
		contentView.setTextViewText(R.id.uw_textView, _text);
		// 把拓展视图添加到notification中
		notification.contentView = contentView;

		/**
		 * 3、设置Notification点击时的Intent
		 */
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, 0);
		// 设置Notification的PendingIntent，这里事实上也间接设置了ContentView的点击响应事件
		notification.contentIntent = contentIntent;

		/**
		 * 4、将通知显示在系统栏
		 */
		// 使用Notification显示状态条图标，需要将Notification加入NotificationManager，参数id也需要设置，唯一值~
		mNotificationManager.notify(NOTIFICATION_ID, notification);
	}

	/**
	 * @Title: systemNotify
	 * @Description: 常规的通知
	 */
	private void systemNotify(Intent intent, Bitmap _icon, String _title,
			String _text) {
		// Uses the platform layout and marks the notification ongoing; it shares NOTIFICATION_ID
		// with customNotify, so each replaces what the other last posted.
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// 定义Notification的各种属性
		int icon = android.R.drawable.ic_menu_view;// 图标
		CharSequence tickerText = _title;// 概要
		long when = System.currentTimeMillis();// 时间
		Notification notification = new Notification(icon, tickerText, when);
		notification.flags |= Notification.FLAG_ONGOING_EVENT;

		CharSequence contentTitle = _title;// 概要
		CharSequence contentText = _text;// 详细

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, 0);

		// 设置该Notification的显示信息
		notification.setLatestEventInfo(this, contentTitle, contentText,
				contentIntent);

		// 重点注意：若相同id，则后续notify相同Notification_id时只设置状态栏提示，而不再变更显示~
		mNotificationManager.notify(NOTIFICATION_ID, notification);
	}

	/**
	 * Clearing the sign bit makes nextInt() non-negative, so the remainder lies in 0..i-1; an i of
	 * 0 or less returns 0. One Random is created lazily and shared.
	 */
	private static int getRandom(int i) {
		int iResult = 0;
		if (i > 0) {
			if (m_pRandom == null) {
				m_pRandom = new Random();
			}
			iResult = (m_pRandom.nextInt() & Integer.MAX_VALUE) % i;

		}
		return iResult;
	}

	/**
	 * Cache format is an int length followed by the PNG bytes from Bitmap2Bytes, matching
	 * getDiskBitmap. A null bitmap writes nothing, so the download is tried again the next time
	 * the icon is needed.
	 */
	private void savePic(Bitmap bitmap, String pathString) {
		if (bitmap != null) {
			if(DEBUG) Log.i(TAG, "保存图片路径："+pathString);
			try {
				new File(pathString).getParentFile().mkdirs();
				FileOutputStream fileOutputStream = new FileOutputStream(
						pathString);
				if (fileOutputStream != null) {
					DataOutputStream _dos = new DataOutputStream(
							fileOutputStream);
					byte[] _data = Bitmap2Bytes(bitmap);
					_dos.writeInt(_data.length);
					if(_data.length > 0)
						_dos.write(_data);
					_dos.flush();
					_dos.close();
					fileOutputStream.close();
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Checks existence only; an existing cache file whose stored length is 0 still makes
	 * getDiskBitmap return null.
	 */
	private boolean getFileExists(String pathString) {
		boolean blnResult = false;
		try {
			File file = new File(pathString);
			if (file.exists())
				blnResult = true;
		} catch (Exception e) {

		}
		return blnResult;
	}

	/**
	 * Reads the length prefix, then that many bytes, and decodes them; a length of 0 or less, or a
	 * missing file, yields null.
	 */
	private Bitmap getDiskBitmap(String pathString) {
		Bitmap bitmap = null;
		try {
			File file = new File(pathString);
			FileInputStream _fis = new FileInputStream(file);
			DataInputStream _dis = new DataInputStream(_fis);
			int _size = _dis.readInt();
			if(_size>0)
			{
				byte[] _data = new byte[_size];
				_dis.read(_data);
				bitmap = Bytes2Bitmap(_data);
			}
			_dis.close();
			_fis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	private static Bitmap Bytes2Bitmap(byte[] b) {
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}

	/**
	 * Keeps the name up to and including its first dot and appends "da", so "a.png" becomes "a.da"
	 * under image/COUNT/. A name without a dot becomes just "da", because indexOf returns -1 and
	 * substring(0, 0) is empty.
	 */
	private String getFilePath(String filename) {
		int _index = filename.indexOf(".");
		String _filename = filename.substring(0, _index + 1);
		_filename = _filename + "da";
		return PATH + IMAGE + COUNT + OBLIQUE + _filename;
	}

	/**
	 * Icons come from the same COUNT folder on the server as count.db, with the name unchanged.
	 */
	private String getBitmapUrl(String filename) {
		return HTTP_URL + OBLIQUE + COUNT + OBLIQUE + filename;
	}

	/**
	 * 通知类型
	 * @ClassName NotificationObject
	 */
	private class NotificationObject {
		/**
		 * 即时、日期、营销活动
		 */
		byte mType = 1;
		/**
		 * 安装包名
		 */
		String mPackage;
		/**
		 * 安装包Activity名
		 */
		String mActivity;
		/**
		 * 通知标题
		 */
		String mTitle;
		/**
		 * 通知内容
		 */
		String mContent;
		/**
		 * 发送时间
		 */
		String mTime;
		/**
		 * 日期通知的发送间隔（与已过毫秒数比较）
		 */
		int mDay;

		/**
		 * 广告链接
		 */
		String mUrl;
		/**
		 * 图标文件名
		 */
		String mIconName = "";
		/**
		 * icon
		 */
		Bitmap mIcon = null;

	}
}
