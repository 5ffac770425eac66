/*
 * Applies a province picked in the dialog. If it differs from the current selection, the title bar
 * shows its area name, or "全部" when the name is empty. The pick is then selected in the adapter,
 * provinceChanged is set, paging resets to page 1 and papers are fetched again. The dialog is
 * closed either way.
 */
package com.zentavex.study.activity.study;

import android.view.View;
import android.widget.AdapterView;

class PaperAreaItemClickListener implements AdapterView.OnItemClickListener {
	final PaperActivity activity;

	PaperAreaItemClickListener(PaperActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Picking the province that is already selected skips the reload and only closes the
		// dialog.
		if (!activity.provinceAdapter.getSelected().equals(
				activity.provinces.get(position))) {
			if (activity.provinces.get(position).getArea().getText()
					.equals("")) {
				activity.titleBar.setRightTvText("全部");
			} else {
				activity.titleBar.setRightTvText(activity.provinces
						.get(position).getArea().getText());
			}

			activity.provinceAdapter.setSelected(position);
			activity.selectedProvince = activity.provinceAdapter
					.getSelected();
			// While this is true, PaperCallback.onStart shows the loading view and
			// PaperAreaClickListener will not reopen the dialog.
			activity.provinceChanged = true;
			// Page 1 makes PaperCallback clear papers instead of appending to them.
			activity.page = 1;
			activity.taskGetPaperData();
		}
		activity.provinceDialog.dismiss();
	}
}
