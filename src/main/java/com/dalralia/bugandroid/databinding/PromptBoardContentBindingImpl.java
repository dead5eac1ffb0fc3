/*
 * Concrete binding for the prompt board content layout. A static table gives each referenced view
 * id a slot, mapBindings walks the tree to fill a slot array, and the private constructor hands
 * those slots to the superclass fields. A long flag records pending bindings; with no variable or
 * observed field bound, executeBindings only clears it.
 */
package com.dalralia.bugandroid.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalralia.bugandroid.R;
import com.dalralia.tici.widget.HeightLightView;
import com.dalralia.tici.widget.MirrorTextView;

public class PromptBoardContentBindingImpl extends PromptBoardContentBinding {

    private final @NonNull RelativeLayout mboundView0;
    /**
     * Starts at -1, which has every bit set, so hasPendingBindings reports true before the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so referenced views start at 1. The 12 ids plus the root
        // give the 13 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedscrollview, 1);
        sViewsWithIds.put(R.id.textcontext, 2);
        sViewsWithIds.put(R.id.referenceline, 3);
        sViewsWithIds.put(R.id.tv_countdown, 4);
        sViewsWithIds.put(R.id.iv_content_play, 5);
        sViewsWithIds.put(R.id.view_heightlight, 6);
        sViewsWithIds.put(R.id.layout_control, 7);
        sViewsWithIds.put(R.id.icon_back, 8);
        sViewsWithIds.put(R.id.toogle, 9);
        sViewsWithIds.put(R.id.btn_horizonal, 10);
        sViewsWithIds.put(R.id.btn_vertical, 11);
        sViewsWithIds.put(R.id.icon_setting, 12);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written into views; clearing the flag under the lock is what ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public PromptBoardContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PromptBoardContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is cast from the slot its id received above; for example, btnHorizonal
        // reads slot 10, the slot of R.id.btn_horizonal. The leading 0 is the observed-field
        // count.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[8]
            , (ImageView) bindings[12]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[7]
            , (NestedScrollView) bindings[1]
            , (ImageView) bindings[3]
            , (MirrorTextView) bindings[2]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[4]
            , (HeightLightView) bindings[6]
            );
        // Slot 0 is the root RelativeLayout. Its tag is cleared, setRootTag records this binding
        // on root, and invalidateAll marks it dirty and schedules the first rebind.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
