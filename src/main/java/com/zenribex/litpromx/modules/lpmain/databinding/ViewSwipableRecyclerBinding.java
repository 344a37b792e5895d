/*
 * Binding of the view_swipable_recycler layout, written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;

/**
 * Abstract binding for view_swipable_recycler that exposes a RecyclerView and a SwipeRefreshLayout
 * as fixed references. The static factories below all end in inflateInternal or bind with
 * R.layout.view_swipable_recycler, which produces the concrete subclass.
 */
public abstract class ViewSwipableRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;

    /**
     * Exposed separately from recycler; both fields are final and set once in the constructor.
     */
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiper;

  /**
   * Subclasses pass the number of observed fields and the two views, already cast from the mapped
   * array.
   */
  protected ViewSwipableRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView recycler
      , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiper
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.swiper = swiper;
  }

  @NonNull
  public static ViewSwipableRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, as do the other overloads that lack one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSwipableRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // unattached.
    return ViewDataBinding.<ViewSwipableRecyclerBinding>inflateInternal(inflater, R.layout.view_swipable_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSwipableRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSwipableRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment: the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ViewSwipableRecyclerBinding>inflateInternal(inflater, R.layout.view_swipable_recycler, null, false, component);
  }

  public static ViewSwipableRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSwipableRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated view_swipable_recycler layout; the result is cast to this
    // abstract type.
    return (ViewSwipableRecyclerBinding)bind(component, view, R.layout.view_swipable_recycler);
  }
}
