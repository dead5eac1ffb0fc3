/*
 * Exposes a React Native module that feeds page and media URLs into a background VideoSniffer and
 * reports what it finds back to JavaScript. The module and its VideoSniffer share two objects: a
 * blocking queue of DetectedVideoInfo tasks, filled by the JS-callable methods, and a sorted map
 * of MediaInfo results. Call setup before anything is detected so that NewMediaItemDetectedEvent
 * posts reach this module. Each post re-sends the whole map as a JSON list under one device event
 * name.
 */
package com.garraTia;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.garraTia.entity.DetectedVideoInfo;
import com.garraTia.entity.MediaInfo;
import com.garraTia.event.NewMediaItemDetectedEvent;
import com.garraTia.util.HttpRequestUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RNWebViewSniffer extends ReactContextBaseJavaModule {
    /**
     * JavaScript listeners must subscribe to this exact string to receive the found-media list.
     */
    private static String ON_FOUND_MEDIA_EVENT_NAME = "ON_FOUND_MEDIA_EVENT_NAME";
    private LinkedBlockingQueue<DetectedVideoInfo> detectedTaskUrlQueue = new LinkedBlockingQueue<>();
    /**
     * A synchronized wrapper locks single calls only, so iteration must hold the map's own lock.
     * TreeMap keeps String keys in natural order, so the emitted list follows key order.
     */
    private SortedMap<String, MediaInfo> foundMediaInfoMap = Collections.synchronizedSortedMap(new TreeMap<>());
    /**
     * The sniffer gets the same queue and map instances, so clearing them here also empties what
     * it works from.
     */
    private VideoSniffer videoSniffer = new VideoSniffer(detectedTaskUrlQueue, foundMediaInfoMap, 5, 1);

    public RNWebViewSniffer(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void setup() {
        // EventBus throws if the same subscriber is registered twice, so setup should run once per
        // deSetup.
        EventBus.getDefault().register(this);
    }
    @ReactMethod
    public void deSetup() {
        // Entries are cleared before unregistering, so the next setup starts with an empty result
        // list.
        this.foundMediaInfoMap.clear();
        this.detectedTaskUrlQueue.clear();
        EventBus.getDefault().unregister(this);
    }

    @ReactMethod
    public void startSniffer() {
        videoSniffer.startSniffer();
    }

    @ReactMethod
    public void stopSniffer() {
        videoSniffer.stopSniffer();
    }

    @ReactMethod
    public void updateUserAgent(final String ua) {
        // commonHeaders is a static map, so the new agent applies to every user of
        // HttpRequestUtil, not just this module.
        HttpRequestUtil.commonHeaders.put("User-Agent", ua);
    }

    @ReactMethod
    public void startLoadNewWeb(final String url, final String title, final String referer) {
        // Enqueues the same kind of task as addUrlToQueue, to the same queue.
        WeakReference<LinkedBlockingQueue<DetectedVideoInfo>> detectedTaskUrlQueue = new WeakReference<>(this.detectedTaskUrlQueue);
        LinkedBlockingQueue linkedBlockingQueue = detectedTaskUrlQueue.get();
        if (linkedBlockingQueue != null) {
            linkedBlockingQueue.add(new DetectedVideoInfo( url, title, referer));
        }
    }

    @ReactMethod
    public void addUrlToQueue(final String url, final String title, final String referer) {
        // LinkedBlockingQueue is unbounded here, so add does not block or fail for capacity.
        this.detectedTaskUrlQueue.add(new DetectedVideoInfo(url, title, referer));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewMediaItemDetectedEvent(NewMediaItemDetectedEvent detectedEvent) {
        // The event carries no data. The handler rebuilds the full list from the map each time, so
        // JS always receives every item found so far, not just the new one.
        WritableMap eventData = Arguments.createMap();
        List<HashMap<String, Object>> infoList = new ArrayList<>();
        // The sniffer's threads add to the map meanwhile: iterate it holding its lock
        synchronized (foundMediaInfoMap) {
          for(String key: foundMediaInfoMap.keySet()){
            MediaInfo mediaInfo = foundMediaInfoMap.get(key);
            HashMap<String, Object> item = new HashMap<>();
            item.put("size", mediaInfo.getSize());
            item.put("source_url", mediaInfo.getUrl());
            item.put("format", mediaInfo.getMediaFormat().getFormatName());
            // This can be null when a MediaFormat has no type set.
            item.put("media_type", mediaInfo.getMediaFormat().getMediaTypeName());
            infoList.add(item);
          }
        }
        // The list is sent as one JSON string rather than a native array, so JS must parse "infos"
        // itself.
        String infos = JSON.toJSONString(infoList);
        eventData.putString("infos", infos);
        Log.d("MainActivity", "=========>" + infos);
        getReactApplicationContext()
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(ON_FOUND_MEDIA_EVENT_NAME, eventData);
    }

    @Override
    public String getName() {
        return "RNWebViewSniffer";
    }
}
