/*
 * List adapter for lesson records that numbers rows from 1 and can highlight one selected row. The
 * selected index starts at -1, which highlights nothing, and is set from outside;
 * RecordItemClickListener sets it on a tap. Row views keep a ViewHolder in their tag so
 * findViewById runs only when a row is inflated.
 */
package com.zentavex.study.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.KnowledgeNewDetail;
import com.zentavex.study.model.LessonRecordDetail;

import java.util.List;

public class LessonRecordAdapter extends BaseListAdapter<LessonRecordDetail> {
    /**
     * -1 means nothing is selected. Any value above -1 switches every bound row to either the
     * highlight colours or the normal colours.
     */
    private int currentPosition = -1;

    public LessonRecordAdapter(Context context) {
        super(context);
    }

    public LessonRecordAdapter(Context context, List<LessonRecordDetail> list) {
        super(context, list);
    }

    public int getCurrentPositon() {
        return this.currentPosition;
    }

    public void setCurrentPositon(int position) {
        this.currentPosition = position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.home_lesson_record_detail_item, null);
            viewHolder.nameText = ((TextView) convertView.findViewById(R.id.lesson_record_name_tv));
            viewHolder.layout = ((LinearLayout) convertView.findViewById(R.id.lesson_recode_layout));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        KnowledgeNewDetail knowledgeNewDetail = getItem(position).getKnowledgeNewDetail();
        // 1 + position is added as an int before the string is joined, so position 2 gives "3"
        // followed by the formatted lesson_info text for that title.
        viewHolder.nameText.setText(1 + position + String.format(this.context.getString(R.string.lesson_info), new Object[]{knowledgeNewDetail.getKnowledgeNew().getTitle()}));
        // When nothing is selected, colours are left untouched, so a recycled view keeps the
        // colours it last had.
        if (getCurrentPositon() > -1) {
            if (position == getCurrentPositon()) {
                viewHolder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.gray_e6));
                viewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.blue_tint));
                return convertView;
            }
            viewHolder.layout.setBackgroundColor(this.context.getResources().getColor(R.color.gray_f2));
            viewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.gray666));
            return convertView;
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout layout;
        TextView nameText;

        ViewHolder() {
        }
    }
}
