package com.dalrerel.social.im.helper.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrerel.sdk.sdk.BongSdk;

/**
 * The app's own copy of the chat switches (new-message notice, its sound and vibration, voice on
 * the speaker), kept in the SharedPreferences file "chat_settings"; the chat settings screen
 * writes it along with the IM client's options.
 */
public final class ChatSettings {
    private static ChatSettings instance;
    private final Settings settings;

    private ChatSettings(Context context) {
        settings = new Settings(context.getSharedPreferences("chat_settings", Context.MODE_PRIVATE));
    }

    public static synchronized ChatSettings getInstance() {
        if (instance == null) {
            instance = new ChatSettings(BongSdk.getInstance().context);
        }
        return instance;
    }

    public Settings getSettings() {
        return settings;
    }

    public static final class Settings {
        private final SharedPreferences prefs;

        Settings(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void setNotificationEnabled(boolean enabled) {
            prefs.edit().putBoolean("notification", enabled).apply();
        }

        public void setSoundEnabled(boolean enabled) {
            prefs.edit().putBoolean("sound", enabled).apply();
        }

        public void setVibrateEnabled(boolean enabled) {
            prefs.edit().putBoolean("vibrate", enabled).apply();
        }

        public void enableSpeaker() {
            prefs.edit().putBoolean("speaker", true).apply();
        }

        public void disableSpeaker() {
            prefs.edit().putBoolean("speaker", false).apply();
        }
    }
}
