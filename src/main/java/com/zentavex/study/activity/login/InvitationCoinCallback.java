/*
 * Handles the reply to an invitation request: loadingDialog shows on start and is dismissed on any
 * reply or error. On code 200 the reply's "coins" value is added to the cached user's coin
 * balance, and the activity finishes through finishWithResult. Any other code toasts the server
 * message.
 */
package com.zentavex.study.activity.login;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.Coin;
import com.zentavex.study.model.ReturnData;

class InvitationCoinCallback implements ResultCallback<String> {
    InvitationCoinCallback(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String classType) {
        activity.loadingDialog.show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(ReturnData<String> data) {
        activity.loadingDialog.dismiss();
        if (data.getCode() == 200) {

            String dataString = data.getData();
            JSONObject object = JSONObject.parseObject(dataString);
            String invitationCoin = (String) object.get("coins");

            Coin coin = activity.application.getUserDetail().getCoin();
            // Both balances are strings parsed as floats, so "10" plus "5" is stored as "15.0",
            // keeping the decimal part.
            float coinSum = Float.parseFloat(coin.getCoins()) + Float.parseFloat(invitationCoin);
            coin.setCoins(String.valueOf(coinSum));
            // The updated Coin is written back to the application's user detail before finishing,
            // so later screens read the new total.
            activity.application.getUserDetail().setCoin(coin);
            activity.finishWithResult();
        } else {
            activity.showToast(data.getMsg());
        }
    }


    final InvitationActivity activity;
}
