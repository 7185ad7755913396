/*
 * Thin wrapper over one private SharedPreferences file named by the constructor; writes use apply,
 * so they return at once and are saved in the background.
 */
package com.fenrilio.helper.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 封装
 */
public class AppPreferences {

    private final SharedPreferences preferences;

    public AppPreferences(String name) {
        // Needs AppApplication.onCreate to have run first, since appContext is null before then.
        preferences = AppApplication.appContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }
}
