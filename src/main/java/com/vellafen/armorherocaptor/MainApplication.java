/*
 * Starts TalkingData analytics with an app id and the channel label "letang" when the process
 * starts, before any activity runs.
 */
package com.vellafen.armorherocaptor;

import android.app.Application;

import com.tendcloud.tenddata.TalkingDataGA;

public class MainApplication extends Application {
	@Override
	public void onCreate() 
	{
		super.onCreate();
	    TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "letang");
	}
}
