/*
 * React Native module that bridges MobPush to JavaScript. It hands over launch push data once,
 * fetches the registration id, forwards the "pushData" extra of each received notification as a
 * JavaScript event, and sends local notifications. pushDataString is a public static slot that
 * this module reads and clears but never writes.
 */
package com.utils.mob;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushLocalNotification;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.mob.pushsdk.MobPushResult;

public class ATRNMobPush extends ReactContextBaseJavaModule {

  /**
   * Event name that JavaScript listens to for incoming notifications.
   */
  private static String MobNotificationEvent = "MobNotificationEvent";
  public static String pushDataString;

  public ATRNMobPush(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "ATRNMobPush";
  }

  @ReactMethod
  public void getPushDataAfterLaunch(Promise promise) {
    Log.v("DEALPUSH---->", "------>" +pushDataString);
    // Resolving and then clearing makes the data one-shot: a second call resolves null until the
    // slot is filled again.
    promise.resolve(pushDataString);
    pushDataString = null;
  }

  @ReactMethod
  public void getRegistrationId(Promise promise) {
    // Resolves later, when MobPush calls back; this method has no rejection path.
    MobPush.getRegistrationId(new MobPushCallback<String>() {
      @Override
      public void onCallback(String registrationId) {
        promise.resolve(registrationId);
      }
    });
  }

  @ReactMethod
  public void setupPushListener() {
    // JavaScript calls this to start forwarding; of the receiver callbacks, only notification
    // receipt does any work.
    MobPush.addPushReceiver(new MobPushReceiver() {
      @Override
      public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) { }

      @Override
      public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
        // Sends the value stored under "pushData" in the notification extras; when that key is
        // absent the event carries null.
        getReactApplicationContext()
          .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
          .emit(MobNotificationEvent, mobPushNotifyMessage.getExtrasMap().get("pushData"));
      }

      @Override
      public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) { }

      @Override
      public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) { }

      @Override
      public void onAliasCallback(Context context, String alias, int operation, int errorCode) { }
    });
  }

  @ReactMethod
  public void sendLocalNotification(String title, String content, String image, final Promise promise) {
    final MobPushLocalNotification message = new MobPushLocalNotification();
    message.setTitle(title);
    message.setContent(content);
    message.setImage(image);
    // The result code and message are resolved as a map whatever the code is; no rejection happens
    // here.
    MobPush.sendLocalNotification(message, new MobPushCallback<MobPushResult>() {

      @Override
      public void onCallback(MobPushResult results) {
        Log.d("Longmao", results.msg + "code: " + results.code);
        WritableMap params = Arguments.createMap();
        params.putInt("code", results.code);
        params.putString("msg", results.msg);
        promise.resolve(params);
      }
    });
  }
}
