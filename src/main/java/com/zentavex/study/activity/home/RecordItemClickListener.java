/*
 * Opens the player for a tapped lesson record. It highlights the row, then starts
 * LessRecordPlayActivity for a result with request code 1, passing the whole record list and the
 * tapped index.
 */
package com.zentavex.study.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zentavex.study.model.LessonRecordDetail;
import com.zentavex.study.model.LessonRecordDetailIntent;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
    final LessonRecordDetailActivity activity;

    RecordItemClickListener(LessonRecordDetailActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // The -1 offset treats list position 1 as the first record, so tapping position 3
        // highlights and plays record 2.
        this.activity.adapter.setCurrentPositon(position - 1);
        this.activity.adapter.notifyDataSetChanged();
        LessonRecordDetail recordDetail = this.activity.lessonRecords.get(-1 + position);
        if (recordDetail != null) {
            Intent intent = new Intent(this.activity, LessRecordPlayActivity.class);
            LessonRecordDetailIntent detailIntent = new LessonRecordDetailIntent();
            detailIntent.setDetailArrayList(this.activity.lessonRecords);
            intent.putExtra("LessonRecordDetailIntent", detailIntent);
            intent.putExtra("currentPosition", position - 1);
            this.activity.startActivityForResult(intent, 1);
        }
    }
}
