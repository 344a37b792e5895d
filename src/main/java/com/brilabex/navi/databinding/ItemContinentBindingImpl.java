/*
 * Binds a ContinentEntryViewModel to the item_continent row: bit 0x1 (new view model), 0x2 (title
 * changed) and 0x4 (full invalidate). Row clicks pass through an OnClickListener wrapper with
 * source id 1 to the view model's onItemClick.
 */
package com.brilabex.navi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brilabex.navi.BR;
import com.brilabex.navi.generated.callback.OnClickListener;
import com.brilabex.navi.managemaps.viewmodel.continent.ContinentEntryViewModel;

public class ItemContinentBindingImpl extends ItemContinentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed, because the title view is the layout root held in slot 0.
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // observable fields
    private static final int INDEX_VIEWMODEL = 0;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemContinentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root, which is also the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemContinentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, addressed by INDEX_VIEWMODEL.
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
            );
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Runs after mCallback1 is created, so the first pass installs a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ContinentEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ContinentEntryViewModel ViewModel) {
        // Registers the view model in slot 0, so its change callbacks are routed through
        // onFieldChange to onChangeViewModel.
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
        // Only slot 0 exists, so any other slot reports no change.
        switch (localFieldId) {
            case INDEX_VIEWMODEL :
                return onChangeViewModel((ContinentEntryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ContinentEntryViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed; it is treated like a new view model and
        // sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A title change sets its own bit, 0x2; any other field id returns false and schedules
        // nothing.
        if (fieldId == BR.title) {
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
        ContinentEntryViewModel viewModel = mViewModel;
        String viewModelTitle = null;

        // 0x7 is the union of all three bits, so every dirty reason re-reads the title; with a
        // null view model the title stays null.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set only on a full invalidate. A title change leaves flags at 0x2,
            // and 0x2 & 0x4 = 0, so the listener is left alone. Because mCallback1 reads
            // mViewModel at click time, it never needs replacing.
            this.title.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass that has any flag set, including one where viewModelTitle stayed
            // null.
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ContinentEntryViewModel viewModel = mViewModel;
        // The view model is read at click time, so a click goes to the current one, and a click
        // while it is null does nothing; sourceId is not checked because only callback 1 exists.
        if (viewModel != null) {
            viewModel.onItemClick();
        }
    }
}
