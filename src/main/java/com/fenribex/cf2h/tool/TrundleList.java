/*
 * Scrolls a row or column of items inside a clipped rectangle. setImageList loads bitmaps and sums
 * their sizes; setMax then decides whether the content is larger than the view, and setScroll
 * builds a scroll bar when it applies. Drags move intMoveX or intMoveY, clamped between 0 and the
 * view size minus the total. touchUp turns the release point into an item index and, with auto
 * move on, plans a snap that logic plays out over later frames. paintList draws the items shifted
 * by the scroll amount, then draws either the page dots or the scroll bar.
 */
package com.fenribex.cf2h.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.sdkv1.R;

import java.util.Vector;

/**
 * Scrolling strip of images clipped to its rectangle. It is vertical when blnShowDirection is
 * true, otherwise horizontal. intItemHeight is one item's size along the scroll axis and
 * intSumHeight is the total.
 */
public class TrundleList {
	protected int intX, intY, intW, intH;
	/**
	 * Only true when the content is longer than the view; touchDown ignores drags otherwise.
	 */
	private boolean blnIsMax;

	protected String[] strsName;
	protected Bitmap imgPoint[];
	protected ScrollBar scroll;

	protected boolean blnShowDirection;

	protected int intMoveX; // 移动的X坐标
	protected int intMoveY; // 移动的y坐标
	protected int intItemHeight; // 每条Item的高度(宽带)
	protected int intSumHeight; // 总的高度(宽带)
	protected byte bytTouchIndex; // 点到第几条Item
	protected byte bytShowIndex; // 当前焦点第几条Item

	protected boolean blnPoint;
	private int intPointX;
	private int intPointY;
	private byte bytPointNum; // 点的个数

	protected boolean blnAutoMove;
	protected byte bytAutoMove; // 动画走向
	private int bytAutoMoveH; // 动画还走多高
	private int bytAutoMoveHStep; // 动画每次移动多少

	private Vector<Bitmap> vImageList;

	public TrundleList(int _x, int _y, int _w, int _h, boolean _direction) {
		intX = _x;
		intY = _y;
		intW = _w;
		intH = _h;
		blnShowDirection = _direction;
	}

	public void clean() {
		if (vImageList != null) {
			vImageList = null;
		}

		if (scroll != null) {
			scroll.cleanRes();
			scroll = null;
		}

		if (imgPoint != null) {
			imgPoint = null;
		}

		if (strsName != null) {
			strsName = null;
		}
	}

	public void openAutoMove() {
		blnAutoMove = true;
	}

	public void initPoint() {
		blnPoint = true;
		imgPoint = new Bitmap[2];
		imgPoint[0] = MyTool.createImage1(R.drawable.point1);
		imgPoint[1] = MyTool.createImage1(R.drawable.point2);
	}

	public void setPointXY(int _x, int _y, byte _num) {
		intPointX = _x;
		intPointY = _y;
		bytPointNum = _num;
	}

	public void setImageList(int[] _imgIdList) {
		if (_imgIdList == null || _imgIdList.length <= 0)
			return;
		vImageList = new Vector<Bitmap>(_imgIdList.length, 1);
		intSumHeight = 0;
		int _imgid;
		Bitmap _img;
		for (int i : _imgIdList) {
			_imgid = i;
			_img = MyTool.createImage1(_imgid);
			if (blnShowDirection) {
				// The size comes from each image as it loads, so the last image sets intItemHeight
				// for every item, and painting and index maths treat all items as that size.
				// Vertical items get 1 px of spacing.
				intItemHeight = (_img.getHeight() + 1);
			} else {
				intItemHeight = (_img.getWidth());
			}
			intSumHeight += intItemHeight;
			vImageList.add(_img);
		}
		setMax();
		setScroll();
	}

