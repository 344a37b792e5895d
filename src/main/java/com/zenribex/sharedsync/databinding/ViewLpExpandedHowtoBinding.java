/*
 * Declares the binding type for the view_lp_expanded_howto layout, exposing two buttons
 * (cancelButton and minimizeButton) and two text views (title and description) as public final
 * fields assigned once. Static inflate methods build a new view tree from that layout id, and bind
 * wraps a tree that already exists. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones that do the work.
 */
package com.zenribex.sharedsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.sharedsync.R;

public abstract class ViewLpExpandedHowtoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button cancelButton;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.Button minimizeButton;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The arguments must arrive as button, text, button, text in this order, since the impl's casts
   * line up with these parameter types.
   */
  protected ViewLpExpandedHowtoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button cancelButton, android.widget.TextView description, android.widget.Button minimizeButton, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.description = description;
    this.minimizeButton = minimizeButton;
    this.title = title;
  }

  @NonNull
  public static ViewLpExpandedHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpExpandedHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewLpExpandedHowtoBinding>inflateInternal(inflater, R.layout.view_lp_expanded_howto, root, attachToRoot, component);
  }

  @NonNull
  public static ViewLpExpandedHowtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLpExpandedHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLpExpandedHowtoBinding>inflateInternal(inflater, R.layout.view_lp_expanded_howto, null, false, component);
  }

  public static ViewLpExpandedHowtoBinding bind(@NonNull View view) {
    // The default component is null unless the app has set one through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLpExpandedHowtoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewLpExpandedHowtoBinding)bind(component, view, R.layout.view_lp_expanded_howto);
  }
}
