/*
 * Binding type of the layout_manage_maps_empty layout: the empty state of the offline maps list with
 * its download button, bound to the offline maps view model.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel;

/**
 * Abstract data-binding base for layout_manage_maps_empty. It exposes the download button and the
 * OfflineMapsFragmentViewModel, and the concrete subclass does the binding.
 */
public abstract class LayoutManageMapsEmptyBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton downloadMapButton;

    /**
     * Null until setViewModel is called; getViewModel returns it as stored.
     */
    @Bindable
    protected OfflineMapsFragmentViewModel mViewModel;

    /**
     * The subclass passes in the views it found; _localFieldCount is the number of observable
     * slots ViewDataBinding reserves.
     */
    protected LayoutManageMapsEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           AppCompatButton downloadMapButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadMapButton = downloadMapButton;
    }

    /**
     * Left to the subclass, which decides how the model is observed and when the button is
     * rebound.
     */
    public abstract void setViewModel(@Nullable OfflineMapsFragmentViewModel viewModel);

    @Nullable
    public OfflineMapsFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LayoutManageMapsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutManageMapsEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        // DataBindingUtil inflates layout_manage_maps_empty and builds the binding class mapped to
        // it. When attachToRoot is true, root must be the container that receives the new view.
        return (LayoutManageMapsEmptyBinding) inflateInternal(inflater, R.layout.layout_manage_maps_empty, root, attachToRoot, component);
    }

    public static LayoutManageMapsEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutManageMapsEmptyBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view tree from layout_manage_maps_empty rather than inflating one; the
        // cast relies on that layout mapping to this type.
        return (LayoutManageMapsEmptyBinding) bind(component, view, R.layout.layout_manage_maps_empty);
    }
}
