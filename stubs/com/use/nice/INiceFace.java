// Stand-in for the INiceFace SDK (not to be had here): it keeps the activity it was injected into.
package com.use.nice;

import android.app.Activity;

public class INiceFace {
	public static Activity injected;

	public static void onCreateInject(Activity activity) {
		injected = activity;
	}
}
