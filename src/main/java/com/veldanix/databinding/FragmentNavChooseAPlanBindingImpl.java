/*
 * Concrete data binding for fragment_nav_choose_a_plan. The constructor maps nine views from the
 * inflated layout, clears their binding tags and schedules a first rebind. setViewModel and
 * invalidateAll each raise a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under the lock and, if either is set, attaches a basic-plan click listener
 * that calls the view model's selectBasicPlan. Bit 0 (0x1) marks a new view model and bit 1 (0x2)
 * marks the whole binding.
 */
package com.veldanix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.bikeapp.viewmodel.PurchaseViewModel;

public class FragmentNavChooseAPlanBindingImpl extends FragmentNavChooseAPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentNavChooseAPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and the eight views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentNavChooseAPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.TableLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears each mapped view's binding tag once the view has been stored in its field.
        this.andManyMoreLink.setTag(null);
        this.buttonBasic.setTag(null);
        this.buttonPremium.setTag(null);
        this.tableLayoutFeatures.setTag(null);
        this.textViewActualPlanText.setTag(null);
        this.textViewOr.setTag(null);
        this.toolbar.setTag(null);
        this.viewActualPlanBorder.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks the whole binding. Together with the view model bit 0x1 it forms the
                // 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (232 == variableId) {
            setViewModel((PurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PurchaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Raising bit 0 before requestRebind makes the scheduled executeBindings reattach the
            // click listener for the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PurchaseViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // android:onClick="@{() -> viewModel.selectBasicPlan()}"
            this.buttonBasic.setOnClickListener(viewModel == null ? null : v -> viewModel.selectBasicPlan());
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
