/*
 * Abstract data binding for view_ktm_expanded_valid that holds a title and a description text view
 * and three ButtonKTM controls: defaultBtn, specialBtn and tryAgainBtn. Every factory method
 * passes this layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, where the base
 * class builds the binding and the protected constructor fills the five fields. Overloads without
 * a component argument use DataBindingUtil.getDefaultComponent().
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

public abstract class ViewKtmExpandedValidBinding extends ViewDataBinding {
  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.ButtonKTM defaultBtn;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.ButtonKTM specialBtn;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.ButtonKTM tryAgainBtn;

  /**
   * The order is alphabetical by field name. With three ButtonKTM and two TextView parameters,
   * swapped arguments of the same type would compile and silently cross the fields, so callers
   * must keep exactly this order.
   */
  protected ViewKtmExpandedValidBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenribex.litpromx.modules.lpmain.views.ButtonKTM defaultBtn, android.widget.TextView description, com.zenribex.litpromx.modules.lpmain.views.ButtonKTM specialBtn, android.widget.TextView title, com.zenribex.litpromx.modules.lpmain.views.ButtonKTM tryAgainBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultBtn = defaultBtn;
    this.description = description;
    this.specialBtn = specialBtn;
    this.title = title;
    this.tryAgainBtn = tryAgainBtn;
  }

  @NonNull
  public static ViewKtmExpandedValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewKtmExpandedValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewKtmExpandedValidBinding>inflateInternal(inflater, R.layout.view_ktm_expanded_valid, root, attachToRoot, component);
  }

  @NonNull
  public static ViewKtmExpandedValidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewKtmExpandedValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so layout params and placement are left to
    // the caller.
    return ViewDataBinding.<ViewKtmExpandedValidBinding>inflateInternal(inflater, R.layout.view_ktm_expanded_valid, null, false, component);
  }

  public static ViewKtmExpandedValidBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewKtmExpandedValidBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and narrows the base class result to this
    // type.
    return (ViewKtmExpandedValidBinding)bind(component, view, R.layout.view_ktm_expanded_valid);
  }
}