	protected void setScroll() {
		// Only a vertical list without page dots that overflows its height gets a bar, placed in
		// the right 14 px of the view.
		if (blnPoint == false && blnShowDirection && intSumHeight > intH) {
			scroll = new ScrollBar(R.drawable.help_line, blnShowDirection,
					intX + intW - 14, intY, intH);
		} else if (scroll != null) {
			scroll = null;
		}
	}

	/**
	 * vImageList must already exist from setImageList, and the scroll bar is not rebuilt here.
	 */
	public void addImageList(int _imgID) {
		Bitmap _img = MyTool.createImage1(_imgID);
		vImageList.add(_img);
		if (blnShowDirection) {
			intSumHeight += (_img.getHeight() + 1);
		} else {
			intSumHeight += (_img.getWidth());
		}
		setMax();
	}

	public void delImageList(int _index) {
		if (vImageList != null && _index < vImageList.size()) {
			vImageList.removeElementAt(_index);
			if (vImageList.isEmpty()) {
				vImageList = null;
				intSumHeight = 0;
			} else {
				// The shared item size is subtracted, not the removed image's own size.
				intSumHeight -= intItemHeight;
			}
		}
		setMax();
		setScroll();
	}

	public void paintList(Canvas g) {
		MyGraphics.setClip(g, intX, intY, intW, intH);
		int _size = 0;
		if (vImageList != null) {
			_size = vImageList.size();
		}

		if (blnShowDirection) {
			for (int i = 0; i < _size; i++) {
				MyGraphics.drawImage(g, vImageList.elementAt(i), intX, intY
						+ intMoveY + intItemHeight * i, 20);
			}
		} else {
			for (int i = 0; i < _size; i++) {
				MyGraphics.drawImage(g, vImageList.elementAt(i), intX
						+ intMoveX + intItemHeight * i, intY, 20);
			}
		}

		if (blnPoint) {
			drawPoint(g);
		} else if (scroll != null) {
			scroll.paint(g);
		}

		MyGraphics.setClip(g, 0, 0, MyTool.ScreenWidth, MyTool.ScreenHeight);
	}

	protected void drawPoint(Canvas g) {
		for (byte i = 0; i < bytPointNum; i++) {
			MyGraphics.drawImage(g, imgPoint[1], intPointX + i * 15, intPointY,
					20);
		}
		// The current dot is |intMoveX| / item width; e.g. intMoveX -250 with width 100 lights dot
		// 2. A nonzero item size is required.
		bytShowIndex = (byte) (Math.abs(intMoveX) / intItemHeight);
		MyGraphics.drawImage(g, imgPoint[0], intPointX + bytShowIndex * 15,
				intPointY, 20);
	}

	public void touchDown() {
		if (!blnIsMax || !MyTool.touchDown(intX, intY, intW, intH)) {
			return;
		}

		if (!blnShowDirection) {
			touchDownX();
		} else {
			touchDownY();
		}
	}

	private void touchDownX() {
		// Moves of 5 px or less are ignored. Larger ones scroll at twice the finger distance, then
		// the down point is reset so the next call counts only new movement.
		int _tempx = MyTool.intTouchMoveX - MyTool.intTouchDownX;
		if (Math.abs(_tempx) > 5) {
			intMoveX += _tempx * 2;

			// E.g. view 200 and total 500 limit intMoveX to -300..0, so the last item can reach
			// the right edge but no further.
			if (intMoveX >= 0) {
				intMoveX = 0;
			} else if (intMoveX <= intW - intSumHeight) {
				intMoveX = intW - intSumHeight;
			}
			if (scroll != null) {
				scroll.setContent(Math.abs(intMoveX), intSumHeight - intW);
			}
			MyTool.intTouchDownX = MyTool.intTouchMoveX;
		}
	}

