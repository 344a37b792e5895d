/*
 * Sets the toolbar of activity_voice_languages from its view model: the title, the back arrow (closes the activity) and the menu items.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.BR;

/**
 * Dirty bits: 0x1 means the view model was set and 0x2 means everything must be rebound. Both lead
 * to the same toolbar update.
 */
public class ActivityVoiceLanguagesBindingImpl extends ActivityVoiceLanguagesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVoiceLanguagesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds two views: index 0 is the root linear layout and index 1 is the
        // toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityVoiceLanguagesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means the view model is not observed. The title changes only when a
        // view model is set or invalidateAll runs.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the single 0x3 test in executeBindings, so no earlier bit needs
                // to be kept.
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
            setViewModel((com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel ViewModel) {
        // There is no updateRegistration here, so later changes inside the view model do not
        // rebind. The new value is read at the next executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Reads and clears the flags in one locked step, so a view model set during this pass
            // stays flagged for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model the title keeps its last text, while the two listeners below
            // are cleared.
            if (viewModel != null) {
                this.toolbar.setTitle(viewModel.getTitle().getFormattedString(getRoot().getContext()));
            }
            // The lambdas capture this final copy, so they keep calling the view model that was
            // current at bind time even if the field changes before the next rebind.
            final com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel viewModelCallback = viewModel;
            this.toolbar.setNavigationOnClickListener(viewModel == null ? null : v -> viewModelCallback.onNavigationClick());
            // A null view model sets both listeners to null, so toolbar clicks then reach no view
            // model.
            this.toolbar.setOnMenuItemClickListener(viewModel == null ? null : item -> viewModelCallback.onMenuItemClick(item));
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
