package com.vellafen.armorherocaptor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.joym.PaymentSdkV2.PaymentJoy;
import com.joym.gamecenter.sdk.offline.api.LogAPI;
import com.joym.gamecenter.sdk.offline.api.SdkAPI;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does (MainApplication from the manifest, then MainActivity) and makes a
 * few of the calls that Unity's game scripts make, printing what comes back.
 * Run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
				+ ", analytics " + TalkingDataGA.calls);
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("Activity started: " + game.getClass().getSimpleName());
		System.out.println("game center " + SdkAPI.calls + ", billing " + PaymentJoy.calls);
		System.out.println("getChannel() = " + game.getChannel() + ", getChannelId() = " + game.getChannelId()
				+ ", getVersionName() = " + game.getVersionName() + ", isHaveInternet() = " + game.isHaveInternet());

		game.pay("Shop", "onPay", "gold", 1, 0, 6);
		shadowOf(Looper.getMainLooper()).idle();
		game.payFinish(false); // the billing stand-in never reports a purchase as paid
		System.out.println("pay(type 1, index 0, 6 CNY): billing " + PaymentJoy.calls + ", analytics "
				+ TDGAVirtualCurrency.calls);

		game.getActivityPage(3, "2");
		game.giveUserReward("100");
		System.out.println("Unity received " + UnityPlayer.messages);

		LeTangSDKHelper.game_finish(1200, 340, 3, 1, 55, 90, 1, "hero2");
		System.out.println("game_finish record " + LogAPI.sent);
	}
}
