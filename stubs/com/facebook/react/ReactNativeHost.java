// Stand-in for React Native's ReactNativeHost. There is no JS engine here: on first use it builds one
// ReactApplicationContext holding the modules and view managers of getPackages(), as the real host does.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactApplicationContext mReactContext;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();

  protected abstract String getJSMainModuleName();

  public synchronized ReactApplicationContext getReactContext() {
    if (mReactContext == null) {
      mReactContext = new ReactApplicationContext(mApplication);
      for (ReactPackage reactPackage : getPackages()) mReactContext.addPackage(reactPackage);
    }
    return mReactContext;
  }
}
