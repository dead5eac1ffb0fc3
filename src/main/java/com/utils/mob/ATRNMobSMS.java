/*
 * Exposes phone-number verification to React Native as the ATRNMobSMS module: SMS or voice codes
 * are requested and submitted through SMSSDK, and one-tap operator login runs through SecVerify.
 * Each SMSSDK call first registers a fresh EventHandler whose callback is reposted to the main
 * looper, settles the JS promise for the matching event and then unregisters itself.
 * addCustomLoginUI hands SecVerify the UiSettings and extra views for the authorization page that
 * mobileOneKeyLogin opens, and mobilePreVerify runs SecVerify's pre-verification on its own. Taps
 * on the custom page and the switch-number action reach JS as device events rather than as promise
 * values.
 */
package com.utils.mob;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.dalralia.bugandroid.R;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.mob.secverify.CustomUIRegister;
import com.mob.secverify.CustomViewClickListener;
import com.mob.secverify.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.tools.utils.ResHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ATRNMobSMS extends ReactContextBaseJavaModule {

    public ATRNMobSMS(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    EventHandler eventHandler = null;
    EventHandler commitEventHandler  = null;

    @ReactMethod
    public void getVerificationCode(final String type,final String phoneNumber, String zone,final Promise promise) {
        // The handler is registered before the request is sent so that the result event finds a
        // listener; every call registers a new handler of its own.
        SMSSDK.registerEventHandler(eventHandler = new EventHandler(){
            @Override
            public void afterEvent(int event, int result, Object data) {
                final EventHandler handler = this;
                // The event, result code and payload are copied into a Message and handled by a
                // Handler on the main looper, so the promise is settled on the UI thread whatever
                // thread afterEvent runs on.
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                new Handler(Looper.getMainLooper(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        int event = msg.arg1;
                        int result = msg.arg2;
                        Object data = msg.obj;
                        // Both the text and the voice request events settle this promise, matching
                        // the two request paths chosen by type below; any other event is ignored
                        // and leaves this handler registered.
                        if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE || event == SMSSDK.EVENT_GET_VOICE_VERIFICATION) {
                            // 获取验证码
                            if (result == SMSSDK.RESULT_COMPLETE) {
                                promise.resolve(null);
                            } else {
                                // The failure branch treats data as the error, casting it to
                                // Throwable and forwarding it with code -2.
                                Throwable throwable = (Throwable) data;
                                throwable.printStackTrace();
                                promise.reject("-2","get verificationcode failed",throwable);
                            }
                            // Unregistering only after a matching event keeps the handler alive
                            // until its own result arrives; the reference captured from this is
                            // removed, not the shared field.
                            SMSSDK.unregisterEventHandler(handler);
                        }

                        // Returning false lets Handler go on to its own handleMessage, which does
                        // nothing for this plain Handler.
                        return false;
                    }
                }).sendMessage(msg);

            }
        });

        // Only the exact string voice selects a voice call; any other type value requests an SMS
        // code.
        if (type.equals("voice")) {
            SMSSDK.getVoiceVerifyCode(zone, phoneNumber);
        }else {
            SMSSDK.getVerificationCode(zone, phoneNumber);
        }
    }

    /**
     * Same register-then-request pattern as getVerificationCode, but it settles the promise on the
     * submit event only, resolving with null when the code is accepted for that zone and phone
     * number.
     */
    @ReactMethod
    public void commitVerificationCode(final String code,final String phoneNumber, String zone,final Promise promise) {
        SMSSDK.registerEventHandler(commitEventHandler = new EventHandler(){
            @Override
            public void afterEvent(int event, int result, Object data) {
                final EventHandler handler = this;
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                new Handler(Looper.getMainLooper(), new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        int event = msg.arg1;
                        int result = msg.arg2;
                        Object data = msg.obj;
                        // Listening only for the submit event leaves request events to the handler
                        // of a concurrent getVerificationCode call.
                        if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                            // 提交验证码
                            if (result == SMSSDK.RESULT_COMPLETE) {
                                promise.resolve(null);
                            } else {
                                Throwable throwable = (Throwable) data;
                                throwable.printStackTrace();
                                promise.reject("-2","verification code failed",throwable);
                            }
                            SMSSDK.unregisterEventHandler(handler);
                        }

                        return false;
                    }
                }).sendMessage(msg);

            }
        });

        SMSSDK.submitVerificationCode(zone, phoneNumber, code);
    }

    /**
     * Resolves with whatever object SecVerify delivers, unchanged; on failure the integer error
     * code is concatenated to an empty string because reject takes a string code.
     */
    @ReactMethod
    public void mobilePreVerify(final Promise promise) {
        SecVerify.preVerify(new OperationCallback() {
            @Override
            public void onComplete(Object data) {
                promise.resolve(data);
            }
            @Override
            public void onFailure(VerifyException e) {
                promise.reject("" + e.getCode(),e.getMessage(),e.getCause());
            }
        });
    }

    /**
     * Builds the authorization page settings in layers: fixed defaults, the two custom agreement
     * entries and the login button, then overrides from JS applied by reflection. Each dataArray
     * entry is a map whose method names a public UiSettings.Builder setter and whose params holds
     * its single argument, e.g. {method: setNumberSizeId, params: 24} calls setNumberSizeId(24)
     * and replaces the 20 set here.
     */
    @ReactMethod
    public void addCustomLoginUI(ReadableArray dataArray) {
        UiSettings.Builder builder = new UiSettings.Builder()
                .setNavTransparent(true)
                .setNavCloseImgHidden(false)
                .setLogoImgId(R.drawable.icon)
                .setNumberColorId(Color.BLACK)
                .setNumberSizeId(20)
                .setNumberBold(true)
                .setSwitchAccColorId(0xff3d8aff)
                .setSwitchAccTextSize(16)
                .setSwitchAccHidden(false)
                .setSwitchAccTextBold(true)
                .setSwitchAccText("其他手机号登录")
                .setCheckboxDefaultState(false)
                .setCheckboxImgId(R.drawable.sec_verify_customized_checkbox_selector)
                .setAgreementColorId(0xff3d8aff);
        builder.setCusAgreementNameId1("隐私政策");
        builder.setCusAgreementUrl1("https://app.example/privacypolicy.html");
        builder.setCusAgreementColor1(0xff3d8aff);
        builder.setCusAgreementNameId2("用户协议");
        builder.setCusAgreementUrl2("https://app.example/useragreement.html");
        builder.setCusAgreementColor2(0xff3d8aff);
        builder.setLoginBtnImgId(R.color.main_theme);
        builder.setLoginBtnTextBold(true) //登录按钮字体加粗
                .setLoginBtnTextId("本机号码一键登录")
                .setLoginBtnImgId(R.drawable.one_key_login_btn);
        for (int i = 0; i < dataArray.size(); i++) {
            ReadableMap d = dataArray.getMap(i);
            String methodName = d.getString("method");

            Method settingMethod = null;
            Object param = null;
            // The JS type of params picks the setter signature: numbers are read with getInt and
            // matched to an int parameter, strings to String, booleans to boolean; null, map and
            // array params match no branch and the entry is skipped.
            ReadableType readableType = d.getType("params");
            try {
                if (readableType == ReadableType.Number) {
                    param = d.getInt("params");
                    // getMethod finds only public methods whose parameter type is exactly the one
                    // given, so a setter taking Integer or long is not found and the entry is
                    // skipped by the empty catch.
                    settingMethod = builder.getClass().getMethod(methodName, int.class);
                }else if (readableType == ReadableType.String) {
                    param = d.getString("params");
                    settingMethod = builder.getClass().getMethod(methodName, String.class);
                }else if (readableType == ReadableType.Boolean) {
                    param = d.getBoolean("params");
                    settingMethod = builder.getClass().getMethod(methodName, boolean.class);
                }
                if (settingMethod != null && param != null) {
                    settingMethod.invoke(builder,param);
                }
            } catch (Exception e) {

            }
        }

        // JS overrides are applied before build, so they are part of the settings handed to
        // SecVerify.
        UiSettings uiSettings = builder.build();
        SecVerify.setUiSettings(uiSettings);

        // 自定义其他登录方式布局
        ReactApplicationContext context = getReactApplicationContext();
        // Requires a current activity, since its layout inflater is used directly to inflate the
        // extra login layout.
        View view = context.getCurrentActivity().getLayoutInflater().inflate(R.layout.sec_verify_other_login, null);
        View otherLoginView = view.findViewById(R.id.other_login_view);
        ImageButton wechat = view.findViewById(R.id.other_login_type_wechat);
        TextView service = view.findViewById(R.id.contact_service);

        // Each tap closes the authorization page first and then emits a device event with a null
        // payload, here didWechatClick.
        wechat.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 点击微信后相关事件
                // 这里关闭授权页面
                SecVerify.finishOAuthPage();
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("didWechatClick", null);
            }
        });

        service.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // 点击联系客服后相关事件
                // 这里关闭授权页面
                SecVerify.finishOAuthPage();
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("didContactServiceClick", null);
            }
        });

        // Only the title and the other-login container are passed to SecVerify, not the inflated
        // root, and the title gets new RelativeLayout params centering it at the top with a zero
        // margin.
        TextView textView = view.findViewById(R.id.titleTextView);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.topMargin = ResHelper.dipToPx(context, 0);
        textView.setLayoutParams(lp);
        List<View> viewList=new ArrayList<>();
        viewList.add(textView);
        viewList.add(otherLoginView);
        // The listener given here does nothing; taps on these views are handled by the listeners
        // set on the wechat button and the service text above.
        CustomUIRegister.addCustomizedUi(viewList,
                new CustomViewClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

    }

    /**
     * Opens the one-tap authorization page and settles the promise once per outcome: the operator
     * login data on success, null on cancel or on switching to another number, a rejection on
     * failure.
     */
    @ReactMethod
    public void mobileOneKeyLogin(final Promise promise) {
        SecVerify.verify(new VerifyCallback(){
            @Override
            public void onOtherLogin() {
                // Switching to another number resolves null just like a cancel, then closes the
                // page and emits didPhoneClick; JS can tell the two null outcomes apart only
                // through that event.
                promise.resolve(null);
                /**关闭授权页*/
                SecVerify.finishOAuthPage();

                ReactApplicationContext context = getReactApplicationContext();
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("didPhoneClick", null);

            }

            @Override
            public void onUserCanceled() {
                promise.resolve(null);
            }
            /**
             * 登录成功的回调
             */
            @Override
            public void onComplete(VerifyResult data) {
                // The three strings from VerifyResult go to JS as an object with the keys
                // operator, opToken and token.
                WritableMap result = new WritableNativeMap();
                result.putString("operator",data.getOperator());
                result.putString("opToken",data.getOpToken());
                result.putString("token",data.getToken());
                promise.resolve(result);
            }

            @Override
            public void onFailure(VerifyException e) {
                e.printStackTrace();
                promise.reject("" + e.getCode(),e.getMessage(),e.getCause());

            }
        });
    }

    /**
     * JS looks the module up by this exact name, so changing it breaks every JS call site.
     */
    @Override
    public String getName() {
        return "ATRNMobSMS";
    }
}
