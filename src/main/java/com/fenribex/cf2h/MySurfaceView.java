/*
 * Runs the game loop on its own thread and draws each frame onto the surface at a fixed pace. The
 * constructor sizes the layout from the display and pushes LogoUI onto UIManager. surfaceCreated
 * starts the loop, and surfaceDestroyed stops it and joins it. Touches and the back key take the
 * same lock as frame(), so they never run in the middle of a frame.
 */
package com.fenribex.cf2h;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Peffect;
import com.fenribex.cf2h.ui.LogoUI;
import com.fenribex.cf2h.ui.UIManager;
import com.fenribex.cf2h.ui.UIbase;

/**
 * The game view and its loop. Every screen is drawn in a layout 320 high, the 480 wide part
 * centred; touches are taken in the same units.
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	public static MySurfaceView view;
	public static Resources resources;

	/** 480布局在屏幕中居中的偏移 */
	public short shtScreenWidth;
	public PaintFlagsDrawFilter pfdf = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);

	private final SurfaceHolder holder;
	private Thread thread;
	private boolean blnRun;
	//屏幕像素与布局单位之比
	private float fScale;
	//正在绘制的画布
	private Canvas canvas;

	public MySurfaceView(Context context) {
		super(context);
		view = this;
		resources = getResources();
		holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);

		DisplayMetrics _dm = resources.getDisplayMetrics();
		// The short side of the screen sets the scale. On an 800x480 screen with a ScreenHeight of
		// 320, fScale is 1.5 and the layout is 533 wide, so with a ScreenWidth of 480 the centring
		// offset is 26.
		fScale = Math.min(_dm.widthPixels, _dm.heightPixels) / (float) MyTool.ScreenHeight;
		MyTool.intPScreenWidth = (int) (Math.max(_dm.widthPixels, _dm.heightPixels) / fScale);
		MyTool.intPScreenHeight = MyTool.ScreenHeight;
		shtScreenWidth = (short) ((MyTool.intPScreenWidth - MyTool.ScreenWidth) / 2);

		new UIManager();
		UIManager.getInstance().addUI(new LogoUI());
	}

	public void surfaceCreated(SurfaceHolder _holder) {
		blnRun = true;
		thread = new Thread(this);
		thread.start();
	}

	public void surfaceChanged(SurfaceHolder _holder, int _format, int _width, int _height) {
	}

	public void surfaceDestroyed(SurfaceHolder _holder) {
		blnRun = false;
		try {
			// Waits for run() to return, so no frame locks the canvas of a surface that is going
			// away.
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	public void run() {
		while (blnRun) {
			long _start = System.currentTimeMillis();
			Canvas _g = holder.lockCanvas();
			if (_g != null) {
				try {
					frame(_g);
				} finally {
					// This is in finally so the canvas is released even if a frame throws.
					holder.unlockCanvasAndPost(_g);
				}
			}
			// Sleeps for whatever is left of RUN_SLEEP, so a frame that ran longer starts the next
			// one at once.
			long _wait = MyTool.RUN_SLEEP - (System.currentTimeMillis() - _start);
			if (_wait > 0) {
				try {
					Thread.sleep(_wait);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	/**
	 * One frame: the top UI's logic, then every UI from the first one shown to the top, then the
	 * snow.
	 */
	public synchronized void frame(Canvas g) {
		UIManager _manager = UIManager.getInstance();
		if (MyTool.blnCloseLockScreen) {
			_manager.delUIList(UIbase.UIBASE_LOCKSCREEN);
			MyTool.blnCloseLockScreen = false;
		}
		_manager.UMain.logic();

		canvas = g;
		// save and restore keep the scale from building up when the same Canvas comes in every
		// frame, as it does from Game.
		g.save();
		g.scale(fScale, fScale);
		g.translate(shtScreenWidth, 0);
		for (int i = _manager.bytStartShowIndex; i < _manager.vUIList.size(); i++) {
			_manager.vUIList.elementAt(i).paint(g);
		}
		// The snow is drawn without the centring shift, so it spans the whole width.
		g.translate(-shtScreenWidth, 0);
		if (MyTool.blnIsSnow) {
			Peffect.getInstance().logic();
			Peffect.getInstance().paint(g);
		}
		g.restore();
		canvas = null;
	}

	/** 清除整个画面 */
	public void drawFullBack() {
		// Uses the canvas of the frame being drawn, which is null outside frame(), so call this
		// only from a UI's paint.
		canvas.drawColor(Color.BLACK);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touch points are divided by fScale but not shifted, so they are measured from the
		// screen's left edge.
		int _x = (int) (event.getX() / fScale);
		int _y = (int) (event.getY() / fScale);
		synchronized (this) {
			UIbase _ui = UIManager.getInstance().UMain;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				MyTool.intTouchDownX = _x;
				MyTool.intTouchDownY = _y;
				// The move point starts at the press point, so a UI that reads it before any move
				// sees where the finger went down.
				MyTool.intTouchMoveX = _x;
				MyTool.intTouchMoveY = _y;
				_ui.touchDownLogic();
				break;
			case MotionEvent.ACTION_MOVE:
				MyTool.intTouchMoveX = _x;
				MyTool.intTouchMoveY = _y;
				// A move also goes to touchDownLogic, with only the move point changed.
				_ui.touchDownLogic();
				break;
			case MotionEvent.ACTION_UP:
				MyTool.intTouchUpX = _x;
				MyTool.intTouchUpY = _y;
				_ui.touchUpLogic();
				break;
			}
		}
		return true;
	}

	/** 返回键 */
	public synchronized void upKeyLogic() {
		UIManager.getInstance().UMain.upKeyLogic();
	}
}
