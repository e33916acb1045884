/*
 * Static drawing helpers for an Android Canvas: text, outlines, fills, circles, bitmap regions
 * placed by alignment flags, rotated or mirrored regions, digit sprites cut from strip images, and
 * PNG loading from assets. Every method shares one static Paint, so colour, text size, text
 * alignment and style set by one call carry over to later calls; fill methods put the style back
 * to STROKE when done. Alignment flags are bits: 0x20 bottom, 2 vertical centre, 8 right, 1
 * horizontal centre, with 0x10 and 4 as top and left, and 20 (0x10|4) as the top-left fast path.
 * Region drawing goes drawImageRegion → drawClipImageRotate → drawClipImage → getTypeRect.
 */
package com.fenribex.cf2h.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.fenribex.cf2h.CF2Activity;
import com.fenribex.cf2h.MySurfaceView;

import java.io.InputStream;

public class MyGraphics {
	/**
	 * Shared by every draw call unless an alpha path builds its own Paint; setPaint replaces it
	 * wholesale, discarding earlier colour, size, style and alignment.
	 */
	private static Paint paint = new Paint();
	Rect rRect1 = null;
	Rect rRect2 = null;

	public static void setPaint() {
		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setAntiAlias(true);// 设置画笔的锯齿效果
		paint.setTextSize(16);
	}

	/** 重置画笔颜色 */
	public static void setColor(final int _color) {
		// Only the low 24 bits are used and Color.rgb makes the result opaque, so 0x80FF0000
		// becomes opaque red (255, 0, 0).
		paint.setColor(Color.rgb((_color & 0xFF0000) >> 16,
				(_color & 0x00FF00) >> 8, (_color & 0x0000FF)));
	}

	/** 重置字体大小 */
	public static void setFont(final int _size) {
		paint.setTextSize(_size);
	}

	/** 字体高度 */
	public static int getFontHeight() {
		// Top is negative and bottom positive, so the difference spans ascent plus descent and is
		// usually larger than the text size.
		return (int) (paint.getFontMetrics().bottom - paint.getFontMetrics().top);
	}

	/** 获取字符串的width 参数:大小 */
	public static int getStringWidth(final String _s, final int _size) {
		// A separate Paint is used so measuring at another size leaves the shared paint's size
		// unchanged.
		final Paint _tempp = new Paint();
		_tempp.setTextSize(_size);
		return (int) (_tempp.measureText(_s));
	}

	/** 获取字符串的width */
	public static int getStringWidth(final String _s) {
		return (int) (paint.measureText(_s));
	}

	/** 设置剪切，全屏区域时恢复之前保存的状态 */
	public static void setClip(final Canvas g, final int x, final int y,
			final int width, final int height) {
		// Works as a pair: a sub-rectangle call saves and then clips, and a later full-screen call
		// restores instead of clipping, so each sub-region call should be matched by one
		// full-screen call.
		if (x == 0 && y == 0 && width == MyTool.ScreenWidth && height == MyTool.ScreenHeight) {
			g.restore();
		} else {
			g.save();
			// clipRect takes right and bottom edges, so width and height are added to the origin.
			g.clipRect(x, y, x + width, y + height);
		}
	}

	/** 绘制字符串 */
	public static void drawString(final Canvas g, final String _text,
			final int _x, int _y, final int _align) {
		// drawText treats y as the baseline; bit 0x10 moves the baseline down by the text size so
		// y acts as the top, and bit 2 moves it by half for vertical centring.
		if ((_align & 0x10) != 0) {
			_y += paint.getTextSize();
		} else if ((_align & 2) != 0) {
			_y += (paint.getTextSize() / 2);
		}
		// When none of bits 4, 8 or 1 is set, the shared paint keeps whatever alignment an earlier
		// call left.
		if ((_align & 4) != 0) {
			paint.setTextAlign(Paint.Align.LEFT);
		} else if ((_align & 8) != 0) {
			paint.setTextAlign(Paint.Align.RIGHT);
		} else if ((_align & 1) != 0) {
			paint.setTextAlign(Paint.Align.CENTER);
		}
		g.drawText(_text, _x, _y, paint);
	}

