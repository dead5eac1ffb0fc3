/*
 * Turns OkDownload callbacks for a task into maps emitted to JavaScript as "okdownload_event"
 * device events. Each map carries the task's tag as indexKey, so JavaScript can match it to the
 * item that was queued. Connection start, connection end (with MIME type), info ready (with total
 * size), progress (with one chosen speed string) and task end each emit one map. Task start,
 * per-block progress and block end only log. Numeric values are sent as strings.
 */
package com.download.okdownload;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import java.util.List;
import java.util.Map;

public class ATOdListener extends DownloadListener4WithSpeed {
  private String TAG = "ATOdListener";

  private ReactApplicationContext mContext;

  public ATOdListener(ReactApplicationContext context) {
    mContext = context;
  }

  /**
   * Without a React context the event is dropped. Otherwise it is emitted through the
   * RCTDeviceEventEmitter JS module under one shared event name, and the map's "type" key tells
   * the callbacks apart.
   */
  protected void sentEventToJS(WritableNativeMap event) {
    if (null == mContext) {
      return;
    }
    mContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit("okdownload_event", event);
  }

  @Override
  public void taskStart(DownloadTask task) {
    Log.d(TAG, "taskStart");
  }

  @Override
  public void connectStart(
      DownloadTask task,
      int blockIndex,
      Map<String, List<String>> requestHeaderFields
  ) {
    Log.d(TAG, "connectStart");
    WritableNativeMap event = new WritableNativeMap();
    event.putString("type", "connectStart");
    // The tag is cast to String, so a task reaching this listener must have been tagged with a
    // String or this cast throws ClassCastException.
    event.putString("indexKey", (String) task.getTag());
    sentEventToJS(event);
  }

  @Override
  public void connectEnd(
      DownloadTask task,
      int blockIndex,
      int responseCode,
      Map<String, List<String>> responseHeaderFields
  ) {
    Log.d(TAG, "connectEnd");
    // The header is looked up under this exact key. When it is absent, mime stays null and is sent
    // as null. When it is present, only the first value of its list is used.
    List<String> contentType = responseHeaderFields.get("Content-Type");
    String mime = contentType == null ? null : contentType.get(0);
    WritableNativeMap event = new WritableNativeMap();
    event.putString("type", "connectEnd");
    event.putString("indexKey", (String) task.getTag());
    event.putString("mime", mime);
    sentEventToJS(event);
  }

  @Override
  public void infoReady(
      DownloadTask task,
      BreakpointInfo info,
      boolean fromBreakpoint,
      Listener4SpeedAssistExtend.Listener4SpeedModel model
  ) {
    Log.d(TAG, "infoReady");
    WritableNativeMap event = new WritableNativeMap();
    event.putString("type", "infoReady");
    event.putString("indexKey", (String) task.getTag());
    // The total length comes from the breakpoint info and is sent as a decimal string.
    event.putString("fileSize", String.valueOf(info.getTotalLength()));
    sentEventToJS(event);
  }

  @Override
  public void progressBlock(
      DownloadTask task,
      int blockIndex,
      long currentBlockOffset,
      SpeedCalculator blockSpeed
  ) {
    Log.d(TAG, "progressBlock");
  }

  @Override
  public void progress(
      DownloadTask task,
      long currentOffset,
      SpeedCalculator taskSpeed
  ) {
    Log.d(TAG, "progress" + currentOffset + taskSpeed.speed());
    WritableNativeMap event = new WritableNativeMap();
    event.putString("type", "progress");
    event.putString("indexKey", (String) task.getTag());
    event.putString("progress", "" + currentOffset); // 已下载
    // speed
    String speed = taskSpeed.speed();
    String lastSpeed = taskSpeed.lastSpeed();
    String instantSpeed = taskSpeed.instantSpeed();
    String averageSpeed = taskSpeed.averageSpeed();
    // Keeps whichever of the four speed strings sorts last by String.compareTo, which compares
    // character by character rather than by numeric value. For example, "2.0" is kept over "10.0"
    // because '2' sorts after '1'.
    String s = speed;
    if (stringIsSmall(s, lastSpeed)) {
      s = lastSpeed;
    }
    if (stringIsSmall(s, instantSpeed)) {
      s = instantSpeed;
    }
    if (stringIsSmall(s, averageSpeed)) {
      s = averageSpeed;
    }
    event.putString("speed", s);

    sentEventToJS(event);
  }

  @Override
  public void blockEnd(
      DownloadTask task,
      int blockIndex,
      BlockInfo info,
      SpeedCalculator blockSpeed
  ) {
    Log.d(TAG, "blockEnd");
  }

  @Override
  public void taskEnd(
      DownloadTask task,
      EndCause cause,
      Exception realCause,
      SpeedCalculator taskSpeed
  ) {
    Log.d(TAG, "taskEnd");
    // The underlying exception is only logged. JavaScript receives just the EndCause name, such as
    // COMPLETED or CANCELED.
    if (realCause != null) {
      Log.d(TAG, "taskEnd" + realCause.getMessage());
    }
    WritableNativeMap event = new WritableNativeMap();
    event.putString("type", "taskEnd");
    event.putString("indexKey", (String) task.getTag());
    event.putString("url", task.getUrl());
    event.putString("fileName", task.getFilename());
    event.putString("causeName", cause.name());
    sentEventToJS(event);
  }

  // plain lexicographic comparison of the formatted speed strings
  private boolean stringIsSmall(String string1, String string2) {
    // A null string1 throws NullPointerException, and so does a null string2 inside compareTo.
    return string1.compareTo(string2) < 0;
  }
}
