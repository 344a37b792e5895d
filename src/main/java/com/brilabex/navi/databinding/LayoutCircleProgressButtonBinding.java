/*
 * Abstract binding for layout_circle_progress_button: it exposes the layout's single image view
 * and offers static ways to obtain a binding. Every inflate overload ends in inflateInternal with
 * this layout id, and the shorter forms fill in DataBindingUtil's default component. bind attaches
 * to a view that was already inflated from this layout instead of inflating a new one.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;

public abstract class LayoutCircleProgressButtonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * _localFieldCount is the number of observed fields the concrete binding tracks; the Impl passes
   * 0.
   */
  protected LayoutCircleProgressButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static LayoutCircleProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass straight through, so with attachToRoot false the view takes
    // layout params from root but is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCircleProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCircleProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCircleProgressButtonBinding>inflateInternal(inflater, R.layout.layout_circle_progress_button, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCircleProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCircleProgressButtonBinding>inflateInternal(inflater, R.layout.layout_circle_progress_button, root, attachToRoot, component);
  }

  public static LayoutCircleProgressButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCircleProgressButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from layout_circle_progress_button.
    return (LayoutCircleProgressButtonBinding)bind(component, view, R.layout.layout_circle_progress_button);
  }
}
