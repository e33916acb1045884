/*
 * Draws a modal dialog centred in a 480 by 320 area over the full screen, with a wrapped message
 * and either a single ok button or ok and back buttons. bytState decides what ok does: quit, start
 * a new game, return to the main menu, open a map build screen, delete the save, or start a paid
 * revive. The revive runs three Debit calls in turn (create, open, close) behind a lock screen. A
 * successful open sets blnFuhuo, and the next logic() call applies the revive and removes the top
 * UI.
 */
package com.fenribex.cf2h.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.ralnevan.android.bank.Debit;
import com.ralnevan.android.bank.ItemData;
import com.fenribex.cf2h.CF2Activity;
import com.fenribex.cf2h.MySurfaceView;
import com.fenribex.cf2h.music.MusicManager;
import com.fenribex.cf2h.object.ButtonObject;
import com.fenribex.cf2h.tool.MyGraphics;
import com.fenribex.cf2h.tool.MyTool;
import com.fenribex.sdkv1.R;

import java.util.ArrayList;
import java.util.Vector;

public class PopupUI extends UIbase {

	public static final byte POPUP_EXIT_GAME = -1;
	public static final byte POPUP_NEW_GAME = 0;
	public static final byte POPUP_BACK_MENU = 1;
	public static final byte POPUP_BANKER = 2;
	public static final byte POPUP_BANKER_INFO = 3;
	/*复活*/
	public static final byte POPUP_REVIVE = 4;
	public static final byte POPUP_DEL_RMS = 5;
	public static final byte POPUP_WEAPON = 6;
	
	public static final byte POPUP_INFO = 20;
	
	//弹窗类型
	protected byte bytState;
	// 左上的坐标
	protected int intX, intY;
	// 长宽
	protected int intW, intH;
	// 内容描述绘画X Y
	protected int intWordX, intWordY;

	protected Vector<String> vInformation;
	
	
	private String strInfo;
	//复活
	public static int intFuhuoPrice = 1;
	/**
	 * Set from the billing callback by showDialog and cleared in logic(), so the revive itself
	 * runs in logic() and not inside the callback.
	 */
	private boolean blnFuhuo;
	/**
	 * Holds the string resource id of the item being bought; purchase reports also send it as the
	 * item id.
	 */
	private int intTransactionID;
	
	/**
	 * Subclass constructor: it sets only the state, and the subclass supplies bytUIState, the text
	 * and the layout.
	 */
	public PopupUI(byte _state){
		bytState = _state;
		blnIsFull = false;
	}
	
	public PopupUI(int _infoId){
		bytUIState = UIbase.UIBASE_POPUP;
		bytState = POPUP_INFO;
		strInfo = MySurfaceView.resources.getString(_infoId);
		init();
		blnIsFull = false;
	}
	
	public PopupUI(String _info){
		bytUIState = UIbase.UIBASE_POPUP;
		bytState = POPUP_INFO;
		strInfo = _info;
		init();
		blnIsFull = false;
	}

	/**
	 * 0新开始  1返回主菜单  2建造炮塔
	 * @param _type
	 */
	public PopupUI(int _infoId, byte _type){
		bytUIState = UIbase.UIBASE_POPUP;
		bytState = _type;
		strInfo = MySurfaceView.resources.getString(_infoId);
		init();
		blnIsFull = false;
	}	
	
	/**
	 * Subclasses that replace imgList[0] before calling setPlace get the size of their own frame
	 * image.
	 */
	public void init() {
		
		imgList = new Bitmap[1];
		imgList[0] = MyTool.createImage1(R.drawable.wordmainbuttom);
		
		setPlace();
		
		switch (bytState) {
			case POPUP_INFO:
				addButton2(new ButtonObject("ok", R.drawable.btn_sure, R.drawable.btn_sure_2, intX + (intW - 78)/2, intY + intH - 42));
			
				// The message wraps to the frame width less 40 pixels, in 16-pixel text.
				vInformation = MyTool.getSubsection(strInfo, intW - 40,"",16);	
				break;

		default:
			addButton2(new ButtonObject("back", R.drawable.btn_cancel, R.drawable.btn_cancel_2, intX + intW - 95, intY + intH - 42));
			addButton2(new ButtonObject("ok", R.drawable.btn_sure, R.drawable.btn_sure_2, intX + 15, intY + intH - 42));
			vInformation = MyTool.getSubsection(strInfo, intW - 40,"",16);	
			break;
		}

		// A single line is centred horizontally: a 400-pixel frame at intX 40 with a 200-pixel
		// line gives intWordX 40 + 100 = 140. Several lines start 20 pixels in from the left
		// instead.
		if(vInformation.size() == 1){
			int _strW = MyGraphics.getStringWidth(
					vInformation.elementAt(0),16);
			//居中描绘
			intWordX = intX + (intW - _strW)/2;
			intWordY = intY + 20;
		}else{
			intWordX = intX + 20;
			intWordY = intY + 10;
		}
	}
	
