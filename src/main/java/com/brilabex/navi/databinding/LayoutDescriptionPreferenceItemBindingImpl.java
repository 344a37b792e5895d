/*
 * Keeps the group header texts in step with its DescriptionPreferenceViewModel (string resources).
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.BR;

public class LayoutDescriptionPreferenceItemBindingImpl extends LayoutDescriptionPreferenceItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root LinearLayout; the binding only clears its tag and never updates it otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutDescriptionPreferenceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: 0 is the root, 1 the title and 2 the description, as the
        // casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutDescriptionPreferenceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the description first and the title second, hence index 2 before
        // index 1. The single observable slot holds the model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.description.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything as pending, so the first pass sets both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit, and both masks in executeBindings include it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.brilabex.navi.settings.viewmodel.DescriptionPreferenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilabex.navi.settings.viewmodel.DescriptionPreferenceViewModel ViewModel) {
        // Moves observation slot 0 to the new model, so onFieldChange receives its property
        // changes.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both masks (0xb and 0xd), so a new model rewrites both texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.brilabex.navi.settings.viewmodel.DescriptionPreferenceViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.brilabex.navi.settings.viewmodel.DescriptionPreferenceViewModel ViewModel, int fieldId) {
        // BR._all sets 0x7, which is the model bit plus both property bits. A title change alone
        // sets 0x2 and a description change sets 0x4. An unknown field id returns false and
        // schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x7L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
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
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed under the lock, so a change that arrives during this
            // pass is kept for the next one.
            mDirtyFlags = 0;
        }
        com.brilabex.navi.settings.viewmodel.DescriptionPreferenceViewModel viewModel = mViewModel;
        int viewModelTitle = 0;
        int viewModelDescription = 0;
        // 0xb is 0x1|0x2|0x8 and 0xd is 0x1|0x4|0x8. For example, a description change sets 0x4:
        // 0x4 & 0xb is 0 and 0x4 & 0xd is 4, so only the description is read and set.
        if ((viewModel != null) && ((dirtyFlags & 0xbL) != 0)) {
            viewModelTitle = viewModel.getTitle();
        }
        if ((viewModel != null) && ((dirtyFlags & 0xdL) != 0)) {
            viewModelDescription = viewModel.getDescription();
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The values are int resources from the model, passed to the project's setText
            // adapter; with no model, 0 is passed.
            com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setText(this.description, viewModelDescription);
        }
    }
    /**
     * The constructor's invalidateAll overwrites this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
