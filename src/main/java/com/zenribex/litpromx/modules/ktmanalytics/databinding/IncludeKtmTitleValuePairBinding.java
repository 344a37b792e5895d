/*
 * Declares the binding for a title/value pair layout: two TextViews exposed as fields, and two
 * bindable strings whose setters a subclass must supply. The static inflate and bind methods all
 * route through ViewDataBinding with the include_ktm_title_value_pair layout, so callers receive a
 * concrete subclass instance typed as this class.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;

public abstract class IncludeKtmTitleValuePairBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected String mBoundTitle;
    @Bindable
    protected String mBoundValueString;

    // views
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvValue;

    /**
     * The text views arrive already resolved from the inflated layout and stay fixed for the
     * binding's lifetime, since the fields are final.
     */
    protected IncludeKtmTitleValuePairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
        , TextView tvValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    public abstract void setBoundTitle(@Nullable String BoundTitle);
    /**
     * Returns the last value stored by the subclass setter, or null if none has been stored yet.
     */
    @Nullable
    public String getBoundTitle() {
        return mBoundTitle;
    }
    public abstract void setBoundValueString(@Nullable String BoundValueString);
    @Nullable
    public String getBoundValueString() {
        return mBoundValueString;
    }


    /**
     * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
     * parameters and the caller must add the view itself.
     */
    @NonNull
    public static IncludeKtmTitleValuePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeKtmTitleValuePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeKtmTitleValuePairBinding>inflateInternal(inflater, R.layout.include_ktm_title_value_pair, root, attachToRoot, component);
    }


    /**
     * No parent is passed, so the inflated view is detached and gets no parent layout parameters.
     */
    @NonNull
    public static IncludeKtmTitleValuePairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeKtmTitleValuePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<IncludeKtmTitleValuePairBinding>inflateInternal(inflater, R.layout.include_ktm_title_value_pair, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout instead of inflating a new one.
     */
    public static IncludeKtmTitleValuePairBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeKtmTitleValuePairBinding bind(@NonNull View view, @Nullable Object component) {
        return (IncludeKtmTitleValuePairBinding)bind(component, view, R.layout.include_ktm_title_value_pair);
    }
}
