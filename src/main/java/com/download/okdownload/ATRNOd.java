/*
 * Exposes download control to JavaScript as the native module "ATRNOd" and delegates every call to
 * the shared ATOdHelper singleton, which the constructor initialises with the React context. start
 * converts the JavaScript items into DownloadItemModel objects and resolves with the new task id
 * as a string. pause, resume and remove take that same string back.
 */
package com.download.okdownload;

import com.download.DownloadItemModel;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;

import javax.annotation.Nullable;

public class ATRNOd extends ReactContextBaseJavaModule {
  public ATRNOd(ReactApplicationContext context) {
    super(context);
    ATOdHelper.shared().init(context);
  }

  @Override
  public String getName() {
    return "ATRNOd";
  }

  @ReactMethod
  public void start(ReadableArray data, Promise promise) {
    ArrayList<DownloadItemModel> list = new ArrayList();
    for (int i = 0; i < data.size(); i++) {
      ReadableMap obj = data.getMap(i);
      String url = obj.getString("url");
      String fileName = obj.getString("fileName");
      String indexKey = obj.getString("indexKey");
      DownloadItemModel model = new DownloadItemModel(url, fileName, indexKey);
      list.add(model);
    }

    // Only the first item is started, so the array must hold at least one entry. Any further items
    // are built into the list but not queued.
    long taskId = ATOdHelper.shared().start(list.get(0));

    WritableMap params = Arguments.createMap();
    params.putString("taskId", taskId + "");

    promise.resolve(params);
  }

  @ReactMethod
  public void pause(@Nullable String id) {
    // The id must be a decimal integer string, such as the taskId that start resolved with. A null
    // or non-numeric id makes parseInt throw NumberFormatException. resume and remove below parse
    // their id the same way.
    ATOdHelper.shared().pause(Integer.parseInt(id));
  }

  @ReactMethod
  public void resume(@Nullable String id) {
    ATOdHelper.shared().resume(Integer.parseInt(id));
  }

  @ReactMethod
  public void remove(@Nullable String id) {
    ATOdHelper.shared().remove(Integer.parseInt(id));
  }
}
