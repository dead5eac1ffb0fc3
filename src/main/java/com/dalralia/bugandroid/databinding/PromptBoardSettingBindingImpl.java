/*
 * Concrete binding for the prompt board settings layout. A static table gives each of the 23
 * referenced view ids a slot from 1 to 23, and mapBindings fills a 24-entry array from the
 * inflated tree, with the root in slot 0. The private constructor then casts each slot into its
 * superclass field. Pending state lives in one long guarded by this object's lock; with no
 * variable or observed field bound, executeBindings only clears it.
 */
package com.dalralia.bugandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalralia.bugandroid.R;
import com.suke.widget.SwitchButton;

public class PromptBoardSettingBindingImpl extends PromptBoardSettingBinding {

    private final @NonNull NestedScrollView mboundView0;
    /**
     * -1 sets every bit, so a new binding counts as pending until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices read in the private constructor; for example,
        // R.id.toogle is slot 1 and is read into toogle.
        sViewsWithIds.put(R.id.toogle, 1);
        sViewsWithIds.put(R.id.btn_smart_prompt, 2);
        sViewsWithIds.put(R.id.btn_constant_speed, 3);
        sViewsWithIds.put(R.id.seekbar_textsize, 4);
        sViewsWithIds.put(R.id.tv_textsize, 5);
        sViewsWithIds.put(R.id.seekbar_playspeed, 6);
        sViewsWithIds.put(R.id.tv_playspeed, 7);
        sViewsWithIds.put(R.id.rv_textcolors, 8);
        sViewsWithIds.put(R.id.rv_bgcolors, 9);
        sViewsWithIds.put(R.id.seekbar_lazyplay, 10);
        sViewsWithIds.put(R.id.tv_lazyplay, 11);
        sViewsWithIds.put(R.id.tv_loop_roll, 12);
        sViewsWithIds.put(R.id.btn_loop_roll, 13);
        sViewsWithIds.put(R.id.tv_bluetooth, 14);
        sViewsWithIds.put(R.id.btn_blut_tooth, 15);
        sViewsWithIds.put(R.id.tv_reference, 16);
        sViewsWithIds.put(R.id.btn_reference, 17);
        sViewsWithIds.put(R.id.btn_heightlight, 18);
        sViewsWithIds.put(R.id.layout_heightlight, 19);
        sViewsWithIds.put(R.id.seekbar_hightlightcontrol, 20);
        sViewsWithIds.put(R.id.tv_heightlightcontrol, 21);
        sViewsWithIds.put(R.id.seekbar_none_hightlightControl, 22);
        sViewsWithIds.put(R.id.tv_none_hightlightControl, 23);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock pairs with invalidateAll and hasPendingBindings, which also
            // touch the flag only while holding it.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit, then requestRebind asks the superclass to schedule
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId, ignores variable and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so this reports no change and never
        // triggers a rebind.
        return false;
    }

    public PromptBoardSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the 23 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private PromptBoardSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices follow sViewsWithIds: btnBlutTooth reads slot 15, R.id.btn_blut_tooth, and
        // tvTextsize reads slot 5, R.id.tv_textsize.
        super(bindingComponent, root, 0
            , (SwitchButton) bindings[15]
            , (TextView) bindings[3]
            , (SwitchButton) bindings[18]
            , (SwitchButton) bindings[13]
            , (SwitchButton) bindings[17]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[19]
            , (RecyclerView) bindings[9]
            , (RecyclerView) bindings[8]
            , (SeekBar) bindings[20]
            , (SeekBar) bindings[10]
            , (SeekBar) bindings[22]
            , (SeekBar) bindings[6]
            , (SeekBar) bindings[4]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[14]
            , (TextView) bindings[21]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[23]
            , (TextView) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[5]
            );
        // The root must be a NestedScrollView or this cast fails. Its tag is cleared, the binding
        // is recorded on root, and invalidateAll schedules the first pass.
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
