/*
 * Binding of the fragment_web_view layout: toolbar, progress indicator and the web view, plus the WebViewModel variable.
 * Written by hand in the form of the other generated bindings of this package.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.appbar.AppBarLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Typed references for the web page screen, plus the WebViewModel variable.
 * FragmentWebViewBindingImpl supplies the views through the protected constructor and implements
 * setViewModel.
 */
public abstract class FragmentWebViewBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A platform WebView. FragmentWebViewBindingImpl's executeBindings sets nothing on it, so
   * loading pages and changing settings are done through this field directly.
   */
  @NonNull
  public final WebView webView;

  /**
   * A ProgressBar; setProgress clamps its value into the range 0 to getMax.
   */
  @NonNull
  public final ProgressBar webViewProgress;

  /**
   * Null until setViewModel runs. FragmentWebViewBindingImpl stores the model but reads none of
   * its properties.
   */
  @Bindable
  protected com.veldanix.bikeapp.viewmodel.WebViewModel mViewModel;

  /**
   * The argument order must match the casts in FragmentWebViewBindingImpl: app bar, toolbar, web
   * view, then progress bar.
   */
  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, Toolbar toolbar, WebView webView, ProgressBar webViewProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
    this.webView = webView;
    this.webViewProgress = webViewProgress;
  }

  public abstract void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.WebViewModel viewModel);

  @Nullable
  public com.veldanix.bikeapp.viewmodel.WebViewModel getViewModel() {
    // Returns null before setViewModel has been called, or after it was called with null.
    return mViewModel;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component, which is null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_web_view and returns the binding the library creates for
    // it. With attachToRoot true, the root is also added to root.
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, null, false, component);
  }

  public static FragmentWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view is the root of fragment_web_view, because the library picks the
    // binding class by that layout id.
    return (FragmentWebViewBinding)bind(component, view, R.layout.fragment_web_view);
  }
}
