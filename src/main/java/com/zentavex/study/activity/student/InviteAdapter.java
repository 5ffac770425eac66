/*
 * Shows each UserDetail as a row with a circular avatar and a nickname. A row is inflated only
 * when no recycled view is offered. The avatar is loaded through the image loader taken from the
 * shared image cache.
 */
package com.zentavex.study.activity.student;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.UserDetail;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.CircleImageView;

import java.util.List;

public class InviteAdapter extends BaseListAdapter<UserDetail> {
    /**
     * This initializer runs after the BaseListAdapter constructor returns, so it sees whatever
     * context that constructor stored.
     */
    private ImageLoader imageLoader= ImageCacheManager.getInstance(context).getImageLoader();

    public InviteAdapter(Context context, List<UserDetail> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Only inflates when no recycled row is given; attachToRoot is false because the ListView
        // adds the returned row itself.
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.invite_item,parent,false);
        }
        CircleImageView imageView= (CircleImageView) UIUtil.get(view,R.id.invite_photo);
        TextView name= (TextView) UIUtil.get(view,R.id.invite_name);
        UserDetail userDetail= list.get(position);
        // The avatar URL comes from the nested user object; displayImage loads it into the
        // recycled image view asynchronously.
        imageLoader.displayImage(userDetail.getUser().getAvatar(),imageView);
        name.setText(userDetail.getUser().getNick());
        return view;
    }
}
