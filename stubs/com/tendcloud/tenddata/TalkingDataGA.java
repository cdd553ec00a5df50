// Stand-in for the TalkingData analytics SDK (not to be had here): it keeps each call it is handed,
// in order, and gives the device's own id.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class TalkingDataGA {
	public static final List<String> calls = new ArrayList<>();

	public static void init(Context context, String appId, String channel) {
		calls.add("init " + appId + " " + channel);
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void onResume(Activity activity) {
		calls.add("onResume");
	}

	public static void onPause(Activity activity) {
		calls.add("onPause");
	}
}
