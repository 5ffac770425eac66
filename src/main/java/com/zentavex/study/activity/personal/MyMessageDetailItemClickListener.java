/*
 * Opens the target of a tapped message. When messageType is 0, it opens a web page built from the
 * message URL with the token, grade id and subject id appended as query parameters. It also passes
 * share title and content strings and a string resource id. For any other type it opens the ask
 * detail screen using the message's type id.
 */
package com.zentavex.study.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.student.AskDetailActivity;
import com.zentavex.study.common.activity.WebActivity;
import com.zentavex.study.model.MessageDetail;

class MyMessageDetailItemClickListener implements AdapterView.OnItemClickListener {
    final MyMessageDetailActivity activity;

    MyMessageDetailItemClickListener(MyMessageDetailActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(activity.messageType == 0){
            Intent intent = new Intent(activity, WebActivity.class);
            // List positions run one ahead of indices in messages, so the item at position 1 is
            // messages[0]. The parameters start with "?", giving
            // url?token=…&grade=…&subject=…&type=android using the names in ParamKeys.
            intent.putExtra("url", activity.messages.get(position-1).getMessage().getUrl() + "?" + ParamKeys.TOKEN_PARAM + "=" + activity.application.getToken().getToken()
                    + "&" + ParamKeys.GRADE_ID_PARAM + "=" + BaseApplication.getApplication().getGrade().getId() 
                    + "&" + ParamKeys.SUBJECT_ID_PARAM +"=" + BaseApplication.getApplication().getSubject().getId()
                    + "&type=android");
            intent.putExtra("title", activity.getString(R.string.message_or_accept_share_title));
            intent.putExtra("content", activity.getString(R.string.message_or_accept_share_content));
            // This passes the resource id itself, an int, rather than its text.
            intent.putExtra("ask_rule", R.string.message_zentavex);
            activity.startActivity(intent);
        }else{
            Intent intent = new Intent(activity,AskDetailActivity.class);
            intent.putExtra("askId",activity.messages.get(position-1).getMessage().getType_id());
            activity.startActivity(intent);
        }
    }
}
