// Stand-in for MobPush's MobPushResult (not served): code (0 = done) and message of a request.
package com.mob.pushsdk;

public class MobPushResult {
  public final int code;
  public final String msg;

  MobPushResult(int code, String msg) {
    this.code = code;
    this.msg = msg;
  }
}
