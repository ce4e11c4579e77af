package com.dw.chopsticksdoctor.receiver.jpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The push alias and tags of the logged-in doctor, kept in preferences and cleared on logout. No
 * push SDK is here to register them with.
 */
public class JPushTool {
    private final SharedPreferences preferences;

    private JPushTool(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    public static JPushTool getInstance(Context context) {
        return new JPushTool(context);
    }

    public void setAlias(String alias, Set<String> tags) {
        preferences.edit().putString("alias", alias).putStringSet("tags", new HashSet<>(tags)).apply();
    }

    public void clearJpush() {
        preferences.edit().clear().apply();
    }
}
