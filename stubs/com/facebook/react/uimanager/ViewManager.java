// Stand-in for React Native's ViewManager. createView stands in for the UI manager rendering the component:
// it makes the view and sets each given prop through the @ReactProp setter of that name.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View> implements NativeModule {
  protected abstract T createViewInstance(ThemedReactContext reactContext);

  public T createView(ThemedReactContext reactContext, Map<String, Object> props) throws Exception {
    T view = createViewInstance(reactContext);
    for (Method m : getClass().getMethods()) {
      ReactProp prop = m.getAnnotation(ReactProp.class);
      if (prop != null && props.containsKey(prop.name())) m.invoke(this, view, Arguments.fromJS(props.get(prop.name())));
    }
    return view;
  }
}
