/*
 * Shared base class for the game's enemies. It holds hit points, armour, rewards, map position and
 * a frame table, and turns them into a sprite scaled by depth. A subclass constructor calls
 * initHp, sets a state, position and speed, then calls setTerminal and initXStep to aim the walk.
 * setImage must run before any drawing, because it loads the frame table and runs zoom and
 * setPlace. Each tick the subclass moves the foot point fltDrawPlaceX/Y, calls zoom to rescale,
 * and calls setPlace to derive the top-left box that ifHit, drawEnemy and the HP bar use.
 */
package com.fenribex.cf2h.enemy;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.bullet.Bullet;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.MapObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.ui.GameUI;
import com.fenribex.sdkv1.R;

/* 敌人父类 */
public abstract class EnemyBase {
    // HP相关
    protected int intHP, intMaxHP, intHPWidth, intAlpha = 255;
    /**
     * shtZoomLine is the depth divisor in zoom: a sprite whose foot Y equals it draws at 100%.
     */
    protected short shtArmor, shtGold, shtExp, shtZoomLine = 900; // 缩放控制
    private int intHpBar = 100;
    protected long logAttackTime;
    protected byte bytEnemyType;
    // 基本相关
    protected float fltPlaceX, fltPlaceY, fltDrawPlaceX,
            fltXStep, fltXStepTemp, fltYStep, fltYStepTemp; // 当前X Y缩放控制
    public float fltDrawPlaceY;
    protected int intDrawPlaceH;
    private int intDrawPlaceW, intDrawPlace;
    // 显示图片
    protected Bitmap bitmap;
    /**
     * Frame table with one row per state, at index state-1, and eight shorts per frame. Shorts 0-1
     * are offsets from the foot point to the top-left corner and shorts 4-7 are the source clip x,
     * y, w and h. Shorts 6 and 7 also give the unscaled size.
     */
    protected short[][] shtsImagePlace;
    /**
     * bytRoleIndex is the number of steps each image frame is held, since every table lookup uses
     * bytFrameIndex / bytRoleIndex.
     */
    protected byte bytRoleIndex = 1;
    protected boolean blnIsAttack, blnHit;
    public boolean blnAttackBanker;
    private boolean blnIsBruise;
    private float fltTerminalX, fltTerminalY; // 目的X Y
    protected byte bytStateType;
    /**
     * bytFreamIndex is a tick counter that logic raises and subclasses reset. It is separate from
     * bytFrameIndex, the animation index below.
     */
    protected byte bytFreamIndex;
    /** 是否被炸死 */
    private boolean blnIsBombKill, blnIsArrow;
    private Bitmap imgArrow;
    private byte bytFrameIndex; // 当前状态下帧的索引
    private int intDrawX = 0, intDrawY = 0;

    private byte bytDrawType = 0, bytDrawIndex = 0;

    // 最近一次碰撞检测的区域
    int x, y, w, h;

    /** 初始化生命值 */
    protected void initHp(int _hp) {
        intHP = _hp;
        intMaxHP = _hp;
        // Starting the attack timer here makes the first shot wait a full interval.
        logAttackTime = MyTool.longTime;
    }

    /** 设置怪兽图片 */
    public void setImage(Bitmap img, short[][] _snCoord) {
        bitmap = img;
        shtsImagePlace = _snCoord;
        // zoom must run before setPlace, because setPlace reads the width that zoom computes.
        zoom();
        setPlace();
    }

    /** 怪兽动作逻辑 */
    public void logic() {
        bytFreamIndex++;
    }

    /** 被炸死 */
    public void setIsBomb() {
        blnIsBombKill = true;
    }

    /** 判断怪兽是否被炸死 */
    public boolean getIsBomb() {
        return blnIsBombKill;
    }

    /** 获得怪兽所在地图X坐标 */
    public int getX() {
        return (int) fltPlaceX;
    }

    /** 获得怪兽所在地图Y坐标 */
    public int getY() {
        return (int) fltPlaceY;
    }

    /** 获得怪兽当前宽度 */
    public int getW() {
        return intDrawPlaceW;
    }

    /** 返回怪兽的高 */
    public int getH() {
        return intDrawPlaceH;
    }

