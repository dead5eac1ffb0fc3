// Stand-in for SecVerify's VerifyCallback (not served): outcome of the one-key login.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public interface VerifyCallback {
  void onOtherLogin();
  void onUserCanceled();
  void onComplete(VerifyResult data);
  void onFailure(VerifyException e);
}
