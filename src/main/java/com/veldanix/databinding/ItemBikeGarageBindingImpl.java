/*
 * Concrete binding of item_bike_garage: one bike page of the garage pager. It shows the view
 * model's title, subtitle, favourite mark, image loading state and Bluetooth label, each through a
 * numbered local field whose change sets one bit in mDirtyFlags, and forwards the favourite,
 * settings and Bluetooth taps to the view model. Bits 0x1 to 0x40 belong to local fields 0 to 6,
 * 0x80 to the viewModel variable and 0x100 to a full invalidation.
 */
package com.veldanix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.veldanix.R;
import com.veldanix.bikeapp.model.GaragePageViewModelable;

public class ItemBikeGarageBindingImpl extends ItemBikeGarageBinding {

    /**
     * sIncludes has 14 slots, the same count the constructor passes to mapBindings; the included
     * panel sits under the slot 0 root, and its binding object fills slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0,
            new String[] {"item_bike_garage_operating_conditions"},
            new int[] {1},
            new int[] {com.veldanix.R.layout.item_bike_garage_operating_conditions});
        // Each id maps a view that has no binding expression to its fixed slot, from 2 to 13; slot
        // 0 is the root layout and slot 1 the included panel.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.garageCard, 2);
        sViewsWithIds.put(R.id.bikeImageView, 3);
        sViewsWithIds.put(R.id.connIndicator, 4);
        sViewsWithIds.put(R.id.connIndicatorClickableArea, 5);
        sViewsWithIds.put(R.id.connIndicatorText, 6);
        sViewsWithIds.put(R.id.favoriteImageButton, 7);
        sViewsWithIds.put(R.id.garagePageProgress, 8);
        sViewsWithIds.put(R.id.hrmActiveIndication, 9);
        sViewsWithIds.put(R.id.settingsIcon, 10);
        sViewsWithIds.put(R.id.settingsIconClickableArea, 11);
        sViewsWithIds.put(R.id.subtitleTextView, 12);
        sViewsWithIds.put(R.id.titleTextView, 13);
    }

    public ItemBikeGarageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 14-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemBikeGarageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 7 is the number of local fields, and it must agree with the range checked in
        // onFieldChange and with the ids 0 to 6 given to updateLiveDataRegistration. Each cast
        // follows the slot numbers set above: for example, slot 3 is bikeImageView and slot 13 is
        // titleTextView.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (android.view.View) bindings[9]
            , (com.veldanix.databinding.ItemBikeGarageOperatingConditionsBinding) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // The root's binding tag is only needed while mapping, so it is cleared once the view is
        // held in a field.
        this.garagePageLayout.setTag(null);
        // Registering the panel as a contained binding ties it to this binding, so it is rebound
        // from here through executeBindingsOn.
        setContainedBinding(this.operatingConditionsPanel);
        setRootTag(root);
        // A full invalidation in the constructor makes the first pass run every block of
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because the 0x100 bit alone passes every
                // mask tested in executeBindings.
                mDirtyFlags = 0x100L;
        }
        // The panel is invalidated as well, so its own pass runs when executeBindingsOn reaches
        // it.
        operatingConditionsPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings are pending if either this binding or the included panel still has dirty bits.
        return operatingConditionsPanel.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 232 is the id of the viewModel variable
        if (232 == variableId) {
            setViewModel((GaragePageViewModelable) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GaragePageViewModelable ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every mask in executeBindings includes 0x80, so a new model makes the next pass
            // re-read all seven LiveData sources and reattach all three click listeners.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(232);
        // Bits set by several calls before the scheduled pass are read together, so one
        // executeBindings call serves them all.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The panel gets the same owner, so any observation it makes follows the same lifecycle as
        // this page.
        operatingConditionsPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed LiveData marks its own bit; executeBindings then re-reads that source.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 7) {
            synchronized(this) {
                    // Example: a new title value arrives for local field 0 and sets 1L << 0 = 0x1.
                    // A Bluetooth visibility change arrives for field 6 and sets 1L << 6 = 0x40.
                    // Any other field id or local id returns false and schedules nothing.
                    mDirtyFlags |= (1L << localFieldId);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the same lock the setters use, so a change
            // that lands during the pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GaragePageViewModelable viewModel = mViewModel;
        // 0x181 is 0x100 (full invalidation) | 0x80 (viewModel) | 0x1 (title field). With
        // dirtyFlags 0x1 only this block runs; with 0x80 every block runs.
        if ((dirtyFlags & 0x181L) != 0) {
            LiveData<String> title = viewModel != null ? viewModel.getTitle() : null;
            // This points local field 0 at the current title LiveData, or at nothing when the
            // model or its source is null. Later title changes then come back through
            // onFieldChange with id 0.
            updateLiveDataRegistration(0, title);
            this.titleTextView.setText(title != null ? title.getValue() : null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            LiveData<String> subtitle = viewModel != null ? viewModel.getSubtitle() : null;
            updateLiveDataRegistration(1, subtitle);
            this.subtitleTextView.setText(subtitle != null ? subtitle.getValue() : null);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            LiveData<Boolean> isFavorite = viewModel != null ? viewModel.isFavorite() : null;
            updateLiveDataRegistration(2, isFavorite);
            // safeUnbox turns a null value into false, so a missing value leaves the button
            // unselected.
            this.favoriteImageButton.setSelected(ViewDataBinding.safeUnbox(isFavorite != null ? isFavorite.getValue() : null));
        }
        if ((dirtyFlags & 0x188L) != 0) {
            LiveData<Boolean> loading = viewModel != null ? viewModel.getLoadingIndicatorVisible() : null;
            updateLiveDataRegistration(3, loading);
            boolean visible = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
            // A null value also gives false here, and the progress view is then removed with GONE
            // rather than kept as INVISIBLE.
            this.garagePageProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            LiveData<String> label = viewModel != null ? viewModel.getBluetoothLabelText() : null;
            updateLiveDataRegistration(4, label);
            this.connIndicatorText.setText(label != null ? label.getValue() : null);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            LiveData<Integer> labelVisibility = viewModel != null ? viewModel.getBluetoothLabelVisibility() : null;
            updateLiveDataRegistration(5, labelVisibility);
            // The Integer is used directly as a View visibility constant; a null value unboxes to
            // 0, which equals View.VISIBLE.
            this.connIndicatorText.setVisibility(ViewDataBinding.safeUnbox(labelVisibility != null ? labelVisibility.getValue() : null));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            LiveData<Integer> btVisibility = viewModel != null ? viewModel.getBluetoothVisibility() : null;
            updateLiveDataRegistration(6, btVisibility);
            int visibility = ViewDataBinding.safeUnbox(btVisibility != null ? btVisibility.getValue() : null);
            // The indicator and its tap area share one visibility value, so hiding the icon also
            // hides the area that receives its taps.
            this.connIndicator.setVisibility(visibility);
            this.connIndicatorClickableArea.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Taps go to the model bound at this pass; with no model they do nothing.
            this.favoriteImageButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onBikeFavoriteIconClicked());
            this.settingsIconClickableArea.setOnClickListener(viewModel == null ? null : v -> viewModel.onBikeSettingsIconClicked());
            this.connIndicatorClickableArea.setOnClickListener(viewModel == null ? null : v -> viewModel.tapToConnect());
        }
        // Each pass ends by running whatever the included panel has pending.
        executeBindingsOn(operatingConditionsPanel);
    }
    /**
     * The field starts with all bits set, but the constructor's invalidateAll replaces that with
     * 0x100 before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
