/*
 * Gives typed access to the fragment_overlay_nand_attention layout (confirmation checkbox and
 * confirm button) and its NavNandViewModel variable, in the form of the generated sibling
 * bindings. The subclass implements setViewModel.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.NavNandViewModel;

/**
 * Abstract base of the fragment_overlay_nand_attention binding. The subclass maps the checkbox and
 * confirm button into the public final fields and keeps the NavNandViewModel in mViewModel.
 */
public abstract class FragmentOverlayNandAttentionBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox navNandCheckbox;

    @NonNull
    public final Button navNandConfirmButton;

    /**
     * Null until setViewModel runs. The subclass's click and checkbox listeners read it when they
     * fire, so the latest stored model receives them.
     */
    @Bindable
    protected NavNandViewModel mViewModel;

    /**
     * The subclass passes 2 as the observed-field count, one slot per LiveData it watches, then
     * the checkbox and button from its mapped array.
     */
    protected FragmentOverlayNandAttentionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox navNandCheckbox, Button navNandConfirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navNandCheckbox = navNandCheckbox;
        this.navNandConfirmButton = navNandConfirmButton;
    }

    /**
     * Implemented by the subclass, which marks the model dirty and requests a rebind, so both
     * LiveData registrations move to the new model.
     */
    public abstract void setViewModel(@Nullable NavNandViewModel viewModel);

    @Nullable
    public NavNandViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Default-component form: root and attachToRoot go unchanged to the overload that inflates
     * fragment_overlay_nand_attention.
     */
    @NonNull
    public static FragmentOverlayNandAttentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates unattached: root null, attachToRoot false.
     */
    @NonNull
    public static FragmentOverlayNandAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated fragment_overlay_nand_attention view through the default component
     * and casts the lookup result to this type.
     */
    public static FragmentOverlayNandAttentionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOverlayNandAttentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentOverlayNandAttentionBinding>inflateInternal(inflater, R.layout.fragment_overlay_nand_attention, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentOverlayNandAttentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentOverlayNandAttentionBinding>inflateInternal(inflater, R.layout.fragment_overlay_nand_attention, null, false, component);
    }

    @Deprecated
    public static FragmentOverlayNandAttentionBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentOverlayNandAttentionBinding)bind(component, view, R.layout.fragment_overlay_nand_attention);
    }
}
