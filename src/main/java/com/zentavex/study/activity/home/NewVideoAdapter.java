/*
 * List adapter for knowledge video entries. Each row shows a rounded thumbnail from the image
 * loader, the title, play and video counts, and the application's current grade and subject. The
 * loader comes from ImageCacheManager and the application from BaseApplication.getApplication,
 * both fetched at construction.
 */
package com.zentavex.study.activity.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.BaseApplication;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.Knowledge;
import com.zentavex.study.model.KnowledgeDetail;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.XCRoundImageViewByXfermode;

import java.util.List;

public class NewVideoAdapter extends BaseListAdapter<KnowledgeDetail> {
    private ImageLoader imageLoader;
    private BaseApplication application;

    public NewVideoAdapter(Context context) {
        super(context);
        if (this.imageLoader == null)
            this.imageLoader = ImageCacheManager.getInstance(this.context).getImageLoader();
        this.application = BaseApplication.getApplication();
    }

    public NewVideoAdapter(Context context, List<KnowledgeDetail> list) {
        super(context, list);
        if (this.imageLoader == null)
            this.imageLoader = ImageCacheManager.getInstance(this.context).getImageLoader();
        this.application = BaseApplication.getApplication();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.home_new_video_item, null);
        }
        XCRoundImageViewByXfermode imageView = (XCRoundImageViewByXfermode) UIUtil.get(convertView, R.id.new_videos_image);
        imageView.setType(2);
        imageView.setRoundBorderRadius(6);
        TextView titleText = (TextView) UIUtil.get(convertView, R.id.new_videos_title);
        TextView gradeText = (TextView) UIUtil.get(convertView, R.id.new_videos_grade);
        TextView playNumText = (TextView) UIUtil.get(convertView, R.id.new_videos_play_num);
        TextView videoNumText = (TextView) UIUtil.get(convertView, R.id.new_videos_num);
        ImageView iconView = (ImageView) UIUtil.get(convertView, R.id.new_videos_icon);
        UIUtil.get(convertView, R.id.view1);
        UIUtil.get(convertView, R.id.view2);
        // The icon is set visible on every bind, so recycled rows never keep it hidden.
        iconView.setVisibility(View.VISIBLE);
        // Each item must have a Knowledge with a non-null image path, because startsWith is called
        // on it.
        Knowledge knowledge =  getItem(position).getKnowledge();
        if (knowledge.getImage().startsWith("http://"))
            this.imageLoader.displayImage(knowledge.getImage(), imageView);
        else
            this.imageLoader.displayImage(knowledge.getImage(), imageView);
        titleText.setText(knowledge.getText());
        // The question count fills the play-count string, and the video count fills the
        // video-count string, both as getString format arguments.
        playNumText.setText(context.getString(R.string.home_play_num, knowledge.getQuestion_num()));
        videoNumText.setText(context.getString(R.string.home_video_num, knowledge.getVideo_num()));
        // Grade and subject are read on every bind, so a changed selection appears once rows
        // rebind, as in "Grade|Subject". Both must be non-null.
        gradeText.setText(application.getGrade().getText() + "|" + application.getSubject().getText());
        return convertView;
    }
}
