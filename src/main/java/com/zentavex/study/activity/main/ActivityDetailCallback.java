/*
 * Handles the reply to an activity-detail request on behalf of MainActivity. When the reply
 * carries both a detail and its inner activity, it logs the detail. It then stores the activity's
 * content URL, title and icon URL as shared values through the activity's app object. The start
 * and error callbacks do nothing.
 */
package com.zentavex.study.activity.main;

import com.android.volley.error.VolleyError;
import com.zentavex.study.PrefKeys;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.ActivityDetail;
import com.zentavex.study.model.ReturnData;
import com.tools.util.LogUtil;

class ActivityDetailCallback implements ResultCallback<ActivityDetail> {

    final MainActivity activity;

    @Override
    public void onStart(String activityDetailUrl) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    ActivityDetailCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ReturnData<ActivityDetail> returnData) {
        ActivityDetail activityDetail = returnData.getData();
        // A null detail or a null inner activity writes nothing, so any values stored earlier stay
        // as they were.
        if (activityDetail != null && activityDetail.getActivity() != null) {
            LogUtil.d("devtag", activityDetail.toString());
            activity.app.setShareValues(
                    PrefKeys.ACTIVITY_CONTENT_URL_KEY,
                    activityDetail.getActivity().getContent_url());
            activity.app.setShareValues(
                    PrefKeys.ACTIVITY_CONTENT_TITLE_KEY,
                    activityDetail.getActivity().getTitle());
            activity.app.setShareValues(
                    PrefKeys.ACTIVITY_ICON_URL_KEY,
                    activityDetail.getActivity().getIcon_url());
        }
    }
}
