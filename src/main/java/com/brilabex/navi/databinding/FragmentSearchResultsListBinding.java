/*
 * Binding for the search results list layout. It exposes a CoordinatorLayout root, an
 * EmptyViewRecyclerView for the results and the binding of an included no-results layout, plus one
 * bindable SearchResultsListViewModel. Instances come from the static inflate methods for
 * R.layout.fragment_search_results_list, or from bind on an existing tree. The subclass implements
 * setSearchViewModel and stores the model in mSearchViewModel, which getSearchViewModel reads.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.search.viewmodel.SearchResultsListViewModel;
import com.brilabex.navi.views.emptyviewrecycler.EmptyViewRecyclerView;

public abstract class FragmentSearchResultsListBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout container;

  /**
   * A nested binding rather than a view: it is the binding of the included no-results layout.
   * Callers reach that layout's views and variables through it, and the subclass passes the search
   * model on to it.
   */
  @NonNull
  public final LayoutSearchNoResultsBinding emptyView;

  @NonNull
  public final EmptyViewRecyclerView recycler;

  /**
   * Starts null; only the subclass setter assigns it, and getSearchViewModel returns it as is,
   * with no copy.
   */
  @Bindable
  protected SearchResultsListViewModel mSearchViewModel;

  /**
   * The two views and the included binding arrive already resolved from the inflated tree and are
   * stored unchanged.
   */
  protected FragmentSearchResultsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout container, LayoutSearchNoResultsBinding emptyView,
      EmptyViewRecyclerView recycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.emptyView = emptyView;
    this.recycler = recycler;
  }

  public abstract void setSearchViewModel(@Nullable SearchResultsListViewModel searchViewModel);

  @Nullable
  public SearchResultsListViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  @NonNull
  public static FragmentSearchResultsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; with attachToRoot false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchResultsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchResultsListBinding>inflateInternal(inflater, R.layout.fragment_search_results_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchResultsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchResultsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the caller must attach the returned view and its XML layout attributes are not
    // applied until then.
    return ViewDataBinding.<FragmentSearchResultsListBinding>inflateInternal(inflater, R.layout.fragment_search_results_list, null, false, component);
  }

  public static FragmentSearchResultsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchResultsListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchResultsListBinding)bind(component, view, R.layout.fragment_search_results_list);
  }
}
