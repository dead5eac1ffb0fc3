// Stand-in for com.mob.MobSDK (Mob SDK entry, not served): records the context and the privacy-policy grant.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static volatile Context context;
    private static volatile boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
