/*
 * Shows the user's favorite videos in a pull-to-refresh list and keeps it in step with the detail
 * screen. Once the activity exists it creates the list and adapter, binds the views and requests
 * the first page from the favorite video list endpoint. Tapping a row opens
 * CollectionVideoDetailActivity for a result. The returned video then either replaces its row or,
 * if it is no longer a favorite, is removed. Indexes sent out on a tap are the same indexes
 * changed when the result comes back.
 */
package com.zentavex.study.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.ApiUrls;
import com.zentavex.study.ParamKeys;
import com.zentavex.study.activity.BaseFragment;
import com.zentavex.study.common.manager.RequestSender;
import com.zentavex.study.model.VideoDetail;
import com.zentavex.study.widget.NetWorkFrameLayout;
import com.tools.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionVideoListFragment extends BaseFragment
{
    private static final int MSG_NO_DATA = 1;
    CollectionVideoAdapter adapter;
    boolean autoLoad = true;
    /**
     * Sent as the time-point parameter of the list request; left unset it goes out as "0".
     */
    long collectionId;
    NetWorkFrameLayout networkLayout;
    PullToRefreshListView videoListView;
    List<VideoDetail> videos;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.study_search_result_video_fragment, container, false);
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs first because initViews hands the adapter it creates to the list view; the
        // request goes out last, once the views are bound.
        initData();
        initViews();
        taskGetCollectionhData();
    }

    private void initData() {
        this.videos = new ArrayList();
        this.adapter = new CollectionVideoAdapter(getActivity(), this.videos);
    }

    private void initViews() {
        this.networkLayout = ((NetWorkFrameLayout) UIUtil.find(this.rootView, R.id.net_framelayout));
        this.networkLayout.initLoadView();
        this.videoListView = ((PullToRefreshListView) UIUtil.find(this.rootView, R.id.video_lv));
        this.videoListView.setAdapter(this.adapter);
        this.videoListView.setOnItemClickListener(new VideoItemClickListener(this));
        this.videoListView.setMode(PullToRefreshBase.Mode.BOTH);
        this.videoListView.setOnRefreshListener(new CollectionRefreshListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result but RESULT_OK leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            VideoDetail videoDetail = (VideoDetail) data.getSerializableExtra("curVideo");
            int position = data.getIntExtra("position", -1);
            if ((videoDetail == null) || (position <= -1)) {
                return;
            }
            // An unfavorited video leaves the collection: with three rows, a result for position 1
            // with is_favorite 0 leaves two rows. Only when the last row goes does the no-data
            // view replace the list.
            if (videoDetail.getUserRelated().getIs_favorite() == 0) {
                this.videos.remove(position);
                this.adapter.notifyDataSetChanged();
                if (this.videos.size() != 0)
                    return;
                this.networkLayout.showNoDataView();
            } else {
                // Still favorited, so the row takes the returned detail, which can carry changed
                // favorite and praise counts.
                this.videos.set(position, videoDetail);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public void taskGetCollectionhData() {
        Map params = new HashMap();
        // Asks for up to 10 videos, with the related user, video, dynamic, grade and subject
        // fields filled in.
        params.put(ParamKeys.FIELDS, "userRelated,video,dynamic,grade,subject");
        params.put(ParamKeys.TIME_POINT, "" + this.collectionId);
        params.put(ParamKeys.SIZE, "10");
        RequestSender.sendRequest(getActivity(), ApiUrls.FAVORITE_VIDEO_LIST_URL, new CollectionResponseCallback(this), new CollectionTypeReference(this).getType(), params);
    }

    /**
     * Message 1, the same value as MSG_NO_DATA, makes VideoListHandler show a no-data toast and
     * end the refresh.
     */
    Handler handler = new VideoListHandler(this);
}
