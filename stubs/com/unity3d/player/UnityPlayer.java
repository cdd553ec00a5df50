// Stand-in for the Unity engine's UnityPlayer (the engine is not to be had here): UnitySendMessage
// keeps each message sent to the game's scripts, in order, as "object.method(argument)".
package com.unity3d.player;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	public static final List<String> messages = new ArrayList<>();

	public static void UnitySendMessage(String obj, String method, String arg) {
		messages.add(obj + "." + method + "(" + arg + ")");
		Log.i("UnityPlayer", messages.get(messages.size() - 1));
	}
}
