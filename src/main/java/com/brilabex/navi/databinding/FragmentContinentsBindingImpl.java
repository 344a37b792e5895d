/*
 * Binds a ContinentsFragmentViewModel to a layout with a LinearLayout root, a toolbar, a
 * ViewAnimator, a SwipeRefreshLayout and a recycler view. Each observed view-model property has
 * its own dirty bit, so a change to one property updates only the views that depend on it. Bit 0x1
 * (new view model) and bit 0x40 (full invalidate) refresh everything. Toolbar navigation clicks
 * pass through an OnClickListener wrapper with source id 1 and are forwarded to the view model's
 * onNavigationClick.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brilabex.navi.BR;
import com.brilabex.navi.generated.callback.OnClickListener;
import com.brilabex.navi.managemaps.adapter.ContinentsAdapter;
import com.brilabex.navi.managemaps.viewmodel.ContinentsFragmentViewModel;
import com.brilabex.navi.utils.ColorInfo;
import com.brilabex.navi.utils.binding.SwipeRefreshLayoutBindingAdaptersKt;
import com.brilabex.navi.views.NaviIconToolbar;

public class FragmentContinentsBindingImpl extends FragmentContinentsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ViewAnimator mboundView2;
    @NonNull
    private final SwipeRefreshLayout mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback9;
    // observable fields
    private static final int INDEX_VIEWMODEL = 0;

    /**
     * The value -1 marks every bit dirty until the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1;

    public FragmentContinentsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentContinentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler view at slot 4 and the toolbar at slot 1 go to the public fields of the
        // base class. The other views are kept as private fields here.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            , (NaviIconToolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ViewAnimator) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (SwipeRefreshLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        // Tags the root with this binding. The click wrapper created next calls back into
        // _internalCallbackOnClick with source id 1.
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        // invalidate all the observables
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the setup bit 0x40 is set, yet every mask in executeBindings includes 0x40,
                // so each property is read and applied on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts, only this binding's own flags decide whether work is
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ContinentsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContinentsFragmentViewModel ViewModel) {
        // Moves the change listener from the previous view model to the new one before storing it,
        // so property changes on the new object reach onFieldChange.
        updateRegistration(INDEX_VIEWMODEL, ViewModel);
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
            case INDEX_VIEWMODEL :
                return onChangeViewModel((ContinentsFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ContinentsFragmentViewModel ViewModel, int fieldId) {
        // BR._all is handled like a new view model. Bit 0x1 sits in every mask, so all properties
        // are re-read.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each property sets only its own bit. For example, a refreshing change sets 0x10, which
        // only mask 0x51 contains, so the next pass calls setRefreshing alone.
        if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.displayedViewIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.refreshingEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.refreshing) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.adapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Property ids this layout does not read return false and mark nothing dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags inside the lock lets changes arriving during this pass
            // set fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null: title 0, view index 0, refreshing
        // disabled and off, and no adapter.
        int viewModelTitle = 0;
        int viewModelDisplayedViewIndex = 0;
        boolean viewModelRefreshingEnabled = false;
        ContinentsAdapter viewModelAdapter = null;
        boolean viewModelRefreshing = false;
        ContinentsFragmentViewModel viewModel = mViewModel;

        // Mask 0x7f covers all seven bits. Each inner mask is its own bit plus 0x1 and 0x40; for
        // example, 0x43 is 0x40 | 0x2 | 0x1 for the title.
        if ((dirtyFlags & 0x7fL) != 0) {
                if ((dirtyFlags & 0x43L) != 0 && viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                    // read viewModel.displayedViewIndex
                    viewModelDisplayedViewIndex = viewModel.getDisplayedViewIndex();
                }
                if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                    // read viewModel.refreshingEnabled
                    viewModelRefreshingEnabled = viewModel.getRefreshingEnabled();
                }
                if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.getRefreshing();
                }
                if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.mboundView2.setDisplayedChild(viewModelDisplayedViewIndex);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The colors and the navigation click listener do not depend on the view model, so
            // they are applied only on the setup bit.
            SwipeRefreshLayoutBindingAdaptersKt.discTint(this.mboundView3, ColorInfo.PRIMARY);
            SwipeRefreshLayoutBindingAdaptersKt.progressTint(this.mboundView3, ColorInfo.SECONDARY);
            this.toolbar.setNavigationOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // Enabling or disabling the SwipeRefreshLayout turns its pull-to-refresh gesture on or
            // off, separately from the refreshing indicator set below.
            this.mboundView3.setEnabled(viewModelRefreshingEnabled);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.mboundView3.setRefreshing(viewModelRefreshing);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // getTitle returns an int, so the int overload of setTitle is the one called here.
            this.toolbar.setTitle(viewModelTitle);
        }
    }
    // callback functions
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ContinentsFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        if (viewModel != null) {
            // The view model is read into a local once and null-checked, so a click after the view
            // model has been cleared does nothing.
            viewModel.onNavigationClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.displayedViewIndex
        flag 3 (0x8L): viewModel.refreshingEnabled
        flag 4 (0x10L): viewModel.refreshing
        flag 5 (0x20L): viewModel.adapter
        flag 6 (0x40L): null
    flag mapping end*/
}
