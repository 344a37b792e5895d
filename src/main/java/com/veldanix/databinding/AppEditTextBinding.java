/*
 * Binds the app_edit_text layout, exposing its editable field, its label, hint, error and success
 * texts, its line and search icon images, a spacing view, and one bindable state of type
 * EditTextViewState. Callers inflate or bind it through the static overloads, which all pass
 * R.layout.app_edit_text to ViewDataBinding, and then supply the state through setViewState. A
 * concrete subclass implements setViewState.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.ui.customviews.EditTextViewState;

public abstract class AppEditTextBinding extends ViewDataBinding {

  @NonNull
  public final EditText editTextEditable;

  @NonNull
  public final TextView editTextError;

  @NonNull
  public final TextView editTextHint;

  @NonNull
  public final TextView editTextLabel;

  @NonNull
  public final ImageView editTextLine;

  @NonNull
  public final ImageView editTextSearchIcon;

  /**
   * A Space view, so it draws nothing and only takes up room.
   */
  @NonNull
  public final Space editTextSearchMargin;

  @NonNull
  public final TextView editTextSuccess;

  @Bindable
  protected EditTextViewState mViewState;

  /**
   * Receives the views found in the layout in the order listed here and keeps them for the
   * binding's lifetime.
   */
  protected AppEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextEditable, TextView editTextError, TextView editTextHint,
      TextView editTextLabel, ImageView editTextLine, ImageView editTextSearchIcon,
      Space editTextSearchMargin, TextView editTextSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextEditable = editTextEditable;
    this.editTextError = editTextError;
    this.editTextHint = editTextHint;
    this.editTextLabel = editTextLabel;
    this.editTextLine = editTextLine;
    this.editTextSearchIcon = editTextSearchIcon;
    this.editTextSearchMargin = editTextSearchMargin;
    this.editTextSuccess = editTextSuccess;
  }

  /**
   * Returns the stored state as is, which may be null.
   */
  @Nullable
  public EditTextViewState getViewState() {
    return mViewState;
  }

  /**
   * Implemented by the concrete binding; the value may be null.
   */
  public abstract void setViewState(@Nullable EditTextViewState viewState);

  @NonNull
  public static AppEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AppEditTextBinding>inflateInternal(inflater, R.layout.app_edit_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppEditTextBinding>inflateInternal(inflater, R.layout.app_edit_text, null, false, component);
  }

  /**
   * Attaches to a view that already holds this layout, using the default component.
   */
  public static AppEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppEditTextBinding)bind(component, view, R.layout.app_edit_text);
  }
}
