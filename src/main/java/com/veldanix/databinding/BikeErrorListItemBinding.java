/*
 * Declares the views of the bike_error_list_item layout and its three string variables
 * (description, explanation, timestamp), plus inflate and bind factories for that layout. Setting
 * a variable is left to a concrete subclass; the getters return the fields those setters store.
 * The factories pass the layout id to ViewDataBinding.inflateInternal or bind, so the object
 * returned is whatever binding the data binding runtime maps to that layout.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

public abstract class BikeErrorListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView HQVErrorExplanation;

    @NonNull
    public final TextView errorDescriptionTextView;

    @NonNull
    public final TextView timeStampTextView;

    /**
     * Holds what the subclass setters store; stays null until first set.
     */
    @Bindable
    protected String mDescription;

    @Bindable
    protected String mExplanationHQV;

    @Bindable
    protected String mTimestamp;

    /**
     * _localFieldCount is the number of observable slots the subclass watches. The views are the
     * ones the subclass took from its binding array.
     */
    protected BikeErrorListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView HQVErrorExplanation, TextView errorDescriptionTextView,
            TextView timeStampTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.HQVErrorExplanation = HQVErrorExplanation;
        this.errorDescriptionTextView = errorDescriptionTextView;
        this.timeStampTextView = timeStampTextView;
    }

    @NonNull
    public static BikeErrorListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and is not attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BikeErrorListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BikeErrorListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root. When it is false, root may
        // be null.
        return ViewDataBinding.<BikeErrorListItemBinding>inflateInternal(inflater, R.layout.bike_error_list_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static BikeErrorListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BikeErrorListItemBinding>inflateInternal(inflater, R.layout.bike_error_list_item, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout instead of inflating a new one.
     */
    public static BikeErrorListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BikeErrorListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (BikeErrorListItemBinding)bind(component, view, R.layout.bike_error_list_item);
    }

    public abstract void setDescription(@Nullable String Description);

    @Nullable
    public String getDescription() {
        return mDescription;
    }

    public abstract void setExplanationHQV(@Nullable String ExplanationHQV);

    @Nullable
    public String getExplanationHQV() {
        return mExplanationHQV;
    }

    public abstract void setTimestamp(@Nullable String Timestamp);

    @Nullable
    public String getTimestamp() {
        return mTimestamp;
    }
}
