/*
 * Binding of the fragment_login layout: the sign-in button, the progress indicator and the error
 * text. Written by hand in the form of the other generated
 * bindings of this package.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Abstract base of the fragment_login binding. The concrete subclass maps the inflated views and
 * passes them to the constructor, so callers reach the button, progress bar and error text through
 * the public fields.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {

  @NonNull
  public final TextView loginErrorText;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final Button loginButton;

  /**
   * Receives the views the subclass has already looked up, plus the count of observed fields it
   * tracks. The fields are final, so each binding keeps the same view objects for its whole life.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginButton, TextView loginErrorText, ProgressBar loginProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginButton = loginButton;
    this.loginErrorText = loginErrorText;
    this.loginProgress = loginProgress;
  }

  /**
   * Inflates with the default binding component and passes root and attachToRoot unchanged to the
   * four-argument overload.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the returned root is not attached to any view group.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  /**
   * Binds an already inflated fragment_login view with the default component, handing the layout
   * id to the base class lookup.
   */
  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
