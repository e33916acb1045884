/*
 * Weapon screen with three tabs: guns, cannons and rank. init loads the shared images and the four
 * fixed buttons (gun, artillery, rank, back), then addButton builds the tab chosen by
 * bytCategoryIndex. It recycles the previous tab's images, creates a fresh WeaponList of
 * WeaponRect items that are locked or unlocked from player progress, and adds the tab's own
 * buttons. A touch-down only records a position in the list; on touch-up the screen acts on a
 * released button, or else asks the list which item was picked and refreshes vInfo and the buttons
 * through getGunInfo or getCannonInfo. While the tutorial overlay btnGunUp exists, it takes every
 * touch.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.object.WeaponRect;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.cf2h.tool.Rms;
import com.fenribex.cf2h.tool.Teach;
import com.fenribex.cf2h.tool.WeaponList;
import com.fenribex.sdkv1.R;

import java.util.Vector;

public class WeaponSystemUI extends UIbase{

	/**
	 * Values of bytCategoryIndex; addButton switches on them.
	 */
	public static final byte WEAPON_GUN = 0;

	public static final byte WEAPON_CANNON = 1;

	public static final byte WEAPON_RANK = 2;
	/**
	 * 当前选择的武器列表
	 */
	private WeaponList weaponList;
	/**
	 * 当前选择的子武器分类
	 */
	private byte bytCategoryIndex;
	/**
	 * 选择的武器
	 */
	private byte bytWeaponIndex;
	/**
	 * 按钮名字：升级
	 */
	private ButtonObject btnGunUp;
	
	/**
	 * Text lines drawn in the info area: either the wrapped weapon description, or the rank info
	 * array with the level inserted into its first line.
	 */
	private Vector<String> vInfo;
	/**
	 * 新手引导类
	 */
	private Teach teach;
	
	/**
	 * Images for the current tab, replaced by addButton on every tab switch. Index 0 is the tab
	 * frame and 1 the info frame; the rank tab adds indexes 2 to 4.
	 */
	private Bitmap imgsClassifyList[];
	/**
	 * Gold needed for the next rank, or -1 at the top rank; intUpGoldX is the x position that
	 * centres its digits.
	 */
	private int intUpGold;
	private int intUpGoldX;
	public WeaponSystemUI() {
		bytUIState = UIbase.UIBASE_WEAPON;
		// init runs here, so the screen is fully loaded once it is constructed.
		init();
	}

	@Override
	public void clean() {
		// The base clean recycles imgList and the buttons; the tab images are recycled separately.
		super.clean();
		cleanClassifyList();
		vInfo = null;
		if(weaponList != null){
			weaponList = null;
		}
		if(btnGunUp != null){
			btnGunUp.clean();
			btnGunUp = null;
		}
		if(teach != null){
			teach.clean();
			teach = null;
		}
	}

	@Override
	public void init() {
		bytCategoryIndex = WEAPON_GUN;
		imgList = new Bitmap[6];
		imgList[0] = MyTool.createImage1(R.drawable.mene_beijing2);
		imgList[1] = MyTool.createImage1(R.drawable.ui_kuangjia4);
		imgList[2] = MyTool.createImage1(R.drawable.choose);
		imgList[3] = MyTool.createImage1(R.drawable.noactive);
		imgList[4] = MyTool.createImage1(R.drawable.rimclicked);
		imgList[5] = MyTool.createImage1(R.drawable.gou);
		addButton2(new ButtonObject("gun", R.drawable.btn_guns, R.drawable.btn_guns_2, 20, 54 ));
		addButton2(new ButtonObject("artillery", R.drawable.btn_artillery, R.drawable.btn_artillery_2, 19, 132 ));
		addButton2(new ButtonObject("rank", R.drawable.btn_rank, R.drawable.btn_rank_2, 20, 212 ));
		addButton2(new ButtonObject("back", R.drawable.btn_bfanhui, R.drawable.btn_bfanhui_2, 350, 278));
		// Builds the gun tab, because bytCategoryIndex was just set to WEAPON_GUN. It must run
		// after imgList is filled, since it reads imgList[2] and passes imgList entries to the
		// list items.
		addButton();
	}

	@Override
	public void paint(Canvas g) {
		MySurfaceView.view.drawFullBack();
		MyGraphics.drawImage(g, imgList[0], 240, 160, 3);
		MyGraphics.drawImage(g, imgList[1], 101, 2, 20);
		MyGraphics.drawBigNumber(g, MyTool.player.getExpNum(), 133+10, 4+10);
		MyGraphics.drawBigNumber(g, MyTool.player.getGold(), 270+10, 4+10);
		MyGraphics.drawImage(g, imgsClassifyList[0], 15, 48, 20);//frame
		if(weaponList != null){
			weaponList.paintWeaponList(g);//small frame
		}
		MyGraphics.setColor(0x00CC8204);
		// Rank tab: frame, choose image, rank badge rotated 35 degrees about (158, 118), the
		// upgrade cost when a next rank exists, the info text, and one star per rank level.
		if(bytCategoryIndex==WEAPON_RANK){
			MyGraphics.drawImage(g, imgsClassifyList[1], 96, 54, 20);//small frame
			MyGraphics.drawImage(g, imgList[2], 96+10, 54+10, 20);//small frame
			g.save();
			g.rotate(35f, 148+10, 108+10);
			MyGraphics.drawImage(g, imgsClassifyList[3], 10+96,10+54, 20);
			g.restore();
			if(intUpGold!=-1){
				MyGraphics.drawImage(g, imgsClassifyList[2], 96+10, 177, 20);
				//升级所需金额
				MyGraphics.drawBigNumber(g, intUpGold, intUpGoldX, 210);
			}
			MyGraphics.drawString(g, vInfo.elementAt(0),235+10,66+10,20);
			MyGraphics.setColor(0x00999999);
			final int _size=vInfo.size();
			for(byte i=1; i<_size;i++){
				MyGraphics.drawString(g, vInfo.elementAt(i),235+10,84+10+(i-1)*18, 20);//rank info
			}
			// Draws bytRankLv stars beside the info lines, one per line starting with the second.
			// Rank level 3 gives stars at y 98, 116 and 134.
			for(byte i=1;i<MyTool.player.bytRankLv+1;i++){
				MyGraphics.drawImage(g, imgsClassifyList[4], 219+10, 88+10+(i-1)*18, 20);
			}
		}else{//枪械弹药
			MyGraphics.drawImage(g, imgsClassifyList[1], 96, 54, 20);//small frame
			final int _size=vInfo.size();
			for(byte i =0; i<_size;i++){
				MyGraphics.drawString(g, vInfo.elementAt(i), 106+10, 174+10+i*18, 20);//small frame
			}
		}
		drawButton2(g);
		// Tutorial overlay: a dimmed full-screen rectangle with only the upgrade button and the
		// guide on top. It is drawn last so that it covers the fixed buttons.
		if(btnGunUp != null){
			//推荐功能副窗口
			MyGraphics.drawRGB(g, 150, 0, 0, 0, MyTool.intPScreenWidth, MyTool.intPScreenHeight);
			btnGunUp.paint(g);
			teach.paint(g);
		}
	}

	@Override
	public void logic() {
		// Teach only advances while the tutorial state is 1.
		if(MyTool.bytTeachState==1 && teach != null){
			teach.logic();
		}
	}

	@Override
	public void upKeyLogic() {
		//播放点击音效
		MusicManager.getInstance().playSound(R.raw.beatsound);
		// The back key closes this screen, the same as the back button.
		UIManager.getInstance().delUIList();
	}

	@Override
	public void touchDownLogic() {
		// While the overlay button exists, it alone receives touches.
		if(btnGunUp != null){
			btnGunUp.touchDownLogic();
		}else{
			String _name = touchDownButton();
			//按下了按钮或处于军衔页时不处理武器列表
			if(_name != null || bytCategoryIndex==WeaponSystemUI.WEAPON_RANK){
				//弹起来了按钮 有一些逻辑是要写到UpLogic里面去...切记
			}else{
				weaponList . touchDown();//记录按下位置
			}
		}
	}

	@Override
	public void touchUpLogic() {
		if(btnGunUp != null){	//如果有推荐副窗口，点击就开始触发升级键btnGunUp
			// Releasing the overlay button removes the tutorial overlay and opens the upgrade
			// screen for the gun at bytWeaponIndex, which addButton left at 0.
			if(btnGunUp.touchUpLogic()!=null){
				btnGunUp = null;
				teach.clean();
				teach=null;
				UIManager.getInstance().addUI(new WeaponUpUI(MyTool.player.vGunList.elementAt(bytWeaponIndex)));
			}
		}else{
			String _name = touchUpButton();
			if(_name != null){
				if(_name.equals("gun")){
					if(bytCategoryIndex != WEAPON_GUN){
						// Switching tabs drops the tab-specific buttons, then addButton rebuilds
						// the list and its buttons. Tapping the tab that is already shown does
						// nothing.
						clearButton();
						bytCategoryIndex = WEAPON_GUN;
						addButton();
					}
				}else if(_name.equals("artillery")){
					if(bytCategoryIndex != WEAPON_CANNON){
						clearButton();
						bytCategoryIndex = WEAPON_CANNON;
						addButton();
					}
				}else if(_name.equals("rank")){
					if(bytCategoryIndex != WEAPON_RANK){
						clearButton();
						bytCategoryIndex = WEAPON_RANK;
						addButton();
					}
				}else if(_name.equals("gunup")){
					UIManager.getInstance().addUI(new WeaponUpUI(MyTool.player.vGunList.elementAt(bytWeaponIndex)));
				}else if(_name.equals("cannonup")){
					UIManager.getInstance().addUI(new WeaponUpUI(MyTool.player.vCannonList.elementAt(bytWeaponIndex)));
				}else if(_name.equals("btn_goumai")){
					UIManager.getInstance().addUI(new BuyShellUI(bytWeaponIndex));
				}else if(_name.equals("zbei")){
					// Equip marks the selected item, stores it as the player's gun or cannon
					// index, and removes the equip button because the item is now checked.
					weaponList.setChecked(bytWeaponIndex);
					if(bytCategoryIndex == WeaponSystemUI.WEAPON_GUN){
						MyTool.player.bytGunIndex = bytWeaponIndex;
						MyTool.player.setShowGun();
					}else{
						MyTool.player.bytCannonIndex = bytWeaponIndex;
						MyTool.player.setShowCannon();
					}
					delButton2("zbei");
				}else if(_name.equals("back")){
					UIManager.getInstance().delUIList();
				}
			}
			else{
				if(weaponList != null){
					// -1 means the release selected no item.
					byte _index=  weaponList.touchUp();
					if(_index != -1){
						bytWeaponIndex = _index;
						if(bytCategoryIndex == WeaponSystemUI.WEAPON_GUN){
							getGunInfo(bytWeaponIndex);
						}else{
							getCannonInfo(bytWeaponIndex);
						}
					}
				}
			}
		}
	}
	private void cleanClassifyList(){
		if(imgsClassifyList != null){
			for(Bitmap _img : imgsClassifyList){
				if(_img != null){
					_img.recycle();
				}
			}
			imgsClassifyList = null;
		}
	}
	private void addButton() {
		// The previous tab's images and list are released first, and the selection resets to the
		// first item.
		cleanClassifyList();
		bytWeaponIndex = 0;
		if(weaponList!=null){
			weaponList.clean();
			weaponList = null;
		}
		// Item spacing is the choose image width plus 2 pixels; the cannon tab adds 5 more.
		int _weaponWidth = imgList[2].getWidth()+2;
		switch(bytCategoryIndex){
		case WEAPON_GUN:{//枪械DATA
			imgsClassifyList= new Bitmap[2];
			imgsClassifyList[0] = MyTool.createImage1(R.drawable.ui_upkuangjia1);
			imgsClassifyList[1] = MyTool.createImage1(R.drawable.ui_kuangjia2);
			
			weaponList = new WeaponList(112, 63, 330, 110, true);//长矩形
			WeaponRect _weapon0 = new WeaponRect(imgList[2], MyTool.createImage1(R.drawable.upgunb1), imgList[4], imgList[5]);
			// setChoice(true) is called only on the first item, matching bytWeaponIndex being
			// reset to 0.
			_weapon0.setChoice(true);
			if(MyTool.player.bytGunIndex == 0){//当前装备的是第一把枪时标记为选中
				_weapon0.setChecked(true);
			}
			weaponList.addWeaponList(_weapon0, _weaponWidth);//添加长矩形项目
			WeaponRect _weapon1;
			// The second gun stays locked (noactive image, no picture) while Rms.bytMaxDegree is 0
			// or less and shtMapMaxLv is below 10. A shtMapMaxLv of 10 or more, or a positive
			// bytMaxDegree, unlocks it.
			if(Rms.bytMaxDegree <=0 && MyTool.player.shtMapMaxLv<10 ){
				_weapon1 = new WeaponRect(imgList[3], null, imgList[4], imgList[5]);
			}else{
				_weapon1 = new WeaponRect(imgList[2], MyTool.createImage1(R.drawable.upgunb2), imgList[4], imgList[5]);
				if(MyTool.player.bytGunIndex == 1){
					_weapon1.setChecked(true);
				}
			}
			weaponList.addWeaponList(_weapon1, _weaponWidth);
			WeaponRect _weapon2;
			// The third gun can also be unlocked through blnHaveGatlin.
			if(Rms.bytMaxDegree <=0 && MyTool.player.shtMapMaxLv<22 && !MyTool.player.blnHaveGatlin){
				_weapon2 = new WeaponRect(imgList[3], null, imgList[4], imgList[5]);
			}else{
				_weapon2 = new WeaponRect(imgList[2], MyTool.createImage1(R.drawable.upgunb3), imgList[4], imgList[5]);
				if(MyTool.player.bytGunIndex == 2){
					_weapon2.setChecked(true);
				}
			}
			weaponList.addWeaponList(_weapon2, _weaponWidth);
			WeaponRect _weapon3;
			// The fourth gun ignores map progress: it unlocks at rank level 9 or with
			// blnHaveTwinmachine.
			if(MyTool.player.bytRankLv<9  && !MyTool.player.blnHaveTwinmachine ){
				_weapon3 = new WeaponRect(imgList[3], null, imgList[4], imgList[5]);
			}else{
				_weapon3 = new WeaponRect(imgList[2], MyTool.createImage1(R.drawable.upgunb4), imgList[4], imgList[5]);
				if(MyTool.player.bytGunIndex == 3){
					_weapon3.setChecked(true);
				}
			}
			weaponList.addWeaponList(_weapon3, _weaponWidth);
			
			// In tutorial state 1 the upgrade button becomes the modal overlay instead of a list
			// button, with a guide next to it. The player's gold is set to 300 when getIsGold(300)
			// returns false.
			if(MyTool.bytTeachState==1){
				btnGunUp = new ButtonObject("gunup", R.drawable.btn_upgrade, R.drawable.btn_upgrade_2, 359, 244);
				teach = new Teach(R.string.winfo1, Teach.DOWN,379,224);
				if(!MyTool.player.getIsGold(300)){
					MyTool.player.setGold(300);
				}
			}else{
				addButton2(new ButtonObject("gunup", R.drawable.btn_upgrade, R.drawable.btn_upgrade_2, 359, 244));
			}
			// Fills vInfo and the equip and upgrade buttons for item 0.
			getGunInfo(bytWeaponIndex);
			break;
		}
		case WEAPON_CANNON:{//加农炮DATA
			imgsClassifyList= new Bitmap[2];
			imgsClassifyList[0] = MyTool.createImage1(R.drawable.ui_kuangjiac1);
			imgsClassifyList[1] = MyTool.createImage1(R.drawable.ui_kuangjia2);
			_weaponWidth+= 5;
			weaponList = new WeaponList(112, 63, 330, 110, true);
			WeaponRect _weapon0 = new WeaponRect(imgList[2], MyTool.createImage1(R.drawable.upcannon0), imgList[4], imgList[5]);
			_weapon0.setChoice(true);
			if(MyTool.player.bytCannonIndex == 0){
				_weapon0.setChecked(true);
			}
			weaponList.addWeaponList(_weapon0, _weaponWidth);
			WeaponRect _weapon1;
			// Cannon unlocks follow the same rule, with map thresholds 14 and 26.
			if(Rms.bytMaxDegree <=0 && MyTool.player.shtMapMaxLv<14 ){
				_weapon1 = new WeaponRect(imgList[3], null, imgList[4], imgList[5]);
			}else{
				_weapon1 = new WeaponRect(imgList[2], MyTool.createImage1(R.drawable.upcannon1), imgList[4], imgList[5]);
				if(MyTool.player.bytCannonIndex == 1){
					_weapon1.setChecked(true);
				}
			}
			weaponList.addWeaponList(_weapon1, _weaponWidth);
			WeaponRect _weapon2;
			if(Rms.bytMaxDegree <=0 && MyTool.player.shtMapMaxLv<26 ){
				_weapon2 = new WeaponRect(imgList[3], null, imgList[4], imgList[5]);
			}else{
				_weapon2 = new WeaponRect(imgList[2], MyTool.createImage1(R.drawable.upcannon2), imgList[4], imgList[5]);
				if(MyTool.player.bytCannonIndex == 2){
					_weapon2.setChecked(true);
				}
			}
			weaponList.addWeaponList(_weapon2, _weaponWidth);
			// The buy and upgrade buttons are added here; getCannonInfo then keeps or removes them
			// depending on whether item 0 is owned.
			addButton2(new ButtonObject("btn_goumai", R.drawable.btn_goumai, R.drawable.btn_goumai_2, 124, 244));
			addButton2(new ButtonObject("cannonup", R.drawable.btn_upgrade, R.drawable.btn_upgrade_2, 359, 244));
			getCannonInfo(bytWeaponIndex);
			break;
		}
		case WEAPON_RANK:{//军衔
			imgsClassifyList= new Bitmap[5];
			imgsClassifyList[0] = MyTool.createImage1(R.drawable.ui_kuangjiar1);
			imgsClassifyList[1] = MyTool.createImage1(R.drawable.rankrim);
			// Reads the value stored by a previous rank visit, because intUpGold is only assigned
			// below. An int field starts at 0, so the first visit loads the image.
			if(intUpGold!=-1){
				imgsClassifyList[2] = MyTool.createImage1(R.drawable.wordnedd);//需要
			}
			imgsClassifyList[3] = MyTool.createImage1(getRankImgId(MyTool.player.bytRankLv));
			imgsClassifyList[4] = MyTool.createImage1(R.drawable.star);
			final String [] _temp = MySurfaceView.resources.getStringArray(R.array.rankinfo);
			vInfo = new Vector<String>(_temp.length, 1);
			for(String _info : _temp){
				vInfo.add(_info);
			}
			intUpGold=getRankGold();
			// Centres the number in a 104-pixel area starting at x 106, at 16 pixels per digit.
			// For example, 5000 has 4 digits, giving (104 - 64) / 2 + 106 = 126.
			intUpGoldX=(104-String.valueOf(intUpGold).length()*16)/2+106;
			String _str = vInfo.elementAt(0);
			// The first rank line must contain the marker tmd. The marker is replaced with the
			// current rank level, so at level 3 the line reads the same with 3 in place of the
			// marker.
			int _index = _str.indexOf("tmd");
			StringBuffer _sb = new StringBuffer();
			_sb.append(_str.substring(0, _index));
			_sb.append(MyTool.player.bytRankLv);
			_sb.append(_str.substring(_index + 3));
			vInfo.removeElementAt(0);
			vInfo.add(0, _sb.toString());
			break;
		}
		default:
			break;
		}
	}
	
	private int getRankGold(){
		// Index n holds the gold needed to reach rank n, and index 0 is unused. Rank level 3
		// returns _gold[4] = 180000; level 9 or higher returns -1, so paint skips the cost.
		int[] _gold=new int[10];
		_gold[1]=5000;
		_gold[2]=25000;
		_gold[3]=80000;
		_gold[4]=180000;
		_gold[5]=350000;
		_gold[6]=600000;
		_gold[7]=900000;
		_gold[8]=1300000;
		_gold[9]=2000000;
		return (MyTool.player.bytRankLv>=9)?-1:_gold[MyTool.player.bytRankLv+1];
	}

	@Override
	public void touchClean() {
		
	}

	/**
	 * 移除前4个固定按钮之后的所有按钮
	 */
	private void clearButton(){
		// Removes index 4 repeatedly until only the four buttons added first in init remain.
		int _size = vButton.size();
		for(byte i = 4; i < _size; _size--){
			vButton.removeElementAt(i);
		}
	}
	

	
	private void getGunInfo(byte _gunindex){
		String _info = null;
		// Not owned: shows the generic text and removes the equip and upgrade buttons.
		if(!weaponList.getIsHave(_gunindex)){//未拥有
			_info = MySurfaceView.resources.getString(R.string.weaponinfo);
			delButton2("zbei");
			delButton2("gunup");
		}else{
			_info = MySurfaceView.resources.getStringArray(R.array.guninfo)[_gunindex];//取得文字信息
			// Equip appears only for an owned item that is not checked; upgrade is added only if
			// it is absent.
			if(!weaponList.getIsChecked(bytWeaponIndex)){
				if(!isButton2("zbei")){
					addButton2(new ButtonObject("zbei", R.drawable.btn_zhuangbei, R.drawable.btn_zhuangbei, 126, 244));
				}
			}else{
				delButton2("zbei");
			}
			if(!isButton2("gunup")){
				addButton2(new ButtonObject("gunup", R.drawable.btn_upgrade, R.drawable.btn_upgrade_2, 359, 244));
			}
		}
		vInfo = MyTool.getSubsection(_info, imgsClassifyList[1].getWidth()-40, "", 16);
	}
	
	/**
	 * Same flow as getGunInfo, but also manages the buy button; the cannon equip button sits at x
	 * 240 instead of 126.
	 */
	private void getCannonInfo(byte _cindex){
		String _info = null;
		if(!weaponList.getIsHave(_cindex)){//未拥有
			_info = MySurfaceView.resources.getString(R.string.weaponinfo);
			delButton2("zbei");
			delButton2("btn_goumai");
			delButton2("cannonup");
		}else{
			_info = MySurfaceView.resources.getStringArray(R.array.cannoninfo)[_cindex];//取得文字信息
			if(!weaponList.getIsChecked(bytWeaponIndex)){
				if(!isButton2("zbei")){
					addButton2(new ButtonObject("zbei", R.drawable.btn_zhuangbei, R.drawable.btn_zhuangbei, 240, 244));
				}
			}else{
				delButton2("zbei");
			}
			if(!isButton2("btn_goumai")){
				addButton2(new ButtonObject("btn_goumai", R.drawable.btn_goumai, R.drawable.btn_goumai_2, 124, 244));
			}
			if(!isButton2("cannonup")){
				addButton2(new ButtonObject("cannonup", R.drawable.btn_upgrade, R.drawable.btn_upgrade_2, 359, 244));
			}
		}
		vInfo = MyTool.getSubsection(_info ,imgsClassifyList[1].getWidth()-40, "", 16);
	}
	
	/**
	 * Maps rank levels 0 to 9 to their badge drawables; level 0 gives ui_bjunxian1.
	 */
	private int getRankImgId(byte _ranklv){
		int _ids[] = new int[10];
		_ids[0] = R.drawable.ui_bjunxian1;
		_ids[1] = R.drawable.ui_bjunxian2;
		_ids[2] = R.drawable.ui_bjunxian3;
		_ids[3] = R.drawable.ui_bjunxian4;
		_ids[4] = R.drawable.ui_bjunxian5;
		_ids[5] = R.drawable.ui_bjunxian6;
		_ids[6] = R.drawable.ui_bjunxian7;
		_ids[7] = R.drawable.ui_bjunxian8;
		_ids[8] = R.drawable.ui_bjunxian9;
		_ids[9] = R.drawable.ui_bjunxian10;
		return _ids[_ranklv];
	}
}
