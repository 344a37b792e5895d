/*
 * Keeps the offline country split-map screen's views in sync with its view model through a bitmask
 * of dirty flags. setViewModel and property-change callbacks set bits under a lock and request a
 * rebind. executeBindings then takes and clears the mask and refreshes only the views whose inputs
 * changed. The toolbar title depends on toolbarTitle, and the floating button's visibility and the
 * toolbar's selection mode depend on selectionMode. Two click listeners, created once and told
 * apart by source id, forward navigation and button taps to the view model.
 */
package com.brilabex.navi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilabex.navi.BR;
import com.brilabex.navi.R;

public class FragmentOfflineCountrySplitMapBindingImpl extends FragmentOfflineCountrySplitMapBinding implements com.brilabex.navi.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expressions get fixed slots in the bindings array:
        // the coordinator at 3 and the recycler at 4. The root takes slot 0, the toolbar 1 and the
        // button 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    // dirty flags: 0x1 viewModel, 0x2 viewModel.selectionMode, 0x4 viewModel.toolbarTitle, 0x8 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentOfflineCountrySplitMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated view tree and fills an array of 5 slots, one per bound or id-bearing
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentOfflineCountrySplitMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves one observer slot, number 0, which setViewModel uses to
        // watch the view model.
        super(bindingComponent, root, 1
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.brilabex.navi.views.NaviIconToolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that marked bound views during mapping, so those tags are free for other
        // uses.
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.mboundView2.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.brilabex.navi.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.brilabex.navi.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set. executeBindings tests masks that all include 0x8, so the title,
                // visibility and listeners are all refreshed.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false, which tells the
        // caller this layout does not use that variable.
        if (BR.viewModel == variableId) {
            setViewModel((com.brilabex.navi.managemaps.viewmodel.OfflineCountrySplitMapFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the view model registered by setViewModel. Changes from any other slot
                // are ignored.
                return onChangeViewModel((com.brilabex.navi.managemaps.viewmodel.OfflineCountrySplitMapFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.brilabex.navi.managemaps.viewmodel.OfflineCountrySplitMapFragmentViewModel ViewModel, int fieldId) {
        // BR._all means every property may have changed, so the view-model bit 0x1 is set. That
        // bit is part of both the title mask and the selection mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selectionMode) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.toolbarTitle) {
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
            // The mask is copied and reset under the lock, so flags set by another thread during
            // the view updates are kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelSelectionMode = false;
        com.brilabex.navi.managemaps.viewmodel.OfflineCountrySplitMapFragmentViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelToolbarTitleToCharSeq = null;
        com.brilabex.navi.utils.FormattedString viewModelToolbarTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8: the view model was replaced, toolbarTitle changed, or everything
            // was invalidated. For example, a selectionMode change sets only 0x2, and 0x2 & 0xd is
            // 0, so the title is not recomputed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarTitle
                        viewModelToolbarTitle = viewModel.getToolbarTitle();
                    }

                // A null view model or null title leaves the CharSequence null, and the toolbar
                // title is then set to null.
                if (viewModelToolbarTitle != null) {
                    // read viewModel.toolbarTitle.getFormattedString(getRoot().getContext())
                    viewModelToolbarTitleToCharSeq = viewModelToolbarTitle.getFormattedString(getRoot().getContext());
                }
            }
            // 0xb is 0x1|0x2|0x8. A selectionMode change (0x2) passes this test, so only the
            // button visibility and the toolbar selection state are refreshed.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectionMode
                        viewModelSelectionMode = viewModel.getSelectionMode();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelSelectionMode) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
        }
        // The listeners never change, so they are attached only on a full invalidation, not on
        // every rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView2.setOnClickListener(mCallback17);
            this.toolbar.setNavigationOnClickListener(mCallback16);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With no view model, selectionMode stays false, so the button is GONE and the toolbar
            // leaves selection mode.
            this.mboundView2.setVisibility(((viewModelSelectionMode) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            com.brilabex.navi.views.NaviIconToolbarKt.selectionMode(this.toolbar, viewModelSelectionMode);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.toolbar.setTitle(viewModelToolbarTitleToCharSeq);
        }
    }
    /**
     * Reads mViewModel at click time, so a click before a view model is set, or after it is
     * cleared, does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.brilabex.navi.managemaps.viewmodel.OfflineCountrySplitMapFragmentViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                // viewModel.onNavigationClick()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onNavigationClick();
                }
                break;
            }
            case 2: {
                // viewModel.onFabClick()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onFabClick();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable com.brilabex.navi.managemaps.viewmodel.OfflineCountrySplitMapFragmentViewModel ViewModel) {
        // Moves observer slot 0 to the new view model, so later property changes arrive through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Sets 0x1 and schedules a rebind, which refreshes both the title and the
        // selection-dependent views from the new view model.
        super.requestRebind();
    }
}
