/*
 * Concrete binding for already_claimed_bike_dialog_body: it finds the twelve views with ids once
 * through mapBindings, hands them to the parent's fields and tracks a single dirty bit, though no
 * variables are bound. Construction passes through a private constructor because the slot array
 * must exist before the parent constructor runs.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

public class AlreadyClaimedBikeDialogBodyBindingImpl extends AlreadyClaimedBikeDialogBodyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 12 hold the views by id; slot 0 is reserved for the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.intro1, 1);
        sViewsWithIds.put(R.id.intro2, 2);
        sViewsWithIds.put(R.id.point1, 3);
        sViewsWithIds.put(R.id.imagePoint1, 4);
        sViewsWithIds.put(R.id.point2, 5);
        sViewsWithIds.put(R.id.impagePoint2, 6);
        sViewsWithIds.put(R.id.point3, 7);
        sViewsWithIds.put(R.id.imagePoint3, 8);
        sViewsWithIds.put(R.id.point4, 9);
        sViewsWithIds.put(R.id.imagePoint4, 10);
        sViewsWithIds.put(R.id.point5, 11);
        sViewsWithIds.put(R.id.conclusion, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits are set at construction, so hasPendingBindings is true until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;
    public AlreadyClaimedBikeDialogBodyBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Thirteen slots: the root plus twelve ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AlreadyClaimedBikeDialogBodyBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order; for example conclusion
        // from slot 12 comes first.
        super(bindingComponent, root, 0
                , (TextView) bindings[12]
                , (ImageView) bindings[4]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (ImageView) bindings[6]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[11]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The slot-0 view's tag is cleared before setRootTag tags root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    /**
     * Stores nothing and returns true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the dirty flag; nothing else is bound.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
