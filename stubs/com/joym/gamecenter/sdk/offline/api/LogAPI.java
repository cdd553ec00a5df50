// Stand-in for the game-center SDK's log service (not to be had here): it keeps each record from
// initLogT to sendLogT, its type and then its fields in the order they were set, and logs it.
package com.joym.gamecenter.sdk.offline.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields must be set between initLogT and sendLogT, since sendLogT clears the shared record; sent
 * keeps every record until a test clears it, and sendLogT's type argument only goes into the log
 * line.
 */
public class LogAPI {
	public static final List<Map<String, Object>> sent = new ArrayList<>();
	private static Map<String, Object> record;

	public static void initLogT(int type) {
		record = new LinkedHashMap<>();
		record.put("type", type);
	}

	public static void sendLogT(int type, String extra) {
		sent.add(record);
		Log.i("LogAPI", "record " + type + " " + record + " " + extra);
		record = null;
	}

	public static void setDeathScore(int value) {
		record.put("DeathScore", value);
	}

	public static void setDeathDistance(int value) {
		record.put("DeathDistance", value);
	}

	public static void setDeathRoadName(int value) {
		record.put("DeathRoadName", value);
	}

	public static void setDeathRevieveCount(int value) {
		record.put("DeathRevieveCount", value);
	}

	public static void setDeathCoinCollection(int value) {
		record.put("DeathCoinCollection", value);
	}

	public static void setDeathGameTime(int value) {
		record.put("DeathGameTime", value);
	}

	public static void setDeathResult(int value) {
		record.put("DeathResult", value);
	}

	public static void setDeathHeroId(String value) {
		record.put("DeathHeroId", value);
	}

	public static void setConsumeItemId(int value) {
		record.put("ConsumeItemId", value);
	}

	public static void setConsumeDistance(int value) {
		record.put("ConsumeDistance", value);
	}

	public static void setConsumeMaxLevel(int value) {
		record.put("ConsumeMaxLevel", value);
	}

	public static void setConsumeCardNum(int value) {
		record.put("ConsumeCardNum", value);
	}

	public static void setConsumeDiamondNum(int value) {
		record.put("ConsumeDiamondNum", value);
	}

	public static void setConsumePath(int value) {
		record.put("ConsumePath", value);
	}

	public static void setConsumeHeroId(String value) {
		record.put("ConsumeHeroId", value);
	}

	public static void setChargeMoney(float value) {
		record.put("ChargeMoney", value);
	}

	public static void setChargeId(int value) {
		record.put("ChargeId", value);
	}

	public static void setChargeLevel(int value) {
		record.put("ChargeLevel", value);
	}

	public static void setChargeMaxLevel(int value) {
		record.put("ChargeMaxLevel", value);
	}

	public static void setChargePath(int value) {
		record.put("ChargePath", value);
	}

	public static void setChargeHeroId(String value) {
		record.put("ChargeHeroId", value);
	}

	public static void setPageType(int value) {
		record.put("PageType", value);
	}

	public static void setPageFrom(String value) {
		record.put("PageFrom", value);
	}

	public static void setPageTo(String value) {
		record.put("PageTo", value);
	}

	public static void setPageRemark(String value) {
		record.put("PageRemark", value);
	}
}