	/**
	 * Centres the frame in a 480 by 320 area; a 400 by 200 image gives intX 40 and intY 60.
	 */
	protected void setPlace() {
		intW = imgList[0].getWidth();
		intH = imgList[0].getHeight();
		intX = (480 - intW) / 2;
		intY = (320 - intH) / 2;
	}

	public void clean() {
		super.clean();
	
		vInformation = null;
		strInfo = null;
	}

	/**
	 * 画
	 * @param g
	 */
	public void paint(Canvas g) {
		MyGraphics.drawRGB(g, 80, 0, 0, 0, MyTool.intPScreenWidth, MyTool.intPScreenHeight);
		
		MyGraphics.drawImage(g, imgList[0], intX, intY, 20);		

		MyGraphics.setColor(0x739A72);		
		MyGraphics.setFont(16);
		int _size = vInformation.size();		
		// Each line is drawn 16 pixels below the one before it, matching the 16-pixel font set
		// above.
		for(byte i = 0; i < _size; i++){
			MyGraphics.drawString( g,vInformation.elementAt(i),
				intWordX,intWordY + i * 16,20);
		}
		
		drawButton2(g);
	}

	public void logic() {
		// The flag is cleared first so that later frames do nothing. The player is then made
		// invincible, HP is refilled to the maximum, and the top UI is removed.
		if(blnFuhuo){
			blnFuhuo = false;
			//复活
			GameUI.getInstance().setInvincible();
			MyTool.player.setNowHp(MyTool.player.getMaxHp());
			UIManager.getInstance().delUIList();
		}
	}

	public void upKeyLogic() {
		MusicManager.getInstance().playSound(R.raw.beatsound);
		UIManager.getInstance().delUIList();
		// Declining a revive, by key or by the back button, leads to the game-over screen.
		if(bytState == POPUP_REVIVE){
			UIManager.getInstance().addUI(new GameOverUI());
		}
	}
	
	//无事件
	public void touchClean() {

	}

	public void touchDownLogic() {
		touchDownButton();		
	}

	public void touchUpLogic() {
		String _name = touchUpButton();
		byte _index;
		if (_name != null) {
			if (_name.equals("back")) {
				UIManager.getInstance().delUIList();
				if(bytState == POPUP_REVIVE){
					UIManager.getInstance().addUI(new GameOverUI());
				}
			} else if (_name.equals("ok")) {			
				switch (bytState) {
					case POPUP_EXIT_GAME:
						CF2Activity.cfactivity.exitApp();
						break;
					case POPUP_NEW_GAME:
						// 新游戏						
						UIManager.getInstance().cleanUIList();
						UIManager.getInstance().addUI(new LoadingUI());						
						break;
					case POPUP_BACK_MENU:
						// 返回主菜单
						UIManager.getInstance().cleanUIList();
						UIManager.getInstance().addUI(new MainMenuUI());	
						MusicManager.getInstance().addMediaPlayer(R.raw.m_bg, true);
						MusicManager.getInstance().playMediaPlayer();
						break;
					case POPUP_BANKER_INFO:
						// 地图上建造提示						
						if(MyTool.player.shtMapLv == 7){
							_index = 0;
						}else if(MyTool.player.shtMapLv == 12){
							_index = 1;
						}else if(MyTool.player.shtMapLv == 16){
							_index = 2;
						}else if(MyTool.player.shtMapLv == 20){
							_index = 3;
						}else if(MyTool.player.shtMapLv == 27){
							_index = 4;
						}else{
							_index = 0;
						}
						UIManager.getInstance().delUIList();
						UIManager.getInstance().addUI(new MapBuildUI(_index));
						break;
					case POPUP_REVIVE:
						//复活确定
						testCreateTransaction(R.string.fuhuo);
						break;
					case POPUP_WEAPON:
						break;
					case POPUP_DEL_RMS:
						//清除存档
						UIManager.getInstance().delUIList();
						Archive.getInstance().delArchive();
						break;
					default:
						UIManager.getInstance().delUIList();
						break;
				}
			}
		}
	}
	
