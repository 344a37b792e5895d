/*
 * Binding of the layout_bottom_sheet_fragment layout, written by hand in the form the data-binding compiler gives it.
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
 * Exposes the bottom sheet's RecyclerView to callers that create the layout through inflate or
 * wrap an existing view through bind; the implementation subclass fills the field.
 */
public abstract class LayoutBottomSheetFragmentBinding extends ViewDataBinding {
    /**
     * This binding sets nothing on the list, so its adapter and layout manager must come from the
     * caller.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView bottomSheetRecView;

  /**
   * Receives the RecyclerView already found by the subclass; _localFieldCount tells
   * ViewDataBinding how many observed fields to track.
   */
  protected LayoutBottomSheetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.recyclerview.widget.RecyclerView bottomSheetRecView
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheetRecView = bottomSheetRecView;
  }

  /**
   * When attachToRoot is false, root only supplies layout params and the caller adds the view
   * later; a null root leaves the layout root's layout_ params unapplied.
   */
  @NonNull
  public static LayoutBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, through the overload that takes a component.
   */
  @NonNull
  public static LayoutBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBottomSheetFragmentBinding>inflateInternal(inflater, R.layout.layout_bottom_sheet_fragment, null, false, component);
  }

  /**
   * Use this on a view that was already inflated from layout_bottom_sheet_fragment.
   */
  public static LayoutBottomSheetFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBottomSheetFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBottomSheetFragmentBinding)bind(component, view, R.layout.layout_bottom_sheet_fragment);
  }
}
