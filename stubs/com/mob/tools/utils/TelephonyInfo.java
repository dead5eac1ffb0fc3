// Stand-in for com.mob.tools.utils.TelephonyInfo (Mob SDK, not served): SIM facts from TelephonyManager, -1 when
// unknown or not allowed.
package com.mob.tools.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mob.MobSDK;

public class TelephonyInfo {
    private interface Fact {
        int of(TelephonyManager tm) throws Exception;
    }

    private static int ask(Context context, Fact fact) {
        try {
            return fact.of((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        } catch (Throwable t) {
            return -1;
        }
    }

    public int getSimState(Context c) {
        return ask(c, TelephonyManager::getSimState);
    }

    public int getSimMcc(Context c) {
        return ask(c, tm -> Integer.parseInt(tm.getSimOperator().substring(0, 3)));
    }

    public int getSimMnc(Context c) {
        return ask(c, tm -> Integer.parseInt(tm.getSimOperator().substring(3)));
    }

    public int getVoiceMailNumberSource(Context c) {
        return ask(c, tm -> String.valueOf(tm.getVoiceMailNumber()).hashCode());
    }

    public int getSimStateSource(Context c) {
        return ask(c, tm -> tm.getSimState(0));
    }

    public int getPreferredNetworkType(Context c) {
        return ask(c, TelephonyManager::getDataNetworkType);
    }

    public int getCallState(Context c) {
        return ask(c, TelephonyManager::getCallState);
    }

    public int getMultiSim() {
        return ask(MobSDK.getContext(), TelephonyManager::getPhoneCount);
    }
}
