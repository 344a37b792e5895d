/*
 * Typed view holder for the fragment_rcm_main layout: the logo, the menu container, the path and
 * the title, along with an RcmViewModel. The static inflate and bind entry points all route to
 * ViewDataBinding with that one layout id, filling in the default DataBindingComponent when none
 * is given. The concrete subclass supplies setViewModel.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.RcmViewModel;

public abstract class FragmentRcmMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageViewLogo;

    @NonNull
    public final FrameLayout menuContainer;

    @NonNull
    public final TextView textViewPath;

    @NonNull
    public final TextView textViewTitle;

    @Bindable
    protected RcmViewModel mViewModel;

    /**
     * The subclass passes the four views it cast from its mapped slots, plus 0 as _localFieldCount
     * since it observes no field.
     */
    protected FragmentRcmMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageViewLogo, FrameLayout menuContainer, TextView textViewPath,
            TextView textViewTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewLogo = imageViewLogo;
        this.menuContainer = menuContainer;
        this.textViewPath = textViewPath;
        this.textViewTitle = textViewTitle;
    }

    /**
     * FragmentRcmMainBindingImpl only stores the reference here: it sets no dirty flag and
     * requests no rebind, so no view changes when it is called.
     */
    public abstract void setViewModel(@Nullable RcmViewModel viewModel);

    @Nullable
    public RcmViewModel getViewModel() {
        // Returns the last value given to setViewModel, or null if it was never called.
        return mViewModel;
    }

    @NonNull
    public static FragmentRcmMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Given a root with attachToRoot false, the root only supplies layout params for the
        // inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRcmMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching; the caller adds the root view to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentRcmMainBinding bind(@NonNull View view) {
        // Wraps an already inflated view of this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRcmMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The one place fragment_rcm_main is inflated; the type argument sets what inflateInternal
        // returns.
        return ViewDataBinding.<FragmentRcmMainBinding>inflateInternal(inflater, R.layout.fragment_rcm_main, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentRcmMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentRcmMainBinding>inflateInternal(inflater, R.layout.fragment_rcm_main, null, false, component);
    }

    @Deprecated
    public static FragmentRcmMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because the inherited bind returns the base ViewDataBinding type.
        return (FragmentRcmMainBinding)bind(component, view, R.layout.fragment_rcm_main);
    }
}
