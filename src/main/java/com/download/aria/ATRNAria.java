/*
 * Exposes the download helper to JavaScript as the native module ATRNAria, turning JS arrays and
 * id strings into calls on the shared ATAriaHelper. Creating the module registers the React
 * context with the helper, which is what lets the helper emit aria_event back to JS.
 */
package com.download.aria;

import android.app.Application;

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

public class ATRNAria extends ReactContextBaseJavaModule {
    protected ReactApplicationContext reactApplicationContext;

    public ATRNAria(ReactApplicationContext reactContext, Application application) {
        super(reactContext);
        reactApplicationContext = reactContext;

        ATAriaHelper.shared().register(reactContext, application);
    }

    /**
     * Every entry is parsed, but only the first is started, as a single download. An empty array
     * makes get(0) throw before the promise settles. The promise resolves with taskId as a string,
     * which is "-1" when the helper rejects the item.
     */
    @ReactMethod
    public void start(ReadableArray readableArray, Promise promise) {
        ArrayList<DownloadItemModel> downloadItemModels = new ArrayList<DownloadItemModel>();
        for(int i = 0; i < readableArray.size(); i++) {
            ReadableMap readableMap = readableArray.getMap(i);
            String url = readableMap.getString("url");
            String fileName = readableMap.getString("fileName");
            String indexKey = readableMap.getString("indexKey");
            DownloadItemModel downloadItemModel = new DownloadItemModel(url, fileName, indexKey);
            downloadItemModels.add(downloadItemModel);
        }

        // 先按单个执行
        long taskId = ATAriaHelper.shared().start(downloadItemModels.get(0));

        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("taskId", "" + taskId);

        promise.resolve(writableMap);
    }

    /**
     * Long.valueOf throws NumberFormatException for null or non-numeric text, so pause, resume and
     * remove expect the exact taskId string that start resolved.
     */
    @ReactMethod
    public void pause(@Nullable String taskId) {
        ATAriaHelper.shared().pauseOne(Long.valueOf(taskId));
    }

    @ReactMethod
    public void resume(@Nullable String taskId) {
        ATAriaHelper.shared().resumeOne(Long.valueOf(taskId));
    }

    @ReactMethod
    public void remove(@Nullable String taskId) {
        ATAriaHelper.shared().removeOne(Long.valueOf(taskId));
    }

    @Override
    public String getName() {
        return "ATRNAria";
    }
}
