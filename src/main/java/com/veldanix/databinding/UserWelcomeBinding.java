/*
 * Binding of the user_welcome layout: the greeting header of the garage and profile screens, plus the welcomeName variable it shows.
 * Written by hand in the form of the other generated bindings of this package.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Gives typed access to the greeting TextView and stores the welcomeName LiveData that feeds it.
 * The abstract setWelcomeName leaves it to a subclass how and when that value reaches
 * welcomeUserText, while getWelcomeName returns the stored LiveData. Every inflate path ends in a
 * deprecated overload that passes R.layout.user_welcome to inflateInternal, with the short
 * overloads supplying the default binding component.
 */
public abstract class UserWelcomeBinding extends ViewDataBinding {

  @NonNull
  public final TextView welcomeUserText;

  /**
   * Holds the LiveData object itself, not a snapshot of its string; it is null until
   * setWelcomeName runs.
   */
  @Bindable
  protected androidx.lifecycle.LiveData<java.lang.String> mWelcomeName;

  protected UserWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView welcomeUserText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and assigned only here, so it always refers to the view the subclass resolved.
    this.welcomeUserText = welcomeUserText;
  }

  /**
   * Abstract; the subclass decides whether and when a new LiveData is bound to the text view.
   */
  public abstract void setWelcomeName(@Nullable androidx.lifecycle.LiveData<java.lang.String> welcomeName);

  @Nullable
  public androidx.lifecycle.LiveData<java.lang.String> getWelcomeName() {
    return mWelcomeName;
  }

  @NonNull
  public static UserWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null and is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the header to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserWelcomeBinding>inflateInternal(inflater, R.layout.user_welcome, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UserWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserWelcomeBinding>inflateInternal(inflater, R.layout.user_welcome, null, false, component);
  }

  public static UserWelcomeBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from user_welcome.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserWelcomeBinding)bind(component, view, R.layout.user_welcome);
  }
}
