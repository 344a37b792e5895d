/*
 * Gives typed access to the autoCloseProgress bar and the resumeFAB button of
 * layout_resume_button, plus factories that bind an existing view or inflate the layout. A
 * subclass assigns both fields once in the protected constructor. All factories reach
 * ViewDataBinding's bind or inflateInternal with this layout id, and they substitute the default
 * component when none is passed.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brilabex.navi.R;
import com.brilabex.navi.views.AutoCloseProgressBar;

public abstract class LayoutResumeButtonBinding extends ViewDataBinding {
  @NonNull
  public final AutoCloseProgressBar autoCloseProgress;

  @NonNull
  public final FloatingActionButton resumeFAB;

  protected LayoutResumeButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCloseProgressBar autoCloseProgress, FloatingActionButton resumeFAB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCloseProgress = autoCloseProgress;
    this.resumeFAB = resumeFAB;
  }

  public static LayoutResumeButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutResumeButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from layout_resume_button.
    return (LayoutResumeButtonBinding)bind(component, view, R.layout.layout_resume_button);
  }

  @NonNull
  public static LayoutResumeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutResumeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new root is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutResumeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutResumeButtonBinding)inflateInternal(inflater, R.layout.layout_resume_button, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutResumeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the result is detached.
    return (LayoutResumeButtonBinding)inflateInternal(inflater, R.layout.layout_resume_button, null, false, component);
  }
}
