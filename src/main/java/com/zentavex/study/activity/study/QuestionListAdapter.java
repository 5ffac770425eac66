/*
 * Renders each question as a numbered list row whose content is HTML turned into a Spanned. On the
 * first bind the content is drawn at once with HtmlImageGetter. A ContentLoadTask then renders it
 * again in the background with the network image getter, caches it by question id, and sets it
 * only if the row still shows that question. Later binds of the same id reuse the cached Spanned
 * and start no task.
 */
package com.zentavex.study.activity.study;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.common.manager.ImageCacheManager;
import com.zentavex.study.model.QuestionDetail;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.util.HtmlImageGetter;
import com.zentavex.study.util.NetworkImageGetter;
import com.zentavex.study.util.ViewFinder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionListAdapter extends BaseListAdapter<QuestionDetail>{

	private LayoutInflater inflater;
	private Context context;
	private Map<String, Spanned> spannedCache;
	private ImageLoader imageLoader;
	private Html.ImageGetter imageGetter;

	public QuestionListAdapter() {
		super();
	}
	
	public QuestionListAdapter(Context context,List<QuestionDetail> list){
		super(list);
		this.context=context;
		inflater=LayoutInflater.from(this.context);
		spannedCache = new HashMap<String, Spanned>();
		imageLoader = ImageCacheManager.getInstance(context). getImageLoader();
		imageGetter = new NetworkImageGetter(context, imageLoader);
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: convertView is inflated only when none is passed in, so each
		// visibility below is set on both branches to clear state left by the previous item.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.study_paper_questions_listitem, null);
		}
		final TextView idT=ViewFinder.get(convertView, R.id.question_id);
		final TextView infoTvideo = ViewFinder.get(convertView, R.id.question_video);
		final TextView analysis = ViewFinder.get(convertView, R.id.question_analyze);
		final TextView Answer = ViewFinder.get(convertView, R.id.question_answer);
		TextView infoT = ViewFinder.get(convertView, R.id.question_content);

		// Numbering is 1-based, so position 0 shows "1".
		idT.setText(""+(position+1));
		final QuestionDetail qd = getItem(position);
		// The video marker shows only when the detail, its video and an MP4 URL are all present.
		if(qd.getVideoDetail()!=null){
			if(qd.getVideoDetail()!=null && qd.getVideoDetail().getVideo()!=null && qd.getVideoDetail().getVideo().getVideo_url_mp4()!=null)				
				infoTvideo.setVisibility(View.VISIBLE);
			else
				infoTvideo.setVisibility(View.GONE);
		}else{
			infoTvideo.setVisibility(View.GONE);
		}
		
		// The analysis and answer markers show only for a non-empty analysis string and a
		// non-empty answer array.
		if(qd.getAnalyze()!=null && !qd.getAnalyze().equals(""))
			analysis.setVisibility(View.VISIBLE);
		else
			analysis.setVisibility(View.GONE);
		
		if( qd.getAnswer()!=null && qd.getAnswer().length!=0)
			Answer.setVisibility(View.VISIBLE);
		else
			Answer.setVisibility(View.GONE);
		// The question id in string form is both the cache key and the tag that the background
		// task compares against.
		infoT.setTag(""+qd.getId());
		Spanned s = spannedCache.get(""+qd.getId());
		if(s==null){
			try{
				infoT.setText(Html.fromHtml(AppUtils2.makeContentNoIndex(qd,false), new HtmlImageGetter(context),null));	
			}catch(IndexOutOfBoundsException e){
				// A render that throws IndexOutOfBoundsException leaves the row blank until the
				// task delivers its result.
				infoT.setText("");
			}
			// The task keeps the TextView it was given and sets text only while the view's tag
			// still names the same question, so a recycled row keeps its current item's text.
			new ContentLoadTask(infoT,(position+1)).execute(qd);
		}else{
				infoT.setText(s);
		}
		return convertView;
	}
	
	class ContentLoadTask extends AsyncTask<QuestionDetail, Object, Spanned> {
		private TextView textView;
		private int position;
		/**
		 * Read at construction, so it holds the question id that was tagged just before execute
		 * was called.
		 */
		private Object key;
		
		public ContentLoadTask(TextView textView,int position){		
				this.textView = textView;	
				this.position = position;
				this.key = textView.getTag();
		}		
		@Override
		protected Spanned doInBackground(QuestionDetail... details) {
			return loadContent(details);
		}
		
		@Override
		protected void onPostExecute(Spanned result) {
			// If the row was rebound to another question in the meantime, its tag differs and the
			// result is dropped; the result still sits in spannedCache for the next bind.
			if (key.equals(textView.getTag()))
				showContent(result);
		}

		protected Spanned loadContent(QuestionDetail... details){
			QuestionDetail questionDetail = details[0];
			final String question = AppUtils2.makeContentNoIndex(questionDetail,false);
			Spanned html = Html.fromHtml(question, imageGetter, null);
			// Cached before returning, so the cache fills even when onPostExecute discards the
			// result.
			spannedCache.put(""+questionDetail.getId(), html);
			return html;
		}
		
		protected void showContent(Spanned spanned){
			try {
				try {
					textView.setText(spanned);
				} catch (IndexOutOfBoundsException e) {
					textView.setText("");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPostExecute(spanned);
		}
	}

	}
