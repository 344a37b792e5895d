/*
 * Keeps a custom preference row in step with its CustomPreferenceItemViewModel: the icon, the
 * title and subtitle texts and the row's enabled state. The view model is observed as local field
 * 0, and each of its bindable properties sets its own dirty bit.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;
import com.brilabex.navi.settings.viewmodel.CustomPreferenceItemViewModel;
import com.brilabex.navi.utils.FormattedString;
import com.brilabex.navi.utils.binding.ImageViewBindingAdaptersKt;
import com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt;

public class LayoutCustomPreferenceItemBindingImpl extends LayoutCustomPreferenceItemBinding  {

    /**
     * Both tables stay null, so mapBindings receives no included layouts and no id-to-index map
     * and fills its array from the binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root LinearLayout; its enabled state follows viewModel.enabled.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutCustomPreferenceItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 4-slot array: index 0 is the root, 1 the icon, 2 the title and 3 the
        // subtitle, as the casts in the private constructor show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutCustomPreferenceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and slot 0 holds the view model. The
        // subtitle comes from index 3 and the title from index 2, to match the superclass's
        // parameter order.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // Clears the binding tags that mapBindings read, now that each view is held in a field.
        this.icon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks every view as pending, so the first executeBindings fills all four.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit, and every mask in executeBindings includes it.
                // Assigning instead of or-ing drops finer bits that 0x20 covers anyway.
                mDirtyFlags = 0x20L;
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
            setViewModel((CustomPreferenceItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CustomPreferenceItemViewModel ViewModel) {
        // updateRegistration moves observation slot 0 to the new model. Property changes of the
        // old model stop reaching onFieldChange, and those of the new model start.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all four masks, so a new model rebinds the icon, title, subtitle and
            // enabled state.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CustomPreferenceItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CustomPreferenceItemViewModel ViewModel, int fieldId) {
        // Each bindable property sets its own bit, and BR._all sets the model bit 0x1, which
        // refreshes everything. Returning true lets the base class schedule a rebind; an unknown
        // field id returns false and nothing is redrawn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.icon) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.subtitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.enabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes that arrive during the
            // update set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomPreferenceItemViewModel viewModel = mViewModel;
        int viewModelIcon = 0;
        FormattedString viewModelTitle = null;
        FormattedString viewModelSubtitle = null;
        boolean viewModelEnabled = false;

        // With no model, the defaults (icon 0, null texts, disabled) still go to every flagged
        // view.
        if (viewModel != null) {
            // Each mask is the property's own bit plus 0x1 (model) and 0x20 (invalidate). For
            // example, a title change sets 0x4: 0x4 & 0x25 is nonzero while 0x4 & 0x23, 0x29 and
            // 0x31 are all zero, so only the title is read and set.
            if ((dirtyFlags & 0x23L) != 0) {
                viewModelIcon = viewModel.getIcon();
            }
            if ((dirtyFlags & 0x25L) != 0) {
                viewModelTitle = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x29L) != 0) {
                viewModelSubtitle = viewModel.getSubtitle();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                viewModelEnabled = viewModel.getEnabled();
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            ImageViewBindingAdaptersKt.setCompatDrawable(this.icon, viewModelIcon, false);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdaptersKt.setStringFormatted(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdaptersKt.setStringFormatted(this.subtitle, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The enabled state is applied to the row's root, not to the title or subtitle views.
            this.mboundView0.setEnabled(viewModelEnabled);
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 0x20 before
     * any binding runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.icon
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.subtitle
        flag 4 (0x10L): viewModel.enabled
        flag 5 (0x20L): null
    flag mapping end*/
}
