// Stand-in for the game-center SDK and its server (not to be had here): it keeps each call it is
// handed, in order. The channel id is the one handed to initAPIT, the user id is the device's id,
// and whether an activity page is up is a field that only a test sets.
package com.joym.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class SdkAPI {
	public static final List<String> calls = new ArrayList<>();
	public static boolean activityPage;
	private static Context context;
	private static String channelId;

	public static void initAPIT(Activity activity, int gameId, String channel) {
		context = activity.getApplicationContext();
		channelId = channel;
		calls.add("initAPIT " + gameId + " " + channel);
	}

	public static String getChannelId() {
		return channelId;
	}

	public static String getUid() {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void getCDKeyT(String cdkey, String callbackName) {
		calls.add("getCDKeyT " + cdkey + " " + callbackName);
	}

	public static boolean getActivityPage() {
		return activityPage;
	}

	public static void setPlayerScore(int score) {
		calls.add("setPlayerScore " + score);
	}

	public static void setPlayerDayCharge(int charge) {
		calls.add("setPlayerDayCharge " + charge);
	}

	public static void setPlayerTotalPrice(int price) {
		calls.add("setPlayerTotalPrice " + price);
	}

	public static void setPlayerLevel(int level) {
		calls.add("setPlayerLevel " + level);
	}

	public static void setPlayerDropCount(String dropCount) {
		calls.add("setPlayerDropCount " + dropCount);
	}
}
