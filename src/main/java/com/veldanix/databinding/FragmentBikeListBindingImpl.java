/*
 * Concrete binding of fragment_bike_list. The VIN/search field takes the view model's field state
 * (mode and text, two-way through AppEditTextLayout) and reports each edit to
 * onSearchTextChanged; the list gets the adapter; the filter button follows the graph's action to
 * the filter screen; the add button adds the bike selected in the adapter.
 */
package com.veldanix.databinding;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.Navigation;

import com.veldanix.R;
import com.veldanix.bikeapp.model.impl.AppBikeData;
import com.veldanix.bikeapp.ui.adapter.BikeListAdapter;
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout;
import com.veldanix.bikeapp.viewmodel.BikeListViewModel;
import com.veldanix.generated.callback.OnClickListener;

/**
 * Binds fragment_bike_list to its view model and adapter through a mask of dirty bits. Each setter
 * records one bit and asks for a rebind. executeBindings later takes and clears the mask under the
 * lock and updates only the views whose bits are set. A full-invalidation bit covers every view,
 * so the constructor sets it to attach all listeners once. The add button's click comes back
 * through _internalCallbackOnClick, which reads the view model and adapter current at click time,
 * not at bind time.
 */
public class FragmentBikeListBindingImpl extends FragmentBikeListBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps each view id to its slot in the array that mapBindings returns; the slots must
        // match the casts in the private constructor.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.vinEditText, 2);
        sViewsWithIds.put(R.id.segmentFilterChip, 3);
        sViewsWithIds.put(R.id.yearFilterChip, 4);
        sViewsWithIds.put(R.id.filterButton, 5);
        sViewsWithIds.put(R.id.bikeListRecyclerView, 6);
        sViewsWithIds.put(R.id.addBikeButton, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentBikeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 is the root, 1 to 7 are the views mapped by id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentBikeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.veldanix.bikeapp.ui.customviews.AppEditTextLayout) bindings[2]
            , (com.google.android.material.chip.Chip) bindings[3]
            , (com.google.android.material.chip.Chip) bindings[4]
            , (android.widget.Button) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        // The layout's root must be a LinearLayout or this cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created once and reused on every full rebind; it gets this binding as its Listener and
        // the id 1.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        final BikeListViewModel viewModel = this.mViewModel;
        final BikeListAdapter adapter = this.mAdapter;
        // The selection is whatever the adapter's LiveData holds at click time; it is null when
        // nothing was set or when there is no adapter.
        AppBikeData selected = adapter == null ? null : adapter.getSelectedBikeDataLiveData().getValue();
        // A click with no view model or no selection does nothing.
        if (viewModel != null && selected != null) {
            viewModel.onBikeSelected(selected);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone already passes every check in
                // executeBindings (0x5, 0x6 and 0x4), so pending bits lose nothing.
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
        if (28 == variableId) {
            setViewModel((BikeListViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((BikeListAdapter) variable);
        }
        else {
            // Unknown ids change nothing and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BikeListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 selects only the VIN field block in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        // Schedules executeBindings instead of binding at once, so several setters in a row lead
        // to one pass.
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable BikeListAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 selects only the adapter block. For example, setAdapter after the first pass
            // leaves mask 0x2; 0x2 & 0x5 is 0 and 0x2 & 0x6 is 2, so only the RecyclerView is
            // updated.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the count passed to super is 0), so a field change
        // never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock keeps bits set by a setter during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BikeListViewModel viewModel = this.mViewModel;
        final BikeListAdapter adapter = this.mAdapter;

        if ((dirtyFlags & 0x5L) != 0L) {
            if (getLifecycleOwner() != null) {
                this.vinEditText.setLifecycleOwner(getLifecycleOwner());
            }
            // A null view model leaves the field's previous state and listener in place.
            if (viewModel != null) {
                this.vinEditText.setViewState(viewModel.vinFieldExposed());
                // The listener captures this pass's view model, so only a later rebind after
                // setViewModel redirects the search text.
                this.vinEditText.setAfterTextChangedListener(new AppEditTextLayout.AfterTextChangedListener() {
                    @Override
                    public void afterTextChanged(@Nullable Editable s) {
                        viewModel.onSearchTextChanged(s);
                    }
                });
            }
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // Also runs on the first pass, when the adapter may still be null.
            this.bikeListRecyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Depends on no variable, so it is set only on full invalidation; the listener
            // navigates along the action through the NavController found for the clicked view.
            this.filterButton.setOnClickListener(Navigation.createNavigateOnClickListener(R.id.action_bikeListFragment_to_bikeFilterFragment));
            this.addBikeButton.setOnClickListener(mCallback1);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4 before any pass
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
