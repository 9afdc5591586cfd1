// Stand-in for the Easemob IM SDK 2.x (not served as a jar): how new messages are announced
// (notification, sound, vibration), whether voice plays on the speaker, and the app's notification
// wording. EMChatManager.setChatOptions keeps the switches in SharedPreferences.
package com.easemob.chat;

import android.content.SharedPreferences;

public class EMChatOptions {
    private boolean notificationEnable = true;
    private boolean noticeBySound = true;
    private boolean noticedByVibrate = true;
    private boolean useSpeaker = true;
    OnMessageNotifyListener notifyListener;

    void load(SharedPreferences prefs) {
        notificationEnable = prefs.getBoolean("notification", notificationEnable);
        noticeBySound = prefs.getBoolean("sound", noticeBySound);
        noticedByVibrate = prefs.getBoolean("vibrate", noticedByVibrate);
        useSpeaker = prefs.getBoolean("speaker", useSpeaker);
    }

    void save(SharedPreferences prefs) {
        prefs.edit().putBoolean("notification", notificationEnable).putBoolean("sound", noticeBySound)
                .putBoolean("vibrate", noticedByVibrate).putBoolean("speaker", useSpeaker).apply();
    }

    public boolean getNotificationEnable() {
        return notificationEnable;
    }

    public void setNotificationEnable(boolean enable) {
        notificationEnable = enable;
    }

    public boolean getNoticedBySound() {
        return noticeBySound;
    }

    public void setNoticeBySound(boolean enable) {
        noticeBySound = enable;
    }

    public boolean getNoticedByVibrate() {
        return noticedByVibrate;
    }

    public void setNoticedByVibrate(boolean enable) {
        noticedByVibrate = enable;
    }

    public boolean getUseSpeaker() {
        return useSpeaker;
    }

    public void setUseSpeaker(boolean enable) {
        useSpeaker = enable;
    }

    public void setNotifyText(OnMessageNotifyListener listener) {
        notifyListener = listener;
    }
}
