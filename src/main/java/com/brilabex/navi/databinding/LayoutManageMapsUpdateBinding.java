/*
 * Declares the map-update layout's binding type: it exposes the update button, progress bar, size
 * text and title text, and holds the bindable OfflineMapsFragmentViewModel. The static bind and
 * inflate factories pair the layout_manage_maps_update resource with DataBindingUtil's default
 * component and cast the result to this type. Subclasses supply setViewModel, which must store the
 * model in mViewModel and start observing it.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.managemaps.viewmodel.OfflineMapsFragmentViewModel;

public abstract class LayoutManageMapsUpdateBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton mapUpdateButton;
    @NonNull
    public final ProgressBar mapUpdateProgressBar;
    @NonNull
    public final AppCompatTextView mapUpdateSize;
    @NonNull
    public final AppCompatTextView mapUpdateTitle;
    /**
     * Written by the subclass's setViewModel and returned unchanged by getViewModel; it may be
     * null.
     */
    @Bindable
    protected OfflineMapsFragmentViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass will register
     * in numbered slots.
     */
    protected LayoutManageMapsUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton mapUpdateButton, ProgressBar mapUpdateProgressBar, AppCompatTextView mapUpdateSize, AppCompatTextView mapUpdateTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mapUpdateButton = mapUpdateButton;
        this.mapUpdateProgressBar = mapUpdateProgressBar;
        this.mapUpdateSize = mapUpdateSize;
        this.mapUpdateTitle = mapUpdateTitle;
    }

    /**
     * Wraps a view that was already inflated from layout_manage_maps_update and uses the default
     * binding component.
     */
    public static LayoutManageMapsUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutManageMapsUpdateBinding bind(@NonNull View view,
                                                     @Nullable Object component) {
        // The base bind call finds or creates the binding for this view and layout id; the cast
        // relies on that layout mapping to this type.
        return (LayoutManageMapsUpdateBinding)bind(component, view,
                R.layout.layout_manage_maps_update);
    }

    @NonNull
    public static LayoutManageMapsUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutManageMapsUpdateBinding inflate(@NonNull LayoutInflater inflater,
                             @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root view, which the caller
        // must add to a container itself.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static LayoutManageMapsUpdateBinding inflate(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is used for layout parameters, and the view is attached only when attachToRoot
        // is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutManageMapsUpdateBinding inflate(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup root, boolean attachToRoot,
                             @Nullable Object component) {
        // inflateInternal inflates the layout resource and builds the binding for the new view
        // tree in a single call.
        return (LayoutManageMapsUpdateBinding)inflateInternal(inflater,
                R.layout.layout_manage_maps_update, root, attachToRoot, component);
    }

    /**
     * Implementations must register the model for change notification so that later property
     * changes refresh the views.
     */
    public abstract void setViewModel(@Nullable OfflineMapsFragmentViewModel viewModel);

    @Nullable
    public OfflineMapsFragmentViewModel getViewModel() {
        return mViewModel;
    }
}
