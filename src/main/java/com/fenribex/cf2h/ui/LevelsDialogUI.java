/*
 * Shows a level briefing dialog that drops in from above the screen with a few bounces, then lists
 * info, goal and hint text taken from the level's string array. The constructor runs init to load
 * the frame and buttons, then setInformation to sort and place the text; paint draws everything
 * shifted by intFrameY, which logic animates. While the weapon tutorial is active, a second
 * full-screen layer is painted over the dialog and touches reach only btnWeapon. The buttons open
 * the weapon, layout or shop screens on top, and action or the back key closes the dialog.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.cf2h.tool.Teach;
import com.fenribex.sdkv1.R;

import java.util.Vector;

public class LevelsDialogUI extends UIbase {

	private Bitmap imgBackground = null;
	private Vector<String> vInformation;//特别说明
	private Vector<String> vTarget;//关卡目标
	private Vector<String> vPrompt;//提示
	private int intFontHeight;//字体高度
	private int intWordHeight;//字高度
	private int intX,intY,intW,intH;//背景坐标
	private int intFrameY;//框框Y
	private int intInfoY;//说明
	private int intTargetY;//目标
	private int intPromptY;//提示
	private ButtonObject btnWeapon;//兵种按钮
	private Teach teach;
	/**
	 * 0 进入,1-4 回弹,-1 结束
	 */
	private byte bytFrameType;//框框类型
	
	public LevelsDialogUI(int number){
		super();
		bytUIState = UIbase.UIBASE_LEVELSDIALOG;
		blnIsFull = false;
		init();
		// number is the 1-based level and must lie in 1 to 30; any other value throws
		// ArrayIndexOutOfBoundsException when this array is indexed.
		setInformation(new int[]{
				R.array.levelsinfo_1,
				R.array.levelsinfo_2,
				R.array.levelsinfo_3,
				R.array.levelsinfo_4,
				R.array.levelsinfo_5,
				R.array.levelsinfo_6,
				R.array.levelsinfo_7,
				R.array.levelsinfo_8,
				R.array.levelsinfo_9,
				R.array.levelsinfo_10,
				R.array.levelsinfo_11,
				R.array.levelsinfo_12,
				R.array.levelsinfo_13,
				R.array.levelsinfo_14,
				R.array.levelsinfo_15,
				R.array.levelsinfo_16,
				R.array.levelsinfo_17,
				R.array.levelsinfo_18,
				R.array.levelsinfo_19,
				R.array.levelsinfo_20,
				R.array.levelsinfo_21,
				R.array.levelsinfo_22,
				R.array.levelsinfo_23,
				R.array.levelsinfo_24,
				R.array.levelsinfo_25,
				R.array.levelsinfo_26,
				R.array.levelsinfo_27,
				R.array.levelsinfo_28,
				R.array.levelsinfo_29,
				R.array.levelsinfo_30
		}[number-1]);
	}

	@Override
	public void init() {
		intFontHeight = 18;
		// Lines are spaced 4 pixels more than the font height, 22 pixels here.
		intWordHeight = intFontHeight+4;
		imgBackground = MyTool.createImage1(R.drawable.menukuang2);
		intW = imgBackground.getWidth();
		intH = imgBackground.getHeight();
		// Centres the frame on a 480x320 layout; the buttons below are placed relative to intX and
		// intY.
		intX = (480-intW)/2;
		intY = (320-intH)/2;
		addButton2(new ButtonObject("weapon", R.drawable.btn_weapon, R.drawable.btn_weapon_2, intX+25, intY+178));
		// In tutorial state 1 a second copy of the weapon button is kept outside the button list,
		// with a hint 20 pixels above it; this copy is what the dialog paints and touches until it
		// is pressed.
		if(MyTool.bytTeachState==1){
			btnWeapon = new ButtonObject("weapon", R.drawable.btn_weapon, R.drawable.btn_weapon_2, intX+25, intY+178);
			teach = new Teach(R.string.winfo0, Teach.DOWN, intX+45, intY+178-20);
		}
		addButton2(new ButtonObject("positon", R.drawable.btn_buzhi, R.drawable.btn_buzhi_2, intX+(intW-78)/2, intY+178));
		addButton2(new ButtonObject("shop", R.drawable.btn_sshop, R.drawable.btn_sshop_2, intX+225, intY+178));
		addButton2(new ButtonObject("action", R.drawable.btn_action, R.drawable.btn_action_2, intX+(intW-112)/2, intY+intH));
		// Starts the frame fully above the screen: its bottom edge, intY+intH+intFrameY, begins at
		// -60.
		intFrameY = -intY-intH-60;
	}

	@Override
	public void clean() {
		super.clean();
		if(imgBackground != null){
			imgBackground.recycle();
			imgBackground = null;
		}
		if(vInformation != null){
			vInformation.removeAllElements();
			vInformation = null;
		}
		if(vTarget != null){
			vTarget.removeAllElements();
			vTarget = null;
		}
		if(vPrompt != null){
			vPrompt.removeAllElements();
			vPrompt = null;
		}
		if(teach != null){
			teach.clean();
			teach = null;
		}
	}

	/**
	 * 设置介绍得内容
	 * @param id资源Id
	 */
	private void setInformation(int id){
		// Text is drawn from intX+20, so a width of intW-40 leaves a 20 pixel margin on both
		// sides.
		int infoWidth = intW-40;
		String target = MySurfaceView.resources.getString(R.string.mubiao);
		String prompt = MySurfaceView.resources.getString(R.string.tishi);
		String[] s = MySurfaceView.resources.getStringArray(id);
		for(String st : s){
			// Each entry is classified by its first three characters or by the longer markers, so
			// every entry needs at least three characters.
			String startString = st.substring(0,3);
			// Y positions come from sections seen earlier in the array, so entries must run info,
			// goal, hint; e.g. 3 info lines put the goal at intY+20+3*22 = intY+86, and 2 goal
			// lines put the hint at intY+130. A hint with no goal before it reads vInformation, so
			// it needs an info entry first.
			if(startString.equals(target) || st.startsWith("PROJECT:")){
				vTarget = MyTool.getSubsection(st, infoWidth, "", intFontHeight);
				if(vInformation != null)
					intTargetY = intInfoY+vInformation.size()*intWordHeight;
				else
					intTargetY = intY+20;
			}else if(startString.equals(prompt) || st.startsWith("NOTICE:")){
				vPrompt = MyTool.getSubsection(st, infoWidth, "", intFontHeight);
				if(vTarget != null)
					intPromptY = intTargetY+vTarget.size()*intWordHeight;
				else
					intPromptY = intInfoY+vInformation.size()*intWordHeight;
			}else{
				// An entry that is neither goal nor hint replaces any earlier info text.
				vInformation = MyTool.getSubsection(st, infoWidth, "", intFontHeight);
				intInfoY = intY+20;
			}
		}
	}
	
	@Override
	public void paint(Canvas g) {
		MyGraphics.drawRGB(g, 80, 0, 0, 0, MyTool.intPScreenWidth, MyTool.intPScreenHeight);
		// The translate moves the frame, text and buttons together by intFrameY so the dialog
		// slides as one; restore undoes it before the tutorial layer.
		g.save();
		g.translate(0, intFrameY);
		MyGraphics.drawImage(g, imgBackground, intX, intY, 20);
		MyGraphics.setFont(intFontHeight);
		if(vInformation != null){
			MyGraphics.setColor(0x91908f);
			int size = vInformation.size();
			for(byte i=0;i<size;i++){
				MyGraphics.drawString(g, vInformation.elementAt(i), intX+20, intInfoY+intWordHeight*i, 20);
			}
		}
		if(vTarget != null){
			MyGraphics.setColor(0xf19903);
			int size = vTarget.size();
			for(byte i=0;i<size;i++){
				MyGraphics.drawString(g, vTarget.elementAt(i), intX+20, intTargetY+intWordHeight*i, 20);
			}
		}
		if(vPrompt != null){
			MyGraphics.setColor(0x739a72);
			int size = vPrompt.size();
			for(byte i=0;i<size;i++){
				MyGraphics.drawString(g, vPrompt.elementAt(i), intX+20, intPromptY+intWordHeight*i, 20);
			}
		}
		MyGraphics.setFont(16);
		drawButton2(g);
		g.restore();
		// Tutorial layer: another full-screen fill covers the dialog, then the separate weapon
		// button is drawn at the same slide offset so it lines up with the one underneath; the
		// hint appears only after the animation ends.
		if(btnWeapon != null){
			MyGraphics.drawRGB(g, 150, 0, 0, 0, MyTool.intPScreenWidth, MyTool.intPScreenHeight);
			g.save();
			g.translate(0, intFrameY);
			btnWeapon.paint(g);
			g.restore();
			if(bytFrameType == -1 && teach != null){
				teach.paint(g);
			}
		}
	}

	@Override
	public void logic() {
		// Per frame: drop by 40 to 0, rise by 20 to -60, fall by 20 to 0, rise by 5 to -10, fall
		// by 10 to 0, then -1 marks it done; the bounce after landing takes 3+3+2+1 = 9 frames.
		if(bytFrameType != -1){
			if(bytFrameType == 0){
				intFrameY+=40;
				// Clamping to 0 keeps an overshoot, e.g. -20 plus 40, from carrying into the next
				// stage.
				if(intFrameY>=0){
					intFrameY = 0;
					bytFrameType = 1;
				}
			}else if(bytFrameType == 1){
				intFrameY-=20;
				if(intFrameY<=-60){
					intFrameY = -60;
					bytFrameType = 2;
				}
			}else if(bytFrameType == 2){
				intFrameY+=20;
				if(intFrameY>=0){
					intFrameY = 0;
					bytFrameType = 3;
				}
			}else if(bytFrameType == 3){
				intFrameY-=5;
				if(intFrameY<=-10){
					intFrameY = -10;
					bytFrameType = 4;
				}
			}else{
				intFrameY+=10;
				if(intFrameY>=0){
					intFrameY = 0;
					bytFrameType = -1;
				}
			}
		}else{
			// The hint animates only once the frame has settled.
			if(teach!=null){
				teach.logic();
			}
		}
	}

	@Override
	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);//播音效
		UIManager.getInstance().delUIList();
	}

	@Override
	public void touchDownLogic() {
		// While the tutorial button exists it is the only touch target.
		if(btnWeapon != null){//兵种
			btnWeapon.touchDownLogic();
		}else{
			touchDownButton();
		}
	}

	@Override
	public void touchUpLogic() {
		if(btnWeapon != null){//兵种
			// Releasing on it ends the tutorial for this dialog and opens the weapon screen; after
			// that the normal button list takes touches.
			if(btnWeapon.touchUpLogic() != null){
				btnWeapon = null;
				teach.clean();
				teach =  null;
				UIManager.getInstance().addUI(new WeaponSystemUI());
			}
		}else{
			String name = touchUpButton();
			if(name != null){
				if(name.equals("weapon")){
					UIManager.getInstance().addUI(new WeaponSystemUI());
				}else if(name.equals("positon")){
					// The layout screen opens only if Rms.bytMaxDegree is above 0 or the player's
					// shtMapLv is at least 7; otherwise a popup with R.string.positon is shown.
					if(Rms.bytMaxDegree<=0 && MyTool.player.shtMapLv<7){
						UIManager.getInstance().addUI(new PopupUI(R.string.positon));
					}else{
						UIManager.getInstance().addUI(new MapBuildUI((byte)0));
					}
				}else if(name.equals("shop")){
					UIManager.getInstance().addUI(new ShopDialogUI(ShopDialogUI.SHOP_EXP));
				}else if(name.equals("action")){
					// action closes the dialog, the same as the back key.
					UIManager.getInstance().delUIList();
				}
			}
		}
	}

	@Override
	public void touchClean() {
	}

}