	/** 绘制图片 */
	public static void drawImage(final Canvas g, final Bitmap _img, final int _x,
			final int _y, final int _align) {
		// 20 is top-left, drawn at natural size; any other value is placed through getTypeRect at
		// the bitmap's own size.
		if (_align == 20) {
			g.drawBitmap(_img, _x, _y, paint);
		} else {
			final int _w = _img.getWidth();
			final int _h = _img.getHeight();
			Rect _r = new Rect(0, 0, _w, _h);
			final Rect _d = getTypeRect(_x, _y, _w, _h, _align);
			g.drawBitmap(_img, _r, _d, paint);
		}
	}

	/** 绘制图片 */
	public static void drawImageAlpha(final Canvas g, final Bitmap _img,
			final int _x, final int _y, final int _align, final int _alpha) {
		Paint pa = paint;
		// -1 means draw with the shared paint; any other value gets a fresh Paint carrying only
		// that alpha.
		if (_alpha != -1) {
			pa = new Paint();
			pa.setAlpha(_alpha);
		}
		if (_align == 20) {
			g.drawBitmap(_img, _x, _y, pa);
		} else {
			final int _w = _img.getWidth();
			final int _h = _img.getHeight();
			Rect _r = new Rect(0, 0, _w, _h);
			final Rect _d = getTypeRect(_x, _y, _w, _h, _align);
			g.drawBitmap(_img, _r, _d, pa);
		}
	}

	/** 绘制图片 */
	public static void drawClipImage(final Canvas g, final Bitmap _img,
			final int _x, final int _y, final int _clipx, final int _clipy,
			final int _clipw, final int _cliph, final int _fillw,
			final int _fillh, final int _align, final int _alpha) {
		Paint pa = paint;
		// Alpha is applied only for 0..240; anything outside that range, 255 included, draws with
		// the shared paint.
		if (_alpha > -1 && _alpha <= 240) {
			pa = new Paint();
			pa.setAlpha(_alpha);
		}
		// The source clip is stretched by drawBitmap into a fillw × fillh destination, so a fill
		// size different from the clip size scales the region.
		if (_align == 20) {
			Rect _r = new Rect(_clipx, _clipy, _clipx + _clipw, _clipy
					+ _cliph);
			Rect _d = new Rect(_x, _y, _x + _fillw, _y + _fillh);
			g.drawBitmap(_img, _r, _d, pa);
		} else {
			Rect _r = new Rect(_clipx, _clipy, _clipx + _clipw, _clipy
					+ _cliph);
			final Rect _d = getTypeRect(_x, _y, _fillw, _fillh, _align);
			g.drawBitmap(_img, _r, _d, pa);
		}
	}

	/** 绘制图片 */
	public static void drawClipImageBase(final Canvas g, final Bitmap _img,
			final int _x, final int _y, final int _clipx, final int _clipy,
			final int _clipw, final int _cliph, final int _align,
			final int _alpha) {
		// Fill size equals clip size, so the region is drawn unscaled.
		drawClipImage(g, _img, _x, _y, _clipx, _clipy, _clipw, _cliph, _clipw,
				_cliph, _align, _alpha);
	}

