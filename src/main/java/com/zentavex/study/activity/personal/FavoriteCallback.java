/*
 * Applies a favorite or praise toggle that the server accepted to CollectionVideoDetailActivity's
 * state. onStart creates the loading dialog that onResponse fills with the server message and
 * shows, so onStart has to run first. On code 200 the activity's flags, its UserRelated and
 * Dynamic objects and its video are updated. A result intent is then built with the keys the list
 * fragment reads.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.widget.LoadingDialog;

class FavoriteCallback implements ResultCallback<String> {
    final CollectionVideoDetailActivity activity;

    FavoriteCallback(CollectionVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void onResponse(ReturnData<String> data) {
        // The message is shown whatever the code, so a refusal is also shown to the user.
        this.activity.loadingDialog.setContent(data.getMsg());
        this.activity.loadingDialog.show();
        if (data.getCode() == 200) {
            // Missing related objects are created empty so the toggle can still be recorded on
            // them.
            if (this.activity.userRelated == null) {
                this.activity.userRelated = new UserRelated();
            }
            if (this.activity.dynamic == null) {
                this.activity.dynamic = new Dynamic();
            }
            // actionType 1 toggles the favorite and actionType 2 the praise. Each flips the local
            // flag and the 0/1 marker and moves the count by one: favorites 5 while favorited
            // becomes 4, with is_favorite 0. Any other actionType changes nothing before the
            // result intent is built.
            if (this.activity.actionType == 1) {
                if (this.activity.isFavorite) {
                    this.activity.isFavorite = false;
                    this.activity.userRelated.setIs_favorite(0);
                    this.activity.dynamic.setFavorites(-1 + this.activity.dynamic.getFavorites());
                } else {
                    this.activity.isFavorite = true;
                    this.activity.userRelated.setIs_favorite(1);
                    this.activity.dynamic.setFavorites(1 + this.activity.dynamic.getFavorites());
                }
            } else if (this.activity.actionType == 2) {
                if (this.activity.isPraised) {
                    this.activity.isPraised = false;
                    this.activity.userRelated.setIs_praise(0);
                    this.activity.dynamic.setPraises(-1 + this.activity.dynamic.getPraises());
                } else {
                    this.activity.isPraised = true;
                    this.activity.userRelated.setIs_praise(1);
                    this.activity.dynamic.setPraises(1 + this.activity.dynamic.getPraises());
                }
            }
            this.activity.videoDetail.setUserRelated(this.activity.userRelated);
            this.activity.videoDetail.setDynamic(this.activity.dynamic);
            // position and curVideo are the extras the list fragment reads; is_favorite 0 there
            // removes the row.
            this.activity.resultIntent = new Intent();
            this.activity.resultIntent.putExtra("position", this.activity.position);
            this.activity.resultIntent.putExtra("curVideo", this.activity.videoDetail);
            this.activity.refreshDynamic(this.activity.videoDetail);
        }
    }

    @Override
    public void onStart(String url) {
        this.activity.loadingDialog = new LoadingDialog(this.activity);
    }
}
