// Stand-in for React Native's ReactContext. In place of the missing JS side, every call a module makes on a
// JS module (RCTDeviceEventEmitter.emit(name, data)) goes to the listeners a caller adds.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
  public interface EventListener {
    void onEvent(String name, Object data);
  }

  private final List<EventListener> mListeners = new CopyOnWriteArrayList<>();
  private volatile Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  public void setCurrentActivity(Activity activity) {
    mCurrentActivity = activity;
  }

  public void addEventListener(EventListener listener) {
    mListeners.add(listener);
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> {
          for (EventListener listener : mListeners) listener.onEvent((String) args[0], args[1]);
          return null;
        }));
  }
}
