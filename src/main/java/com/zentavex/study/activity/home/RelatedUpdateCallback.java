/*
 * Applies the result of a favorite or praise toggle to QuestionActivity's current question.
 * onStart creates a new loading dialog, and onResponse shows the server message in it. On code 200
 * it flips the matching flag, moves the count by one and writes both into the question and the
 * shared questions list. It then refreshes the adapter and passes the question to refreshDynamic.
 * Error replies are ignored.
 */
package com.zentavex.study.activity.home;

import com.android.volley.error.VolleyError;
import com.zentavex.study.callback.ResultCallback;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.ReturnData;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.widget.LoadingDialog;

class RelatedUpdateCallback implements ResultCallback<String> {
    final QuestionActivity activity;

    RelatedUpdateCallback(QuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(String Id) {
        // onResponse uses this dialog unconditionally, so onStart must have run first.
        activity.loadingDialog = new LoadingDialog(activity);
    }

    @Override
    public void onErrorResponse(VolleyError e) {
    }

    @Override
    public void onResponse(ReturnData<String> response) {
        activity.loadingDialog.setContent(response.getMsg());
        activity.loadingDialog.show();

        if (response.getCode() == 200) {

            // Missing user-related or count objects are created so the toggle can still be
            // recorded on the question.
            if (activity.currentUserRelated == null) {
                activity.currentUserRelated = new UserRelated();
            }

            if (activity.currentDynamic == null) {
                activity.currentDynamic = new Dynamic();
            }

            // actionType 1 toggles favorite (is_favorite and favorites) and 2 toggles praise. Any
            // other value changes nothing but is still written back below.
            if (activity.actionType == 1) {//收藏
                // The count moves with the flag: favoriting adds one and un-favoriting removes
                // one, so 5 becomes 6 and then 5 again.
                if (activity.isCollected) {
                    activity.isCollected = false;
                    activity.currentUserRelated.setIs_favorite(0);

                    activity.currentDynamic.setFavorites(activity.currentDynamic.getFavorites() - 1);
                } else {
                    activity.isCollected = true;
                    activity.currentUserRelated.setIs_favorite(1);

                    activity.currentDynamic.setFavorites(activity.currentDynamic.getFavorites() + 1);
                }
            } else if (activity.actionType == 2) {//点赞
                if (activity.isPraised) {
                    activity.isPraised = false;
                    activity.currentUserRelated.setIs_praise(0);

                    activity.currentDynamic.setPraises(activity.currentDynamic.getPraises() - 1);
                } else {
                    activity.isPraised = true;
                    activity.currentUserRelated.setIs_praise(1);

                    activity.currentDynamic.setPraises(activity.currentDynamic.getPraises() + 1);
                }
            }

            activity.currentQuestion.setUserRelated(activity.currentUserRelated);
            activity.currentQuestion.setDynamic(activity.currentDynamic);
            // Stored at the related fragment's currentIndex, so that index must point at
            // currentQuestion's place in questions.
            activity.questions.set(activity.relatedFragment.currentIndex, activity.currentQuestion);
            activity.relatedFragment.adapter.notifyDataSetChanged();

            activity.refreshDynamic(activity.currentQuestion);
        }
    }
}
