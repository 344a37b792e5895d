/*
 * Abstract binding for layout_confirm_bottom_sheet_view: it exposes two LinearLayouts, buttons and
 * header, and provides static factories. The inflate overloads all end in inflateInternal with
 * this layout id, and the shorter ones fill in the default component from DataBindingUtil. bind
 * wraps a view already inflated from the layout and casts the result to this type.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;

public abstract class LayoutConfirmBottomSheetViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final LinearLayout header;

  /**
   * _localFieldCount is the number of observed fields in the subclass, which passes 0 and takes
   * buttons from slot 1 and header from slot 0.
   */
  protected LayoutConfirmBottomSheetViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttons, LinearLayout header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttons = buttons;
    this.header = header;
  }

  @NonNull
  public static LayoutConfirmBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutConfirmBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutConfirmBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the result is a detached view with no
    // container layout params.
    return ViewDataBinding.<LayoutConfirmBottomSheetViewBinding>inflateInternal(inflater, R.layout.layout_confirm_bottom_sheet_view, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutConfirmBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutConfirmBottomSheetViewBinding>inflateInternal(inflater, R.layout.layout_confirm_bottom_sheet_view, root, attachToRoot, component);
  }

  public static LayoutConfirmBottomSheetViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutConfirmBottomSheetViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view was inflated from layout_confirm_bottom_sheet_view.
    return (LayoutConfirmBottomSheetViewBinding)bind(component, view, R.layout.layout_confirm_bottom_sheet_view);
  }
}
