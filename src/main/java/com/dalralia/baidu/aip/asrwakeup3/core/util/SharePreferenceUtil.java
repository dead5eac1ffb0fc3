package com.dalralia.baidu.aip.asrwakeup3.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalralia.tici.utils.ContextHolderKt;

/**
 * The recognizer's settings, e.g. "mode": which screen follows the speech (1 floating window, 2 prompt board, 3 shoot prompter).
 */
public class SharePreferenceUtil {
    private static SharedPreferences preferences() {
        return ContextHolderKt.getAppContext().getSharedPreferences("baidu_asr", Context.MODE_PRIVATE);
    }

    public static void put(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }
}
