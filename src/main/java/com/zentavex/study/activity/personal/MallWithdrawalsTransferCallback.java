/*
 * Handles the reply to a coin-to-money transfer. A loading dialog is shown on start and dismissed
 * on every outcome. On code 200 it deducts the selected exchange's coin cost from the cached
 * balance, saves the user detail under "userdetail", puts it back on the application and closes
 * the screen. Any other code shows the server message and leaves the screen open.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.Coin;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.DataStore;

class MallWithdrawalsTransferCallback implements ResultCallback<String> {
    final MallWithdrawalsActivity activity;

    MallWithdrawalsTransferCallback(MallWithdrawalsActivity activity) {
        this.activity = activity;
    }

    public void onStart(String url) {
        activity.loadingDialog.show();
    }

    public void onErrorResponse(VolleyError error) {
        activity.loadingDialog.dismiss();
    }

    public void onResponse(ReturnData<String> data) {
        activity.loadingDialog.dismiss();
        if (data.getCode() == 200) {
            activity.showToast("转账完成");
            UserDetail userDetail = activity.application.getUserDetail();
            Coin coinDetail = userDetail.getCoin();
            // The balance is parsed as a float and the cost as an int. For example, "120.5" minus
            // "100" stores "20.5". A non-numeric value throws NumberFormatException.
            // selectedExchange must already have been set by the item click.
            float coins = Float.parseFloat(coinDetail.getCoins())- (float)Integer.parseInt(activity.selectedExchange.getCoin());
            coinDetail.setCoins(String.valueOf(coins));
            userDetail.setCoin(coinDetail);
            // Persisting the detail as well as setting it on the application keeps both copies of
            // the balance in step.
            DataStore.saveData("userdetail", userDetail, activity);
            activity.application.setUserDetail(userDetail);
            activity.finish();
        } else {
            activity.showToast(data.getMsg());
        }
    }
}
