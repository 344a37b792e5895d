/*
 * Binds an OnlineMapsFragmentViewModel to a layout holding a toolbar, a ViewAnimator, a
 * SwipeRefreshLayout and a RecyclerView. Setting the view model, or a change to one of its
 * observed properties, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits, reads only the properties whose masks match, and pushes them into
 * the views. A toolbar navigation click goes through mCallback62 into _internalCallbackOnClick,
 * which forwards it to the view model. Tints and the click listener are applied only after a full
 * invalidation.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.utils.ColorInfo;

/**
 * Also serves as the target of the click callback object, which calls back into
 * _internalCallbackOnClick with the source id it was built with.
 */
public class FragmentOnlineMapsBindingImpl extends FragmentOnlineMapsBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the coordinator layout is located by its id; the value 5 is its slot in the
        // bindings array, and the other bound views are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ViewAnimator mboundView2;
    @NonNull
    private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout mboundView3;
    // callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback62;

    public FragmentOnlineMapsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps six views into an array whose order matches the casts in the private constructor: 0
        // root, 1 toolbar, 2 animator, 3 refresh layout, 4 list, 5 coordinator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOnlineMapsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the view model.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.brilabex.navi.views.NaviIconToolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same is done for every bound
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ViewAnimator) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new com.brilabex.navi.generated.callback.OnClickListener(this, 1);
        // Runs last so the first binding pass sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with flag 5 alone rather than ORing. Every mask in
                // executeBindings contains 0x20, so the next pass refreshes every view and also
                // applies the one-time tint and click setup.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than viewModel, telling the caller the variable does not
        // belong to this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.brilabex.navi.managemaps.viewmodel.OnlineMapsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.brilabex.navi.managemaps.viewmodel.OnlineMapsFragmentViewModel ViewModel) {
        // Registers the new view model as observed field 0, so its property changes arrive in
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 is part of every property mask, so a new view model refreshes all its bound
            // values, but it does not repeat the tint and click setup.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.brilabex.navi.managemaps.viewmodel.OnlineMapsFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.brilabex.navi.managemaps.viewmodel.OnlineMapsFragmentViewModel ViewModel, int fieldId) {
        // A change reported for all properties marks the whole view model dirty, the same as
        // replacing it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.displayedViewIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.refreshingEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.adapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id sets no flag and returns false. The continent has no bit of its
        // own, so the toolbar title follows it only on a full or view-model update.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes arriving during this pass set fresh
            // bits that are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilabex.navi.managemaps.adapter.MapEntriesAdapter viewModelAdapter = null;
        // These defaults stand when the view model is null: no adapter, child 0, null title,
        // refresh disabled and not refreshing.
        int viewModelDisplayedViewIndex = 0;
        java.lang.String viewModelContinentName = null;
        com.brilabex.navi.managemaps.viewmodel.OnlineMapsFragmentViewModel viewModel = mViewModel;
        com.brilabex.navi.managemaps.Continent viewModelContinent = null;
        boolean viewModelRefreshingEnabled = false;
        boolean viewModelRefreshing = false;

        // 0x3f is the union of all six flags; values are read only when at least one is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }
            if ((dirtyFlags & 0x21L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.continent
                        viewModelContinent = viewModel.getContinent();
                    }


                    // The continent is null-checked separately, so a view model without a
                    // continent yields a null toolbar title.
                    if (viewModelContinent != null) {
                        // read viewModel.continent.name
                        viewModelContinentName = viewModelContinent.getName();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayedViewIndex
                        viewModelDisplayedViewIndex = viewModel.getDisplayedViewIndex();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshingEnabled
                        viewModelRefreshingEnabled = viewModel.getRefreshingEnabled();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.mboundView2.setDisplayedChild(viewModelDisplayedViewIndex);
        }
        // Only flag 5 matches this mask, so the tints and the navigation listener are set once per
        // full invalidation and never on view-model updates.
        if ((dirtyFlags & 0x20L) != 0) {

            com.brilabex.navi.utils.binding.SwipeRefreshLayoutBindingAdaptersKt.discTint(this.mboundView3, ColorInfo.PRIMARY);
            com.brilabex.navi.utils.binding.SwipeRefreshLayoutBindingAdaptersKt.progressTint(this.mboundView3, ColorInfo.SECONDARY);
            this.toolbar.setNavigationOnClickListener(mCallback62);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mboundView3.setEnabled(viewModelRefreshingEnabled);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.mboundView3.setRefreshing(viewModelRefreshing);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.toolbar.setTitle(viewModelContinentName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.brilabex.navi.managemaps.viewmodel.OnlineMapsFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel is read once into a local so the null check and the call use the same
        // instance even if setViewModel runs meanwhile; sourceId is not checked because only one
        // callback exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onNavigationClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.displayedViewIndex
        flag 2 (0x4L): viewModel.refreshingEnabled
        flag 3 (0x8L): viewModel.refreshing
        flag 4 (0x10L): viewModel.adapter
        flag 5 (0x20L): null
    flag mapping end*/
}
