/*
 * Runs the game's full-screen activity. It hosts a GLSurfaceView drawn by MainRenderer only on
 * request, and a DrawHandler on the main thread that requests one frame per message, reposts
 * itself and then advances the in-app payment state machine. State is shared through MAIN_STRUCT
 * fields (MarketFlag, BuyCheckFlag, PaymentID), which the handler reads each tick, and through
 * m_PurchaseFlag and m_SupportFlag, which the IabHelper callbacks write. Credits reach the save
 * data through paymentOK, which adds jewels or sets the payment mode and then saves. IabHelper is
 * set up in onCreate and disposed in onDestroy; callbacks that run after that see a null helper
 * and report failure.
 */
package com.valdalin.merce_saga3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.valdalin.merce_saga3.util.IabHelper;
import com.valdalin.merce_saga3.util.IabResult;
import com.valdalin.merce_saga3.util.Inventory;
import com.valdalin.merce_saga3.util.Purchase;

import java.util.ArrayList;
import java.util.List;

/*
 * @file
 * Start Activity
 *
 */

public class MerceSaga3Activity extends Activity {
	private static final String TAG = "Payment";

	/**
	 * Taken from the renderer in onCreate, so the activity and the renderer work on the object the
	 * renderer held at that moment; flag writes here are visible to it.
	 */
	MAIN_STRUCT m_MainStruct;

	MainRenderer m_Renderer;
	GLSurfaceView m_glSurfaceView;

	/**
	 * Set to null by PaymentDestroy; every billing callback checks for null before using it.
	 */
	private IabHelper mHelper;

	private DrawHandler m_DrawHandler;

	/**
	 * 0 until the asynchronous IabHelper setup reports success, then 1; while it is 0, purchases
	 * and inventory checks end with a message or a failure instead of calling the helper.
	 */
	private int m_SupportFlag = 0;
	/**
	 * Billing progress: 1 purchase launched, 2 inventory query running, 3 ready to consume the
	 * next listed item, 4 consume in flight, -1 failure, 6 finished; PaymentMessage acts on 3 and
	 * -1 and moves both to 6.
	 */
	private int m_PurchaseFlag = 0;

	/**
	 * Handed to IabHelper in PaymentCreate.
	 */
	static final String base64EncodedPublicKey =
			"YOUR_BASE64_ENCODED_PUBLIC_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must be requested before setContentView, which comes later in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// set volume button
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// The renderer is built first because m_MainStruct is read from it.
		m_Renderer = new MainRenderer(this);
		m_MainStruct = m_Renderer.m_MainStruct;

		m_glSurfaceView = new GLSurfaceView(this);
		m_glSurfaceView.setRenderer(m_Renderer);
		// Frames are drawn only when requestRender is called, which DrawHandler does once per
		// message.
		m_glSurfaceView
				.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
		setContentView(m_glSurfaceView);

		// create payment object
		PaymentCreate(false);

