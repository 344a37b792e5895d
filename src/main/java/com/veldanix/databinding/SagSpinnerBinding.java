/*
 * Gives typed access to the sag_spinner layout (foreground, label, chosen value, value list) and
 * its SagSpinnerHolder variable viewState, in the form of the generated sibling bindings. The
 * subclass implements setViewState.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.ui.customviews.SagSpinnerHolder;

/**
 * Gives typed handles on four views of a sag value picker and holds the SagSpinnerHolder that
 * drives them. The subclass supplies the views through the constructor and implements
 * setViewState, while getViewState returns the stored holder. The short inflate overloads add the
 * default binding component, and the deprecated ones pass R.layout.sag_spinner to inflateInternal.
 * The bind overloads wrap a tree that was already inflated from that layout.
 */
public abstract class SagSpinnerBinding extends ViewDataBinding {
    /**
     * This field and the three view fields after it are final, set once in the constructor and
     * never replaced.
     */
    @NonNull
    public final LinearLayout itemForegroundLayout;

    @NonNull
    public final TextView sagSpinnerChosenItem;

    @NonNull
    public final TextView sagSpinnerLabel;

    @NonNull
    public final NumberPicker sagSpinnerList;

    /**
     * Protected so the subclass's setViewState can write it; it is null until that call.
     */
    @Bindable
    protected SagSpinnerHolder mViewState;

    /**
     * Views arrive in this parameter order, which the subclass must follow when it casts them from
     * its slots.
     */
    protected SagSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout itemForegroundLayout, TextView sagSpinnerChosenItem, TextView sagSpinnerLabel,
            NumberPicker sagSpinnerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemForegroundLayout = itemForegroundLayout;
        this.sagSpinnerChosenItem = sagSpinnerChosenItem;
        this.sagSpinnerLabel = sagSpinnerLabel;
        this.sagSpinnerList = sagSpinnerList;
    }

    /**
     * Abstract; the subclass chooses whether storing a holder also schedules a rebind.
     */
    public abstract void setViewState(@Nullable SagSpinnerHolder viewState);

    @Nullable
    public SagSpinnerHolder getViewState() {
        return mViewState;
    }

    @NonNull
    public static SagSpinnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, possibly null, on to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SagSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the root where it
        // belongs.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SagSpinnerBinding bind(@NonNull View view) {
        // The view should be the root of a tree inflated from sag_spinner.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SagSpinnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SagSpinnerBinding>inflateInternal(inflater, R.layout.sag_spinner, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SagSpinnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SagSpinnerBinding>inflateInternal(inflater, R.layout.sag_spinner, null, false, component);
    }

    @Deprecated
    public static SagSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
        return (SagSpinnerBinding)bind(component, view, R.layout.sag_spinner);
    }
}
