/*
 * Binds the layout_notification_center_item layout to its NotificationCenterItemViewModel: bit 0x1 (new variable or a changed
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

/**
 * Built the same way as the other generated bindings: mapBindings collects four views,
 * setNotificationCenterItem supplies the item, and executeBindings fills all the views from it.
 */
public class LayoutNotificationCenterItemBindingImpl extends LayoutNotificationCenterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the icon, the title and the pin label, in the same order as the casts
        // in the private constructor; slot 0 is the root.
        sViewsWithIds.put(com.brilabex.navi.R.id.icon, 1);
        sViewsWithIds.put(com.brilabex.navi.R.id.title, 2);
        sViewsWithIds.put(com.brilabex.navi.R.id.pinIcon, 3);
    }

    private long mDirtyFlags = -1;

    public LayoutNotificationCenterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three views in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutNotificationCenterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, which setNotificationCenterItem uses for the item.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is assigned and any pending 0x1 is dropped; the 0x3 mask still binds
                // everything.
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
        // Any id other than notificationCenterItem is refused with false.
        if (BR.notificationCenterItem == variableId) {
            setNotificationCenterItem((com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNotificationCenterItem(@Nullable com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterItemViewModel NotificationCenterItem) {
        // Watches the new item through observer slot 0, so changes to its bindable properties call
        // onFieldChange.
        updateRegistration(0, NotificationCenterItem);
        this.mNotificationCenterItem = NotificationCenterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that its own variable changed.
        notifyPropertyChanged(BR.notificationCenterItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // any change of the view model's bindable properties rebinds the row
        synchronized(this) {
            // Every field change sets the same bit, because the binding pass redraws every view
            // anyway.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brilabex.navi.notificationcenter.viewmodel.NotificationCenterItemViewModel vm = mNotificationCenterItem;
        // With a null item the whole block is skipped, and the views keep the content of the
        // previous item.
        if ((dirtyFlags & 0x3L) != 0 && vm != null) {
                getRoot().setOnClickListener(v -> vm.onItemClick());
                // The background drawable needs a context, so it is requested here from the root
                // view.
                getRoot().setBackground(vm.getItemBackground(getRoot().getContext()));
                this.icon.setImageResource(vm.getIcon());
                // The title view is passed to updateItemValue together with the value, its
                // distance format type and its text type.
                com.brilabex.navi.utils.binding.TextViewBindingAdaptersKt.updateItemValue(this.title, vm.getTitleValue(), vm.getDistanceFormatType(), vm.getTextType());
                // String.valueOf converts the label to text for the pin view.
                this.pinIcon.setText(String.valueOf(vm.getPinIconLabel()));
                // GONE rather than INVISIBLE, so a hidden pin takes no space in the row.
                this.pinIcon.setVisibility(vm.isPinIconVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
