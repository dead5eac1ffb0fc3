// Stand-in for com.mob.tools.MobHandlerThread (Mob SDK, not served): a started HandlerThread and a Handler on it.
package com.mob.tools;

import android.os.Handler;
import android.os.HandlerThread;

public class MobHandlerThread extends HandlerThread {
    public MobHandlerThread(String name) {
        super(name == null ? "MobHandlerThread" : name);
    }

    public static Handler newHandler(String name, Handler.Callback callback) {
        MobHandlerThread thread = new MobHandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper(), callback);
    }
}
