/*
 * React Native module that reads the playing length of a media file with MediaMetadataRetriever
 * and resolves it in whole seconds, or null on any failure.
 */
package com.utils.mediametadata;

import android.media.MediaMetadataRetriever;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RNMediaMetadataModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;

  public RNMediaMetadataModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "RNMediaMetadata";
  }

  @ReactMethod
  public void getDuration(String filePath, Promise promise) {
    MediaMetadataRetriever mediaMetadataRetriever = null;
    String time;
    int duration;
    try {
      mediaMetadataRetriever = new MediaMetadataRetriever();
      mediaMetadataRetriever.setDataSource(filePath);
      time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      // The metadata value is in milliseconds and integer division truncates, so "125900" gives
      // 125. A missing key gives null here, and parseInt then throws into the catch.
      duration = Integer.parseInt(time) / 1000;
    } catch (Exception e) {
      e.printStackTrace();
      // Failures resolve null rather than reject, so JavaScript gets a null duration instead of an
      // error.
      promise.resolve(null);
      return;
    } finally {
      // The finally block releases the retriever on both paths, including the early return, and
      // ignores errors from release.
      try { if (mediaMetadataRetriever != null) mediaMetadataRetriever.release(); } catch (Exception ignored) { }
    }
    promise.resolve(duration);
  }

}
