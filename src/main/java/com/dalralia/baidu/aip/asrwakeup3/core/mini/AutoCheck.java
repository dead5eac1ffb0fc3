/*
 * Validates the speech engine's start params and the record-audio permission, collecting one
 * message per problem. It then posts itself to the handler, so the receiver reads the outcome
 * through obtainErrorMessage. Each checkAsr call starts again from an empty list.
 */
package com.dalralia.baidu.aip.asrwakeup3.core.mini;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks that the engine's auth params and the record-audio permission are in place; reports to the handler (what 100, obj this).
 */
public class AutoCheck {
    private final Context context;
    private final Handler handler;
    private final List<String> errors = new ArrayList<>();

    public AutoCheck(Context context, Handler handler, boolean enableOffline) {
        this.context = context;
        this.handler = handler;
    }

    public void checkAsr(Map<String, Object> params) {
        synchronized (this) {
            errors.clear();
            // A key counts as missing when it is absent, null or has empty text. For example,
            // params holding only appid and key add "missing secret".
            for (String key : new String[]{"appid", "key", "secret"}) {
                Object value = params.get(key);
                if (value == null || value.toString().isEmpty()) errors.add("missing " + key);
            }
            if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                errors.add("no RECORD_AUDIO permission");
            }
        }
        // Sent after the lock is released. obtainErrorMessage takes the same lock, so the receiver
        // reads a complete list.
        handler.obtainMessage(100, this).sendToTarget();
    }

    public synchronized String obtainErrorMessage() {
        // Two problems read as "missing key; no RECORD_AUDIO permission".
        return errors.isEmpty() ? "ok" : TextUtils.join("; ", errors);
    }
}
