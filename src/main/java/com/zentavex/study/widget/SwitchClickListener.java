/*
 * Flips the switch's checked state, then calls onToggled so the callback sees the new state.
 */
package com.zentavex.study.widget;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {
	final SwitchView switchView;

	SwitchClickListener(SwitchView switchView) {
		this.switchView = switchView;
	}

	public void onClick(View v) {
		switchView.setChecked(switchView.checked ? false : true);
		switchView.onToggled();
	}
}
