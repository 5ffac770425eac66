/*
 * Wraps the Umeng MobclickAgent calls so one static switch can turn statistics off for the whole
 * process; each forwarding method checks the flag before it calls the agent.
 */
package com.zentavex.study.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng统计，通过setRun控制是否开启统计
 */
public class AnalyticsUtil {
    /**
     * Defaults to on; while it is false, onResume, onPause and onEvent do nothing.
     */
    private static boolean running = true;

    public static boolean isRun() {
        return running;
    }

    public static void setRun(boolean running) {
        AnalyticsUtil.running = running;
    }

    public static void onResume(Context context) {
        if (isRun()) {
            MobclickAgent.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if (running) {
            MobclickAgent.onPause(context);
        }
    }

    public static void onEvent(Context context, String event) {
        if (running) {
            MobclickAgent.onEvent(context, event);
        }
    }
}
