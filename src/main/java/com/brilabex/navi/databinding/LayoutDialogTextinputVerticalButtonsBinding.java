/*
 * Binds the text-input dialog layout that stacks its buttons vertically. It holds final references
 * to the input field, the title and the positive, negative and third buttons, plus the dialog view
 * model that drives them. Callers get an instance from inflate or bind, which resolve the layout
 * resource through ViewDataBinding and return the concrete subclass. They then hand a model to
 * setViewModel, whose implementation copies the model's values into these views.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel;

public abstract class LayoutDialogTextinputVerticalButtonsBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Stays null until setViewModel is called; getViewModel returns whatever was last stored,
   * including null.
   */
  @Bindable
  protected BaseTextInputAlertDialogViewModel mViewModel;

  /**
   * The concrete subclass calls this after it has located the views in the inflated tree;
   * _localFieldCount is the number of observable fields the base class should watch.
   */
  protected LayoutDialogTextinputVerticalButtonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText editText, Button negativeButton, Button positiveButton,
      Button thirdButton, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.thirdButton = thirdButton;
    this.title = title;
  }

  /**
   * The implementation stores the model, marks the bindings dirty and requests a rebind, so the
   * views change on the next binding pass, not at once; null is accepted.
   */
  public abstract void setViewModel(
      @Nullable BaseTextInputAlertDialogViewModel viewModel);

  @Nullable
  public BaseTextInputAlertDialogViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static LayoutDialogTextinputVerticalButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogTextinputVerticalButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogTextinputVerticalButtonsBinding>inflateInternal(inflater, R.layout.layout_dialog_textinput_vertical_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogTextinputVerticalButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere and gets no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogTextinputVerticalButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogTextinputVerticalButtonsBinding>inflateInternal(inflater, R.layout.layout_dialog_textinput_vertical_buttons, null, false, component);
  }

  public static LayoutDialogTextinputVerticalButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogTextinputVerticalButtonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from this layout; the base bind result is cast to this type.
    return (LayoutDialogTextinputVerticalButtonsBinding)bind(component, view, R.layout.layout_dialog_textinput_vertical_buttons);
  }
}
