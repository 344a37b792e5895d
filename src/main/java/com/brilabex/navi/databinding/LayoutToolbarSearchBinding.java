/*
 * Gives typed access to the search toolbar layout: the search container, the NaviIconToolbar, and
 * three bindable variables (a SearchViewModel, a shape-animation progress and an elevation). The
 * static inflate and bind overloads all end in ViewDataBinding with R.layout.layout_toolbar_search
 * and use the default component unless one is supplied. Each variable has a getter here and an
 * abstract setter that a concrete subclass implements to store the value and schedule a rebind.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.map.viewmodel.SearchViewModel;
import com.brilabex.navi.views.NaviIconToolbar;

public abstract class LayoutToolbarSearchBinding extends ViewDataBinding {

  /**
   * Passed in by the subclass together with toolbar, and fixed for the life of the binding.
   */
  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final NaviIconToolbar toolbar;

  @Bindable
  protected SearchViewModel mSearchViewModel;

  /**
   * A boxed Float, so it may be null before any value is set; the getter returns it as stored.
   */
  @Bindable
  protected Float mShapeAnimationProgress;

  /**
   * Also boxed and nullable; it is read only through getElevation.
   */
  @Bindable
  protected Float mElevation;

  /**
   * Both views are final and set once here, so callers can use them right after inflation.
   */
  protected LayoutToolbarSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout searchContainer, NaviIconToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchContainer = searchContainer;
    this.toolbar = toolbar;
  }

  public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);

  @Nullable
  public SearchViewModel getSearchViewModel() {
    return mSearchViewModel;
  }

  /**
   * Abstract so the subclass can pair storing the value with its own dirty tracking and rebind.
   */
  public abstract void setShapeAnimationProgress(@Nullable Float shapeAnimationProgress);

  @Nullable
  public Float getShapeAnimationProgress() {
    return mShapeAnimationProgress;
  }

  public abstract void setElevation(@Nullable Float elevation);

  @Nullable
  public Float getElevation() {
    return mElevation;
  }

  @NonNull
  public static LayoutToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<LayoutToolbarSearchBinding>inflateInternal(inflater, R.layout.layout_toolbar_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is always detached.
    return ViewDataBinding.<LayoutToolbarSearchBinding>inflateInternal(inflater, R.layout.layout_toolbar_search, null, false, component);
  }

  public static LayoutToolbarSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutToolbarSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated; the result is cast to this type.
    return (LayoutToolbarSearchBinding)bind(component, view, R.layout.layout_toolbar_search);
  }
}