	/**
	 * The vertical counterpart of touchDownX, using intH.
	 */
	private void touchDownY() {
		int _tempy = MyTool.intTouchMoveY - MyTool.intTouchDownY;
		if (Math.abs(_tempy) > 5) {
			intMoveY += _tempy * 2;

			if (intMoveY >= 0) {
				intMoveY = 0;
			} else if (intMoveY <= intH - intSumHeight) {
				intMoveY = intH - intSumHeight;
			}
			if (scroll != null) {
				scroll.setContent(Math.abs(intMoveY), intSumHeight - intH);
			}
			MyTool.intTouchDownY = MyTool.intTouchMoveY;
		}
	}

	public byte touchUp() {

		if (intItemHeight > 0) {
			if (MyTool.touchUp(intX, intY, intW, intH)) {
				if (blnShowDirection) {
					// E.g. intMoveY -120, release 50 px below the top, item 40: (120 + 50 - 1) /
					// 40 = 4. Because of the -1, a point on an item boundary counts for the
					// earlier item.
					bytTouchIndex = (byte) ((-intMoveY + (MyTool.intTouchUpY - intY) - 1) / intItemHeight);
					byte _index = (byte) (-intMoveY / intItemHeight);
					if (blnAutoMove) {
						bytAutoMoveH = Math.abs(-intMoveY
								- ((_index + 1) * intItemHeight));
						if (bytAutoMoveH != 0) {
							if (bytAutoMoveH > intItemHeight / 2) {
								bytAutoMove = 2;
							} else {
								bytAutoMove = 1;
							}
							bytAutoMoveHStep = bytAutoMoveH / 5;
						} else {
							bytAutoMove = 0;
						}
					}
				} else {
					// Here the screen width is also subtracted from the release x.
					bytTouchIndex = (byte) ((-intMoveX + (MyTool.intTouchUpX
							- intX - MySurfaceView.view.shtScreenWidth) - 1) / intItemHeight);

					byte _index = (byte) (Math.abs(intMoveX) / intItemHeight);

					if (blnAutoMove) {
						// E.g. intMoveX -130, item 100: _index 1, distance |130 - 200| = 70, which
						// is over 50. It therefore becomes 30 with direction 2 and a step of 6.
						bytAutoMoveH = Math.abs(Math.abs(intMoveX)
								- ((_index + 1) * intItemHeight));
						if (bytAutoMoveH != 0) {
							if (bytAutoMoveH > intItemHeight / 2) {
								bytAutoMoveH = intItemHeight - bytAutoMoveH;
								bytAutoMove = 2;
							} else {
								bytAutoMove = 1;
							}
							bytAutoMoveHStep = bytAutoMoveH / 5;
						} else {
							bytAutoMove = 0;
						}
					}
				}
			}
			// If the release was outside the rectangle, the previous index is returned.
			return bytTouchIndex;
		}
		return 0;
	}

	public void logic() {
		if (blnAutoMove && bytAutoMove != 0) {
			// Direction 1 lowers intMoveX and 2 raises it. The final step adds the zero or
			// negative remainder so the total equals the plan; e.g. 33 with step 6 moves 6 five
			// times, then 3.
			bytAutoMoveH -= bytAutoMoveHStep;
			if (bytAutoMoveH > 0) {
				if (bytAutoMove == 1) {
					intMoveX -= bytAutoMoveHStep;
				} else {
					intMoveX += bytAutoMoveHStep;
				}
			} else {
				if (bytAutoMove == 1) {
					intMoveX -= (bytAutoMoveHStep + bytAutoMoveH);
				} else {
					intMoveX += (bytAutoMoveHStep + bytAutoMoveH);
				}
				bytAutoMove = 0;
			}
		}
	}

	protected void setMax() {
		if (blnShowDirection) {
			if (intSumHeight > intH) {
				blnIsMax = true;
			} else {
				blnIsMax = false;
			}
		} else {
			if (intSumHeight > intW) {
				blnIsMax = true;
			} else {
				blnIsMax = false;
			}
		}
	}

	public byte getTouchIndex() {
		return bytTouchIndex;
	}
}
