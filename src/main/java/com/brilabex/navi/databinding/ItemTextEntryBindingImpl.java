/*
 * Binds a TextEntryViewModel to the item_text_entry row: bit 0x1 (new view model), 0x2 (text
 * changed) and 0x4 (full invalidate). The FormattedString goes through the text view adapter.
 */
package com.brilabex.navi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;
import com.brilabex.navi.managemaps.viewmodel.TextEntryViewModel;
import com.brilabex.navi.utils.FormattedString;
import com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt;

/**
 * Keeps the text of the item_text_entry view in step with its TextEntryViewModel. setViewModel
 * registers the view model as observed object 0 and sets 0x1. A reported text change sets 0x2, a
 * change of all properties sets 0x1, and invalidateAll sets 0x4. executeBindings swaps the flags
 * out under the lock and reads getText when any of the three bits is set. It passes the result to
 * setStringFormatted, and that result is null when there is no view model.
 */
public class ItemTextEntryBindingImpl extends ItemTextEntryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both null: the layout has no included layouts and no child views with ids, since the
        // root itself is the text view.
        sViewsWithIds = null;
    }
    // observable fields
    private static final int INDEX_VIEWMODEL = 0;

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemTextEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemTextEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root is the text view, so bindings[0] fills the text field, and the tag is cleared
        // through that field.
        super(bindingComponent, root, 1
            , (TextView) bindings[0]
            );
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone marks a full rebind, so it replaces any pending bits instead of being
                // ORed in.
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
        if (BR.viewModel == variableId) {
            setViewModel((TextEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TextEntryViewModel ViewModel) {
        // Replaces the observer at index 0 with the new view model; a null argument stops
        // observing.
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
        // Only index 0 is registered, so any other id returns false and schedules nothing.
        switch (localFieldId) {
            case INDEX_VIEWMODEL :
                return onChangeViewModel((TextEntryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TextEntryViewModel ViewModel, int fieldId) {
        // BR._all means every property may have changed; 0x1 is enough, since each pass rereads
        // the text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Changes of any other property return false and do not trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextEntryViewModel viewModel = mViewModel;
        FormattedString viewModelText = null;

        // Example: a text change sets 0x2, and 0x2 & 0x7 = 0x2, so getText is read again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs even without a view model, in which case viewModelText stays null and the
            // adapter receives null.
            TextViewBindingAdaptersKt.setStringFormatted(this.text, viewModelText);
        }
    }
}
