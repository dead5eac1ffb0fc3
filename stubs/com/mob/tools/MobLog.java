// Stand-in for com.mob.tools.MobLog (Mob SDK, not served): the SDK's logger, writing to android.util.Log.
package com.mob.tools;

import android.util.Log;

public class MobLog {
    private static final MobLog instance = new MobLog();

    public static MobLog getInstance() {
        return instance;
    }

    public void d(Object msg) {
        Log.d("MobLog", String.valueOf(msg), msg instanceof Throwable ? (Throwable) msg : null);
    }
}