	/***** 支付 *****/
	
	private void testCreateTransaction(final int _id) {
		// A lock screen is pushed first, and every outcome sets MyTool.blnCloseLockScreen to
		// release it. The purchase is one item with quantity 1, whose id is the string resource
		// passed as _id.
		UIManager.getInstance().addUI(new LockScreenUI(R.string.transaction_loading));
		ArrayList<Debit.BillingItem> items = new ArrayList<Debit.BillingItem>();
		Debit.BillingItem item = new Debit.BillingItem();
		ItemData data = new ItemData();
		intTransactionID = _id;
		data.setId(MySurfaceView.resources.getString(intTransactionID));
		item.setItem(data);
		item.setQuantity(1);
		items.add(item);
		
		String comment = "no comment";
		
		Debit.createTransaction(items, comment,
                new Debit.OnProcessTransactionWithDialogComplete() {
                    public void onSuccess(Debit.Transaction transaction) {
                        String mTransactionId = transaction.getId();
                        // Only a transaction that was created goes on to be opened.
                        testOpenTransaction(mTransactionId);
                    }
                    public void onError(com.ralnevan.android.Error error) {
                    	sendMessage((byte) 11);
                		MyTool.blnCloseLockScreen = true;
                		UIManager.getInstance().addUI(new PopupUI(getString(R.string.transaction_error)));
                    }
                    public void onCancel() {                    	
                    	// Cancel reports code 12 and releases the lock screen without showing an
                    	// error.
                    	sendMessage((byte) 12);
                    	MyTool.blnCloseLockScreen = true;
                    }
                });
	}
	
	private void sendMessage(byte _type){
		// Code 10, sent after a successful open, also uploads the purchase together with the
		// current map level. Every code is uploaded with the item id and the price; codes 11 and
		// 12 come from the error and cancel callbacks.
		if (_type == 10) {
			MyTool.uploadBuyPU(intTransactionID, intFuhuoPrice, MyTool.player.shtMapLv);
		}
		MyTool.uploadBuyState(_type, intTransactionID, intFuhuoPrice);
	}
	
	private void testOpenTransaction(final String _transactionId) {
        Debit.openTransaction(_transactionId,
                new Debit.OnProcessTransactionComplete() {
                    public void onSuccess(Debit.Transaction transaction) {
                    	sendMessage((byte) 10);
                    	MyTool.blnCloseLockScreen = true;                    	
                    	// The revive is marked as paid before the transaction is closed. A close
                    	// error still shows the error popup, but it does not clear blnFuhuo.
                    	showDialog(intTransactionID);
                        testCloseTransaction(_transactionId);
                    }
                    public void onError(com.ralnevan.android.Error error) {
                    	sendMessage((byte) 11);
                    	MyTool.blnCloseLockScreen = true;
                    	UIManager.getInstance().addUI(new PopupUI(getString(R.string.transaction_error)));                    	
                    }
                });
    }
    
    private void testCloseTransaction(final String _transactionId) {
        Debit.closeTransaction(_transactionId,
                new Debit.OnProcessTransactionComplete() {
                    public void onSuccess(Debit.Transaction transaction) {
                    }
                    public void onError(com.ralnevan.android.Error error) {
                    	MyTool.blnCloseLockScreen = true;
                    	             	
                    	UIManager.getInstance().addUI(new PopupUI(getString(R.string.transaction_error)));
                    }
                });
    }

	public void showDialog(int _id){
		// Only the revive item has an effect; any other id is ignored.
		if (_id == R.string.fuhuo) {
			blnFuhuo = true;
		}
	}
    
    private String getString(int _id){
    	return MySurfaceView.resources.getString(_id);
    }

}
