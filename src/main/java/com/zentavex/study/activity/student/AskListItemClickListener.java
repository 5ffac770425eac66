/*
 * Opens AskDetailActivity for the tapped question, passing its AskDetail as the serialized
 * "askDetail" extra and starting it for a result with request code 0.
 */
package com.zentavex.study.activity.student;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class AskListItemClickListener implements AdapterView.OnItemClickListener {
    final AskListFragment owner;

    AskListItemClickListener(AskListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转问题详情
        Intent intent = new Intent(owner.getActivity(), AskDetailActivity.class);
        // Subtracting 1 skips the header row that the pull-to-refresh list places at position 0.
        intent.putExtra("askDetail", (Serializable) owner.askList.get(position - 1));
        owner.startActivityForResult(intent, 0);
    }
}
