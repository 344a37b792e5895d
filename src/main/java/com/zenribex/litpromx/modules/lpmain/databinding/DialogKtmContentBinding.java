/*
 * Binding of the dialog_ktm_content layout, written by hand in the form the data-binding compiler gives it.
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
 * Holds the message and title text views of dialog_ktm_content and the two strings bound to them.
 * A subclass implements the setters.
 */
public abstract class DialogKtmContentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvMessage;

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Written through setBoundMessage. While null, the message view still receives null whenever
     * its dirty bit is set.
     */
    @Bindable
    protected java.lang.String mBoundMessage;

    /**
     * Written through setBoundTitle; treated like mBoundMessage, but for the title view.
     */
    @Bindable
    protected java.lang.String mBoundTitle;

  /**
   * The message view comes before the title view, so a subclass must pass them in that order.
   */
  protected DialogKtmContentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView tvMessage
      , android.widget.TextView tvTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so assigning mBoundMessage directly would skip whatever bookkeeping the subclass's
   * setter does.
   */
  public abstract void setBoundMessage(@Nullable java.lang.String boundMessage);

  @Nullable
  public java.lang.String getBoundMessage() {
    return mBoundMessage;
  }

  public abstract void setBoundTitle(@Nullable java.lang.String boundTitle);

  @Nullable
  public java.lang.String getBoundTitle() {
    return mBoundTitle;
  }

  @NonNull
  public static DialogKtmContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKtmContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<DialogKtmContentBinding>inflateInternal(inflater, R.layout.dialog_ktm_content, root, attachToRoot, component);
  }

  @NonNull
  public static DialogKtmContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogKtmContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<DialogKtmContentBinding>inflateInternal(inflater, R.layout.dialog_ktm_content, null, false, component);
  }

  public static DialogKtmContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogKtmContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails if view is not the root of a dialog_ktm_content layout.
    return (DialogKtmContentBinding)bind(component, view, R.layout.dialog_ktm_content);
  }
}
