/*
 * Hosts the Unity player and gives it public methods that reach the payment SDK PaymentJoy, the
 * game-center SDK SdkAPI and TalkingData analytics. onCreate creates a main-looper Handler, loads
 * two property tables from assets and starts the SDKs, and many SDK calls are posted through that
 * Handler so they run on the main thread. Results go back to Unity with UnitySendMessage, aimed at
 * the object named in the static callObj. A purchase takes two calls: pay locks payFinish, builds
 * an order id and starts the charge, and payFinish(boolean) must follow to unlock it and report
 * the outcome.
 */
package com.vellafen.armorherocaptor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import cn.m4399.game.R;

import com.joym.PaymentSdkV2.PaymentJoy;
import com.joym.gamecenter.sdk.offline.api.SdkAPI;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.use.nice.INiceFace;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Random;

public class MainActivity extends UnityPlayerActivity
{
	public static String tag = "ArmorHero";
	public static String callObj ="GlobalObject";
	public static String payCallObj ="";
	public static String callArg ="";
	/**
	 * Bound to the main looper in onCreate. Every posting method here depends on it, so none of
	 * them may run before onCreate.
	 */
	Handler handler = null;
	/**
	 * Maps a charge key to a numeric product id string. It is static so that
	 * LeTangSDKHelper.letang_charge can read it. productPro maps the same keys to a product
	 * description.
	 */
	public static Properties chargePro;
	private Properties productPro;
	static Context mContext;
	public String callFun = "";
	/**
	 * True while no charge is pending. pay sets it false when it posts a charge, and
	 * payFinish(boolean) sets it back. While it is false, pay calls are dropped without notice.
	 */
	private boolean payFinish = true;
	/**
	 * Overwritten by each accepted pay call and read by payFinish(true), so success is always
	 * reported against the most recent order.
	 */
	private String orderId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		mContext = this;
		// The handler and both property tables are set up before the SDKs start, because pay and
		// the posting methods rely on them.
		handler = new Handler(Looper.getMainLooper());
		initChargeConfig(this);
		initLeTangSDK(this);
		
		// The TalkingData account is keyed by device id and marked anonymous.
		TDGAAccount account = TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
		
