// Stand-in for SecVerify (com.mob.secverify.SecVerify), not served. No operator gateway and no login page behind it:
// a number verifies when the device has a SIM of a Chinese mobile operator (MCC 460); tokens are issued locally.
package com.mob.secverify;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.mob.MobSDK;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;

import java.util.UUID;

public class SecVerify {
  // What the login page would be drawn with.
  public static UiSettings uiSettings;
  // Operator of each mobile network code 00..11 under MCC 460.
  private static final String[] OPERATORS = {"CMCC", "CUCC", "CMCC", "CTCC", "CMCC", "CTCC", "CUCC", "CMCC", "CMCC", "CUCC", null, "CTCC"};

  public static void setUiSettings(UiSettings settings) { uiSettings = settings; }

  public static void preVerify(OperationCallback callback) {
    try {
      callback.onComplete(result());
    } catch (VerifyException e) {
      callback.onFailure(e);
    }
  }

  public static void verify(VerifyCallback callback) {
    try {
      callback.onComplete(result());
    } catch (VerifyException e) {
      callback.onFailure(e);
    }
  }

  public static void finishOAuthPage() { }

  private static VerifyResult result() throws VerifyException {
    TelephonyManager tm = (TelephonyManager) MobSDK.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    String sim = tm.getSimOperator();
    String operator = sim != null && sim.matches("4600\\d|4601[01]") ? OPERATORS[Integer.parseInt(sim.substring(3))] : null;
    if (operator == null) throw new VerifyException(1, "no SIM of a supported operator: " + sim);
    return new VerifyResult(operator, UUID.randomUUID().toString(), UUID.randomUUID().toString());
  }
}
