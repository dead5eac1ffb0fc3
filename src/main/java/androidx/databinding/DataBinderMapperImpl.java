/*
 * Resolves data-binding layouts for the app. getLayoutId turns a root view's tag into a layout
 * resource id, and getDataBinder turns that id into a new binding built over the view. Both
 * recognise only these four layouts.
 */
package androidx.databinding;

import android.view.View;

import com.dalralia.bugandroid.R;
import com.dalralia.bugandroid.databinding.FloatSuspendSettingBindingImpl;
import com.dalralia.bugandroid.databinding.FloatSuspendwindowBindingImpl;
import com.dalralia.bugandroid.databinding.PromptBoardContentBindingImpl;
import com.dalralia.bugandroid.databinding.PromptBoardSettingBindingImpl;

/**
 * The app's binder mapper, as the binding compiler generates it: maps the four data-binding
 * layouts (root tag "layout/<name>_0") to their *BindingImpl classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Compares against the generated ids one by one. Any other id falls through to the null
        // return, such as the 0 that getLayoutId gives for an unknown tag.
        if (layoutId == R.layout.float_suspend_setting) {
            return new FloatSuspendSettingBindingImpl(component, view);
        } else if (layoutId == R.layout.float_suspendwindow) {
            return new FloatSuspendwindowBindingImpl(component, view);
        } else if (layoutId == R.layout.prompt_board_content) {
            return new PromptBoardContentBindingImpl(component, view);
        } else if (layoutId == R.layout.prompt_board_setting) {
            return new PromptBoardSettingBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags must match exactly, so another name or suffix gives 0, which is not a valid
        // resource id.
        switch (tag) {
            case "layout/float_suspend_setting_0": return R.layout.float_suspend_setting;
            case "layout/float_suspendwindow_0": return R.layout.float_suspendwindow;
            case "layout/prompt_board_content_0": return R.layout.prompt_board_content;
            case "layout/prompt_board_setting_0": return R.layout.prompt_board_setting;
            default: return 0;
        }
    }
}
