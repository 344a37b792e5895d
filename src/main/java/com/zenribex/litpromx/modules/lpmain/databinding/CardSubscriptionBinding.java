/*
 * Gives typed access to the views of the card_subscription layout and to its one bindable
 * variable, a SubscriptionCardModel. The static inflate methods build a new view tree through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a view that is already inflated. The
 * view fields are set once in the constructor and never change. The model lives in mModel, which a
 * subclass writes through the abstract setModel and getModel reads back.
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
import com.zenribex.litpromx.modules.lpmain.views.SubscriptionCardModel;
import com.zenribex.litpromx.modules.lpmain.R;

public abstract class CardSubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button button;

  @NonNull
  public final android.widget.TextView cardIdentifier;

  @NonNull
  public final android.widget.TextView pricing;

  @NonNull
  public final android.widget.TextView subTitle;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.view.View vertBanner;

  /**
   * A subclass passes the views it found in exactly this parameter order. Most share the TextView
   * type, so a swap would compile but bind the wrong view. _localFieldCount is the number of
   * observable fields the binding watches.
   */
  protected CardSubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button button, android.widget.TextView cardIdentifier, android.widget.TextView pricing, android.widget.TextView subTitle, android.widget.TextView title, android.view.View vertBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.cardIdentifier = cardIdentifier;
    this.pricing = pricing;
    this.subTitle = subTitle;
    this.title = title;
    this.vertBanner = vertBanner;
  }

  /**
   * Null until a subclass stores a model here, and getModel returns it as is.
   */
  @Bindable
  protected SubscriptionCardModel mModel;

  public abstract void setModel(@Nullable SubscriptionCardModel model);

  @Nullable
  public SubscriptionCardModel getModel() {
    return mModel;
  }

  @NonNull
  public static CardSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<CardSubscriptionBinding>inflateInternal(inflater, R.layout.card_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static CardSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is inflated without layout parameters from a container.
    return ViewDataBinding.<CardSubscriptionBinding>inflateInternal(inflater, R.layout.card_subscription, null, false, component);
  }

  public static CardSubscriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardSubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a card_subscription layout, which is why the
    // layout id is passed along.
    return (CardSubscriptionBinding)bind(component, view, R.layout.card_subscription);
  }
}
