// Stand-in for com.vivo.push.e.c (vivo push SDK, not served): the push client, kept on the context it is built from.
package com.vivo.push.e;

import android.content.Context;

public final class c implements a {
    private final Context context;

    public c(Context context) {
        this.context = context;
    }
}
