// Stand-in for SecVerify's OperationCallback (not served): outcome of a SecVerify operation.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public interface OperationCallback {
  void onComplete(Object data);
  void onFailure(VerifyException e);
}
