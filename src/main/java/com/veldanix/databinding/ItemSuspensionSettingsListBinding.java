/*
 * Gives typed access to the item_suspension_settings_list layout (swipe row: delete view,
 * foreground, subtitle) and its itemState variable, in the form of the generated sibling bindings.
 * The subclass implements setItemState.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.swipe.SwipeLayout;
import com.veldanix.R;
import com.veldanix.bikeapp.ui.adapter.SuspensionSettingsAdapter;

/**
 * Gives typed handles on four views of a swipeable settings row and holds the row's
 * SettingsItemState from SuspensionSettingsAdapter. The subclass supplies the views through the
 * constructor and implements setItemState, while getItemState only reads back what was stored.
 * Every inflate path ends in a deprecated overload that passes
 * R.layout.item_suspension_settings_list and an optional binding component to inflateInternal. The
 * bind overloads wrap a row that was already inflated.
 */
public abstract class ItemSuspensionSettingsListBinding extends ViewDataBinding {
    /**
     * This field and the three view fields below are final and set once by the constructor, so
     * they keep pointing at the same views for the binding's life.
     */
    @NonNull
    public final FrameLayout itemDeleteLayout;

    @NonNull
    public final LinearLayout itemForegroundLayout;

    @NonNull
    public final TextView suspensionSettingSubtitle;

    @NonNull
    public final SwipeLayout suspensionSettingsListItemSwipeLayout;

    /**
     * Protected so the subclass can write it from setItemState; it is null until then, and
     * getItemState returns null in that case.
     */
    @Bindable
    protected SuspensionSettingsAdapter.SettingsItemState mItemState;

    /**
     * Takes the SwipeLayout last, so the subclass must pass it in this position whatever slot it
     * occupies in the layout.
     */
    protected ItemSuspensionSettingsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout itemDeleteLayout, LinearLayout itemForegroundLayout, TextView suspensionSettingSubtitle,
            SwipeLayout suspensionSettingsListItemSwipeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDeleteLayout = itemDeleteLayout;
        this.itemForegroundLayout = itemForegroundLayout;
        this.suspensionSettingSubtitle = suspensionSettingSubtitle;
        this.suspensionSettingsListItemSwipeLayout = suspensionSettingsListItemSwipeLayout;
    }

    /**
     * Abstract; the subclass decides how a new state reaches the two text views.
     */
    public abstract void setItemState(@Nullable SuspensionSettingsAdapter.SettingsItemState itemState);

    @Nullable
    public SuspensionSettingsAdapter.SettingsItemState getItemState() {
        return mItemState;
    }

    @NonNull
    public static ItemSuspensionSettingsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component, which may be null, and delegates to the deprecated
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSuspensionSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, so the caller has to add the row to a list or
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemSuspensionSettingsListBinding bind(@NonNull View view) {
        // The view should be the root of a row inflated from item_suspension_settings_list.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSuspensionSettingsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSuspensionSettingsListBinding>inflateInternal(inflater, R.layout.item_suspension_settings_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSuspensionSettingsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemSuspensionSettingsListBinding>inflateInternal(inflater, R.layout.item_suspension_settings_list, null, false, component);
    }

    @Deprecated
    public static ItemSuspensionSettingsListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSuspensionSettingsListBinding)bind(component, view, R.layout.item_suspension_settings_list);
    }
}
