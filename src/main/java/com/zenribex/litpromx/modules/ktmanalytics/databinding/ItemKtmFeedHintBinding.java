/*
 * Declares the binding for a feed hint item that holds a title and a message TextView. It has no
 * bindable variables, so its subclass only applies theme styling. The inflate and bind methods
 * route through ViewDataBinding with the item_ktm_feed_hint layout.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;

public abstract class ItemKtmFeedHintBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView title;

    /**
     * The views are passed in already resolved, and the subclass supplies them in the
     * message-then-title order of this parameter list.
     */
    protected ItemKtmFeedHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView message
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
        this.title = title;
    }




    /**
     * With attachToRoot false, root supplies only layout parameters and the caller adds the view
     * itself.
     */
    @NonNull
    public static ItemKtmFeedHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemKtmFeedHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemKtmFeedHintBinding>inflateInternal(inflater, R.layout.item_ktm_feed_hint, root, attachToRoot, component);
    }


    @NonNull
    public static ItemKtmFeedHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemKtmFeedHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemKtmFeedHintBinding>inflateInternal(inflater, R.layout.item_ktm_feed_hint, null, false, component);
    }

    /**
     * Wraps an existing view of this layout using the default component rather than inflating a
     * new one.
     */
    public static ItemKtmFeedHintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemKtmFeedHintBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemKtmFeedHintBinding)bind(component, view, R.layout.item_ktm_feed_hint);
    }
}
