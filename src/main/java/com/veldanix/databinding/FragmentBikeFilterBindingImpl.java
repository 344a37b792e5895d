/*
 * Concrete binding of fragment_bike_filter. The segment list gets the adapter; the show-results
 * button asks the view model to apply the search (onClearSearchRequested fires its search event,
 * on which the filter screen writes the chosen year and segment back and leaves).
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.ui.adapter.BikeFilterAdapter;
import com.veldanix.bikeapp.viewmodel.BikeListViewModel;
import com.veldanix.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so the show-results button's clicks come back through
 * _internalCallbackOnClick.
 */
public class FragmentBikeFilterBindingImpl extends FragmentBikeFilterBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All four child views are found by id into slots 1 to 4; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.autoCompleteYear, 2);
        sViewsWithIds.put(R.id.bikeListRecyclerView, 3);
        sViewsWithIds.put(R.id.showResultsButton, 4);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentBikeFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentBikeFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root has its tag cleared; the four children came from the id map.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is not read by _internalCallbackOnClick, which handles every click the same
        // way.
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Read once into a local so the null check and the call use the same object; with no view
        // model a click does nothing.
        final BikeListViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            // The argument is always an empty string.
            viewModel.onClearSearchRequested("");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; assigning it drops pending 0x1 and 0x2, whose work
                // 0x4 also covers since the adapter check masks 0x6.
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
        // 28 and 1 are the ids the two setters report to notifyPropertyChanged; any other id
        // returns false.
        if (28 == variableId) {
            setViewModel((BikeListViewModel) variable);
        }
        else if (1 == variableId) {
            setAdapter((BikeFilterAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BikeListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 triggers nothing in executeBindings; the pass only clears it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable BikeFilterAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x2 makes the next pass reassign the list's adapter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copied and cleared under the lock so a setter racing the pass keeps its bit for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null adapter is passed to the list as is, leaving it without one.
        final BikeFilterAdapter adapter = this.mAdapter;
        // Example: setAdapter alone leaves 0x2; 0x2 & 0x6 is 0x2, so the list gets the adapter,
        // and 0x2 & 0x4 is 0, so the listener is left alone; setViewModel alone leaves 0x1 and
        // neither branch runs.
        if ((dirtyFlags & 0x6L) != 0L) {
            this.bikeListRecyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x4L) != 0L) {
            // Attached on the initial or full rebind only; the listener looks up the view model at
            // each click.
            this.showResultsButton.setOnClickListener(mCallback1);
        }
    }
    /**
     * Initialized before the constructor body despite its position, so invalidateAll there
     * replaces the all-ones value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): adapter
        flag 2 (0x4L): null
    flag mapping end*/
}
