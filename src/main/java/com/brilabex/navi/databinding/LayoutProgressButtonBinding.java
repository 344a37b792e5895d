/*
 * Gives typed access to the progressBar and textView of layout_progress_button and supplies bind
 * and inflate factories for it. A subclass sets the two views once through the protected
 * constructor. Every factory goes through ViewDataBinding's bind or inflateInternal with this
 * layout id and uses DataBindingUtil's default component when the caller gives none.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;

public abstract class LayoutProgressButtonBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so callers reach only View methods on the progress element.
   */
  @NonNull
  public final View progressBar;

  @NonNull
  public final TextView textView;

  protected LayoutProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View progressBar, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.textView = textView;
  }

  public static LayoutProgressButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProgressButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from layout_progress_button.
    return (LayoutProgressButtonBinding)bind(component, view, R.layout.layout_progress_button);
  }

  @NonNull
  public static LayoutProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutProgressButtonBinding)inflateInternal(inflater, R.layout.layout_progress_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller attaches the returned root itself.
    return (LayoutProgressButtonBinding)inflateInternal(inflater, R.layout.layout_progress_button, null, false, component);
  }
}
