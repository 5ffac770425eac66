/*
 * List adapter that shows favorited videos, one row per VideoDetail, using the home video item
 * layout. Each row shows the cover image through a shared image loader, the title rendered as
 * HTML, the grade and subject, and the date the video was favorited.
 */
package com.zentavex.study.activity.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.Grade;
import com.zentavex.study.model.Subject;
import com.zentavex.study.model.UserRelated;
import com.zentavex.study.model.Video;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.util.HtmlImageGetter;
import com.zentavex.study.util.MiscUtils;
import com.zentavex.study.widget.HtmlTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.XCRoundImageViewByXfermode;

import java.util.List;

public class CollectionVideoAdapter extends BaseListAdapter<VideoDetail> {
	/**
	 * Fetched from ImageCacheManager the first time a row with an item is bound, then kept for
	 * every later row.
	 */
	private ImageLoader imageLoader;

	public CollectionVideoAdapter(Context context) {
		super(context);
	}

	public CollectionVideoAdapter(Context context, List<VideoDetail> data) {
		super(context, data);
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		// Rows are recycled: a view is inflated only when none is passed in, so every field below
		// is set again on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.home_new_video_item, null);
		}

		XCRoundImageViewByXfermode newVideosImage = UIUtil.get(convertView,
				R.id.new_videos_image);
		newVideosImage.setType(2);
		newVideosImage
				.setRoundBorderRadius(12);
		HtmlTextView newVideosTitle = UIUtil.get(convertView,
				R.id.collection_videos_title);
		TextView newVideosGrade = UIUtil
				.get(convertView, R.id.new_videos_grade);
		TextView newVideosPlayNum = UIUtil.get(convertView,
				R.id.new_videos_play_num);
		TextView newVideosNum = UIUtil
				.get(convertView, R.id.new_videos_num);
		// The grade view is always hidden; grade and subject are written into the play-count view
		// instead.
		newVideosGrade.setVisibility(View.GONE);
		VideoDetail videoDetail = getItem(i);
		if (videoDetail != null) {
			Grade grade = videoDetail.getGrade();
			Subject subject = videoDetail.getSubject();
			Video video = videoDetail.getVideo();
			UserRelated userRelated = videoDetail.getUserRelated();
			if (imageLoader == null) {
				imageLoader = ImageCacheManager.getInstance(context)
						.getImageLoader();
			}
			// This text is written only when both grade and subject are present, joined with a
			// vertical bar, as in "A|B".
			if (grade != null && subject != null) {
				newVideosPlayNum.setText(grade.getText() + "|"
						+ subject.getText());
			}
			imageLoader.displayImage(video.getPic_url(), newVideosImage);
			newVideosTitle.setText(video.getTitle(), new HtmlImageGetter(
					context));
			// favorite_time holds a long as a string. It is parsed and turned into a date text by
			// MiscUtils.getYMDSDate.
			newVideosNum.setText(MiscUtils.getYMDSDate(Long.parseLong(userRelated.getFavorite_time())));
		}
		return convertView;
	}
}
