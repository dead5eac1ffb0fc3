// Stand-in for React Native's ReadableMap: a plain Java map read as JS values (numbers may be any Number).
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Missing or mistyped keys throw plain cast or null-pointer exceptions here, not React Native's
 * own exception types.
 */
public class ReadableMap {
  final Map<String, Object> map;

  ReadableMap(Map<String, Object> map) {
    this.map = map;
  }

  public boolean hasKey(String name) {
    return map.containsKey(name);
  }

  public String getString(String name) {
    return (String) map.get(name);
  }

  public int getInt(String name) {
    return ((Number) map.get(name)).intValue();
  }

  public boolean getBoolean(String name) {
    return (Boolean) map.get(name);
  }

  public ReadableType getType(String name) {
    Object v = map.get(name);
    if (v == null) return ReadableType.Null;
    if (v instanceof Boolean) return ReadableType.Boolean;
    if (v instanceof Number) return ReadableType.Number;
    if (v instanceof String) return ReadableType.String;
    return v instanceof List || v instanceof ReadableArray ? ReadableType.Array : ReadableType.Map;
  }

  public HashMap<String, Object> toHashMap() {
    return new HashMap<>(map);
  }

  @Override
  public String toString() {
    return map.toString();
  }
}
