/*
 * Binding of the layout_dummy_list_item layout, written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.sharedanalytics.R;

/**
 * Binding base for a layout with no bound views. It has no view fields, and its constructor only
 * forwards to ViewDataBinding.
 */
public abstract class LayoutDummyListItemBinding extends ViewDataBinding {
  protected LayoutDummyListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    // LayoutDummyListItemBindingImpl passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDummyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so a component set there applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDummyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for layout_dummy_list_item; with attachToRoot
    // true, the new view is added to root.
    return ViewDataBinding.<LayoutDummyListItemBinding>inflateInternal(inflater, R.layout.layout_dummy_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDummyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDummyListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<LayoutDummyListItemBinding>inflateInternal(inflater, R.layout.layout_dummy_list_item, null, false, component);
  }

  public static LayoutDummyListItemBinding bind(@NonNull View view) {
    // Used for a view that was already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDummyListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is chosen by layout id, so the view must come from layout_dummy_list_item.
    return (LayoutDummyListItemBinding)bind(component, view, R.layout.layout_dummy_list_item);
  }
}