    /** 获取当前状态 */
    public byte getType() {
        return bytStateType;
    }

    /** 主角是否击中怪兽 */
    public boolean ifHit(int x, int y, int w, int h) {
        // The last tested rectangle is kept in the package-visible x, y, w and h fields.
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        return MyTool.getIsIntersect((int) fltPlaceX, (int) fltPlaceY,
                intDrawPlaceW, intDrawPlaceH, x, y, w, h);
    }

    /** 画怪兽 */
    protected void drawEnemy(Canvas g) {
        // Map coordinates are turned into screen coordinates by subtracting the scene scroll, and
        // the sprite is drawn only if it overlaps the screen.
        intDrawX = (int) fltPlaceX - MapObject.intSceneX;
        intDrawY = (int) fltPlaceY - MapObject.intSceneY;
        if (MyTool.getIsIntersect(intDrawX, intDrawY, intDrawPlaceW,
                intDrawPlaceH, 0, 0, MyTool.intPScreenWidth, MyTool.ScreenHeight)) {
            bytDrawType = (byte) (bytStateType - 1);
            // Example: with bytRoleIndex 2 and bytFrameIndex 5, the image frame is 2, so the clip
            // is read from columns 20 to 23.
            bytDrawIndex = (byte) (bytFrameIndex / bytRoleIndex * 8 + 4);
            MyGraphics.drawClipImage(g, bitmap, intDrawX, intDrawY,
                    shtsImagePlace[bytDrawType][bytDrawIndex],
                    shtsImagePlace[bytDrawType][bytDrawIndex + 1],
                    shtsImagePlace[bytDrawType][bytDrawIndex + 2],
                    shtsImagePlace[bytDrawType][bytDrawIndex + 3],
                    intDrawPlaceW, intDrawPlaceH, 20, intAlpha);
        }
        // The arrow is drawn even when the sprite is culled, a quarter of its width in from the
        // left and 40 px above it.
        if (blnIsArrow) {
            MyGraphics.drawImage(g, imgArrow, intDrawX + getW() / 4,
                    intDrawY - 40, 20);
        }
    }

    /** 设置怪兽状态 */
    protected void setStateType(byte _type) {
        bytStateType = _type;
        bytFrameIndex = 0;
    }

    /** 循环帧 */
    protected void loopFream() {
        bytFrameIndex++;
        // Example: a row of 32 shorts holds 4 frames. With bytRoleIndex 2 the index runs 0 to 7,
        // and at 8 it gives 8/2 = 4 > 3, so it wraps to 0.
        if (bytFrameIndex / bytRoleIndex > shtsImagePlace[getType() - 1].length
                / 8 - 1) {
            bytFrameIndex = 0;
        }
    }

    /** 一次帧 */
    protected boolean onceFream(boolean _blnIsVanish) {
        // Advances to the last frame, then returns true. When _blnIsVanish is set, it returns true
        // only once vanish has faded the alpha to zero.
        boolean _bln = false;
        if (bytFrameIndex / bytRoleIndex < shtsImagePlace[getType() - 1].length
                / 8 - 1) {
            bytFrameIndex++;
        } else {
            if (_blnIsVanish) {
                if (vanish()) {
                    _bln = true;
                }
            } else {
                _bln = true;
            }
        }
        return _bln;
    }

    protected boolean vanish() {
        boolean _bln = false;
        // Starting from 255, the sprite needs six calls to vanish: 255, 205, …, 5, then below zero
        // is clamped to 0.
        intAlpha -= 50;
        if (intAlpha <= 0) {
            intAlpha = 0;
            _bln = true;
        }
        return _bln;
    }

    protected int attack(int _hp) {
        int _killHP = -1;
        // Returns the damage left after armour, or -1 when armour absorbs all of it. Example:
        // armour 10 and hit 25 give 15.
        if (_hp > shtArmor) {
            _killHP = _hp - shtArmor;
            blnIsBruise = true;
        } else {
            blnIsBruise = false;
        }
        return _killHP;
    }

    public boolean getIsBruise() {
        return blnIsBruise;
    }

