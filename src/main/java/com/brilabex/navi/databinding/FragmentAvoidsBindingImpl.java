/*
 * Binds the fragment_avoids layout to its view model: the avoids list of the route options (twisty roads, then each country of the route with its avoids).
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.BR;
import com.brilabex.navi.routescreen.viewmodel.AvoidsViewModel;

/**
 * Implements the generated click-callback listener so the toolbar back button can route its clicks
 * into _internalCallbackOnClick.
 */
public class FragmentAvoidsBindingImpl extends FragmentAvoidsBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the list and slot 2 the back button. With the root in slot 0, that gives the 3
        // slots passed to mapBindings.
        sViewsWithIds.put(com.brilabex.navi.R.id.avoidsRecycler, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.avoidsToolbarBack, 2);
    }
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentAvoidsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAvoidsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Source id 1 is the value that _internalCallbackOnClick switches on.
        mCallback1 = new com.brilabex.navi.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only a full invalidate raises 0x2, and that flag both binds the list and
                // attaches the click listener.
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
        if (BR.viewModel == variableId) {
            setViewModel((AvoidsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AvoidsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Raises 0x1, which rebinds only the list. The click listener needs no change because
            // it reads mViewModel when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AvoidsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AvoidsViewModel ViewModel, int fieldId) {
        // BR._all raises the view model flag; any other property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        AvoidsViewModel viewModel = mViewModel;
        // When 0x1 or 0x2 is set and a view model is present, the adapter is set from its item
        // bindings (converted to an ItemBinding) and its item list, with the remaining arguments
        // null. A null view model leaves the list as it was.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.avoidsRecycler, me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters.toItemBinding(viewModel.getItemBindings()), viewModel.getItems(), null, null, null, null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
        // Set on full invalidates only; the same listener instance is reused for every view model.
        this.avoidsToolbarBack.setOnClickListener(mCallback1);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Called by mCallback1 with source id 1. It reads the current view model, so a swapped-in view
     * model receives later clicks and a null one makes the click a no-op.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        AvoidsViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.onNavigationClick();
                break;
            }
        }
    }
}
