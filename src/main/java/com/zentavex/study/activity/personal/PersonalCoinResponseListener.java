/*
 * Handles the user detail request sent by PersonalFragment.refreshCoins, which asks only for the
 * coin field. When the response holds a Coin, it copies the coin into the cached UserDetail,
 * persists and republishes that detail, and updates the coin label. The start and error callbacks
 * are empty, so a failed request leaves the previous coin text in place.
 */
package com.zentavex.study.activity.personal;

import com.android.volley.error.VolleyError;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.Coin;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserDetail;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.DataStore;

/**
 * 用户detail返回监听器
 */
class PersonalCoinResponseListener implements ResultCallback<UserDetail> {
    final PersonalFragment personalFragment;

    PersonalCoinResponseListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onStart(String tag) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(ReturnData<UserDetail> response) {
        UserDetail userDetail = response.getData();
        if (userDetail != null) {
            // Only the coin is taken from the response; the rest of the cached detail is kept,
            // because the request asked only for the coin field.
            Coin coin = userDetail.getCoin();
            if (coin != null) {
                // Stops if the fragment is no longer attached. getActivity() and getString() need
                // an attached fragment, and getString throws otherwise.
                if (!personalFragment.isAdded()) {
                    return;
                }
                // getUserDetail() must be non-null here, because setCoin is called on it directly.
                UserDetail cached = personalFragment.application.getUserDetail();
                cached.setCoin(coin);
                // 缓存userdetail
                DataStore.saveData("userdetail", cached, personalFragment.getActivity());
                personalFragment.application.setUserDetail(cached);
                // The coin count is formatted by AppUtils2.StringFormatDouble and inserted into
                // the cool_coins string resource.
                personalFragment.coinText.setText(personalFragment.getString(R.string.cool_coins, "" + AppUtils2.StringFormatDouble(coin.getCoins())));
            }
        }
    }
}
