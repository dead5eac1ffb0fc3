// Stand-in for React Native's WritableMap: a plain Java map that modules fill for JS.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public class WritableMap extends ReadableMap {
  WritableMap() {
    super(new LinkedHashMap<>());
  }

  public void putString(String key, String value) {
    map.put(key, value);
  }

  public void putInt(String key, int value) {
    map.put(key, value);
  }

  public void putDouble(String key, double value) {
    map.put(key, value);
  }

  public void putBoolean(String key, boolean value) {
    map.put(key, value);
  }
}
