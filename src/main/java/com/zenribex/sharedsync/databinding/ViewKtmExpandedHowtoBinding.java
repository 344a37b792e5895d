/*
 * Abstract data binding for view_ktm_expanded_howto that holds its title and description text
 * views and two ButtonKTM controls, cancelButton and minimizeButton. The inflate and bind
 * overloads all reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 * The base class creates the binding, and the protected constructor stores the four views.
 * Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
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

public abstract class ViewKtmExpandedHowtoBinding extends ViewDataBinding {
  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.ButtonKTM cancelButton;

  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.ButtonKTM minimizeButton;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Views arrive in the alphabetical order of the field names. cancelButton and minimizeButton
   * share a type, as do description and title, so swapped arguments would compile and silently
   * cross the fields; callers must keep exactly this order.
   */
  protected ViewKtmExpandedHowtoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zenribex.litpromx.modules.lpmain.views.ButtonKTM cancelButton, android.widget.TextView description, com.zenribex.litpromx.modules.lpmain.views.ButtonKTM minimizeButton, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.description = description;
    this.minimizeButton = minimizeButton;
    this.title = title;
  }

  @NonNull
  public static ViewKtmExpandedHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the deprecated overload that holds the
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewKtmExpandedHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewKtmExpandedHowtoBinding>inflateInternal(inflater, R.layout.view_ktm_expanded_howto, root, attachToRoot, component);
  }

  @NonNull
  public static ViewKtmExpandedHowtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewKtmExpandedHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return ViewDataBinding.<ViewKtmExpandedHowtoBinding>inflateInternal(inflater, R.layout.view_ktm_expanded_howto, null, false, component);
  }

  public static ViewKtmExpandedHowtoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewKtmExpandedHowtoBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and narrows the result to this type.
    return (ViewKtmExpandedHowtoBinding)bind(component, view, R.layout.view_ktm_expanded_howto);
  }
}
