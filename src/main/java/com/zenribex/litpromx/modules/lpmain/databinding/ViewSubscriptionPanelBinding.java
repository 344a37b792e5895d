/*
 * Declares the binding type for view_subscription_panel: a bypass Button and two nested
 * CardSubscriptionBinding instances, limitedCard and unlimitedCard. References are final and fixed
 * in the constructor. Static inflate and bind methods create or attach the concrete binding for
 * R.layout.view_subscription_panel, and overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.lpmain.R;

public abstract class ViewSubscriptionPanelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button bypassButton;

  /**
   * A nested binding rather than a View, so its views and root are reached through it. It is a
   * separate instance from unlimitedCard even though both share a type.
   */
  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBinding limitedCard;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBinding unlimitedCard;

  protected ViewSubscriptionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button bypassButton, com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBinding limitedCard, com.zenribex.litpromx.modules.lpmain.databinding.CardSubscriptionBinding unlimitedCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bypassButton = bypassButton;
    this.limitedCard = limitedCard;
    this.unlimitedCard = unlimitedCard;
  }

  @NonNull
  public static ViewSubscriptionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSubscriptionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is not
    // attached.
    return ViewDataBinding.<ViewSubscriptionPanelBinding>inflateInternal(inflater, R.layout.view_subscription_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSubscriptionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSubscriptionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root, so the caller must add it to a parent.
    return ViewDataBinding.<ViewSubscriptionPanelBinding>inflateInternal(inflater, R.layout.view_subscription_panel, null, false, component);
  }

  public static ViewSubscriptionPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSubscriptionPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated view_subscription_panel layout, cast to this abstract type.
    return (ViewSubscriptionPanelBinding)bind(component, view, R.layout.view_subscription_panel);
  }
}
