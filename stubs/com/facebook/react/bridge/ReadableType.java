// Stand-in for React Native's ReadableType.
package com.facebook.react.bridge;

public enum ReadableType {
  Null, Boolean, Number, String, Map, Array
}
