/*
 * Registers the app's own native modules and its one view manager with React Native. React Native
 * calls createNativeModules and createViewManagers with a ReactApplicationContext, which every
 * module and the view manager receive. The Application stored by the constructor goes to ATRNAria
 * alone.
 */
package com.zaltelio;

import android.app.Application;

import com.download.aria.ATRNAria;
import com.download.okdownload.ATRNOd;
import com.elnoto.RNElnoToAd;
import com.elnoto.banner.RNBannerView;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.garraTia.RNWebViewSniffer;
import com.utils.device.ATRNDeviceManager;
import com.utils.mob.ATRNMobPush;
import com.utils.mob.ATRNMobSMS;
import com.utils.mob.ATRNMobShare;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own native modules and view managers, one line each.
 */
public class AppReactPackage implements ReactPackage {
    private final Application mApplication;

    public AppReactPackage(Application application) {
        mApplication = application;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new ATRNAria(reactContext, mApplication));
        modules.add(new ATRNOd(reactContext));
        modules.add(new RNElnoToAd(reactContext));
        modules.add(new RNWebViewSniffer(reactContext));
        modules.add(new ATRNDeviceManager(reactContext));
        modules.add(new ATRNMobShare(reactContext));
        modules.add(new ATRNMobSMS(reactContext));
        modules.add(new ATRNMobPush(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Each call builds a fresh list and fresh instances, so nothing is shared between calls.
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new RNBannerView(reactContext));
        return managers;
    }
}
