/*
 * Keeps a language row in step with its LanguageItemViewModel; a tap on the row goes to its onClick.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.BR;

public class ItemLangBindingImpl extends ItemLangBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The row's root LinearLayout. It has no public field, and it carries the row's click
     * listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemLangBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: root, flag, title and checked. sViewsWithIds is null, so every
        // view is located through the binding tag the layout gave it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In the layout, slot 1 is the flag, 2 the title and 3 the radio button. The arguments are
        // ordered to match the superclass constructor (checked, flag, title), not the slots.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view, so they do not stay on the
        // views.
        this.mboundView0.setTag(null);
        this.checked.setTag(null);
        this.flag.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit, and every mask in executeBindings includes it, so
                // all four outputs refresh.
                mDirtyFlags = 0x10L;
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
            setViewModel((com.brilabex.navi.settings.viewmodel.LanguageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brilabex.navi.settings.viewmodel.LanguageItemViewModel ViewModel) {
        // Moves the listener at slot 0 to the new model, so its title, flagName and checked
        // changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 marks a new model, which means every output may differ. All masks in
            // executeBindings include it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is registered. Any other slot returns false, and no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.brilabex.navi.settings.viewmodel.LanguageItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.brilabex.navi.settings.viewmodel.LanguageItemViewModel ViewModel, int fieldId) {
        // BR._all, a change of the whole model, sets all four bits 0x1 through 0x8, so every view
        // is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0xfL;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.flagName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.checked) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // An unknown property id returns false, and no rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilabex.navi.settings.viewmodel.LanguageItemViewModel viewModel = mViewModel;
        // These defaults stand in when the model is null: title 0, no flag name and unchecked.
        // They are still pushed to the views when the matching bit is set.
        int viewModelTitle = 0;
        java.lang.String viewModelFlagName = null;
        boolean viewModelChecked = false;
        // 0x13 is 0x10 (invalidate), 0x2 (title) and 0x1 (new model). For example, a BR.checked
        // change sets only 0x8, and 0x8 & 0x13 is 0, so the title is not read again.
        if ((viewModel != null) && ((dirtyFlags & 0x13L) != 0)) {
            viewModelTitle = viewModel.getTitle();
        }
        // 0x15 is invalidate, flagName and new model.
        if ((viewModel != null) && ((dirtyFlags & 0x15L) != 0)) {
            viewModelFlagName = viewModel.getFlagName();
        }
        // 0x19 is invalidate, checked and new model.
        if ((viewModel != null) && ((dirtyFlags & 0x19L) != 0)) {
            viewModelChecked = viewModel.getChecked();
        }
        // The views are written outside the null test. Setting a null model therefore resets the
        // title, flag and radio button to the defaults above.
        if ((dirtyFlags & 0x13L) != 0) {
            com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The flag is chosen by name; the adapter receives the name and may receive null.
            com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt.setSrcNameAsync(this.flag, viewModelFlagName);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checked, viewModelChecked);
        }
        // 0x11 covers invalidate and new model only: the listener depends on which model is bound,
        // not on its properties.
        if ((dirtyFlags & 0x11L) != 0) {
            final com.brilabex.navi.settings.viewmodel.LanguageItemViewModel viewModelCallback = viewModel;
            // With a null model the row's click listener is removed. Otherwise a tap calls onClick
            // on the model captured in this pass.
            this.mboundView0.setOnClickListener(viewModel == null ? null : v -> viewModelCallback.onClick());
        }
    }
    /**
     * All bits are set at construction, so hasPendingBindings reports work before the first pass.
     * The invalidateAll in the constructor then narrows this to 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
