/*
 * Wraps the bottom sheet list item layout in a typed binding that exposes its single TextView,
 * optionsListItem. Every static entry point ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, always with the layout_lp_bottom_sheet_fragment_item resource. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(). The class is abstract,
 * so a subclass must find the view and call the protected constructor.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;

public abstract class LayoutLpBottomSheetFragmentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView optionsListItem;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed local
   * fields from it.
   */
  protected LayoutLpBottomSheetFragmentItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView optionsListItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsListItem = optionsListItem;
  }

  @NonNull
  public static LayoutLpBottomSheetFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLpBottomSheetFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLpBottomSheetFragmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for the view, and the cast assumes the
    // view was inflated from this layout.
    return (LayoutLpBottomSheetFragmentItemBinding)bind(component, view, R.layout.layout_lp_bottom_sheet_fragment_item);
  }

  public static LayoutLpBottomSheetFragmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLpBottomSheetFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutLpBottomSheetFragmentItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_lp_bottom_sheet_fragment_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutLpBottomSheetFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attach, so no parent layout parameters are applied to the inflated
    // view.
    return (LayoutLpBottomSheetFragmentItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_lp_bottom_sheet_fragment_item, null, false, component);
  }
}
