/*
 * Binds the item_favorite layout to its FavoriteSelectableItemViewModel, ListControlsViewModel, OnTouchListener: bit 0x1 (new variable or a changed
 * property) and 0x2 (full invalidate) rebind every bound view.
 */
package com.brilabex.navi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.BR;

public class ItemFavoriteBindingImpl extends ItemFavoriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids to slots 1 to 4 in the order icon, title, subtitle, drag handle; slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brilabex.navi.R.id.icon, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.title, 2);
        sViewsWithIds.put(com.brilabex.navi.R.id.subtitle, 3);
        sViewsWithIds.put(com.brilabex.navi.R.id.dragHandle, 4);
    }

    /**
     * All bits stay set until invalidateAll in the constructor narrows them to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemFavoriteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFavoriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the favourite view model and 1 for the controls view model.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches by variable id; an unknown id leaves everything unchanged and returns false.
        if (BR.favoriteViewModel == variableId) {
            setFavoriteViewModel((com.brilabex.navi.favorites.viewmodel.FavoriteSelectableItemViewModel) variable);
        }
        else if (BR.controlsViewModel == variableId) {
            setControlsViewModel((com.brilabex.navi.utils.results.ListControlsViewModel) variable);
        }
        else if (BR.dragHandleTouchListener == variableId) {
            setDragHandleTouchListener((android.view.View.OnTouchListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFavoriteViewModel(@Nullable com.brilabex.navi.favorites.viewmodel.FavoriteSelectableItemViewModel FavoriteViewModel) {
        // Registration in slot 0 routes the favourite view model's property changes to
        // onFieldChange.
        updateRegistration(0, FavoriteViewModel);
        this.mFavoriteViewModel = FavoriteViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.favoriteViewModel);
        super.requestRebind();
    }

    @Override
    public void setControlsViewModel(@Nullable com.brilabex.navi.utils.results.ListControlsViewModel ControlsViewModel) {
        // Slot 1 holds the controls view model; both slots lead to the same dirty bit.
        updateRegistration(1, ControlsViewModel);
        this.mControlsViewModel = ControlsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.controlsViewModel);
        super.requestRebind();
    }

    @Override
    public void setDragHandleTouchListener(@Nullable android.view.View.OnTouchListener DragHandleTouchListener) {
        // Stored without registration, so only this setter schedules a rebind for the listener.
        this.mDragHandleTouchListener = DragHandleTouchListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dragHandleTouchListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // any change of the view model's bindable properties rebinds the row
        synchronized(this) {
            // Both localFieldId and fieldId are ignored, so a change in either view model, such as
            // a new drag-handle visibility in slot 1, refills the whole row.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under one lock keeps bits set during the pass for the next one.
            mDirtyFlags = 0;
        }
        // The three variables are read once; the click lambdas capture this favoriteViewModel, and
        // the next pass replaces them.
        final com.brilabex.navi.favorites.viewmodel.FavoriteSelectableItemViewModel favoriteViewModel = mFavoriteViewModel; final com.brilabex.navi.utils.results.ListControlsViewModel controlsViewModel = mControlsViewModel; final android.view.View.OnTouchListener dragHandleTouchListener = mDragHandleTouchListener; 
        if ((dirtyFlags & 0x3L) != 0) {
                // A null favourite view model skips the icon, both texts and both root listeners,
                // leaving whatever an earlier pass set.
                if (favoriteViewModel != null) {
                    this.icon.setImageResource(favoriteViewModel.getIcon());
                    com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setStringFormatted(this.title, favoriteViewModel.getTitle());
                    com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.setStringFormatted(this.subtitle, favoriteViewModel.getSubtitle());
                    this.getRoot().setOnClickListener(v -> favoriteViewModel.onItemClick());
                    // The boolean returned by onItemLongClick becomes the listener's result, which
                    // decides whether the long click is consumed.
                    this.getRoot().setOnLongClickListener(v -> favoriteViewModel.onItemLongClick(v));
                }
                // Visibility is applied only when a controls view model exists, and its value goes
                // to setVisibility unchanged.
                if (controlsViewModel != null) this.dragHandle.setVisibility(controlsViewModel.getDragHandleVisibility());
                // Assigned on every pass, even when the listener is null, which removes any
                // earlier listener.
                this.dragHandle.setOnTouchListener(dragHandleTouchListener);
        }
    }
}
