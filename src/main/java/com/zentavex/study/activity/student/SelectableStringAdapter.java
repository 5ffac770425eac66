/*
 * Adapter of strings that highlights the selected one: white text on app_button_bg for it, dark
 * gray text on white for the rest. The selection is kept by value, not by position, so every entry
 * equal to the selected string is highlighted. The highlight follows the text if the list changes.
 */
package com.zentavex.study.activity.student;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.util.ViewFinder;

import java.util.List;

public class SelectableStringAdapter extends BaseListAdapter<String> {

    private String selectedItem;

    private Context  context2;
    public SelectableStringAdapter(Context context) {
        super(context);
    }

    public SelectableStringAdapter(Context context, List<String> data) {
        super(context, data);
        this.context2 = context;
    }

    /**
     * position must be a valid index into list; the string at that index becomes the selection,
     * and the list is redrawn.
     */
    public void setSelected(int position) {
        selectedItem = list.get(position);
        notifyDataSetChanged();
    }

    public void setSelected(String selected) {
        this.selectedItem = selected;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View retVal = convertView;

        if (retVal == null) {
            // Inflated with a null parent, so the parent applies no layout params from the item's
            // root element.
            retVal = LayoutInflater.from(context).inflate(R.layout.student_schedule_item,
                    null);
        }

        TextView textView = (TextView) ViewFinder.get(retVal, R.id.province_item_text);
        textView.setText(list.get(position));
        // selectedItem starts null, so setSelected must be called before rows are drawn, or this
        // call throws NullPointerException.
        if (selectedItem.equals(list.get(position))) {
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.app_button_bg);
        } else {
            textView.setTextColor(0xFF333333);
            textView.setBackgroundColor(Color.WHITE);
        }
        return retVal;
    }
}
