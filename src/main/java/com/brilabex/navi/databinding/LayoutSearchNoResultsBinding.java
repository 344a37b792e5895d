/*
 * Binds the layout_search_no_results layout, exposing its top Guideline and holding a
 * SearchResultsListViewModel that the layout reads. A subclass implements setResultViewModel to
 * store the model and schedule a rebind, and the getter returns whatever was last stored. The bind
 * and inflate factories reach ViewDataBinding's bind or inflateInternal with this layout id, using
 * the default component when none is given.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.search.viewmodel.SearchResultsListViewModel;

public abstract class LayoutSearchNoResultsBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guidelineTop;

  @Bindable
  protected SearchResultsListViewModel mResultViewModel;

  protected LayoutSearchNoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineTop = guidelineTop;
  }

  /**
   * Implementations store the model and request a rebind; null is accepted.
   */
  public abstract void setResultViewModel(@Nullable SearchResultsListViewModel resultViewModel);

  @Nullable
  public SearchResultsListViewModel getResultViewModel() {
    return mResultViewModel;
  }

  public static LayoutSearchNoResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchNoResultsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from layout_search_no_results.
    return (LayoutSearchNoResultsBinding)bind(component, view, R.layout.layout_search_no_results);
  }

  @NonNull
  public static LayoutSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutSearchNoResultsBinding)inflateInternal(inflater, R.layout.layout_search_no_results, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with a null parent and attachToRoot false.
    return (LayoutSearchNoResultsBinding)inflateInternal(inflater, R.layout.layout_search_no_results, null, false, component);
  }
}
