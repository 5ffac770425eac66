/*
 * Binds VideosetDetail items to rows of the video-set list, showing the cover image, the title,
 * the play and video counts and a grade|subject label. Every row shows its icon, and the image
 * loader is fetched once on the first bind.
 */
package com.zentavex.study.activity.study;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.Grade;
import com.zentavex.study.model.Subject;
import com.zentavex.study.model.VideoSet;
import com.zentavex.study.model.VideosetDetail;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.XCRoundImageViewByXfermode;

import java.util.List;

/**
 * 视频专题列表Adapter
 */
public class VideoSetAdapter extends BaseListAdapter<VideosetDetail> {
	private ImageLoader       imageLoader;

	public VideoSetAdapter(Context context) {
		super(context);
	}

	public VideoSetAdapter(Context context, List<VideosetDetail> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows are inflated without a parent; a non-null convertView is a recycled row that is
		// rebound in place.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.home_new_video_item, null);
		}

		XCRoundImageViewByXfermode imageView = UIUtil.get(convertView,R.id.new_videos_image);
		imageView.setType(2);// 矩形圆角
		imageView.setRoundBorderRadius(6);
		TextView title = UIUtil.get(convertView,R.id.new_videos_title);
		TextView play_grade = UIUtil.get(convertView,R.id.new_videos_grade);
		TextView play_num = UIUtil.get(convertView,R.id.new_videos_play_num);
		TextView video_num = UIUtil.get(convertView,R.id.new_videos_num);
		ImageView icon = UIUtil.get(convertView,R.id.new_videos_icon);
		View view1 = UIUtil.get(convertView,R.id.view1);
		View view2 =UIUtil.get(convertView,R.id.view2);
		// The icon is made visible on every bind, so no recycled row keeps it hidden.
		icon.setVisibility(View.VISIBLE);
		VideosetDetail videosetDetail = getItem(position);
		VideoSet videoSet = videosetDetail.getVideoSet();
		Grade grade = videosetDetail.getGrade();
		Subject subject = videosetDetail.getSubject();

		if (imageLoader == null) {
			imageLoader = ImageCacheManager.getInstance(context).getImageLoader();
		}

		// Both grade and subject are needed; for example, grade text "Grade 7" and subject "Math"
		// show as "Grade 7|Math", and if either is missing this step is skipped.
		if (grade != null && subject != null){
			play_grade.setText(grade.getText() + "|" + subject.getText());
		}
		// A null video set clears image, title and counts left over from the recycled row.
		if (videoSet != null) {
			imageLoader.displayImage(videoSet.getPic_url(), imageView);
			title.setText(videoSet.getTitle());
			// Play and video counts are formatted through string resources that take the number as
			// an argument.
			play_num.setText(context.getString(R.string.home_play_num, videoSet.getPlay_num()));
			video_num.setText(context.getString(R.string.home_video_num, videoSet.getVideo_num()));
		} else {
			// Cancelling the pending load stops an earlier image request from landing in this
			// recycled view after it has been cleared.
			imageLoader.cancelDisplayTask(imageView);
			imageView.setImageDrawable(null);
			title.setText("");
			play_num.setText("");
			video_num.setText("");
		}
		return convertView;
	}

}
