// Stand-in for React Native's ReadableArray: a plain Java list read as JS values.
package com.facebook.react.bridge;

import java.util.List;

public class ReadableArray {
  private final List<?> list;

  ReadableArray(List<?> list) {
    this.list = list;
  }

  public int size() {
    return list.size();
  }

  public ReadableMap getMap(int index) {
    return (ReadableMap) Arguments.fromJS(list.get(index));
  }
}
