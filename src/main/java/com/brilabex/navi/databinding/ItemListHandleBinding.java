/*
 * Binding type of the item_list_handle layout: the drag handle at the top of a bottom-sheet list.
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

/**
 * Abstract half of a binding with no views or variables for the handle layout. It only provides
 * the inflate and bind factories.
 */
public abstract class ItemListHandleBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for the local field count, since nothing is observed.
   */
  protected ItemListHandleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemListHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; the overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemListHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class tied to
    // R.layout.item_list_handle.
    return (ItemListHandleBinding)inflateInternal(inflater, R.layout.item_list_handle, root, attachToRoot, component);
  }

  public static ItemListHandleBinding bind(@NonNull View view) {
    // Wraps a handle view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemListHandleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_list_handle.
    return (ItemListHandleBinding)bind(component, view, R.layout.item_list_handle);
  }
}
