// Stand-in for React Native's ReactApplicationContext. It holds the modules and view managers that the host
// created, by getName(), reading each module's constants as it registers it, as the real host does before JS
// calls the module, and lets a caller in place of JS call their @ReactMethod methods and render views.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.facebook.react.ReactPackage;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class ReactApplicationContext extends ReactContext {
  private final Map<String, NativeModule> mModules = new LinkedHashMap<>();

  public ReactApplicationContext(Context context) {
    super(context.getApplicationContext());
  }

  public void addPackage(ReactPackage reactPackage) {
    for (NativeModule module : reactPackage.createNativeModules(this)) {
      if (module instanceof ReactContextBaseJavaModule) ((ReactContextBaseJavaModule) module).getConstants();
      mModules.put(module.getName(), module);
    }
    for (ViewManager manager : reactPackage.createViewManagers(this)) mModules.put(manager.getName(), manager);
  }

  public NativeModule getNativeModule(String name) {
    return mModules.get(name);
  }

  public <T extends NativeModule> T getNativeModule(Class<T> type) {
    for (NativeModule module : mModules.values()) if (type.isInstance(module)) return type.cast(module);
    return null;
  }

  /**
   * Calls module.method(args) as JS would, on the caller's thread: maps and lists become ReadableMap and
   * ReadableArray; a Promise parameter gets a new Promise, which is returned (null when there is none).
   */
  public Promise callMethod(String module, String method, Object... args) {
    NativeModule target = mModules.get(module);
    for (Method m : target.getClass().getMethods()) {
      if (!m.getName().equals(method) || !m.isAnnotationPresent(ReactMethod.class)) continue;
      Class<?>[] types = m.getParameterTypes();
      Object[] values = new Object[types.length];
      Promise promise = null;
      for (int i = 0; i < types.length; i++) {
        values[i] = types[i] == Promise.class ? (promise = new Promise()) : Arguments.fromJS(i < args.length ? args[i] : null);
      }
      try {
        m.invoke(target, values);
      } catch (InvocationTargetException e) {
        throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
      return promise;
    }
    throw new IllegalArgumentException("No @ReactMethod " + module + "." + method);
  }

  /** Renders the view manager's view with these props, as JS would, in the current activity if there is one. */
  public View createView(String viewManager, Map<String, Object> props) throws Exception {
    Activity activity = getCurrentActivity();
    return ((ViewManager<?>) mModules.get(viewManager)).createView(new ThemedReactContext(this, activity != null ? activity : this), props);
  }
}
