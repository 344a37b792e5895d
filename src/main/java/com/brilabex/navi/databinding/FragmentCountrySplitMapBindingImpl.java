/*
 * Binds a CountrySplitMapFragmentViewModel to the fragment_country_split_map layout: bit 0x1 (new
 * view model), 0x2 (adapter), 0x4 (toolbar title) and 0x8 (full invalidate). Toolbar navigation
 * clicks pass through an OnClickListener wrapper with source id 1 to onNavigationClick.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.BR;
import com.brilabex.navi.R;
import com.brilabex.navi.generated.callback.OnClickListener;
import com.brilabex.navi.managemaps.adapter.CountrySplitMapAdapter;
import com.brilabex.navi.managemaps.viewmodel.CountrySplitMapFragmentViewModel;
import com.brilabex.navi.utils.FormattedString;
import com.brilabex.navi.views.NaviIconToolbar;

/**
 * Implementing OnClickListener.Listener lets the mCallback1 wrapper route toolbar clicks back into
 * _internalCallbackOnClick.
 */
public class FragmentCountrySplitMapBindingImpl extends FragmentCountrySplitMapBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only coordinatorLayout is found by id, in binding slot 3; the root, recyclerView and
        // toolbar fill slots 0, 1 and 2 through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // observable fields
    private static final int INDEX_VIEWMODEL = 0;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    private long mDirtyFlags = -1;

    public FragmentCountrySplitMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots, indices 0 to 3, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCountrySplitMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observation slot, INDEX_VIEWMODEL, for the view
        // model.
        super(bindingComponent, root, 1
            , (CoordinatorLayout) bindings[3]
            , (RecyclerView) bindings[2]
            , (NaviIconToolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags that mapBindings relied on leaves the views free for other uses.
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 alone is enough, because both read masks in
                // executeBindings (0xb and 0xd) include it, so every value is re-read.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and nothing changes.
        if (BR.viewModel == variableId) {
            setViewModel((CountrySplitMapFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CountrySplitMapFragmentViewModel ViewModel) {
        // updateRegistration moves the property-change observer from the previous view model to
        // this one, so later notifications reach onChangeViewModel.
        updateRegistration(INDEX_VIEWMODEL, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding itself that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        // Only schedules a pass; the views change when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case INDEX_VIEWMODEL :
                return onChangeViewModel((CountrySplitMapFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CountrySplitMapFragmentViewModel ViewModel, int fieldId) {
        // A change of all properties is treated like a new view model, bit 0x1, which re-reads
        // both the adapter and the title.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.adapter) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.toolbarTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids return false, so they do not trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step keeps any bit set during the pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountrySplitMapFragmentViewModel viewModel = mViewModel;
        CountrySplitMapAdapter viewModelAdapter = null;
        FormattedString viewModelToolbarTitle = null;
        CharSequence viewModelToolbarTitleToCharSeq = null;

        // 0xf covers all four bits, so the view model is read only when something is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
                // 0xb is 0x1, 0x2 and 0x8: the adapter is re-read on a new view model, an adapter
                // change or a full invalidate. A title change sets only 0x4, and 0x4 & 0xb is 0,
                // so the adapter is left alone.
                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
                // 0xd is 0x1, 0x4 and 0x8, the same scheme for the title.
                if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                    // read viewModel.toolbarTitle
                    viewModelToolbarTitle = viewModel.getToolbarTitle();
                }
                // With no view model or no title, the CharSequence stays null and the toolbar gets
                // a null title.
                if (viewModelToolbarTitle != null) {
                    // read viewModel.toolbarTitle.getFormattedString(getRoot().getContext())
                    viewModelToolbarTitleToCharSeq = viewModelToolbarTitle.getFormattedString(getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on a full invalidate; the callback reads mViewModel at click time, so a
            // later view model needs no new listener.
            this.toolbar.setNavigationOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null view model passes a null adapter, which detaches the list's adapter.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.toolbar.setTitle(viewModelToolbarTitleToCharSeq);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        CountrySplitMapFragmentViewModel viewModel = mViewModel;
        // A click while no view model is bound does nothing; this is the only callback, so
        // sourceId is not consulted.
        if (viewModel != null) {
            viewModel.onNavigationClick();
        }
    }
}
