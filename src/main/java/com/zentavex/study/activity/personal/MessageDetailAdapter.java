/*
 * Adapts a list of message details into rows, each with a message text and a creation time. When
 * messageType is 1, the row shows "nick: content" with the nickname part and the content part in
 * different colours. Otherwise it shows only the content. The time is stored in seconds and is
 * converted to milliseconds before formatting as "yyyy-MM-dd HH:mm". The list passed to the
 * constructor is held directly, so adding to it and notifying the adapter updates the rows.
 */
package com.zentavex.study.activity.personal;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.MessageDetail;
import com.tools.util.DateUtil;
import com.tools.util.UIUtil;

import java.util.ArrayList;

public class MessageDetailAdapter extends BaseAdapter {

    private ArrayList<MessageDetail> messages;
    private Context context;
    /**
     * Selects the row style. The value 1 builds the coloured "nick: content" text, and any other
     * value, including the default 0, shows plain content.
     */
    private int messageType = 0;

    public MessageDetailAdapter(Context context, ArrayList<MessageDetail> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * Affects only rows bound after this call. Rows already on screen change on their next bind.
     */
    public void setMessageType(int type){
        this.messageType = type;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.person_message_detail_listitem, null);
        }

        TextView contentTextView = UIUtil.get(convertView, R.id.content);
        TextView timeTextView = UIUtil.get(convertView, R.id.time);

        MessageDetail bean = messages.get(position);

        String nick = bean.getMessage().getNick();
        String content = bean.getMessage().getContent();
        String messageText = nick +": " + content;
        // The span boundary covers the nickname plus ": ". For nick "Amy" and content "hi", the
        // text is "Amy: hi", fromLen is 5 and toLen is 7, so "Amy: " gets the app colour and "hi"
        // gets the light colour.
        int fromLen = nick.length() + 2;
        int toLen = messageText.length();

        SpannableStringBuilder messageStyle = new SpannableStringBuilder(messageText);
        ForegroundColorSpan nickSpanStyle = new ForegroundColorSpan(context.getResources().getColor(R.color.app_color));
        ForegroundColorSpan contentSpanStyle = new ForegroundColorSpan(context.getResources().getColor(R.color.message_textcolor_light));

        if(messageType == 1){
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a span does not take
            // on its colour.
            messageStyle.setSpan(nickSpanStyle, 0, fromLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            messageStyle.setSpan(contentSpanStyle, fromLen, toLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentTextView.setText(messageStyle);
        }else {
            contentTextView.setText(content);
        }

        // Multiplying by 1000L turns seconds into milliseconds and keeps the product in long
        // arithmetic, so a large seconds value cannot overflow int.
        timeTextView.setText(DateUtil.parseDate2Str(bean.getMessage().getCreate_time() * 1000L, "yyyy-MM-dd HH:mm"));

        return convertView;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        if (messages != null)
            return messages.get(position);
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position.
        return position;
    }

}
