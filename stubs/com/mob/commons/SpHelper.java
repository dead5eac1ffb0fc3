// Stand-in for com.mob.commons.SpHelper (Mob SDK, not served): the SDK's own SharedPreferences.
package com.mob.commons;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

public class SpHelper {
    public static final String KEY_SIM = "key_sim";
    private static final SpHelper instance = new SpHelper();

    public static SpHelper getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return MobSDK.getContext().getSharedPreferences("mob_commons", Context.MODE_PRIVATE);
    }

    public String getValue(String key, String def) {
        return sp().getString(key, def);
    }

    public void putValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
