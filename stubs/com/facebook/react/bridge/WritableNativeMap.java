// Stand-in for React Native's WritableNativeMap: here a plain Java map (see WritableMap).
package com.facebook.react.bridge;

public class WritableNativeMap extends WritableMap {
}
