/*
 * Binds the floating-window layout's views for the data binding library and tracks whether a
 * binding pass is pending. The public constructor runs mapBindings over the root with the static
 * id table, and the private one hands the resulting array entries, cast to their view types, to
 * the superclass before marking everything dirty. The layout has no variables and no observed
 * fields. The dirty flag therefore only goes from set to cleared when executeBindings runs.
 */
package com.dalralia.bugandroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalralia.bugandroid.R;

public class FloatSuspendwindowBindingImpl extends FloatSuspendwindowBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, so slots 1 to 20 are filled from
        // this table. Slot 0 is not in the table; it becomes the FrameLayout passed to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_float_container, 1);
        sViewsWithIds.put(R.id.gridlayout_control, 2);
        sViewsWithIds.put(R.id.iv_float_close, 3);
        sViewsWithIds.put(R.id.iv_float_horizontal, 4);
        sViewsWithIds.put(R.id.iv_float_restart, 5);
        sViewsWithIds.put(R.id.iv_float_camera, 6);
        sViewsWithIds.put(R.id.iv_float_eye, 7);
        sViewsWithIds.put(R.id.frameview, 8);
        sViewsWithIds.put(R.id.nestedscrollview, 9);
        sViewsWithIds.put(R.id.layout_content, 10);
        sViewsWithIds.put(R.id.reading_area_view, 11);
        sViewsWithIds.put(R.id.tv_text, 12);
        sViewsWithIds.put(R.id.bottom_control, 13);
        sViewsWithIds.put(R.id.iv_float_setting, 14);
        sViewsWithIds.put(R.id.iv_check_moudle, 15);
        sViewsWithIds.put(R.id.iv_float_play_pause, 16);
        sViewsWithIds.put(R.id.iv_float_drag, 17);
        sViewsWithIds.put(R.id.tv_countdown, 18);
        sViewsWithIds.put(R.id.referenceline, 19);
        sViewsWithIds.put(R.id.rv_camera, 20);
    }

    /**
     * Starts nonzero, so a new instance reports pending bindings. It is read and written only
     * under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public FloatSuspendwindowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array length: slot 0 plus the 20 table entries, so the largest table index,
        // 20, still fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FloatSuspendwindowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.dalralia.tici.widget.FrameView) bindings[8]
            , (android.widget.GridLayout) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.dalralia.tici.widget.ScaleImage) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (View) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (com.dalralia.tici.widget.CustomRecyclerView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (com.dalralia.tici.widget.MirrorTextView) bindings[12]
            );
        // Clears the tag on clFloatRootview that marked it for mapBindings. It then records this
        // binding on the root and schedules the first binding pass.
        this.clFloatRootview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since any nonzero value means a pass is pending.
                // requestRebind is called after the lock is released.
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
        // The layout declares no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass because no expressions are bound.
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
