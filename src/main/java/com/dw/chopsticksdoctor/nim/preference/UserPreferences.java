/*
 * Reads and writes IM notification settings in the file Preferences opens: an on/off toggle, and a
 * status-bar config stored as Gson JSON. Because the config round-trips through JSON, only fields
 * that Gson writes survive a save.
 */
package com.dw.chopsticksdoctor.nim.preference;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * The user's IM notification settings.
 */
public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_NOTIFICATION_CONFIG = "status_bar_notification_config";

    /** Notifications are on until turned off. */
    public static boolean getNotificationToggle() {
        return getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    /** null until one is set. */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = getSharedPreferences().getString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, null);
        // Gson rebuilds a new object on each call, so changing the returned config has no effect
        // until it is passed to setStatusConfig.
        return json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // Saving null stores the text "null", which getStatusConfig parses back to null.
        getSharedPreferences().edit().putString(KEY_STATUS_BAR_NOTIFICATION_CONFIG, new Gson().toJson(config)).apply();
    }

    private static SharedPreferences getSharedPreferences() {
        return Preferences.getSharedPreferences();
    }
}
