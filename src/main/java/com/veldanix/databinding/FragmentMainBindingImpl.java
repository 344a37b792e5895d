/*
 * Concrete binding of fragment_main. The layout binds no expressions; the view model is only
 * stored, so a rebind has nothing to write.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    /**
     * The id table maps the fragment container to slot 1 and the navigation bar to slot 2 of the
     * array from mapBindings. Slot 0 is the LinearLayout root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainBottomNavigationFragmentContainerView, 1);
        sViewsWithIds.put(R.id.mainBottomNavigationView, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two views that have ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields. Nothing in this class registers a LiveData or observable,
        // so onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the whole binding dirty, so one executeBindings pass runs, and that pass only
        // clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the whole-binding flag in the flag mapping below; bit 0 (0x1)
                // names the view model.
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
        // Only id 232 is accepted. Its value is cast to MainViewModel, so a value of another type
        // throws ClassCastException. Any other id returns false and leaves the binding unchanged.
        if (232 == variableId) {
            setViewModel((com.veldanix.bikeapp.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change that arrives during this
            // pass marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
