// Stand-in for React Native's Arguments: maps here are plain Java maps.
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

public class Arguments {
  public static WritableMap createMap() {
    return new WritableNativeMap();
  }

  /** A value as JS hands it to Java: a Map becomes a ReadableMap, a List a ReadableArray. */
  @SuppressWarnings("unchecked")
  public static Object fromJS(Object value) {
    if (value instanceof Map) return new ReadableMap((Map<String, Object>) value);
    return value instanceof List ? new ReadableArray((List<?>) value) : value;
  }
}
