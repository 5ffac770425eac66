/*
 * Connects the multipart search request to PicSearchActivity: the start of the request shows the
 * searching state, and a reply or a network error ends it.
 */
package com.zentavex.study.activity.search;

import android.view.View;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.model.ReturnData;

import java.util.ArrayList;

class SearchCallback implements ResultCallback<ArrayList<QuestionDetail>> {
    final PicSearchActivity activity;

    SearchCallback(PicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Passing null makes showSearchError fall back to the default failure text.
        this.activity.showSearchError(null);
        this.activity.bottomLayout.setVisibility(View.VISIBLE);
        this.activity.titleBar21.setRightVisibit(1);
    }

    @Override
    public void onResponse(ReturnData<ArrayList<QuestionDetail>> response) {
        this.activity.handleSearchResult(response);
        // Both outcomes bring back the bottom actions and set the title's right item back to 1,
        // undoing what showSearching changed.
        this.activity.bottomLayout.setVisibility(View.VISIBLE);
        this.activity.titleBar21.setRightVisibit(1);
    }

    @Override
    public void onStart(String requestKey) {
        this.activity.showSearching();
    }
}
