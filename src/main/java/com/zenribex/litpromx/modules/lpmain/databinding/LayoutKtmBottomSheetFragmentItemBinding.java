/*
 * Binding of the layout_ktm_bottom_sheet_fragment_item layout, written by hand in the form the data-binding compiler gives it.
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
 * Gives callers the item's TextView through optionsListItem; instances come from the static
 * inflate and bind methods, and the implementation subclass supplies the view.
 */
public abstract class LayoutKtmBottomSheetFragmentItemBinding extends ViewDataBinding {
    /**
     * The binding writes no text into this view; callers set its content themselves.
     */
    @NonNull
    public final android.widget.TextView optionsListItem;

  /**
   * Called by the subclass with the TextView it found; the base class keeps the root and the count
   * of observed fields.
   */
  protected LayoutKtmBottomSheetFragmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView optionsListItem
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsListItem = optionsListItem;
  }

  /**
   * With a parent and attachToRoot false, the item gets the parent's layout params, but the
   * parent, not this call, has to add it.
   */
  @NonNull
  public static LayoutKtmBottomSheetFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that accepts an explicit component; the shorter overload passes
   * DataBindingUtil.getDefaultComponent() here.
   */
  @NonNull
  @Deprecated
  public static LayoutKtmBottomSheetFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutKtmBottomSheetFragmentItemBinding>inflateInternal(inflater, R.layout.layout_ktm_bottom_sheet_fragment_item, root, attachToRoot, component);
  }

  /**
   * Builds the item with no parent, so its root layout_ attributes get no parent params.
   */
  @NonNull
  public static LayoutKtmBottomSheetFragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKtmBottomSheetFragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutKtmBottomSheetFragmentItemBinding>inflateInternal(inflater, R.layout.layout_ktm_bottom_sheet_fragment_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_ktm_bottom_sheet_fragment_item.
   */
  public static LayoutKtmBottomSheetFragmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutKtmBottomSheetFragmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutKtmBottomSheetFragmentItemBinding)bind(component, view, R.layout.layout_ktm_bottom_sheet_fragment_item);
  }
}
