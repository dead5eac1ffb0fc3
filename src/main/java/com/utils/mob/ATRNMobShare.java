/*
 * Bridges third-party login and sharing to React Native as the ATRNMobShare module, passing the
 * actual work to the shared ATMobHelper instance. init hands the application context to that
 * helper. Login results arrive through a PlatformActionListener whose result map is converted into
 * a JS object. The system share methods gather map entries into string parameters and call the
 * helper on the current activity's UI thread, while socialShare resolves every outcome with a
 * status field instead of rejecting.
 */
package com.utils.mob;

import android.app.Activity;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.HashMap;
import java.util.Map;

public class ATRNMobShare extends ReactContextBaseJavaModule {

    public ATRNMobShare(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Only the type wechat maps to a platform; any other value rejects with -2 before the helper
     * is called.
     */
    @ReactMethod
    public void loginWithPlatform(String type,final Promise promise) {

        final String platform = this.getPlatformWithJSType(type);
        if (platform == null) {
            promise.reject("-2", "failed");
            return;
        }
        ATMobHelper.shared().loginWithPlatform(platform,new PlatformActionListener() {

            @Override
            public void onComplete(Platform plat, int action,
                                   HashMap<String, Object> res) {

                WritableMap result = new WritableNativeMap();

                // Copies the platform's result map into a JS map by runtime type: Boolean and
                // Integer keep their types, Double and Float become doubles, and every other
                // value, Long included, is stored as its toString text, so a Long 12 arrives as
                // the string 12.
                for(Map.Entry<String,Object> entry : res.entrySet()){
                    if ((entry.getValue()) instanceof Boolean) {
                        result.putBoolean(entry.getKey(), (Boolean) entry.getValue());
                        continue;
                    }
                    if ((entry.getValue()) instanceof Integer) {
                        result.putInt(entry.getKey(), (Integer) entry.getValue());
                        continue;
                    }
                    if (((entry.getValue()) instanceof Double) || ((entry.getValue()) instanceof Float)) {
                        result.putDouble(entry.getKey(), ((Number) entry.getValue()).doubleValue());
                        continue;
                    }
                    result.putString(entry.getKey(), entry.getValue().toString());
                }
                promise.resolve(result);
            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                promise.reject("-2", "failed", t);
            }

            @Override
            public void onCancel(Platform plat, int action) {
                // Cancellation rejects with code -1, kept apart from the -2 used for errors and
                // unsupported types.
                promise.reject("-1", "cancelled");
            }

        });
    }

    /**
     * Copies only url, content and imagePath from data, skipping absent keys, so the helper
     * receives at most these three strings; the helper is handed the promise and settles it.
     */
    @ReactMethod
    public void systemShareWithParams(ReadableMap data, final Promise promise) {
        final Activity activity = this.getCurrentActivity();
        if (activity == null) {
            promise.reject("-2", "failed");
            return;
        }
        final HashMap<String,String> params = new HashMap<>();
        if (data.hasKey("url")) {
            params.put("url",data.getString("url"));
        }
        if (data.hasKey("content")) {
            params.put("content",data.getString("content"));
        }
        if (data.hasKey("imagePath")) {
            params.put("imagePath",data.getString("imagePath"));
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ATMobHelper.shared().systemShareWithParams(activity,params,promise);
            }
        });
    }

    /**
     * Same flow as systemShareWithParams, but only content and imagePath are passed on.
     */
    @ReactMethod
    public void callSystemShare(ReadableMap data, final Promise promise) {
        final Activity activity = this.getCurrentActivity();
        if (activity == null) {
            promise.reject("-2", "failed");
            return;
        }
        final HashMap<String,String> params = new HashMap<>();
        if (data.hasKey("content")) {
            params.put("content",data.getString("content"));
        }
        if (data.hasKey("imagePath")) {
            params.put("imagePath",data.getString("imagePath"));
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ATMobHelper.shared().callSystemShare(activity,params,promise);
            }
        });
    }

    /**
     * Reads all five keys as strings; type qq, wechat or wechat_pyq picks the target, and any
     * other type leaves shareType null, which is passed to the helper as is.
     */
    @ReactMethod
    public void socialShare(ReadableMap data, final Promise promise) {
        String title = data.getString("title");
        String content = data.getString("content");
        String type = data.getString("type");
        String imageUrl = data.getString("imageUrl");
        String href = data.getString("url");
        SocialShareType shareType = null;
        if (type.equals("qq")){
            shareType = SocialShareType.QQ;
        }else if (type.equals("wechat")) {
            shareType = SocialShareType.Wechat;
        }else if (type.equals("wechat_pyq")) {
            shareType = SocialShareType.WechatMoments;
        }
        ATMobHelper.shared().socialShareWithType(title,content,imageUrl,href,shareType, new PlatformActionListener() {
            @Override
            public void onComplete(Platform plat, int action,
                                   HashMap<String, Object> res) {
                Log.d("SampleApp","onComplete"+action+ res.toString());

                // These callbacks never reject: JS reads status complete, error or cancel from the
                // resolved object.
                WritableMap result = Arguments.createMap();
                result.putString("status","complete");
                promise.resolve(result);
            }

            @Override
            public void onError(Platform plat, int action, Throwable t) {
                Log.d("SampleApp","onError"+action+ t.getMessage());
                WritableMap result = Arguments.createMap();
                result.putString("status","error");
                promise.resolve(result);
            }

            @Override
            public void onCancel(Platform plat, int action) {
                Log.d("SampleApp","onCancel"+action);
                WritableMap result = Arguments.createMap();
                result.putString("status","cancel");
                promise.resolve(result);
            }
        });
    }

    /**
     * Maps JS type names to ShareSDK platform names; null marks an unsupported type.
     */
    private String getPlatformWithJSType(String type) {
        switch (type) {
            case "wechat":
                return Wechat.NAME;
            default:
                break;
        }
        return null;
    }

    @ReactMethod
    public void init(final Promise promise) {
        ATMobHelper.shared().init(this.getReactApplicationContext());
        promise.resolve(null);
    }

    @Override
    public String getName() {
        return "ATRNMobShare";
    }
}
