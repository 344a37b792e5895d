/*
 * Typed handle on the dialog_update_required layout that also holds an EventTriggerViewModel. It
 * exposes the title header, error message, content LinearLayout and an extra AppCompatButton. The
 * static inflate and bind methods supply the default DataBindingComponent where none is given and
 * delegate to ViewDataBinding with this layout id. setViewModel is left to a concrete subclass.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.dialog.EventTriggerViewModel;

public abstract class DialogUpdateRequiredBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton additionalErrorButton;

    @NonNull
    public final TextView errorMessage;

    @NonNull
    public final LinearLayout linearLayoutContent;

    @NonNull
    public final TextView titleHeader;

    @Bindable
    protected EventTriggerViewModel mViewModel;

    /**
     * A subclass passes in the views it located, plus the number of observable fields the base
     * class should track.
     */
    protected DialogUpdateRequiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton additionalErrorButton, TextView errorMessage,
            LinearLayout linearLayoutContent, TextView titleHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalErrorButton = additionalErrorButton;
        this.errorMessage = errorMessage;
        this.linearLayoutContent = linearLayoutContent;
        this.titleHeader = titleHeader;
    }

    public abstract void setViewModel(@Nullable EventTriggerViewModel viewModel);

    @Nullable
    public EventTriggerViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DialogUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component from DataBindingUtil.getDefaultComponent, which is null when none has
        // been installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached binding, so getRoot() must be added to a parent before it can be
        // shown.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogUpdateRequiredBinding bind(@NonNull View view) {
        // Reuses an existing view of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new view is added to root, as LayoutInflater does.
        return ViewDataBinding.<DialogUpdateRequiredBinding>inflateInternal(inflater, R.layout.dialog_update_required, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogUpdateRequiredBinding>inflateInternal(inflater, R.layout.dialog_update_required, null, false, component);
    }

    @Deprecated
    public static DialogUpdateRequiredBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind is not typed to this class.
        return (DialogUpdateRequiredBinding)bind(component, view, R.layout.dialog_update_required);
    }
}
