/*
 * Declares the binding type for the map navigation toolbar layout: it exposes the NaviIconToolbar
 * and holds a bindable SearchViewModel. The static bind and inflate factories pair the
 * layout_map_navigate_toolbar resource with DataBindingUtil's default component and cast the
 * result. Subclasses implement setSearchViewModel to store and observe the model.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.views.NaviIconToolbar;

public abstract class LayoutMapNavigateToolbarBinding extends ViewDataBinding {
    @NonNull
    public final NaviIconToolbar toolbar;
    /**
     * Set by the subclass's setSearchViewModel and returned by getSearchViewModel; it may be null.
     */
    @Bindable
    protected SearchViewModel mSearchViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers, and the toolbar
     * comes from the mapped view array.
     */
    protected LayoutMapNavigateToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, NaviIconToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }

    public static LayoutMapNavigateToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutMapNavigateToolbarBinding bind(@NonNull View view,
                                                       @Nullable Object component) {
        // Binds a view already inflated from layout_map_navigate_toolbar; the cast depends on that
        // layout mapping to this type.
        return (LayoutMapNavigateToolbarBinding)bind(component, view,
                R.layout.layout_map_navigate_toolbar);
    }

    @NonNull
    public static LayoutMapNavigateToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMapNavigateToolbarBinding inflate(@NonNull LayoutInflater inflater,
                             @Nullable Object component) {
        // With no parent and no attach, the caller receives a detached root to add to a container.
        return inflate(inflater, null, false, component);
    }

    @NonNull
    public static LayoutMapNavigateToolbarBinding inflate(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutMapNavigateToolbarBinding inflate(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup root, boolean attachToRoot,
                             @Nullable Object component) {
        // Inflates the layout resource and creates the binding for the new view tree in one call.
        return (LayoutMapNavigateToolbarBinding)inflateInternal(inflater,
                R.layout.layout_map_navigate_toolbar, root, attachToRoot, component);
    }

    /**
     * Implementations must register the model for notifications so that its changes trigger a
     * rebind.
     */
    public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

    @Nullable
    public SearchViewModel getSearchViewModel() {
        return mSearchViewModel;
    }
}
