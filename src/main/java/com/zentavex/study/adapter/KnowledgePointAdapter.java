/*
 * Lists knowledge points, each with its name and video count. One row is marked as current with a
 * playing icon and a blue name, and every other row gets a neutral icon and grey text. The caller
 * moves the marker with setCurrentIndex and then has to call notifyDataSetChanged, because the
 * setter doesn't redraw.
 */
package com.zentavex.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.Knowledge;
import com.zentavex.study.model.KnowledgeDetail;

import java.util.List;

public class KnowledgePointAdapter extends BaseAdapter {

    private List<KnowledgeDetail> items;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Index of the highlighted row, which starts at the first row.
     */
    private int currentIndex = 0;

    public KnowledgePointAdapter(Context context, List<KnowledgeDetail> items) {
        super();
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the KnowledgeDetail at the position, typed as Object.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to recycle, and its three views are cached in
        // a ViewHolder stored as the tag. A recycled row gets its holder back from that tag.
        ViewHolder h = null;
        if (convertView == null) {
            h = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.home_knowledgetree_point_item, null);
            h.stateView = (TextView)convertView.findViewById(R.id.home_knowledgetree_list_state_tv);
            h.nameView = (TextView)convertView.findViewById(R.id.home_knowledagetree_list_name_tv);
            h.countView = (TextView)convertView.findViewById(R.id.home_knowledagetree_list_count_tv);
            convertView.setTag(h);
        } else {
            h = (ViewHolder)convertView.getTag();
        }
        KnowledgeDetail knowledgeDetail = items.get(position);
        Knowledge knowledge = knowledgeDetail.getKnowledge();
        /**
         * 数据填充
         */
        h.nameView.setText(knowledge.getText());
        // The video count is passed as the format argument of the video_item_count string.
        h.countView.setText(context.getString(R.string.video_item_count, knowledge.getVideo_num()));
        /**
         * 当前播放效果
         */
        if (position == currentIndex) {
            h.stateView.setBackgroundResource(R.drawable.home_knowledage_tree_nowpaly);
            h.nameView.setTextColor(context.getResources().getColor(R.color.blue_tint));
        } else {
            h.stateView.setBackgroundResource(R.drawable.home_knowledage_tree_nopaly);
            h.nameView.setTextColor(context.getResources().getColor(R.color.gray_video));
        }
        return convertView;
    }


    class ViewHolder {
        TextView stateView;
        TextView nameView;
        TextView countView;
    }

}
