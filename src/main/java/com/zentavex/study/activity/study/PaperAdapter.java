/*
 * Builds the rows of the paper list. Each row is a recycled study_paper_listitem view showing its
 * paper's title.
 */
package com.zentavex.study.activity.study;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentavex.iaskuseniorchinese.R;
import com.zentavex.study.adapter.BaseListAdapter;
import com.zentavex.study.model.PaperDetail;
import com.zentavex.study.util.ViewFinder;

import java.util.List;

public class PaperAdapter extends BaseListAdapter<PaperDetail> {

	private LayoutInflater inflater;
	private Context context4;

	/**
	 * Leaves inflater null, so getView works only on an adapter made with the two-argument
	 * constructor.
	 */
	public PaperAdapter() {

	}

	public PaperAdapter(Context context, List<PaperDetail> paperList) {
		super(paperList);
		this.context4 = context;
		// The inflater is made once here and reused for every new row.
		this.inflater = LayoutInflater.from(this.context4);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// Inflating with a null root means the item layout's own root layout_* attributes get
			// no parent to apply them; the lint annotation hides that warning.
			view = inflater.inflate(R.layout.study_paper_listitem, null);
		}

		TextView titleTv = (TextView) ViewFinder.get(view,
				R.id.paper_item_name);
		// The title is set on every call, so a recycled view always shows the item at this
		// position.
		titleTv.setText(this.getItem(position).getPaper().getTitle());

		return view;
	}

}
