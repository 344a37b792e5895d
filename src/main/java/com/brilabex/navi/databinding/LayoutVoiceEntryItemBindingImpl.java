/*
 * Keeps a voice row in step with its VoiceEntryViewModel.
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
 * One dirty bit per source: 0x1 the model itself, 0x2 name, 0x4 description, 0x8 selected, 0x10
 * progress, 0x20 downloading, and 0x40 set by invalidateAll; executeBindings touches only the
 * views whose masks meet the flags.
 */
public class LayoutVoiceEntryItemBindingImpl extends LayoutVoiceEntryItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The row's root LinearLayout, kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The 5 is the number of view slots mapBindings fills; the private constructor reads indices 0
     * to 4.
     */
    public LayoutVoiceEntryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutVoiceEntryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, slot 0 being the view model; slot 1 is
        // selected, 2 name, 3 description and 4 progress.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.RadioButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags were only needed to find the views during mapping and are cleared once each
        // view is held in a field.
        this.mboundView0.setTag(null);
        this.description.setTag(null);
        this.name.setTag(null);
        this.progress.setTag(null);
        this.selected.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which fills every view even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of or-ing: 0x40 alone is enough because every mask in
                // executeBindings (0x43, 0x45, 0x49, 0x51, 0x61) contains it.
                mDirtyFlags = 0x40L;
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
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.voiceEntryViewModel == variableId) {
            setVoiceEntryViewModel((com.brilabex.navi.settings.voice.viewmodel.VoiceEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVoiceEntryViewModel(@Nullable com.brilabex.navi.settings.voice.viewmodel.VoiceEntryViewModel VoiceEntryViewModel) {
        // Ties local field 0 to the new model, so its property changes arrive in onFieldChange
        // with localFieldId 0.
        updateRegistration(0, VoiceEntryViewModel);
        this.mVoiceEntryViewModel = VoiceEntryViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes all five view properties; a null
            // model writes the defaults: null texts, unchecked, progress 0 and the bar GONE.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.voiceEntryViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so every other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVoiceEntryViewModel((com.brilabex.navi.settings.voice.viewmodel.VoiceEntryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVoiceEntryViewModel(com.brilabex.navi.settings.voice.viewmodel.VoiceEntryViewModel VoiceEntryViewModel, int fieldId) {
        // BR._all means every property changed; 0x3f sets bits 0x1 through 0x20, so all views
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x3fL;
            }
            return true;
        }
        else if (fieldId == BR.name) {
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
        else if (fieldId == BR.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.progress) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.downloading) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Property ids this row does not show return false and trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once so the whole pass works on the same instance.
        com.brilabex.navi.settings.voice.viewmodel.VoiceEntryViewModel voiceEntryViewModel = mVoiceEntryViewModel;
        java.lang.String voiceEntryViewModelName = null;
        com.brilabex.navi.utils.FormattedString voiceEntryViewModelDescription = null;
        boolean voiceEntryViewModelSelected = false;
        int voiceEntryViewModelProgress = 0;
        boolean voiceEntryViewModelDownloading = false;
        // 0x43 is model (0x1), name (0x2) and invalidateAll (0x40); for example a name change sets
        // 0x2, and 0x2 & 0x43 is nonzero, while 0x2 & 0x45 is zero, so only getName runs.
        if ((voiceEntryViewModel != null) && ((dirtyFlags & 0x43L) != 0)) {
            voiceEntryViewModelName = voiceEntryViewModel.getName();
        }
        if ((voiceEntryViewModel != null) && ((dirtyFlags & 0x45L) != 0)) {
            voiceEntryViewModelDescription = voiceEntryViewModel.getDescription();
        }
        if ((voiceEntryViewModel != null) && ((dirtyFlags & 0x49L) != 0)) {
            voiceEntryViewModelSelected = voiceEntryViewModel.getSelected();
        }
        if ((voiceEntryViewModel != null) && ((dirtyFlags & 0x51L) != 0)) {
            voiceEntryViewModelProgress = voiceEntryViewModel.getProgress();
        }
        if ((voiceEntryViewModel != null) && ((dirtyFlags & 0x61L) != 0)) {
            voiceEntryViewModelDownloading = voiceEntryViewModel.getDownloading();
        }
        // Writes use the same masks as the reads, so a null model still resets a view to its
        // default when its bit is set.
        if ((dirtyFlags & 0x43L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, voiceEntryViewModelName);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Descriptions are FormattedString values and go through the app's own adapter rather
            // than a plain setText.
            com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setStringFormatted(this.description, voiceEntryViewModelDescription);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selected, voiceEntryViewModelSelected);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.progress.setProgress(voiceEntryViewModelProgress);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // GONE takes the bar out of the layout entirely while no download runs, instead of
            // leaving an empty space.
            this.progress.setVisibility(voiceEntryViewModelDownloading ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * Starts as all ones so the binding counts as pending before invalidateAll narrows it to 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
