/*
 * Base binding for the internal search toolbar layout. It exposes the SearchToolbar view and one
 * bindable variable, searchViewModel. Subclasses implement setSearchViewModel to store the model,
 * observe it and schedule a rebind, while the getter here just returns the stored field. The
 * static inflate and bind overloads build an instance from
 * R.layout.layout_search_toolbar_internal, and those without a component argument pass
 * DataBindingUtil's default one.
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
import com.brilabex.navi.search.viewmodel.SearchResultsListViewModel;
import com.brilabex.navi.views.SearchToolbar;

public abstract class LayoutSearchToolbarInternalBinding extends ViewDataBinding {
  @NonNull
  public final SearchToolbar toolbar;

  @Bindable
  protected SearchResultsListViewModel mSearchViewModel;

  protected LayoutSearchToolbarInternalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  /**
   * Implementations must store the model in mSearchViewModel as well as scheduling a rebind, or
   * getSearchViewModel returns a stale value.
   */
  public abstract void setSearchViewModel(@Nullable SearchResultsListViewModel searchViewModel);

  @Nullable
  public SearchResultsListViewModel getSearchViewModel() {
    // Null until a model is set, or after null is set.
    return mSearchViewModel;
  }

  @NonNull
  public static LayoutSearchToolbarInternalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchToolbarInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached.
    return ViewDataBinding.<LayoutSearchToolbarInternalBinding>inflateInternal(inflater, R.layout.layout_search_toolbar_internal, null, false, component);
  }

  @NonNull
  public static LayoutSearchToolbarInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchToolbarInternalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchToolbarInternalBinding>inflateInternal(inflater, R.layout.layout_search_toolbar_internal, root, attachToRoot, component);
  }

  /**
   * The view must be the root of layout_search_toolbar_internal.
   */
  public static LayoutSearchToolbarInternalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchToolbarInternalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the layout id given here matching how the view was inflated.
    return (LayoutSearchToolbarInternalBinding)bind(component, view, R.layout.layout_search_toolbar_internal);
  }
}
