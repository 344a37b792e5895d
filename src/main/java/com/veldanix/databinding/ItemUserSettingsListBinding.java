/*
 * Gives typed access to the item_user_settings_list layout (swipe row: delete view, foreground,
 * last-upload label) and its itemState variable, in the form of the generated sibling bindings.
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
import com.veldanix.bikeapp.ui.adapter.SettingsListAdapter;

/**
 * Gives typed handles on four views of a swipeable user settings row and holds the
 * SettingsItemState from SettingsListAdapter that fills it. The subclass passes the views in
 * through the constructor and implements setItemState, while getItemState returns whatever was
 * stored last. The short inflate overloads add the default binding component and delegate to
 * deprecated overloads that hand R.layout.item_user_settings_list to inflateInternal. The bind
 * overloads wrap an already inflated row.
 */
public abstract class ItemUserSettingsListBinding extends ViewDataBinding {
    /**
     * Like the three view fields after it, this is final and assigned only in the constructor, so
     * it always refers to the same view.
     */
    @NonNull
    public final FrameLayout itemDeleteLayout;

    @NonNull
    public final LinearLayout itemForegroundLayout;

    @NonNull
    public final TextView settingsLastUploadLabel;

    @NonNull
    public final SwipeLayout settingsListItemSwipeLayout;

    /**
     * Protected for the subclass's setItemState; it remains null until that runs.
     */
    @Bindable
    protected SettingsListAdapter.SettingsItemState mItemState;

    /**
     * The SwipeLayout is the last argument, and the subclass has to pass it there regardless of
     * its slot in the layout.
     */
    protected ItemUserSettingsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout itemDeleteLayout, LinearLayout itemForegroundLayout, TextView settingsLastUploadLabel,
            SwipeLayout settingsListItemSwipeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDeleteLayout = itemDeleteLayout;
        this.itemForegroundLayout = itemForegroundLayout;
        this.settingsLastUploadLabel = settingsLastUploadLabel;
        this.settingsListItemSwipeLayout = settingsListItemSwipeLayout;
    }

    /**
     * Abstract; the subclass decides when the label's text and colour follow a new state.
     */
    public abstract void setItemState(@Nullable SettingsListAdapter.SettingsItemState itemState);

    @Nullable
    public SettingsListAdapter.SettingsItemState getItemState() {
        return mItemState;
    }

    @NonNull
    public static ItemUserSettingsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be null, and it is passed on unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemUserSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
        // The row comes back unattached, so the caller must place it in a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemUserSettingsListBinding bind(@NonNull View view) {
        // The view should be the root of a row inflated from item_user_settings_list.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemUserSettingsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemUserSettingsListBinding>inflateInternal(inflater, R.layout.item_user_settings_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemUserSettingsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemUserSettingsListBinding>inflateInternal(inflater, R.layout.item_user_settings_list, null, false, component);
    }

    @Deprecated
    public static ItemUserSettingsListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemUserSettingsListBinding)bind(component, view, R.layout.item_user_settings_list);
    }
}