		// create drawing procedure
		m_DrawHandler = new DrawHandler(30);
		// The first delay is 1000/30 = 33 ms by integer division; after that, handleMessage takes
		// its delay from SetFpsTime.
		m_DrawHandler.StartHandler();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// StopHandler keeps a running message from reposting, and removeMessages(0) drops the one
		// already queued, so no frame or payment step runs after destruction.
		if (m_DrawHandler != null) {
			m_DrawHandler.StopHandler();
			m_DrawHandler.removeMessages(0);
		}
		PaymentDestroy();
	}

	// regarding return key
	@Override
	public void finish() {
		// Never calls super.finish(); instead it shows a non-cancellable confirmation dialog whose
		// positive button kills the whole process and whose negative button does nothing.
		String title = "終了確認";			// TODO:external-input
		String message = "終了しますか？";	// TODO:external-input
		String button1 = "はい";			// TODO:external-input
		String button2 = "いいえ";			// TODO:external-input

		AlertDialog.Builder alertDialogBuilder = createDialog(title, message);

		setDialogPositiveButton(alertDialogBuilder, button1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		setDialogNegativeButton(alertDialogBuilder, button2, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// キャンセルが選択された場合処理無し
			}
		});

		showDialog(alertDialogBuilder);
	}

	@Override
	public void onBackPressed() {
		// Routing back to finish makes the back key show the exit confirmation instead of closing
		// the activity.
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each event is passed to the renderer, and returning true marks it consumed.
		super.onTouchEvent(event);
		if (m_Renderer != null) {
			m_Renderer.SetTouch(event);
		}
		return true;
	}

	// regarding touch event
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	// when configuration changed
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GLSurfaceView needs its own onResume/onPause so it can restart or pause its render
		// thread alongside the activity.
		m_glSurfaceView.onResume();

		if (m_Renderer != null)
			m_Renderer.RequestResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		m_glSurfaceView.onPause();

		if (m_Renderer != null)
			m_Renderer.RequestPause();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent key) {
		// Only key-down is inspected; the event always continues to super, so the volume keys
		// still change the music stream chosen in onCreate.
		if (key.getAction() == KeyEvent.ACTION_DOWN) {
			// MENU Key
			if (key.getKeyCode() == KeyEvent.KEYCODE_MENU) {}

			// Volume Key
			if(key.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN || key.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
				// Moves SoundCheck from 0 to 1 once; any other value is left alone.
				if(m_MainStruct.SoundCheck == 0) m_MainStruct.SoundCheck = 1;
			}
		}
		return super.dispatchKeyEvent(key);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	//--------------------------------------------------------------------------------
	// GameHandler
	//--------------------------------------------------------------------------------
	class DrawHandler extends Handler {
		private int m_nWaitTime = 0;
		private boolean m_bEndFlag = false;

		public DrawHandler(int FrameRate) {
			// Integer milliseconds per frame, e.g. 30 gives 33; a FrameRate of 0 would throw
			// ArithmeticException.
			m_nWaitTime = (1000/FrameRate);
			m_bEndFlag = false;
		}

		public void StartHandler() {
			m_bEndFlag = false;
			sendMessageDelayed(obtainMessage(0), m_nWaitTime);
		}

		public void StopHandler() {
			// Only sets the flag; a message already queued still runs once, draws, and then does
			// not repost.
			m_bEndFlag = true;
		}

		/**
		 * Advances the payment flow once per tick. MarketFlag 2 asks for confirmation, 1 checks
		 * support and launches the purchase, and 3 waits with a timeout. The method then reacts to
		 * m_PurchaseFlag (3 consumes the next inventory item, -1 resets) and starts an inventory
		 * query when BuyCheckFlag is 1.
		 */
		public void PaymentMessage(MAIN_STRUCT pApp, Message msg) {
			if ( pApp.MarketFlag==2 ) {
				// Set to 6 before the dialog opens so the next tick does not open it again; only
				// the button handlers move the flag on.
				pApp.MarketFlag = 6;
				String title   = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 267);
				String line1   = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 268);
				String line2   = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 269);
				String button1 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 270);
				String button3 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 271);

				AlertDialog.Builder alertDialogBuilder = createDialog(title, line1 + "\n" + line2);

				setDialogPositiveButton(alertDialogBuilder, button1, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// Yes moves on to 1, so the next tick checks support and launches the
						// purchase; no returns to 0. Both set Lite_Alear to 1.
						m_MainStruct.MarketFlag = 1;
						m_MainStruct.pSeq.Lite_Alear = 1;
					}
				});

				setDialogNegativeButton(alertDialogBuilder, button3, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						m_MainStruct.MarketFlag = 0;
						m_MainStruct.pSeq.Lite_Alear = 1;
					}
				});

				showDialog(alertDialogBuilder);
			}
			else if (pApp.MarketFlag==1) {
				// read cancel message
				if ( m_SupportFlag==0 ) {
					pApp.MarketFlag = 6;
					String title   = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 252);
					String line1   = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 253);
					String button  = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 254);

					AlertDialog.Builder alertDialogBuilder = createDialog(title, line1);

					setDialogPositiveButton(alertDialogBuilder, button, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							m_MainStruct.MarketFlag = 0;
						}
					});

					showDialog(alertDialogBuilder);
				}
				else if (Build.VERSION.SDK_INT < 9) {		// Android2.2以前
					pApp.MarketFlag = 6;
					String title   = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 255);
					String line1   = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 256);
					String button  = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 257);

					AlertDialog.Builder alertDialogBuilder = createDialog(title, line1);

					setDialogPositiveButton(alertDialogBuilder, button, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							m_MainStruct.MarketFlag = 0;
						}
					});
					showDialog(alertDialogBuilder);
				}
				else {
					// Clears the previous billing result, records the start time and tick count
					// for the MarketFlag 3 timeout, then launches the purchase for PaymentID.
					m_PurchaseFlag = 0;
					pApp.MarketFlag  = 3;
					pApp.MarketTime  = m_Renderer.rlSys_GetTime(m_MainStruct.System);
					pApp.MarketCount = 0;
					PaymentBuy(pApp.PaymentID);
				}
			}
			else if (pApp.MarketFlag==3) {
				long  time = m_Renderer.rlSys_GetTime(m_MainStruct.System)-pApp.MarketTime;
				pApp.MarketCount++;
				// Both conditions must hold. At 33 ms ticks the count passes 10 after about 0.36
				// s, so the 5000 ms limit then decides when MarketFlag falls back to 0.
				if ( time>5000.0f && pApp.MarketCount>10 ) {
					pApp.MarketFlag = 0;
				}
			}

			if (m_PurchaseFlag==1) {}
			// Reached after the inventory query and after each consume. With two listed items,
			// index 0 is consumed, then index 1; once mInventoryNow equals 2 the flags reset and
			// m_PurchaseFlag becomes 6, so this branch stops.
			if ( m_PurchaseFlag==3 ) {

				if ( isPaymentInventoryRequestDelete() ) {
					PaymentInventoryRequestDelete();
				}
				else {
					// read cancel message
					pApp.MarketFlag = 0;
					pApp.BuyCheckFlag = 0;
					m_PurchaseFlag  = 6;
				}
			}
			// Any billing failure returns the game to MarketFlag 0 and parks m_PurchaseFlag at 6.
			if ( m_PurchaseFlag==-1 ) {
				// read cancel message
				pApp.MarketFlag = 0;
				m_PurchaseFlag  = 6;
			}

			// Moving to 2 first keeps the inventory query from starting again on the next tick.
			if (pApp.BuyCheckFlag==1) {
				pApp.BuyCheckFlag = 2;
				PaymentInventory();
			}

			return;
		}

		@Override
		public void handleMessage(Message msg) {
			// Render time is measured so the next message waits SetFpsTime minus that time,
			// clamped to 0. For example, SetFpsTime 33 and a 2 ms difference give a 31 ms wait.
			long m_lnBeforeMillisec = System.currentTimeMillis();

			// データを元にOpenGLする
			m_glSurfaceView.requestRender();

			if(!m_bEndFlag) {
				long m_Diff;
				long m_WaitTime;

				m_Diff = (System.currentTimeMillis()-m_lnBeforeMillisec);
				m_WaitTime = m_MainStruct.SetFpsTime-m_Diff;
				if (m_WaitTime<0) {
					m_WaitTime=0;
				}
				// The next tick is queued before the payment step runs, so time spent in
				// PaymentMessage is not counted in the delay.
				sendMessageDelayed(obtainMessage(0), m_WaitTime);
				PaymentMessage(m_MainStruct, msg);
			}
		}
	}

	//--------------------------------------------------------------------------------
	// PaymentProcess
	//--------------------------------------------------------------------------------
	public void PaymentCreate(boolean debug_log) {
		// m_SupportFlag is cleared before setup starts and set only by the asynchronous callback;
		// the null check covers the case where PaymentDestroy ran before setup finished.
		mHelper        = new IabHelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging(debug_log);
		m_SupportFlag = 0;
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				if (  result.isSuccess() && mHelper!=null ) {
					m_SupportFlag = 1;
				}
			}
		});
	}

	public void PaymentDestroy() {
		if (mHelper!=null) {
			mHelper.dispose();
			mHelper = null;
		}
	}

	/**
	 * Purchase-flow results are offered to IabHelper first, and only results it does not handle
	 * reach super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// some payment process
		if (mHelper!=null && !mHelper.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Applies a credit. Products 0–4 add the jewel amount read by MCsv_GetData(pApp, 12,
	 * productNo, 0), and product 5 sets PaymentFlag to 2 and clears BuyCheckFlag. Any other number
	 * leaves ret false and the texts empty. With setDialog false, used when restoring from
	 * inventory, neither MarketFlag nor any dialog is touched.
	 */
	void paymentOK(MAIN_STRUCT pApp, int productNo, boolean setDialog) {
		boolean ret = false;
		String title   = "";
		String message = "";
		String button  = "";

		switch (productNo) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
			int AddNum = m_Renderer.MCsv_GetData(pApp, 12, productNo, 0);
			ret=paymentAddJewel(pApp, AddNum);
			title   = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 261);
			message = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 262);
			button  = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 263);
			break;
		case 5: // Lite VERSION
			ret=paymentLite(pApp, 2);
			pApp.BuyCheckFlag = 0;
			title   = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 264);
			message = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 265);
			button  = m_Renderer.rlTxt_GetText(m_MainStruct.System, 0, 266);
			break;
		}

		if (setDialog) {
			if (!ret) {
				pApp.MarketFlag = 0;
			}
			else {
				// Held at 6 while the result dialog is open; its button returns MarketFlag to 0.
				pApp.MarketFlag = 6;

				AlertDialog.Builder alertDialogBuilder = createDialog(title, message);

				setDialogPositiveButton(alertDialogBuilder, button, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						m_MainStruct.MarketFlag = 0;
					}
				});

				showDialog(alertDialogBuilder);
			}
		}
	}

	/**
	 * Adds the jewels and caps the total at 16777215 (2^24 - 1), e.g. 16777000 + 500 stores
	 * 16777215, then saves. It always returns true.
	 */
	boolean paymentAddJewel(MAIN_STRUCT pApp, int jewelAddNum) {
		pApp.pGame.Save.Config.JewelNum+=jewelAddNum;
		if ( pApp.pGame.Save.Config.JewelNum>16777215 ) {
			pApp.pGame.Save.Config.JewelNum=16777215;
		}
		m_Renderer._Save_Process(pApp);
		return true;
	}

	/**
	 * Stores the mode and saves immediately. The inventory callback passes 2 when item 5 is owned
	 * and 1 otherwise. It always returns true.
	 */
	boolean paymentLite(MAIN_STRUCT pApp, int Mode) {
		pApp.pGame.Save.Config.PaymentFlag=Mode;
		m_Renderer._Save_Process(pApp);
		return true;
	}


	//--------------------------------------------------------------------------------
	//
	// PURCHASE
	//
	//--------------------------------------------------------------------------------
	public void PaymentBuy(int item_id) {
		// The product string is text 35/item_id, and item_id also serves as the request code; the
		// developer payload is empty.
		String item_string = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, item_id);
		m_PurchaseFlag = 1;
		mHelper.launchPurchaseFlow(this , item_string, item_id, mPaymentBuyFinishedListener, "");
	}

	/**
	 * Failure sets -1 so the next tick resets MarketFlag. Items 0–4 are consumed first and
	 * credited only when the consume succeeds; item 5 is credited straight away and never
	 * consumed.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPaymentBuyFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			if (mHelper == null ) {
				m_PurchaseFlag = -1;
			}
			else {
				if (result.isFailure()) {
					// Handle error
					m_PurchaseFlag = -1;
					return;
				}
				else {
					// 消費型アイテムは購入履歴を削除する
					String sku = purchase.getSku();

					String item_string_0 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 0);
					String item_string_1 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 1);
					String item_string_2 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 2);
					String item_string_3 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 3);
					String item_string_4 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 4);
					if (sku.equals(item_string_0)) {
						PaymentBuyRequestDelete(purchase);
					}
					if (sku.equals(item_string_1)) {
						PaymentBuyRequestDelete(purchase);
					}
					if (sku.equals(item_string_2)) {
						PaymentBuyRequestDelete(purchase);
					}
					if (sku.equals(item_string_3)) {
						PaymentBuyRequestDelete(purchase);
					}
					if (sku.equals(item_string_4)) {
						PaymentBuyRequestDelete(purchase);
					}

					String item_string_5 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 5);

					// LITE版追加復旧もここに。
					if (sku.equals(item_string_5)) {
						// LITE ver upgrade
						paymentOK(m_MainStruct, 5, true);
					}

				}
			}
		}
	};

	void PaymentBuyRequestDelete(Purchase purchase) {
		mHelper.consumeAsync(purchase, mPaymentBuyRequestDeleteFinishedListener);
	}

	/**
	 * Credits a consumed item with a result dialog; a failed consume sets -1 and grants nothing.
	 */
	IabHelper.OnConsumeFinishedListener mPaymentBuyRequestDeleteFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (mHelper == null) {
				m_PurchaseFlag = -1;
			}
			else {
				// 追加復旧
				if (result.isSuccess()) {
					String sku = purchase.getSku();
					String item_string_0 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 0);
					String item_string_1 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 1);
					String item_string_2 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 2);
					String item_string_3 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 3);
					String item_string_4 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 4);
					if (sku.equals(item_string_0)) {
						paymentOK(m_MainStruct, 0, true);
					}
					if (sku.equals(item_string_1)) {
						paymentOK(m_MainStruct, 1, true);
					}
					if (sku.equals(item_string_2)) {
						paymentOK(m_MainStruct, 2, true);
					}
					if (sku.equals(item_string_3)) {
						paymentOK(m_MainStruct, 3, true);
					}
					if (sku.equals(item_string_4)) {
						paymentOK(m_MainStruct, 4, true);
					}
				}
				else {
					m_PurchaseFlag = -1;
				}
			}
		}
	};

	//--------------------------------------------------------------------------------
	//
	// INVENTRY
	//
	//--------------------------------------------------------------------------------
	private int      mInventoryNow = 0;
	/**
	 * Raw list of owned consumable purchases waiting to be consumed, with mInventoryNow as the
	 * index of the next one; PaymentInventory resets both before each query.
	 */
	private List     mInventoryList = new ArrayList();

	public void PaymentInventory() {
		if (mHelper != null) {
			// Without setup success the check ends at once: BuyCheckFlag returns to 0 and -1
			// triggers the reset on the next tick.
			if ( m_SupportFlag==0 ) {
				m_MainStruct.BuyCheckFlag = 0;
				m_PurchaseFlag = -1;
			}
			else {
				m_PurchaseFlag = 2;
				// 内部変数初期化
				mInventoryNow  = 0;
				mInventoryList = new ArrayList();
				// アイテム一覧を取得する
				mHelper.queryInventoryAsync(mPaymentInventoryFinishedListener);
			}
		}
	}

	IabHelper.QueryInventoryFinishedListener mPaymentInventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (mHelper == null) {
				m_MainStruct.BuyCheckFlag = 0;
				m_PurchaseFlag = -1;
			}
			else {
				// Handle error
				if ( result.isFailure() ) {
					m_MainStruct.BuyCheckFlag = 0;
					m_PurchaseFlag = -1;
				}
				else {

					// LITE課金チェック
					if (verifyDeveloperPayload(inventory, 5)!=null) {
						paymentLite(m_MainStruct, 2);
					}
					else {
						paymentLite(m_MainStruct, 1);
					}

					// 追加したアイテム購入履歴を削除する
					PaymentInventoryRequestDeleteSet(inventory, 0);
					PaymentInventoryRequestDeleteSet(inventory, 1);
					PaymentInventoryRequestDeleteSet(inventory, 2);
					PaymentInventoryRequestDeleteSet(inventory, 3);
					PaymentInventoryRequestDeleteSet(inventory, 4);

					// Setting 3 lets the next tick begin consuming the listed items, in the order
					// 0 to 4.
					m_PurchaseFlag = 3;
				}
			}
		}
	};

	// 購入履歴削除用セット関数
	void PaymentInventoryRequestDeleteSet(Inventory inventory, int item_id) {
		// Only owned items are added, so the list never holds null.
		Purchase purchase = verifyDeveloperPayload(inventory,item_id);
		if ( purchase!=null ) {
			// 追加したアイテムの履歴が存在する場合はその購入情報を内部リストに設定
			mInventoryList.add(purchase);
		}
	}

	// 購入履歴削除必要
	boolean isPaymentInventoryRequestDelete() {
		int size = mInventoryList.size();
		// True while items remain; mInventoryNow grows by one per consume callback from 0, so it
		// reaches size exactly once the last item is handled.
		return ( size>0 && size!=mInventoryNow );
	}

	// 購入履歴削除
	void PaymentInventoryRequestDelete() {
		 // 消費型アイテムなので購入履歴を削除・再利用可能化する
		Purchase purchase = (Purchase)mInventoryList.get(mInventoryNow);
		 if ( purchase!=null ) {
			 // State 4 keeps PaymentMessage from starting another consume until this callback sets
			 // 3 again.
			 m_PurchaseFlag = 4;
			 mHelper.consumeAsync(purchase, mPaymentInventoryRequestDeleteFinishedListener);
		 }
	 }

	IabHelper.OnConsumeFinishedListener mPaymentInventoryRequestDeleteFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			if (mHelper == null || result.isFailure() || purchase==null) {
				// A failed item is skipped uncredited; advancing the index still lets the walk
				// through the list end.
				mInventoryNow++;
				m_PurchaseFlag = 3;	// 復旧失敗の為次の復旧処理に移行する
			}
			else {
				String sku = purchase.getSku();

				// 追加復旧
				String item_string_0 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 0);
				String item_string_1 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 1);
				String item_string_2 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 2);
				String item_string_3 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 3);
				String item_string_4 = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, 4);
				if (sku.equals(item_string_0)) {
					// Restored credits show no dialog, so several items restored together do not
					// stack popups.
					paymentOK(m_MainStruct, 0, false);
				}
				if (sku.equals(item_string_1)) {
					paymentOK(m_MainStruct, 1, false);
				}
				if (sku.equals(item_string_2)) {
					paymentOK(m_MainStruct, 2, false);
				}
				if (sku.equals(item_string_3)) {
					paymentOK(m_MainStruct, 3, false);
				}
				if (sku.equals(item_string_4)) {
					paymentOK(m_MainStruct, 4, false);
				}

				// 次のアイテムを削除する
				mInventoryNow++;
				m_PurchaseFlag = 3;		//　次がある場合は次の削除を行う
			}
		}
	};

	// 指定のINVENTRY に指定の商品IDで購入履歴があるかどうか調べてそのPurchaseを返す
	Purchase verifyDeveloperPayload(Inventory inventory, int item_id)
	{
		// Looks up the owned purchase whose product string is text 35/item_id. It returns null for
		// a null inventory, a negative id, a null product string or an item that is not owned, and
		// performs no payload check.
		Purchase purchase = null;
		if ( inventory!=null && item_id>=0 ) {
			String item_string = m_Renderer.rlTxt_GetText(m_MainStruct.System, 35, item_id);
			if ( item_string!=null ) {
				purchase = inventory.getPurchase(item_string);
	        }
		 }
		 return purchase;
	}

	//--------------------------------------------------------------------------------
	// DIALOG
	//--------------------------------------------------------------------------------
	private AlertDialog.Builder createDialog(String titleMessage, String mainMessage) {
		// Built with setCancelable(false), so only a button closes it; this matters because
		// MarketFlag 6 is cleared only inside the button handlers.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// ダイアログのタイトルを設定
		alertDialogBuilder.setTitle(titleMessage);

		// ダイアログの内容を設定
		alertDialogBuilder.setMessage(mainMessage);

		// ダイアログをキャンセル可能か否か
		alertDialogBuilder.setCancelable(false);

		return alertDialogBuilder;
	}

	private void setDialogPositiveButton(AlertDialog.Builder alertDialogBuilder, String buttonMessage, DialogInterface.OnClickListener onClickListener) {
		if(alertDialogBuilder != null) {
			alertDialogBuilder.setPositiveButton(buttonMessage, onClickListener);
		}
	}

	private void setDialogNeutralButton(AlertDialog.Builder alertDialogBuilder, String buttonMessage, DialogInterface.OnClickListener onClickListener) {
		if(alertDialogBuilder != null) {
			alertDialogBuilder.setNeutralButton(buttonMessage, onClickListener);
		}
	}

	private void setDialogNegativeButton(AlertDialog.Builder alertDialogBuilder, String buttonMessage, DialogInterface.OnClickListener onClickListener) {
		if(alertDialogBuilder != null) {
			alertDialogBuilder.setNegativeButton(buttonMessage, onClickListener);
		}
	}

	private void showDialog(AlertDialog.Builder alertDialogBuilder) {
		if(alertDialogBuilder != null) {
			// Builds and shows a new dialog on every call; callers stop repeats by setting
			// MarketFlag to 6 first.
			alertDialogBuilder.create().show();
		}
	}
}
