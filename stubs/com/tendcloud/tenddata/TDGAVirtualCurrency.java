// Stand-in for the TalkingData analytics charge reports (not to be had here): it keeps each report
// it is handed, in order.
package com.tendcloud.tenddata;

import java.util.ArrayList;
import java.util.List;

public class TDGAVirtualCurrency {
	public static final List<String> calls = new ArrayList<>();

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		calls.add("onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType + " "
				+ virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		calls.add("onChargeSuccess " + orderId);
	}
}
