// Stand-in for com.vivo.push.util.ContextDelegate (vivo push SDK, not served): hands back the context to use.
package com.vivo.push.util;

import android.content.Context;

public class ContextDelegate {
    public static Context getContext(Context context) {
        return context;
    }
}
