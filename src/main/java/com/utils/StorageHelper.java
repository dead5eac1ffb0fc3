package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Process-wide singleton over the app's SharedPreferences, so what one start saves the next reads.
 * init must run (MainApplication.onCreate) before any other call.
 */
public class StorageHelper {
    private static final StorageHelper instance = new StorageHelper();
    private static final String KEY_PRIVACY_SHOWED = "privacy_showed";
    private SharedPreferences mPreferences;

    public static StorageHelper shared() {
        return instance;
    }

    public void init(Context context) {
        mPreferences = context.getSharedPreferences("storage_helper", Context.MODE_PRIVATE);
    }

    public boolean isPrivacyShowed() {
        return mPreferences.getBoolean(KEY_PRIVACY_SHOWED, false);
    }

    public void setIsPrivacyShowed(boolean showed) {
        mPreferences.edit().putBoolean(KEY_PRIVACY_SHOWED, showed).apply();
    }
}
