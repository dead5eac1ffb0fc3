// Stand-in for MobPush's MobPushCallback (not served): answer of a MobPush request.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
  void onCallback(T data);
}
