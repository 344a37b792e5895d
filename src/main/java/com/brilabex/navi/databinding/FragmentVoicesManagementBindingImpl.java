/*
 * Shows the voices view model's displayed view (0 loading, 1 list) and sets its adapter on the list.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.BR;

public class FragmentVoicesManagementBindingImpl extends FragmentVoicesManagementBinding {

    /**
     * There are no includes and no id-only views, so mapBindings fills only the two slots of views
     * used by expressions: the ViewAnimator root in slot 0 and the recycler view in slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ViewAnimator mboundView0;

    public FragmentVoicesManagementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentVoicesManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the observed voices view model.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.ViewAnimator) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-pass bit. It is part of both masks, 0xb and 0xd, so the first
                // pass writes both the displayed child and the adapter.
                mDirtyFlags = 0x8L;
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
        if (BR.voicesViewModel == variableId) {
            setVoicesViewModel((com.brilabex.navi.settings.voice.viewmodel.BaseVoicesFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoicesViewModel(@Nullable com.brilabex.navi.settings.voice.viewmodel.BaseVoicesFragmentViewModel VoicesViewModel) {
        // Moves observation from the previous model to this one, so its property change
        // notifications reach onFieldChange as local field 0; passing null only stops observing.
        updateRegistration(0, VoicesViewModel);
        this.mVoicesViewModel = VoicesViewModel;
        synchronized(this) {
            // 0x1 marks the model itself as replaced and is in both masks, so both values are read
            // again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.voicesViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVoicesViewModel((com.brilabex.navi.settings.voice.viewmodel.BaseVoicesFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVoicesViewModel(com.brilabex.navi.settings.voice.viewmodel.BaseVoicesFragmentViewModel VoicesViewModel, int fieldId) {
        // A change of all properties sets 0x7, which is the model, index and adapter bits
        // together.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x7L;
            }
            return true;
        }
        else if (fieldId == BR.displayedViewIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.listAdapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilabex.navi.settings.voice.viewmodel.BaseVoicesFragmentViewModel voicesViewModel = mVoicesViewModel;
        // These defaults apply when the model is null: the first child is shown and the adapter is
        // cleared.
        int voicesViewModelDisplayedViewIndex = 0;
        androidx.recyclerview.widget.RecyclerView.Adapter voicesViewModelListAdapter = null;
        // Example: after a listAdapter change the flags are 0x4. 0x4 & 0xb is 0, so the index is
        // not read; 0x4 & 0xd is 0x4, so only the adapter is fetched and set.
        if ((voicesViewModel != null) && ((dirtyFlags & 0xbL) != 0)) {
            voicesViewModelDisplayedViewIndex = voicesViewModel.getDisplayedViewIndex();
        }
        if ((voicesViewModel != null) && ((dirtyFlags & 0xdL) != 0)) {
            voicesViewModelListAdapter = voicesViewModel.getListAdapter();
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.mboundView0.setDisplayedChild(voicesViewModelDisplayedViewIndex);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.recyclerView.setAdapter(voicesViewModelListAdapter);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
