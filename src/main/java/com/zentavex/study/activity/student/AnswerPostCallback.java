/*
 * Handles the reply to posting an answer, sharing the activity's send button, input box, loading
 * dialog and retry counter. The typed text is kept in this callback so it can be restored after a
 * failure. On success it credits any coins returned and reloads answers from the top.
 */
package com.zentavex.study.activity.student;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.Coin;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.util.AppUtils2;
import com.tools.util.InputUtil;

class AnswerPostCallback implements ResultCallback<String> {
	private final AskDetailActivity activity;
	private final String text;
	private final int hideFlag;

	AnswerPostCallback(AskDetailActivity activity, String text,
			int hideFlag) {
		this.activity = activity;
		this.text = text;
		this.hideFlag = hideFlag;
	}

	@Override
	public void onStart(String url) {
		activity.loadingDialog.show();
		// Send stays disabled until the reply or error arrives, so the same answer cannot be
		// posted twice at once.
		activity.sendButton.setEnabled(false);
		InputUtil.hideKeyboard(activity.answerInput);
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		activity.loadingDialog.dismiss();
		activity.sendButton.setEnabled(true);
		activity.answerInput.setText(text);
		// Starting from -1 the counter becomes 0 and the send is clicked again automatically,
		// once. If that retry fails, the counter goes from 0 to 1, is reset to -1, and the failure
		// toast is shown.
		activity.ANSWER_SEND_LAST_INDEX++;
		if (activity.ANSWER_SEND_LAST_INDEX < 1) {
			activity.sendButton.performClick();
		} else {
			activity.ANSWER_SEND_LAST_INDEX = -1;
			activity.showToast(activity.getString(R.string.operator_fail));
		}
	}

	@Override
	public void onResponse(ReturnData<String> rt) {
		if (rt.isSuccess()) {
			// 回答成功增加金币
			JSONObject jsonObject = JSONObject.parseObject(rt.getData());
			// The data string is a JSON object carrying the new answer total and the coins earned.
			activity.newAnswerCount = jsonObject.getIntValue("total");
			int coins = jsonObject.getIntValue("coins");
			if(coins > 0){
                Coin coin = activity.application.getUserDetail().getCoin();
                // The balance is stored as a string and summed as a float; for example "12.0" plus
                // 5 becomes "17.0".
                coin.setCoins(String.valueOf(Float.parseFloat(coin.getCoins()) + coins));
                activity.application.getUserDetail().setCoin(coin);
                AppUtils2.showGainCoinDialog(activity, coins, activity.getWidth(), activity.getHeight());
                AppUtils2.gainCoinPlaySound(activity);
            }
			// Resetting to 0 makes loadAnswers fetch from the top, so the new answer appears.
			activity.lastAnswerTime = 0;
			activity.loadAnswers();
			
			activity.loadingDialog.dismiss();
			// A non-zero hideFlag hides the send area after a successful post.
			if (hideFlag != 0) {
				activity.sendGroup.setVisibility(View.GONE);
			}
		} else {
			activity.loadingDialog.dismiss();
			activity.showToast(rt.msg);
		}
		// The input is reset on both success and failure; the text was already captured in text
		// before the request and is put back on failure.
		activity.resetAnswerInput();
		if (!rt.isSuccess()) {
			activity.answerInput.setText(text);
		}
		activity.sendButton.setEnabled(true);
	}
}
