/*
 * Binding of the layout_ktm_bottom_sheet_fragment_title layout, written by hand in the form the data-binding compiler gives it.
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
 * Makes the header's two TextViews, title and description, available to callers; the subclass
 * locates them, and the static methods create or wrap an instance.
 */
public abstract class LayoutKtmBottomSheetFragmentTitleBinding extends ViewDataBinding {
    /**
     * The binding never writes to description or title; callers fill them after inflating.
     */
    @NonNull
    public final android.widget.TextView description;

    @NonNull
    public final android.widget.TextView title;

  /**
   * Parameters arrive in slot order, description before title, since the subclass casts
   * bindings[1] and then bindings[2].
   */
  protected LayoutKtmBottomSheetFragmentTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView description
      , android.widget.TextView title
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.title = title;
  }

  /**
   * A parent with attachToRoot true adds the header to it at once; false only borrows the parent's
   * layout params.
   */
  @NonNull
  public static LayoutKtmBottomSheetFragmentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with an explicit component, reached from the overload above with the default
   * one.
   */
  @NonNull
  @Deprecated
  public static LayoutKtmBottomSheetFragmentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutKtmBottomSheetFragmentTitleBinding>inflateInternal(inflater, R.layout.layout_ktm_bottom_sheet_fragment_title, root, attachToRoot, component);
  }

  /**
   * Detached inflation: no parent is given, so the caller has to place the header.
   */
  @NonNull
  public static LayoutKtmBottomSheetFragmentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKtmBottomSheetFragmentTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutKtmBottomSheetFragmentTitleBinding>inflateInternal(inflater, R.layout.layout_ktm_bottom_sheet_fragment_title, null, false, component);
  }

  /**
   * For a view that layout_ktm_bottom_sheet_fragment_title already produced.
   */
  public static LayoutKtmBottomSheetFragmentTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding's static bind with this layout id and casts the result to this
   * type.
   */
  @Deprecated
  public static LayoutKtmBottomSheetFragmentTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutKtmBottomSheetFragmentTitleBinding)bind(component, view, R.layout.layout_ktm_bottom_sheet_fragment_title);
  }
}
