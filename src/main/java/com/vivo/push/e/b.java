/*
 * Keeps one process-wide instance and, from it, one cached a built by c from the delegated
 * application context.
 */
package com.vivo.push.e;

import android.content.Context;

import com.vivo.push.util.ContextDelegate;

public final class b {
    private static volatile b c;
    private a a;
    private Context b;

    /**
     * Creation happens under the class lock, so concurrent first calls get the same instance.
     */
    public static synchronized b a() {
        b instance;
        synchronized (b.class) {
            if (c == null) {
                c = new b();
            }
            instance = c;
        }
        return instance;
    }

    private b() {
    }

    /**
     * A null context yields null only until the first successful call. After that, the cached
     * value is returned whatever is passed.
     */
    public final synchronized a a(Context context) {
        if (this.a != null) {
            return this.a;
        } else if (context == null) {
            return null;
        } else {
            if (this.a == null) {
                this.b = ContextDelegate.getContext(context.getApplicationContext());
                this.a = new c(this.b);
            }
            return this.a;
        }
    }
}