		INiceFace.onCreateInject(this);
	}

	private void initChargeConfig(Context context) 
	{
		InputStream chargeConfig = null;
		InputStream productConfig = null;
		try {
			// If chargeConfig fails to open, neither table is loaded. If only productConfig fails,
			// chargePro is loaded and productPro stays null.
			chargeConfig = context.getAssets()
					.open("chargeConfig.properties");
			chargePro = new Properties();
			chargePro.load(chargeConfig);
			
			productConfig = context.getAssets()
					.open("productConfig.properties");
			productPro = new Properties();
			productPro.load(productConfig);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Each stream is closed in its own try, so a failure closing one does not stop the
			// other from closing.
			if (chargeConfig != null)
				try {
					chargeConfig.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			
			if (productConfig != null)
				try {
					productConfig.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}
	
	private void initLeTangSDK(final Activity context)
	{
		SdkAPI.initAPIT(context,302,"1");
		
		PaymentJoy.onCreate(context);
		// initOperator runs here only when the device is online at startup; getCoin and closeCoin
		// call it again later.
		boolean isInternet = PaymentJoy.IsHaveInternet(context);

		if(isInternet)
		{
			PaymentJoy.initOperator(context);	
		}

	}
	
	public String getChannelId()
	{
		return SdkAPI.getChannelId();
	}
	
	public void leTangGetCDKey(final String callbackName, final String cdkey)
	{
		handler.post(new Runnable() 
		{  
		    public void run() 
		    {
		    	SdkAPI.getCDKeyT(cdkey,callbackName); 
		    }  
		});   
	}

	public boolean leTangIsMusic()
	{
		boolean isMusic = PaymentJoy.isMusicon();
		Log.i(tag,"isMusic =====" +isMusic);
        return isMusic;
	}

	public void restart() 
	{
	    // Schedules the launch activity 500 ms ahead with AlarmManager, then finishes and kills
	    // this process. The system holds the alarm, so it still fires after the process is gone
	    // and starts the app fresh.
	    Intent i= getPackageManager().getLaunchIntentForPackage(getPackageName() );      
	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    PendingIntent restartIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_IMMUTABLE);
	    AlarmManager mgr = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
	    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, restartIntent); 
	    finish();
	    android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	public String gethelpstr()
    {	
    	// The SDK can return null; that becomes an empty string so callers always get a non-null
    	// value. getaboutstr does the same.
    	String helpStr = PaymentJoy.gethelpstr();
	     if(helpStr==null){
	    	 helpStr="";
	     }
    	return helpStr;
    }
    public String getaboutstr()
    {
    	String aboutStr = PaymentJoy.getaboutstr();
	     if(aboutStr==null){
	    	 aboutStr="";
	     }
    	return aboutStr;
    }


	public synchronized void pay(String callObj,String callFun,String callArg,int type,int index,int price)
	{
	    if(payFinish)
	    {
	    	MainActivity.callArg = callArg;
		    String chargeProIndex = null;
		    // For types 5, 8, 10 and 11 the index is ignored and the key ends in 0; any other type
		    // appends index. For example, type 5 with index 3 gives key "50", and type 2 with
		    // index 3 gives "23". The same key is looked up in both chargePro and productPro.
		    if(type == 5 || type == 8 || type == 11 || type == 10)
		    {
		    	chargeProIndex = type + "" + 0;
		    }
		    else
		    {
		    	chargeProIndex = type + "" + index;
		    }
			final String productId = chargePro.getProperty(chargeProIndex);
			final String product_des = productPro.getProperty(chargeProIndex);
			// Digits of the current time in milliseconds, followed by the 20 random characters
			// from generateOrder.
			orderId = System.currentTimeMillis() + generateOrder();
			// Claimed under pay's lock, so a second pay made before the post runs is dropped.
			if(productId != null && !productId.isEmpty())
			{
				payFinish = false;
			}
			// If the key has no product id, nothing is charged and payFinish stays true, so the
			// next pay call is accepted.
			handler.post(new Runnable() {
				public void run() 
				{
					if(productId != null && !productId.isEmpty())
					{
						PaymentJoy.doCharge(Integer.valueOf(productId));
						// Records the request with price as the amount, "CNY" as the currency, 0.0
						// virtual currency and "letang" as the payment type. payFinish(true) later
						// reports success under the same orderId.
						TDGAVirtualCurrency.onChargeRequest(orderId, product_des, price, "CNY", 0.0, "letang");
					}
				}
				});  
	    }
	}

	public void getActivityPage(int level,String dropCount)
	{
		// There are three outcomes. Online with an activity page available, the player fields are
		// set with score, day charge and total price at 0. Online without one, noUserReward is
		// sent to Unity. Offline, noInternet is sent.
		if(isHaveInternet())
		{
	    	if (SdkAPI.getActivityPage())
	    	{
				SdkAPI.setPlayerScore(0);
				SdkAPI.setPlayerDayCharge(0);
				SdkAPI.setPlayerTotalPrice(0);
				SdkAPI.setPlayerLevel(level);
				SdkAPI.setPlayerDropCount(dropCount);  	    		
	    	}
	    	else 
	    	{
				Log.i(tag,"noUserReward ========" +callObj);
				UnityPlayer.UnitySendMessage(callObj, "noUserReward","");
	    	}
		}
		else
		{
			Log.i(tag,"noInternet ========" +callObj);
			UnityPlayer.UnitySendMessage(callObj, "noInternet","");
		}
	}

	public void giveUserReward(String value)
	{
		Log.i(tag,"giveReward ========" +callObj);
		// Sent to the object named by the static callObj, "GlobalObject" unless it is reassigned.
		UnityPlayer.UnitySendMessage(callObj, "giveReward",value);
	}

	public void reduceUserItems(String value)
	{
		Log.i(tag,"reduceItems ========" +callObj);
		UnityPlayer.UnitySendMessage(callObj, "reduceItems",value);
	}
	

	public String getChannel()
	{
		String umChannel = "";
	     ApplicationInfo appInfo;
		try {
			
			appInfo = this.getPackageManager()
			         .getApplicationInfo(getPackageName(),
			                           PackageManager.GET_META_DATA);
			// A missing key gives the string "null", because the metaData value is concatenated
			// with an empty string.
			umChannel = appInfo.metaData.get("armorherocaptor_channel") + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return umChannel;
	}

	public boolean isMoreGame()
    {
		Log.i(tag,"isMoreGame ========" + PaymentJoy.haveMoreGame());
		return PaymentJoy.haveMoreGame();
    }   
	public String getUserId_2()
    {
    	return SdkAPI.getUid();
    }
	
	public String getVersionCode()
	{
		PackageManager pm =getPackageManager();
		int versionCode = 0;
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			// Returned as a decimal string, or "0" if the package lookup fails.
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode + "";
	}
	
	public String getVersionName()
	{
		PackageManager pm =getPackageManager();
		
		String versionName = "1.0";
		try {
			PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
    
public void leTangMoreGame()
	{
		handler.post(new Runnable() {  
		            public void run() {  
		            	Log.i(tag,"leTangMoreGame");
		                PaymentJoy.startMoreGame(MainActivity.this);  
		                                  } 
										}); 
	}
    
    
    public boolean isHaveInternet() 
    {
		Log.i(tag,"isHaveInternet ======" + PaymentJoy.IsHaveInternet(this));
		// 使用PaymentJoy判断外网是否打开 
		return PaymentJoy.IsHaveInternet(this);
    }
	
	public void payFinish(boolean isSucces)
	{
		// Unlocks pay whether or not the charge succeeded. Only success goes to TalkingData,
		// tagged with the order id of the latest accepted pay.
		payFinish = true;
		if(isSucces)
		{
			TDGAVirtualCurrency.onChargeSuccess( orderId );
		}

	}
    
	public void getCoin() 
	{
		Log.i(tag,"getCoin");
		handler.post(new Runnable() 
		{  
		    public void run() 
		    {
		    	PaymentJoy.setMobileNet(MainActivity.this,true);
		    	
		    }  
		}); 
		// setMobileNet runs at once on the main thread, and initOperator runs 3000 ms later on the
		// same thread, so the operator is reinitialised after the mobile-data switch has been
		// requested.
		handler.postDelayed(new Runnable() 
		{    
	     @Override    
	     public void run() 
	     {
				PaymentJoy.initOperator(MainActivity.this);
	     }    
	 }, 3000);
	}
	
	public void closeCoin()
	{
		// Reinitialises the operator at once and leaves the mobile-data setting unchanged.
		handler.post(new Runnable() {  
		            public void run() {  
		            	Log.i(tag,"closeCoin");
		            	PaymentJoy.initOperator(MainActivity.this);
		                                  } 
										}); 
	}
	
	public void exitGame()
	{
		handler.post(new Runnable() {  
		            public void run() {  
		            	Log.i(tag,"exitGame");
		                PaymentJoy.exitGame(MainActivity.this);  
		                                  } 
										}); 
	}
	
	public void moreGame()
	{
		handler.post(new Runnable() {  
		            public void run() {  
		            	PaymentJoy.startMoreGame(MainActivity.this);
		                                  } 
										}); 
	}

	public void show(String tex) 
	{
		// Toasts must be shown from the main thread, so the call is posted.
		handler.post(new Runnable() 
		{
			@Override
			public void run() 
			{
				Toast.makeText(MainActivity.this, tex, Toast.LENGTH_LONG).show();
			}
		});
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// The usercenter item is consumed with no action; any other item falls through to the base
		// class.
		if (item.getItemId() == R.id.usercenter) 
		{
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	protected void onRestart()
	{
        super.onRestart();
	}
	
    @Override
    protected void onResume() 
    {
    	super.onResume();
    	// Pairs with TalkingDataGA.onPause in onPause to track the session.
    	TalkingDataGA.onResume(this);
    }
    
    @Override
    protected void onPause() 
    {
    	super.onPause();
    	TalkingDataGA.onPause(this);
    }
	
	protected void onStop()
	{	       
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
	
	private static long lastClickTime;   
	public static boolean isFastDoubleClick() 
	{   
	    long time = System.currentTimeMillis();     
	    long timeD = time - lastClickTime;
	    // A click counts as a double only within 500 ms of the last accepted click, and
	    // lastClickTime moves only on accepted clicks. Clicks at 1000, 1300 and 1600 ms give
	    // false, true and false, because 1600 is measured from 1000. A difference of 0 is not
	    // treated as a double.
	    if ( 0 < timeD && timeD < 500 ) 
	    {   
	        return true;   
	    }   
	    lastClickTime = time;  
	    return false;   
	}
	
	private static final String generateOrder(){
		// Makes 20 picks from this 62-character alphabet, using a new Random on each call.
		String characters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	    Random random = new Random();
	    int length = 20;
	    String orderId = "";
	    for (int i = 0; i < length; i++) {
	        orderId += characters.charAt(random.nextInt(characters.length()));
	    }
	    return orderId;
	}
}
