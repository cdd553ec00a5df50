/*
 * Drives MainActivity through Robolectric the way Android and the game's Unity scripts would, and
 * checks what it hands to the billing, game-center, analytics and Unity classes. Those classes
 * append each call to static lists and read static flags, which the tests read and set directly.
 * Most game calls post their work to the main looper, so a test calls runPosted before checking
 * their effects. Tests that need the activity build a fresh one with start, after device has fixed
 * the device id that the account and user id are read from.
 */
package com.vellafen.armorherocaptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import com.joym.PaymentSdkV2.PaymentJoy;
import com.joym.gamecenter.sdk.offline.api.LogAPI;
import com.joym.gamecenter.sdk.offline.api.SdkAPI;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;
import com.unity3d.player.UnityPlayer;
import com.use.nice.INiceFace;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Starts the app as Android does and makes the calls that Unity's game scripts make. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> controller;

	@Before
	public void device() {
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
	}

	@After
	public void clearStandIns() {
		// These lists are static, so they are emptied after each test to keep one test's calls out
		// of the next one's exact-list assertions; TalkingDataGA.calls gets its init entry back
		// when the next test's application starts.
		for (List<?> calls : Arrays.asList(UnityPlayer.messages, PaymentJoy.calls, SdkAPI.calls, LogAPI.sent,
				TalkingDataGA.calls, TDGAVirtualCurrency.calls)) {
			calls.clear();
		}
		// Flags and texts go back to false and null, the state helpAndAboutTextsAreNeverNull and
		// activityPageAnswersOnce expect at their start.
		PaymentJoy.musicOn = PaymentJoy.moreGame = SdkAPI.activityPage = false;
		PaymentJoy.helpText = PaymentJoy.aboutText = null;
	}

	private MainActivity start() {
		// setup runs create, start and resume, so the SDKs are initialised and onResume is
		// recorded before the test body runs.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		return controller.get();
	}

	private static void runPosted() {
		// Runs only tasks due now; getCoinStartsTheOperatorAfterThreeSeconds uses idleFor for its
		// delayed task.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void noInternet(Context context) {
		// A null active network makes PaymentJoy.IsHaveInternet, which reads this service, return
		// false.
		shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	@Test
	public void startsTheSdksAndLoadsTheCharges() {
		// init is recorded before any activity exists, so it comes from application startup.
		assertEquals(Arrays.asList("init YOUR_TALKINGDATA_APP_ID letang"), TalkingDataGA.calls);
		MainActivity game = start();
		assertEquals(Arrays.asList("initAPIT 302 1"), SdkAPI.calls);
		assertEquals(Arrays.asList("onCreate", "initOperator"), PaymentJoy.calls);
		assertEquals("device-7", TDGAAccount.current.id);
		assertEquals(TDGAAccount.AccountType.ANONYMOUS, TDGAAccount.current.type);
		assertEquals("4", MainActivity.chargePro.getProperty("10"));
		assertSame(game, INiceFace.injected);
	}

	@Test
	public void startsNoOperatorWithoutInternet() {
		noInternet(app);
		start();
		// Without a network onCreate still runs but initOperator is skipped.
		assertEquals(Arrays.asList("onCreate"), PaymentJoy.calls);
	}

	@Test
	public void payChargesTheListedProductOnceUntilFinished() {
		MainActivity game = start();
		// Type 5, index 3, 12 CNY charges product 6 and reports it as Revive.
		game.pay("Shop", "onPay", "gold", 5, 3, 12);
		game.pay("Shop", "onPay", "gold", 1, 0, 6); // before the first pay's post has run
		runPosted();
		assertEquals(Arrays.asList("onCreate", "initOperator", "doCharge 6"), PaymentJoy.calls);
		String request = TDGAVirtualCurrency.calls.get(0);
		assertTrue(request, request.matches("onChargeRequest \\d{13}[A-Za-z0-9]{20} Revive 12.0 CNY 0.0 letang"));
		// The second pay left no trace: no doCharge and no second request.
		assertEquals(1, TDGAVirtualCurrency.calls.size());
	}

	@Test
	public void payWithNoProductIdChargesNothingAndStaysOpen() {
		MainActivity game = start();
		// Type 9, index 9 has no product, so nothing is charged or reported, and the next pay
		// still goes through.
		game.pay("Shop", "onPay", "gold", 9, 9, 6);
		runPosted();
		// Type 1, index 1 charges product 5.
		game.pay("Shop", "onPay", "gold", 1, 1, 30);
		runPosted();
		assertEquals(Arrays.asList("onCreate", "initOperator", "doCharge 5"), PaymentJoy.calls);
		assertEquals(1, TDGAVirtualCurrency.calls.size());
	}

	@Test
	public void payFinishReportsOnlySuccessAndReopensPay() {
		MainActivity game = start();
		game.pay("Shop", "onPay", "gold", 1, 0, 6);
		runPosted();
		// A failed finish reopens pay but reports no success.
		game.payFinish(false);
		game.pay("Shop", "onPay", "gold", 11, 4, 30);
		runPosted();
		// A successful finish reports onChargeSuccess with the order id of the second request, at
		// index 1.
		game.payFinish(true);
		game.pay("Shop", "onPay", "gold", 8, 0, 18);
		runPosted();
		// Traced product ids: type 1 index 0 gives 4, type 11 index 4 gives 9, type 8 index 0
		// gives 7.
		assertEquals(Arrays.asList("onCreate", "initOperator", "doCharge 4", "doCharge 9", "doCharge 7"), PaymentJoy.calls);
		String orderId = TDGAVirtualCurrency.calls.get(1).split(" ")[1];
		assertEquals("onChargeSuccess " + orderId, TDGAVirtualCurrency.calls.get(2));
		// Three requests plus one success.
		assertEquals(4, TDGAVirtualCurrency.calls.size());
	}

	@Test
	public void gameRecordsSendOneRecordEach() {
		start();
		LeTangSDKHelper.game_begin(4, 250);
		LeTangSDKHelper.game_finish(1200, 340, 3, 1, 55, 90, 1, "hero2");
		LeTangSDKHelper.letang_consume(21, 5, 9, 2, 30, 4, "hero1");
		LeTangSDKHelper.letang_charge(6.5f, 10, 5, 9, 2, "hero3");
		LeTangSDKHelper.letang_page(8, "shop", "map", "back");
		// Each helper call sends exactly one record, in call order; game_begin sends only road and
		// coins, with the other death fields 0, DeathResult -100 and no hero id; ChargeId 4 equals
		// chargePro's entry for key 10, the letang_charge argument in that position.
		assertEquals("[{type=1, DeathScore=0, DeathDistance=0, DeathRoadName=4, DeathRevieveCount=0,"
				+ " DeathCoinCollection=250, DeathGameTime=0, DeathResult=-100}, "
				+ "{type=1, DeathScore=1200, DeathDistance=340, DeathRoadName=3, DeathRevieveCount=1,"
				+ " DeathCoinCollection=55, DeathGameTime=90, DeathResult=1, DeathHeroId=hero2}, "
				+ "{type=2, ConsumeItemId=21, ConsumeDistance=5, ConsumeMaxLevel=9, ConsumeCardNum=2,"
				+ " ConsumeDiamondNum=30, ConsumePath=4, ConsumeHeroId=hero1}, "
				+ "{type=3, ChargeMoney=6.5, ChargeId=4, ChargeLevel=5, ChargeMaxLevel=9, ChargePath=2,"
				+ " ChargeHeroId=hero3}, "
				+ "{type=8, PageType=8, PageFrom=shop, PageTo=map, PageRemark=back}]", LogAPI.sent.toString());
	}

	@Test
	public void activityPageAnswersOnce() {
		MainActivity game = start();
		// With no page up the game is told noUserReward and no player data goes to SdkAPI.
		game.getActivityPage(7, "3");
		assertEquals(Arrays.asList("GlobalObject.noUserReward()"), UnityPlayer.messages);
		SdkAPI.activityPage = true;
		// With a page up, score, day charge and total price go out as 0, and level and drop count
		// as passed.
		game.getActivityPage(7, "3");
		assertEquals(Arrays.asList("initAPIT 302 1", "setPlayerScore 0", "setPlayerDayCharge 0",
				"setPlayerTotalPrice 0", "setPlayerLevel 7", "setPlayerDropCount 3"), SdkAPI.calls);
		noInternet(game);
		// Without internet the answer is noInternet instead.
		game.getActivityPage(7, "3");
		assertEquals(Arrays.asList("GlobalObject.noUserReward()", "GlobalObject.noInternet()"), UnityPlayer.messages);
	}

	@Test
	public void rewardsAndCdKeyReachTheGame() {
		MainActivity game = start();
		game.giveUserReward("gold:100");
		game.reduceUserItems("key:1");
		assertEquals(Arrays.asList("GlobalObject.giveReward(gold:100)", "GlobalObject.reduceItems(key:1)"),
				UnityPlayer.messages);
		game.leTangGetCDKey("onCDKey", "AB12");
		// The CD-key request is posted, so only initAPIT is recorded until the looper runs.
		assertEquals(1, SdkAPI.calls.size());
		runPosted();
		assertEquals("getCDKeyT AB12 onCDKey", SdkAPI.calls.get(1));
	}

	@Test
	public void infoComesFromTheManifestDeviceAndSdks() {
		MainActivity game = start();
		// Set after start, so leTangIsMusic reads the flag at each call.
		PaymentJoy.musicOn = true;
		assertEquals("letang", game.getChannel());
		// "1" is the channel handed to initAPIT at startup, unlike getChannel's "letang".
		assertEquals("1", game.getChannelId());
		assertEquals("device-7", game.getUserId_2());
		assertEquals("1", game.getVersionCode());
		assertEquals("1.0", game.getVersionName());
		assertTrue(game.isHaveInternet());
		assertTrue(game.leTangIsMusic());
	}

	@Test
	public void helpAndAboutTextsAreNeverNull() {
		MainActivity game = start();
		// The texts start null and come back as empty strings.
		assertEquals("", game.gethelpstr());
		assertEquals("", game.getaboutstr());
		PaymentJoy.helpText = "Tap to jump";
		PaymentJoy.aboutText = "Version 1.0";
		assertEquals("Tap to jump", game.gethelpstr());
		assertEquals("Version 1.0", game.getaboutstr());
	}

	@Test
	public void moreGamesOpensFromBothCalls() {
		MainActivity game = start();
		PaymentJoy.moreGame = true;
		assertTrue(game.isMoreGame());
		game.leTangMoreGame();
		game.moreGame();
		runPosted();
		// leTangMoreGame and moreGame each start more games once, after the looper runs.
		assertEquals(Arrays.asList("onCreate", "initOperator", "startMoreGame", "startMoreGame"), PaymentJoy.calls);
	}

	@Test
	public void getCoinStartsTheOperatorAfterThreeSeconds() {
		MainActivity game = start();
		// Drops onCreate and initOperator from startup, so only getCoin's calls remain.
		PaymentJoy.calls.clear();
		game.getCoin();
		// setMobileNet happens at once, but initOperator has not run at 2999 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
		assertEquals(Arrays.asList("setMobileNet true"), PaymentJoy.calls);
		// One more millisecond reaches 3000 ms and the delayed initOperator runs; closeCoin then
		// posts a second one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		game.closeCoin();
		runPosted();
		assertEquals(Arrays.asList("setMobileNet true", "initOperator", "initOperator"), PaymentJoy.calls);
	}

	@Test
	public void exitGameHandsTheActivityToTheSdk() {
		MainActivity game = start();
		game.exitGame();
		runPosted();
		// Index 2, because start left onCreate and initOperator at 0 and 1.
		assertEquals("exitGame MainActivity", PaymentJoy.calls.get(2));
	}

	@Test
	public void restartSchedulesTheRelaunchAndKillsTheProcess() {
		MainActivity game = start();
		long before = System.currentTimeMillis();
		game.restart();
		long after = System.currentTimeMillis();
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm relaunch = alarms.getNextScheduledAlarm();
		// The relaunch is set 500 ms after the call's wall-clock time, bounded by the times read
		// around it.
		assertTrue(before + 500 <= relaunch.triggerAtTime && relaunch.triggerAtTime <= after + 500);
		assertEquals(MainActivity.class.getName(),
				shadowOf(relaunch.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void showToastsTheText() {
		start().show("Saved");
		runPosted();
		assertEquals("Saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void optionsMenuOpensAndItsItemIsConsumed() {
		MainActivity game = start();
		RoboMenu menu = new RoboMenu(game);
		assertTrue(game.onCreateOptionsMenu(menu));
		assertEquals(1, menu.size());
		// The single item's selection returns true, meaning it is consumed.
		assertTrue(game.onOptionsItemSelected(menu.getItem(0)));
	}

	@Test
	public void fastDoubleClickIsMeasuredFromTheLastAcceptedClick() throws InterruptedException {
		// isFastDoubleClick keeps static state; this first call is accepted.
		assertFalse(MainActivity.isFastDoubleClick());
		Thread.sleep(50);
		// 50 ms later counts as fast and is rejected.
		assertTrue(MainActivity.isFastDoubleClick());
		Thread.sleep(460);
		// The rejected call does not restart timing, so 510 ms have passed since the accepted
		// click and this one is accepted.
		assertFalse(MainActivity.isFastDoubleClick());
	}

	@Test
	public void analyticsFollowTheActivitySession() {
		start();
		controller.pause();
		// onResume came from setup; pausing through the controller adds onPause.
		assertEquals(Arrays.asList("init YOUR_TALKINGDATA_APP_ID letang", "onResume", "onPause"), TalkingDataGA.calls);
	}
}