	/** 旋转并绘制 */
	public static void drawClipImageRotate(final Canvas g, final Bitmap _img,
			int x, int y, final int _clipx, final int _clipy,
			final int _clipw, final int _cliph, final int _fillw,
			final int _fillh, final int mode, int _align, final int _alpha) {
		// Only the first set bit of mode among 1, 2, 4, 8 and 0x10 is used. Each branch transforms
		// the canvas, then remaps the anchor so drawing in the transformed space lands at the
		// requested screen point.
		if (mode == 0) {
			drawClipImage(g, _img, x, y, _clipx, _clipy, _clipw, _cliph,
					_fillw, _fillh, _align, _alpha);
		} else {
			int _drawx = x;
			int _drawy = y;
			g.save();
			if ((mode & 1) != 0) {
				// Rotating 180 and translating by minus the screen size maps a drawn point (dx,
				// dy) to (W − dx, H − dy), hence the mirrored x and y; the horizontal scale about
				// that point then makes the net effect a vertical flip.
				g.rotate(180);
				g.translate(-MyTool.ScreenWidth, -MyTool.ScreenHeight);
				x = MyTool.ScreenWidth - x;
				y = MyTool.ScreenHeight - y;
				g.scale(-1, 1, x, y);
				if ((_align & 0x10) != 0) {
					y = y - _cliph;
				} else if ((_align & 0x20) != 0) {
					y = y + _cliph;
				}
				_drawx = x;
				_drawy = y;
			} else if ((mode & 2) != 0) {
				// After this rotation and translation a drawn point (dx, dy) lands at (W − dy,
				// dx), so the target x becomes W − x and the two axes are swapped when assigned to
				// _drawx and _drawy.
				g.rotate(90);
				g.translate(0, -MyTool.ScreenWidth);
				x = MyTool.ScreenWidth - x;
				if ((_align & 4) != 0) {
					x -= _cliph;
				} else if ((_align & 8) != 0) {
					y += _clipw;
				} else if ((_align & 1) != 0) {
					y += _clipw / 2;
					x -= _cliph / 2;
				}
				if ((_align & 0x20) != 0) {
					x += _cliph;
					y -= _clipw;
				} else if ((_align & 2) != 0) {
					x += _cliph / 2;
					y -= _clipw / 2;
				}
				_drawx = y;
				_drawy = x;
			} else if ((mode & 4) != 0) {
				g.rotate(180);
				g.translate(-MyTool.ScreenWidth, -MyTool.ScreenHeight);
				x = MyTool.ScreenWidth - x;
				y = MyTool.ScreenHeight - y;
				if ((_align & 4) != 0) {
					x = x - _clipw;
				} else if ((_align & 8) != 0) {
					x = x + _clipw;
				}
				// A 180° turn puts the image's top at the bottom, so the top and bottom flags are
				// exchanged.
				if ((_align & 0x10) != 0) {
					_align = (_align - 0x10) | 0x20;
				} else if ((_align & 0x20) != 0) {
					_align = (_align - 0x20) | 0x10;
				}
				_drawx = x;
				_drawy = y;
			} else if ((mode & 8) != 0) {
				// Here a drawn point (dx, dy) lands at (dy, H − dx), so y becomes H − y and the
				// axes are swapped again.
				g.rotate(270);
				g.translate(-MyTool.ScreenHeight, 0);
				y = MyTool.ScreenHeight - y;
				if ((_align & 8) != 0) {
					x -= _cliph;
					y += _clipw;
				} else if ((_align & 1) != 0) {
					y += _clipw / 2;
					x -= _cliph / 2;
				}
				if ((_align & 0x10) != 0) {
					y -= _clipw;
				} else if ((_align & 0x20) != 0) {
					x += _cliph;
				} else if ((_align & 2) != 0) {
					x += _cliph / 2;
					y -= _clipw / 2;
				}
				_drawx = y;
				_drawy = x;
			} else if ((mode & 0x10) != 0) {
				// Mirrors horizontally about the anchor point, so left and right anchoring move by
				// the clip width.
				g.scale(-1, 1, x, y);
				if ((_align & 4) != 0) {
					x = x - _clipw;
				} else if ((_align & 8) != 0) {
					x = x + _clipw;
				}
				_drawx = x;
				_drawy = y;
			}
			drawClipImage(g, _img, _drawx, _drawy, _clipx, _clipy, _clipw,
					_cliph, _fillw, _fillh, _align, _alpha);
			// Undoes the save made before the transform; without it the rotation would stay on the
			// canvas for later draws.
			g.restore();
		}
	}

	public static void drawRect(final Canvas g, final int _x, final int _y,
			final int _w, final int _h) {
		paint.setStyle(Paint.Style.STROKE);
		g.drawRect(_x, _y, _x + _w, _y + _h, paint);
	}

	/** 绘制线段 */
	public static void drawLine(final Canvas g, final int _sx, final int _sy,
			final int _ex, final int _ey) {
		// Style goes back to STROKE afterwards, the state drawRect and other callers expect.
		paint.setStyle(Paint.Style.FILL);
		g.drawLine(_sx, _sy, _ex, _ey, paint);
		paint.setStyle(Paint.Style.STROKE);
	}

	/** 填充矩形 */
	public static void fillRect(final Canvas g, final int _x, final int _y,
			final int _w, final int _h) {
		paint.setStyle(Paint.Style.FILL);
		g.drawRect(_x, _y, _x + _w, _y + _h, paint);
		paint.setStyle(Paint.Style.STROKE);
	}

	/** 填充半透明矩形 */
	public static void drawRGB(Canvas g, int _lucency, int _color, int _x,
			int _y, int _w, int _h) {
		// setColor drops alpha, so the colour put back at the end is opaque even if the saved one
		// was not.
		int _oldcolor = paint.getColor(); // backup
		paint.setARGB(_lucency, ((_color & 0xFF0000) >> 16),
				((_color & 0x00FF00) >> 8), (_color & 0x0000FF));
		// x is shifted left by MySurfaceView.view.shtScreenWidth before filling.
		fillRect(g, _x - MySurfaceView.view.shtScreenWidth, _y, _w, _h);
		setColor(_oldcolor);// recover
	}

