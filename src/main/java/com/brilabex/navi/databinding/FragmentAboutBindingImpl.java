/*
 * Binds the about screen's list to its view model: the adapter the view model holds and a linear
 * layout manager, set on the first pass and whenever the view model changes.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.BR;
import com.brilabex.navi.settings.about.AboutAdapter;
import com.brilabex.navi.settings.about.AboutFragmentViewModel;

/**
 * Watches the view model as local field 0. Its adapter property and its any-property notifications
 * both lead to a rebind of the list.
 */
public class FragmentAboutBindingImpl extends FragmentAboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed because the single binding slot is the RecyclerView, which is the
        // layout's root.
        sViewsWithIds = null;
    }

    public FragmentAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is reserved for observing the view model.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
            );
        this.aboutRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 is raised only here or by the all-ones start value. It is the only flag
                // that makes executeBindings create a layout manager.
                mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((AboutFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AboutFragmentViewModel ViewModel) {
        // Starts listening to the new view model's property changes and drops the listener on the
        // previous one. With null, nothing is observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AboutFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AboutFragmentViewModel ViewModel, int fieldId) {
        // BR._all means every property may have changed, so the view model flag is raised. A
        // BR.adapter change raises 0x2, and any other property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.adapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        AboutFragmentViewModel viewModel = mViewModel;
        AboutAdapter viewModelAdapter = null;

        // Any of the three flags refetches the adapter. With a null view model the adapter stays
        // null, so setAdapter(null) then clears the list.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            viewModelAdapter = viewModel.getAdapter();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // For example, setViewModel raises 0x1 only; 0x1 & 0x4 = 0, so the existing layout
            // manager is kept and only the adapter is swapped.
            this.aboutRecyclerView.setLayoutManager(new LinearLayoutManager(this.aboutRecyclerView.getContext()));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.aboutRecyclerView.setAdapter(viewModelAdapter);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows this to 0x4, which still
     * passes both masks on the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
