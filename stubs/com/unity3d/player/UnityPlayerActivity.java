// Stand-in for the Unity engine's UnityPlayerActivity (the engine is not to be had here): a plain
// Activity, so that the host activity starts without the game.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
