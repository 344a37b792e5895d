/*
 * Gives typed access to the text-input alert layout: its single EditText and the
 * BaseTextInputAlertDialogViewModel that drives it. Every static inflate and bind overload ends in
 * a ViewDataBinding call with R.layout.layout_text_input_alert, using the default binding
 * component unless one is passed in. Callers then hand over the view model through setViewModel,
 * which the concrete subclass implements so that it can schedule a rebind.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel;

public abstract class LayoutTextInputAlertBinding extends ViewDataBinding {

  /**
   * The only view in the layout; the subclass takes it from slot 0 of the mapped bindings.
   */
  @NonNull
  public final EditText editText;

  /**
   * Written only by the subclass's setViewModel and returned unchanged by getViewModel; it may be
   * null.
   */
  @Bindable
  protected BaseTextInputAlertDialogViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass tracks; the
   * text-input subclass passes 0.
   */
  protected LayoutTextInputAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

  /**
   * Abstract because storing the model must also set a dirty bit and request a rebind, and that
   * bookkeeping lives in the subclass.
   */
  public abstract void setViewModel(
      @Nullable BaseTextInputAlertDialogViewModel viewModel);

  @Nullable
  public BaseTextInputAlertDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutTextInputAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTextInputAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTextInputAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<LayoutTextInputAlertBinding>inflateInternal(inflater, R.layout.layout_text_input_alert, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTextInputAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is always detached.
    return ViewDataBinding.<LayoutTextInputAlertBinding>inflateInternal(inflater, R.layout.layout_text_input_alert, null, false, component);
  }

  public static LayoutTextInputAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTextInputAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view that is already inflated; the returned binding is cast to this type.
    return (LayoutTextInputAlertBinding)bind(component, view, R.layout.layout_text_input_alert);
  }
}
