/*
 * Handles JPush notification broadcasts. Each alert is split at its first run of twenty or more
 * spaces. When a JSON part follows, it becomes a JpushDetails entry, which is appended to the
 * JpushContext stored as JSON in AuthPreferences, and the stored text is rewritten. A local
 * broadcast then tells listeners in the app that a notice was added.
 */
package com.soltalia.qyyz.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.soltalia.live.AuthPreferences;
import com.soltalia.qyyz.model.JpushContext;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送接收：点赞、回复的通知是 "文字 + 一串空格 + JpushDetails 的 JSON"，
 * 把 JSON 追加到 AuthPreferences 的 JpushContext 里，再通知晒晒页显示 "N条新消息"
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other JPush actions are ignored.
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // A gift notice has text only: nothing to list.
            String[] alert = intent.getStringExtra(JPushInterface.EXTRA_ALERT).split(" {20,}", 2);
            if (alert.length < 2) {
                return;
            }
            Gson gson = new Gson();
            String saved = AuthPreferences.getJpush();
            // Missing or empty saved text starts a fresh context with an empty list. Otherwise the
            // stored list grows by one entry for each notice.
            JpushContext jpushContext = TextUtils.isEmpty(saved) ? new JpushContext() : gson.fromJson(saved, JpushContext.class);
            jpushContext.getJpushDetails().add(gson.fromJson(alert[1], JpushContext.JpushDetails.class));
            AuthPreferences.saveJpush(gson.toJson(jpushContext));
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.soltalia.qyyz.action.shaishai.jpush"));
        }
    }
}
