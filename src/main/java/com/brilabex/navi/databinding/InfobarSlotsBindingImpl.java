/*
 * Binds the infobar_slots layout to its EstimatedTimeSlotViewModel, RemainingDistanceSlotViewModel, RemainingTimeSlotViewModel: bit 0x1 (new variable or a changed
 * property) and 0x2 (full invalidate) rebind every bound view.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;

/**
 * Keeps the three info bar texts in step with their view models using a single dirty bit for model
 * or property changes and another for a full invalidate. Each setter watches its model in its own
 * local field slot, sets the shared bit and schedules a rebind. executeBindings then takes and
 * clears the flags under the binding's monitor and copies getText() of each present model into its
 * view. Construction maps the views, tags the root and invalidates, so a first pass is scheduled
 * before any model is set.
 */
public class InfobarSlotsBindingImpl extends InfobarSlotsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views take indices 1 to 3 of the bindings array and the root takes 0, so mapBindings
        // is given a size of 4.
        sViewsWithIds.put(com.brilabex.navi.R.id.estimatedTime, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.remainingDistance, 2);
        sViewsWithIds.put(com.brilabex.navi.R.id.remainingTime, 3);
    }

    /**
     * All bits start set; the constructor's invalidateAll then narrows the word to 0x2.
     */
    private long mDirtyFlags = -1;

    public InfobarSlotsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InfobarSlotsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, one per view model: 0 for estimated time, 1 for remaining
        // distance and 2 for remaining time. The setters below must use these same indices.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // The root's layout tag is cleared just before this, and the binding itself is stored on
        // the root in its place.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the 0x3 mask in executeBindings covers 0x2, so the
                // replaced bits are not lost.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id that matches none of the three branches returns false, leaving every model
        // untouched.
        if (BR.estimatedTimeViewModel == variableId) {
            setEstimatedTimeViewModel((com.brilabex.navi.navigation.viewmodel.infobarslots.EstimatedTimeSlotViewModel) variable);
        }
        else if (BR.remainingDistanceViewModel == variableId) {
            setRemainingDistanceViewModel((com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingDistanceSlotViewModel) variable);
        }
        else if (BR.remainingTimeViewModel == variableId) {
            setRemainingTimeViewModel((com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingTimeSlotViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEstimatedTimeViewModel(@Nullable com.brilabex.navi.navigation.viewmodel.infobarslots.EstimatedTimeSlotViewModel EstimatedTimeViewModel) {
        // Slot 0 holds only this model, so replacing it does not unhook the listeners of the other
        // two.
        updateRegistration(0, EstimatedTimeViewModel);
        this.mEstimatedTimeViewModel = EstimatedTimeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.estimatedTimeViewModel);
        super.requestRebind();
    }

    @Override
    public void setRemainingDistanceViewModel(@Nullable com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingDistanceSlotViewModel RemainingDistanceViewModel) {
        // Slot 1 is separate, so swapping the distance model leaves the estimated-time and
        // remaining-time listeners in place.
        updateRegistration(1, RemainingDistanceViewModel);
        this.mRemainingDistanceViewModel = RemainingDistanceViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.remainingDistanceViewModel);
        super.requestRebind();
    }

    @Override
    public void setRemainingTimeViewModel(@Nullable com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingTimeSlotViewModel RemainingTimeViewModel) {
        // Slot 2 is the last of the three slots counted in the constructor.
        updateRegistration(2, RemainingTimeViewModel);
        this.mRemainingTimeViewModel = RemainingTimeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.remainingTimeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // any change of the view model's bindable properties rebinds the row
        synchronized(this) {
            // All three slots set the same 0x1 bit, so a change in any one model rewrites all
            // three texts.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps a flag set during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies ensure that each null check and its getText call use the same reference,
        // even if a setter replaces the field meanwhile.
        final com.brilabex.navi.navigation.viewmodel.infobarslots.EstimatedTimeSlotViewModel estimatedTimeViewModel = mEstimatedTimeViewModel; final com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingDistanceSlotViewModel remainingDistanceViewModel = mRemainingDistanceViewModel; final com.brilabex.navi.navigation.viewmodel.infobarslots.RemainingTimeSlotViewModel remainingTimeViewModel = mRemainingTimeViewModel; 
        // Example: the remaining-distance model reports a change, so 0x1 is set, 0x1 & 0x3 is
        // nonzero, and all three setText calls run. Each call is skipped only where its own model
        // is null, and then that view keeps its previous text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (estimatedTimeViewModel != null) this.estimatedTime.setText(estimatedTimeViewModel.getText());
                if (remainingDistanceViewModel != null) this.remainingDistance.setText(remainingDistanceViewModel.getText());
                if (remainingTimeViewModel != null) this.remainingTime.setText(remainingTimeViewModel.getText());
        }
    }
}
