// Stand-in for the data-binding runtime (androidx.databinding, not served): what the binding
// compiler generates for an app (androidx.databinding.DataBinderMapperImpl) implements.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /** The layout id for a root view's tag "layout/<name>_0", or 0. */
    public abstract int getLayoutId(String tag);
}
