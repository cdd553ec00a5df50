// Stand-in for the Joy billing SDK (not to be had here). It charges nothing and never reports a
// purchase as paid: it keeps each call it is handed, in order. Internet is the device's own
// connectivity; music, more games and the help and about texts are fields that only a test sets.
package com.joym.PaymentSdkV2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class PaymentJoy {
	public static final List<String> calls = new ArrayList<>();
	public static boolean musicOn;
	public static boolean moreGame;
	public static String helpText;
	public static String aboutText;

	public static void onCreate(Activity activity) {
		calls.add("onCreate");
	}

	public static boolean IsHaveInternet(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	public static void initOperator(Context context) {
		calls.add("initOperator");
	}

	public static boolean isMusicon() {
		return musicOn;
	}

	public static String gethelpstr() {
		return helpText;
	}

	public static String getaboutstr() {
		return aboutText;
	}

	public static void doCharge(int productId) {
		calls.add("doCharge " + productId);
	}

	public static boolean haveMoreGame() {
		return moreGame;
	}

	public static void startMoreGame(Activity activity) {
		calls.add("startMoreGame");
	}

	public static void setMobileNet(Context context, boolean on) {
		calls.add("setMobileNet " + on);
	}

	public static void exitGame(Activity activity) {
		calls.add("exitGame " + activity.getClass().getSimpleName());
	}
}