    protected void setTerminal() {
        // Spreads terminal X around map X 590. Example: with a screen width of 480, _w = 720 and
        // _lw = 64, so a start X of 890 aims at 720 + 64·300/300 = 784.
        int _w = MySurfaceView.view.shtScreenWidth + 240, _lw = 1504 - _w * 2;
        fltTerminalX = _w + _lw * (fltPlaceX - 590) / 300;
        fltTerminalY = MapObject.intAttackLine;
    }

    protected void initXStep() {
        // Sets the X step so that X reaches the terminal while Y covers the span from 20 above the
        // shore line to the attack line. fltTerminalX and fltYStep must already be set.
        fltXStep = fltYStep
                * ((fltTerminalX - fltPlaceX) / (fltTerminalY - (MapObject.intShoreLine - 20)));
        setXStep();
    }

    protected void setXStep() {
        // intDrawPlace is set only by zoom, so the scaled X step stays 0 until zoom has run.
        fltXStepTemp = fltXStep * intDrawPlace / 100;
    }

    public boolean getIsAttack() {
        return blnIsAttack;
    }

    public void setAttack(boolean _bln) {
        blnIsAttack = _bln;
        bytFrameIndex = 0;
    }

    protected void zoom() {
        intDrawPlace = (int) (fltDrawPlaceY * 100 / shtZoomLine);
        intDrawPlaceW = shtsImagePlace[bytStateType - 1][bytFrameIndex
                / bytRoleIndex * 8 + 6]
                * intDrawPlace / 100;
        intDrawPlaceH = shtsImagePlace[bytStateType - 1][bytFrameIndex
                / bytRoleIndex * 8 + 7]
                * intDrawPlace / 100;
        intHPWidth = 25 * intDrawPlace / 100;
        fltYStepTemp = fltYStep * intDrawPlace / 100;
        setXStep();
    }

    protected void setPlace() {
        // State 100 has no row in the frame table, so the position is left unchanged.
        if (bytStateType != 100) {
            fltPlaceX = fltDrawPlaceX
                    - shtsImagePlace[bytStateType - 1][bytFrameIndex
                            / bytRoleIndex * 8];
            fltPlaceY = fltDrawPlaceY
                    - shtsImagePlace[bytStateType - 1][bytFrameIndex
                            / bytRoleIndex * 8 + 1];
            intHpBarW = intDrawPlaceW - 20;
            intHpBarX = (int) fltPlaceX + 10;
            intHpBarY = (int) fltPlaceY - 5;
            // HP bar width is 20 less than the sprite, filled in proportion to HP. Example: 750 of
            // 1500 HP on a 60 px bar gives 30.
            intHpBar = intHP * intHpBarW / intMaxHP;
        }
    }

    private int intHpBarW, intHpBarX, intHpBarY;

    protected void drawHpBar(Canvas g) {
        MyGraphics.setColor(0x00ff00); // 绿色
        MyGraphics.fillRect(g, intHpBarX - MapObject.intSceneX, intHpBarY
                - MapObject.intSceneY, intHpBar, 2);
    }

    public abstract boolean receiveAttack(byte bytType, int _hp);

    public int getHp() {
        return intHP;
    }

    public short getGold() {
        return shtGold;
    }

    public void setShowA(Bitmap img) {
        blnIsArrow = true;
        imgArrow = img;
    }

    public abstract void paint(Canvas g);

    public void showBullet(byte _type, int _x, int _y) {
        // The bullet starts at the enemy's top-left map position plus the given offset and joins
        // the shared GameUI bullet list.
        GameUI.getInstance().vBulletList.add(new Bullet(_type, getX() + _x,
                getY() + _y));

        if (_type == 14) {
            MusicManager.getInstance().playSound(R.raw.cannon1);
        }
    }

    public short getExp() {
        // The base experience is multiplied by the player's multiplier and the result is narrowed
        // to short.
        return (short) (shtExp * MyTool.player.bytExpMultiple);
    }

    public boolean getIsHit() {
        return blnHit;
    }

    public void resetHit() {
        blnHit = false;
    }

    public abstract void setAttackBanker(boolean _bln);

    public byte getEnemyType() {
        return bytEnemyType;
    }
}
