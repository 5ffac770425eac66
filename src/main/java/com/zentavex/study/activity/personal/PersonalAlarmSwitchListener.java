/*
 * Handles the timed-reminder switch. Turning it on shows a toast, logs event_alarm_start, stores
 * true under IS_OPEN_CLOCK_KEY and schedules the reminder. Turning it off does the reverse: it
 * logs event_alarm_end, stores false and cancels the reminder.
 */
package com.zentavex.study.activity.personal;

import android.view.View;

import com.zentavex.study.PrefKeys;
import com.zentavex.study.util.AnalyticsUtil;
import com.zentavex.study.util.AppUtils2;
import com.zentavex.study.widget.SwitchView;

/**
 * 定时提醒开关
 */
class PersonalAlarmSwitchListener implements SwitchView.CheckedChangeListener {
    final PersonalFragment personalFragment;

    PersonalAlarmSwitchListener(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    @Override
    public void onCheckedChanged(View view, boolean isChecked) {
        if (isChecked) {
            personalFragment.showToast("打开时间了");
            AnalyticsUtil.onEvent(personalFragment.getActivity(), "event_alarm_start");
            // PersonalFragment.initViews reads this key to restore the switch position the next
            // time the view is built.
            personalFragment.application.setShareValues(PrefKeys.IS_OPEN_CLOCK_KEY, true);
            AppUtils2.addRemind(personalFragment.getActivity(), PrefKeys.MIN_AGE, PrefKeys.MAX_AGE);
        } else {
            personalFragment.showToast("关闭时间了");
            AnalyticsUtil.onEvent(personalFragment.getActivity(), "event_alarm_end");
            personalFragment.application.setShareValues(PrefKeys.IS_OPEN_CLOCK_KEY, false);
            // Cancels through AppUtils2 without the PrefKeys arguments that addRemind takes.
            AppUtils2.cancelRemind(personalFragment.getActivity());
        }
    }
}
