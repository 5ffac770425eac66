/*
 * Binds VideoDetail items to rows of the video list, showing the cover image, the HTML title and
 * the view count. The row at currentPosition is marked as playing with an icon and a highlight
 * colour. The position is set from outside through setCurrentPosition and takes effect on the next
 * redraw.
 */
package com.zentavex.study.activity.study;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.Dynamic;
import com.zentavex.study.model.Video;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.util.HtmlImageGetter;
import com.zentavex.study.widget.HtmlTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tools.util.UIUtil;
import com.tools.widget.XCRoundImageViewByXfermode;

import java.util.List;

/**
 * 视频列表Adapter
 */
public class VideoListAdapter extends BaseListAdapter<VideoDetail> {
	private ImageLoader       imageLoader;

	/**
	 * Defaults to 0, so the first row is highlighted until setCurrentPosition is called; a change
	 * appears only once the adapter is notified, as VideoItemClickListener2 does.
	 */
	private int               currentPosition = 0;// 当前播放视频的position

	public VideoListAdapter(Context context) {
		super(context);
	}

	public VideoListAdapter(Context context, List<VideoDetail> list) {
		super(context, list);
	}

	public void setCurrentPosition(int position) {
		this.currentPosition = position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Rows are inflated without a parent; a non-null convertView is a recycled row that is
			// rebound in place.
			convertView = LayoutInflater.from(context).inflate(R.layout.study_special_videolist_item, null);
		}

		XCRoundImageViewByXfermode videoImg = UIUtil.get(convertView,R.id.study_videos_image);
		videoImg.setType(2);// 矩形圆角
		videoImg.setRoundBorderRadius(6);
		HtmlTextView title = UIUtil.get(convertView,R.id.study_videos_title);
		TextView play_num = UIUtil.get(convertView,R.id.study_videos_play_num);
		ImageView playIcon =UIUtil.get(convertView,R.id.study_videos_currentplay);
		VideoDetail videoDetail = getItem(position);
		Video video = videoDetail.getVideo();
		Dynamic dynamic = videoDetail.getDynamic();

		// The image loader is fetched on the first bind and kept for the adapter's lifetime.
		if (imageLoader == null)
			imageLoader = ImageCacheManager.getInstance(context)
					.getImageLoader();
		if (video != null) {
			imageLoader.displayImage(video.getPic_url(), videoImg);
			title.setText(video.getTitle(),new HtmlImageGetter(context));
		}
		if (dynamic != null) {
			play_num.setText(context.getString(R.string.home_play_num, dynamic.getViews()));
		}

		// Both branches set the icon and the background, so a recycled row never keeps the
		// highlight of the row it showed before.
		if (currentPosition == position) {
			playIcon.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(context.getResources().getColor(R.color.study_videolist_play_bg));
		} else {
			playIcon.setVisibility(View.GONE);
			convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		return convertView;
	}

}