	/** 创建图片 */
	public static Bitmap createImage(final String paintpath, final String _name) {
		Bitmap _img = null;
		try {
			// Builds "dir/name.png", or "name.png" when the folder is null or empty; ("ui", "btn")
			// gives "ui/btn.png". Any exception leaves the result null.
			String _tempname = (paintpath != null && paintpath.length() > 0 ? paintpath
					+ "/"
					: "") + _name + ".png";
			InputStream _in = CF2Activity.cfactivity.getAssets().open(_tempname);
			_img = BitmapFactory.decodeStream(_in);
			_in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return _img;
	}

	static Rect getTypeRect(final int _x, final int _y, final int _w,
			final int _h, final int _align) {
		// Starts as top-left at (x, y). With align 1, x = 100 and w = 40, the rect spans 80..120;
		// with an odd width such as 41 it still spans 80..120, shrinking the image by one pixel.
		final Rect _dit = new Rect(_x, _y, _x + _w, _y + _h);
		if ((_align & 0x20) != 0) {
			_dit.top = _y - _h;
			_dit.bottom = _y;
		} else if ((_align & 2) != 0) {
			_dit.top = _y - _h / 2;
			_dit.bottom = _h / 2 + _y;
		}
		if ((_align & 8) != 0) {
			_dit.left = _x - _w;
			_dit.right = _x;
		} else if ((_align & 1) != 0) {
			_dit.left = _x - _w / 2;
			_dit.right = _w / 2 + _x;
		}
		return _dit;
	}

	/** 绘制图片区域 */
	public static void drawImageRegionBase(final Canvas g, final Bitmap _img,
			final short[] _list, final int _index, final int _x, final int _y,
			final byte _rotate, final int _algin, final int _alpha) {
		// Each region takes six shorts: [0],[1] an offset subtracted from x and y, [2],[3] width
		// and height, [4],[5] source x and y; index 2 reads entries 12–17.
		drawClipImageRotate(g, _img, _x + -_list[_index * 6 + 0], _y
				- _list[_index * 6 + 1], _list[_index * 6 + 4],
				_list[_index * 6 + 5], _list[_index * 6 + 2],
				_list[_index * 6 + 3], _list[_index * 6 + 2],
				_list[_index * 6 + 3], _rotate, _algin, _alpha);
	}

	/** 绘制图片区域，指定填充大小 */
	public static void drawImageRegion(final Canvas g, final Bitmap _img,
			final short[] _list, final int _index, final int _x, final int _y,
			final int _fw, final int _fh, final byte _rotate, final int _algin,
			final int _alpha) {
		// Same layout, but the region is stretched to _fw × _fh.
		drawClipImageRotate(g, _img, _x + -_list[_index * 6 + 0], _y
				- _list[_index * 6 + 1], _list[_index * 6 + 4],
				_list[_index * 6 + 5], _list[_index * 6 + 2],
				_list[_index * 6 + 3], _fw, _fh, _rotate, _algin, _alpha);
	}

	/** 绘制普通数字 */
	public static void drawNumber(final Canvas g, final Bitmap _img,
			final int _num, final int _x, final int _y) {
		final String _str = String.valueOf(_num);
		// The strip holds 11 square cells, digits 0–9 then '.', as the string overload expects.
		final int _w = _img.getWidth() / 11;
		drawNumber(g, _img, _str, _x, _y, _w);
	}

	public static void drawBigNumber(final Canvas g, final int _num,
			final int _x, final int _y) {
		final String _str = String.valueOf(_num);
		// The big strip has only digit cells, so the value should be non-negative.
		final int _w = MyTool.imgBigNumber.getWidth() / 10;
		drawBigNumber(g, MyTool.imgBigNumber, _str, _x, _y, _w);
	}

	public static void drawBigMoneyNumber(Canvas g, int _num, int _x, int _y) {
		// 绘制金币
		drawImage(g, MyTool.imgGold, _x - 22, _y - 2, 20);
		// 绘制数字
		drawBigNumber(g, _num, _x, _y);
	}

	private static void drawBigNumber(final Canvas g, final Bitmap _img,
			final String _num, int _x, final int _y, final int _w) {
		final int _size = _num.length();
		for (int i = 0; i < _size; i++) {
			drawClipImageBase(g, _img, _x, _y, (_num.charAt(i) - '0') * _w, 0,
					_w, _w, 20, -1);
			_x = _x + _w;
		}
	}
	
	/** 绘制右对齐大数字，不足位数补零 */
	public static void drawBigNumber_Right(final Canvas g, final int _num, final int _shown,
			final int _x, final int _y) {
		final String _str = String.valueOf(_num);
		final int _w = MyTool.imgBigNumber.getWidth() / 10;
		drawBigRightNumber(g, _shown,MyTool.imgBigNumber, _str, _x, _y, _w);
	}

	private static void drawBigRightNumber(final Canvas g,final int _i, final Bitmap _img,
			final String _num, int _x, final int _y, final int _w) {
		// The field ends at _x and is zero-padded. With _i = 5, num 42, w = 20 and x = 200: start
		// 100, zeros at 100, 120 and 140, '4' at 160, '2' at 180. Longer numbers get no padding
		// and run past _x.
		_x =  _x - _i * _w;
		final int _size = _num.length();
		int _temp = _i - _size;
		if (_temp > 0) {
			byte i = 0;
			while (i < _temp) {
				drawClipImageBase(g, _img, _x, _y, 0, 0, _w, _w, 20,-1);
				_x = _x + _w;
				i++;
		   }
		 }
		for (int i = 0; i < _size; i++) {
			drawClipImageBase(g, _img, _x, _y, (_num.charAt(i) - '0') * _w, 0,
					_w, _w, 20, -1);
			_x = _x + _w;
		}
	}

	/**
	 * 绘制数字
	 * 
	 * @param g
	 *            画布
	 * @param _img
	 *            图片
	 * @param _num
	 *            数字
	 * @param _x
	 *            x坐标
	 * @param _y
	 *            y坐标
	 * @param _w
	 *            宽度
	 */
	public static void drawNumber(final Canvas g, final Bitmap _img,
			final String _num, int _x, final int _y, final int _w) {
		final int _size = _num.length();
		for (int i = 0; i < _size; i++) {
			final char _c = _num.charAt(i);
			int c;
			if (String.valueOf(_c).equals(".")) {
				c = 10;
			} else {
				c = _c - '0';
			}
			drawClipImageBase(g, _img, _x, _y, c * _w, 0, _w, _w, 20,
					-1);
			// Advancing by w − 6 overlaps neighbouring cells by 6 px.
			_x = _x + _w - 6;
		}
	}

	/**
	 * 绘制带千位分隔符的数字
	 * 
	 * @param g
	 * @param _img
	 * @param _num
	 * @param _x
	 * @param _y
	 * @param _w
	 *            数字图片宽度
	 * @param _ww
	 *            每个数字之间距离的宽度
	 */
	public static void drawSmartNumber(final Canvas g, final Bitmap _img,
			final int _num, final int _x, final int _y, final int _w,
			final int _ww) {
		final String _snum = String.valueOf(_num);
		final byte _length = (byte) (_snum.length());
		// Digits are drawn right to left, with separator cell 10 after every third digit except
		// before the first. For 1234567 (length 7, 7/3 = 2) the start is x + 8·ww: nine cells,
		// seven digits plus two separators, ending at x.
		int _tempx = _x + (_length / 3 - 1 + _length) * _ww;
		byte _index = 0;
		for (byte i = (byte) (_length - 1); i >= 0; i--) {
			int c = _snum.charAt(i) - '0';
			drawClipImageBase(g, _img, _tempx, _y, c * _w, 0, _w, _w,
					20, -1);
			_tempx -= _ww;
			_index++;
			if (_index == 3 && i != 0) {
				_index = 0;
				drawClipImageBase(g, _img, _tempx, _y, _w * 10, 0, _w, _w,
						20, -1);
				_tempx -= _ww;
			}
		}
	}

	/**
	 * 绘制圆形
	 * 
	 * @param g
	 * @param x
	 * @param y
	 * @param r
	 */
	public static void fillCircle(final Canvas g, final int x, final int y,
			final int r) {
		paint.setStyle(Paint.Style.FILL);
		g.drawCircle(x, y, r, paint);
		paint.setStyle(Paint.Style.STROKE);
	}
}
