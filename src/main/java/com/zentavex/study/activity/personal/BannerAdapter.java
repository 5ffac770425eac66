/*
 * Feeds banner images to an adapter-backed view by mapping each position back onto the banner list
 * by remainder. getItem, getItemId and getView all use the same index, so any position shows the
 * banner at position % size. refresh swaps in a new list and notifies observers so visible rows
 * rebind.
 */
package com.zentavex.study.activity.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.model.Banner;

import java.util.List;

/**
 * Banner适配器
 * <p/>
 * 条目数为无限大，按位置循环取banner，实现轮播
 */
public class BannerAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    private List<Banner> banners;

    public BannerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // The list must not be empty, because the remainder in getItem and getItemId needs a
        // non-zero size.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Example: with 3 banners, position 7 gives 7 % 3 = 1, the second banner.
        return banners.get(position % banners.size());
    }

    @Override
    public long getItemId(int position) {
        // The id repeats every size positions, so ids are not unique across the whole range.
        return position % banners.size();
    }

    public void refresh(List<Banner> banners) {
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A recycled row already carries its ViewHolder in its tag, so findViewById runs only when
        // a new row is inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.persional_mall_picture_item, null);
            vh = new ViewHolder();
            vh.imageView = (ImageView) convertView.findViewById(R.id.image_banner_item);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Banner banner = (Banner) getItem(position);
        vh.imageView.setImageResource(banner.imageId);
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
    }

}
