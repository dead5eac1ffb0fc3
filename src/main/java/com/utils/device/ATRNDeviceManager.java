/*
 * React Native module that gives JavaScript device and app facts as constants, a one-shot
 * hot-reload flag, JPEG thumbnails of video files, and calls that open the album or settings
 * pages. The constants and open* calls go through the ATDeviceHelper singleton, and getConstants
 * hands that helper the application context. loadThumbnail makes a frame bitmap, builds a file
 * name from the video path, and passes both to saveTempBitmap. saveTempBitmap checks that external
 * storage is mounted and then lets saveImage write the file.
 */
package com.utils.device;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.provider.MediaStore;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class ATRNDeviceManager extends ReactContextBaseJavaModule {

  public ATRNDeviceManager(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "ATRNDeviceManager";
  }

  /**
   * Static, so it is shared by every instance of this module while the class stays loaded in the
   * process; it starts false.
   */
  private static boolean hotReload = false;

  @Override
  @Nullable
  public Map<String, Object> getConstants() {
    // This module gives the shared helper its context only here, before any of the values below
    // are read.
    ATDeviceHelper.shared().setContext(this.getReactApplicationContext());
    final Map<String, Object> constants = new HashMap<>();
    constants.put("idfa", ATDeviceHelper.shared().getIdfa());
    constants.put("bundleId", ATDeviceHelper.shared().getPackageName());
    constants.put("systemVersion", ATDeviceHelper.shared().getSystemVersion());
    constants.put("channel", ATDeviceHelper.shared().getChannel());
    constants.put("appName", ATDeviceHelper.shared().getAppName());
    constants.put("deviceCode", ATDeviceHelper.shared().getDeviceCode());
    constants.put("appVersion", ATDeviceHelper.shared().getAppVersionName());
    constants.put("appVersionCode", ATDeviceHelper.shared().getAppVersionCode());
    return constants;
  }

  @ReactMethod
  public void hotReload(Promise promise) {
    // Resolves the old value first and only then sets it, so the first call in a process gets
    // false and every later call gets true.
    promise.resolve(hotReload);
    hotReload = true;
  }

  @ReactMethod
  public void loadThumbnail(String url, Promise promise) {
    try {
      // When no frame can be decoded this returns null; compress then throws inside saveImage,
      // which returns null, and the check below rejects the promise.
      Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Images.Thumbnails.MINI_KIND);
      String filename = url.trim();
      // Keeps only the text after the last slash, so "/sdcard/DCIM/clip.mp4" becomes "clip.mp4"; a
      // path with no slash is kept whole because lastIndexOf gives -1.
      filename = filename.substring(filename.lastIndexOf("/") + 1);
      String[] pair = filename.split("\\.");
      // Only the part before the first dot is kept, so "clip.mp4" gives "clip.jpg" and "a.b.mp4"
      // gives "a.jpg"; a name with no dot gets a yyyyMMdd_HHmmss timestamp name instead.
      if (pair.length > 1) {
        filename = pair[0] + ".jpg";
      } else {
        filename = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
      }
      String filePath = saveTempBitmap(bitmap, filename);
      // A null path means storage is not mounted or the write failed; throwing here sends both
      // cases to the single rejection below.
      if (filePath == null) throw new Exception("thumbnail not saved");
      WritableMap data = Arguments.createMap();
      data.putString("filePath", filePath);
      promise.resolve(data);
    } catch (Exception e) {
      // Every failure rejects with code "-2" and the exception's message.
      promise.reject("-2", e.getMessage(), e);
    }
  }

  @ReactMethod
  public void openAlbum(Promise promise) {
    ATDeviceHelper.shared().openAlbum();
    // Resolves as soon as the helper call returns, with no report of whether anything was opened.
    promise.resolve(null);
  }

  @ReactMethod
  public void openLocalPath(String uri, Promise promise) {
    ATDeviceHelper.shared().openLocalPath(uri);
    promise.resolve(null);
  }

  @ReactMethod
  public void openAppSetting(Promise promise) {
    ATDeviceHelper.shared().openAppSetting();
    promise.resolve(null);
  }

  @ReactMethod
  public void openSystemSetting(Promise promise) {
    ATDeviceHelper.shared().openSystemSetting();
    promise.resolve(null);
  }


  // ---------------- Image Save --------------------
  public String saveTempBitmap(Bitmap bitmap, String fileName) {
    // Returns null without touching the disk when external storage is not mounted.
    if (isExternalStorageWritable()) {
      return saveImage(bitmap, fileName);
    }
    return null;
  }

  private String saveImage(Bitmap bitmap, String imageName) {
    String root = Environment.getExternalStorageDirectory().toString();
    // Always writes to this fixed folder under the external storage root; mkdirs does nothing when
    // the folder already exists, and its result is not checked.
    File myDir = new File(root + "/longmao/cache/video_covers/");
    myDir.mkdirs();
    File file = new File(myDir, imageName);
    // A file with the same name is replaced, so two videos with the same base name in different
    // folders share one thumbnail file.
    if (file.exists()) file.delete();
    FileOutputStream out = null;
    try {
      out = new FileOutputStream(file);
      // Quality 100 is the highest JPEG quality.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.flush();
      out.close();
      // File drops the trailing slash from the directory path, so adding one slash here gives a
      // single separator before the name.
      return myDir + "/" + imageName;

    } catch (Exception e) {
      e.printStackTrace();
      // On a failed write, closes the stream when it was opened, ignores any close error, and
      // falls through to return null.
      try { if (out != null) out.close(); } catch (Exception ignored) { }
    }
    return null;
  }

  public boolean isExternalStorageWritable() {
    String state = Environment.getExternalStorageState();
    // Only MEDIA_MOUNTED counts; a read-only mount returns false.
    if (Environment.MEDIA_MOUNTED.equals(state)) {
      return true;
    }
    return false;
  }
}
