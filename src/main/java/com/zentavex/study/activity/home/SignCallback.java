/*
 * Reply handler for the sign-in request from HomeFragment. On code 200 it stores the signed flag
 * in the shared values and shows the notice, then parses the data text as JSON. A positive coins
 * field updates the cached Coin, the quickCoin label, the gain dialog and a sound. Any other code
 * only shows the server message as a toast, and network errors are ignored.
 */
package com.zentavex.study.activity.home;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.error.VolleyError;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.Coin;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils2;

/**
 * Handles the sign-in reply: marks today as signed and adds the awarded "coins" to the cached
 * balance shown on the user card.
 */
class SignCallback implements ResultCallback<String> {
	final HomeFragment fragment;

	SignCallback(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(String url) {
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onResponse(ReturnData<String> data) {
		if (data.getCode() == 200) {
			fragment.application.setShareValues(PrefKeys.IS_ATTENDANCE_KEY, true);
			fragment.showAttendanceNotice();
			// A null data field counts as 0 coins, so the sign-in still succeeds without a reward.
			JSONObject object = data.getData() == null ? null : JSONObject.parseObject(data.getData());
			// fastjson's getIntValue gives 0 for a missing key, so a reply without coins skips the
			// reward branch.
			int coins = object == null ? 0 : object.getIntValue("coins");
			if (coins > 0) {
				// 签到增加酷币
				Coin coin = fragment.application.getUserDetail().getCoin();
				// The balance is kept as a string: "10.0" plus 5 is stored as "15.0".
				coin.setCoins(String.valueOf(Float.parseFloat(coin.getCoins()) + coins));
				// The coin is written back onto the application's user detail so later screens
				// read the new balance.
				fragment.application.getUserDetail().setCoin(coin);
				fragment.quickCoin.setText(String.format("%s酷币", AppUtils2.StringFormatDouble(coin.getCoins())));
				AppUtils2.showGainCoinDialog(fragment.getActivity(), coins,
						AppUtils2.getDisplayWidth(fragment.getActivity()), AppUtils2.getDisplayHeight(fragment.getActivity()));
				AppUtils2.gainCoinPlaySound(fragment.getActivity());
			}
		} else {
			fragment.showToast(data.getMsg());
		}
	}
}
