// Stand-in for com.mob.commons.SdkStatus (Mob SDK, not served): the SDK is usable once initialised and the policy granted.
package com.mob.commons;

import com.mob.MobSDK;

public class SdkStatus {
    public static boolean isAvailable() {
        return MobSDK.getContext() != null && MobSDK.isPolicyGranted();
    }
}
