/*
 * Handles the reply to sending a question by storing the returned detail, crediting coins or
 * finishing, and managing a retry counter held in selectedIndex.
 */
package com.zentavex.study.activity.student;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.AskDetailCoins;
import com.zentavex.study.model.Coin;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils2;

class AskEditCoinsCallback implements
		ResultCallback<AskDetailCoins> {

	private final AskEditActivity activity;
	private final String text;

	AskEditCoinsCallback(AskEditActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onStart(String url) {
		activity.sendView.setEnabled(false);
		activity.loadingDialog.show();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
		activity.sendView.setEnabled(true);
		activity.contentEdit.setText(text);
		// Starting from -1 the counter becomes 0 and the send is clicked again once. A second
		// failure moves it from 0 to 1, resets it to -1, and shows the toast.
		activity.selectedIndex++;
		if (activity.selectedIndex < 1) {
			activity.sendView.performClick();
		} else {
			activity.selectedIndex = -1;
			activity.showToast(activity.getString(R.string.operator_fail));
		}

	}

	@Override
	public void onResponse(ReturnData<AskDetailCoins> rt) {
		// Send is re-enabled for both success and failure replies.
		activity.sendView.setEnabled(true);
		if (rt.isSuccess()) {
			activity.loadingDialog.dismiss();
			
			AskDetailCoins d = rt.getData();

			if (null != d) {
				activity.askDetail = d.getAskDetail();
				// With coins, the balance is updated and the reward dialog and sound run, without
				// calling coinFinish here; with none, coinFinish runs directly.
				if (d.getCoins() > 0) {
                    Coin coin = activity.application.getUserDetail().getCoin();
                    coin.setCoins(String.valueOf(Float.parseFloat(coin.getCoins()) + d.getCoins()));
                    activity.application.getUserDetail().setCoin(coin);
                    AppUtils2.showGainCoinDialog(activity, d.getCoins(), activity.getWidth(), activity.getHeight());
                    AppUtils2.gainCoinPlaySound(activity);
				} else {
					activity.coinFinish();
				}
			}
		} else {
			activity.loadingDialog.dismiss();
			activity.showToast(rt.msg);
		}

	}
}
