// Stand-in for React Native's Promise: it records the first resolve or reject, for the caller in place of JS.
package com.facebook.react.bridge;

public class Promise {
  private volatile boolean settled, rejected;
  private volatile Object value;
  private volatile String code, message;

  public synchronized void resolve(Object value) {
    if (settled) return;
    this.value = value;
    settled = true;
  }

  public void reject(String code, String message) {
    reject(code, message, null);
  }

  public synchronized void reject(String code, String message, Throwable error) {
    if (settled) return;
    this.code = code;
    this.message = message;
    settled = rejected = true;
  }

  public boolean isSettled() { return settled; }

  public boolean isRejected() { return rejected; }

  public Object getValue() { return value; }

  public String getCode() { return code; }

  public String getMessage() { return message; }
}
