/*
 * Sends game events to the LogAPI analytics SDK and echoes every value to Logcat under
 * MainActivity.tag. Each method keeps the same order: initLogT with a record type, one setter per
 * field, then sendLogT with the same type and an empty string. game_begin and game_finish both
 * send DEATH_TYPE records. letang_charge reads MainActivity.chargePro, so it depends on
 * MainActivity.onCreate having loaded that table first.
 */
package com.vellafen.armorherocaptor;

import android.util.Log;

import com.joym.gamecenter.sdk.offline.api.LogAPI;

public class LeTangSDKHelper 
{
	/**
	 * Record type codes. Each method passes the same code to initLogT and to sendLogT.
	 */
	static final int DEATH_TYPE = 1;
	static final int CONSUME_TYPE = 2;
	static final int CHARGE_TYPE = 3;
	static final int PAGE_TYPE = 8;
	static final int OUTPUT_TYPE = 5;
	static final int SNAP_TYPE = 6;


	public static void game_begin(int stage_id, int gold)
	{
		Log.i(MainActivity.tag,"game_begin");
		Log.i(MainActivity.tag,"stage_id =========" + stage_id);
		Log.i(MainActivity.tag,"gold =========" + gold);

		// Opens a run with the record type game_finish also uses. Only the stage and the starting
		// gold are real values; score, distance, revives and time are zero, and the result is
		// fixed at -100.
		LogAPI.initLogT(DEATH_TYPE);
		LogAPI.setDeathScore(0);
		LogAPI.setDeathDistance(0);
		LogAPI.setDeathRoadName(stage_id);
		LogAPI.setDeathRevieveCount(0);
		LogAPI.setDeathCoinCollection(gold);
		LogAPI.setDeathGameTime(0);
		LogAPI.setDeathResult(-100);
		LogAPI.sendLogT(DEATH_TYPE, "");	
	}

	public static void game_finish(int score,int distance,int statge_id,int reborn,int gold,int time,int result,String death)
	{

		LogAPI.initLogT(DEATH_TYPE);
		Log.i(MainActivity.tag,"game_finish");
		Log.i(MainActivity.tag,"distance =========" + distance);
		Log.i(MainActivity.tag,"score =========" + score);
		Log.i(MainActivity.tag,"statge_id =========" + statge_id);
		Log.i(MainActivity.tag,"reborn =========" + reborn);
		Log.i(MainActivity.tag,"gold =========" + gold);
		Log.i(MainActivity.tag,"time =========" + time);
		Log.i(MainActivity.tag,"result =========" + result);

		LogAPI.setDeathScore(score);
		LogAPI.setDeathDistance(distance);
		LogAPI.setDeathRoadName(statge_id);
		LogAPI.setDeathRevieveCount(reborn);
		LogAPI.setDeathCoinCollection(gold);
		LogAPI.setDeathGameTime(time);
		LogAPI.setDeathResult(result);
		// Only game_finish sets the hero field; game_begin never calls setDeathHeroId.
		LogAPI.setDeathHeroId(death);
		LogAPI.sendLogT(DEATH_TYPE, "");
	}

	public static void letang_consume(int product_id,int stage_id,int stage_max,int type,int consume_num,int position,String hero_id)
	{
		Log.i(MainActivity.tag,"letang_consume");
		Log.i(MainActivity.tag,"product_id =========" + product_id);
		Log.i(MainActivity.tag,"stage_id =========" + stage_id);
		Log.i(MainActivity.tag,"stage_max =========" + stage_max);
		Log.i(MainActivity.tag,"type =========" + type);
		Log.i(MainActivity.tag,"consume_num =========" + consume_num);
		Log.i(MainActivity.tag,"position =========" + position);
		Log.i(MainActivity.tag,"hero_id =========" + hero_id);

		LogAPI.initLogT(CONSUME_TYPE);
		// The setters are filled by position, not by matching names: stage_id goes to the distance
		// slot, type to the card count, consume_num to the diamond count and position to the path.
		LogAPI.setConsumeItemId(product_id);
		LogAPI.setConsumeDistance(stage_id);
		LogAPI.setConsumeMaxLevel(stage_max);
		LogAPI.setConsumeCardNum(type);
		LogAPI.setConsumeDiamondNum(consume_num);
		LogAPI.setConsumePath(position);
		LogAPI.setConsumeHeroId(hero_id);
		LogAPI.sendLogT(CONSUME_TYPE, "");
	}

	public static void letang_charge(float chargeMoney,int charge_id,int stage_id,int stage_max,int postion,String hero)
	{
		Log.i(MainActivity.tag,"letang_charge");
		Log.i(MainActivity.tag,"chargeMoney =========" + chargeMoney);
		Log.i(MainActivity.tag,"charge_id =========" + charge_id);
		Log.i(MainActivity.tag,"charge_id =========" + MainActivity.chargePro.getProperty(charge_id + ""));
		Log.i(MainActivity.tag,"stage_id =========" + stage_id);
		Log.i(MainActivity.tag,"stage_max =========" + stage_max);
		Log.i(MainActivity.tag,"postion =========" + postion);
		Log.i(MainActivity.tag,"hero =========" + hero);

		LogAPI.initLogT(CHARGE_TYPE);
		LogAPI.setChargeMoney(chargeMoney);

		// charge_id is not sent as is. It is a key into chargePro, the same table pay reads, and
		// the property value is parsed as the integer id. For example, if chargePro maps "23" to
		// "1005", charge_id 23 sends 1005.
		String productId = null;
		if (MainActivity.chargePro != null) 
		{

			productId = MainActivity.chargePro.getProperty(charge_id + "");
		}
		LogAPI.setChargeId(Integer.valueOf(productId));
		LogAPI.setChargeLevel(stage_id);
		LogAPI.setChargeMaxLevel(stage_max);
		LogAPI.setChargePath(postion);
		LogAPI.setChargeHeroId(hero);
		LogAPI.sendLogT(CHARGE_TYPE,"");
	}

	public static void letang_page(int pageType,String pageFrom,String pageTo,String pageRemark)
	{
		Log.i(MainActivity.tag,"letang_page");
		Log.i(MainActivity.tag,"pageType =========" + pageType);
		Log.i(MainActivity.tag,"pageFrom =========" + pageFrom);
		Log.i(MainActivity.tag,"pageTo =========" + pageTo);
		Log.i(MainActivity.tag,"pageRemark =========" + pageRemark);

		LogAPI.initLogT(PAGE_TYPE);
		LogAPI.setPageType(pageType);
		LogAPI.setPageFrom(pageFrom);
		LogAPI.setPageTo(pageTo);
		LogAPI.setPageRemark(pageRemark);
		LogAPI.sendLogT(PAGE_TYPE,"");
	}

}
