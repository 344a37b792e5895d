/*
 * Data binding of the include_menu_card layout: a tappable card with a title, a disclosure icon and a
 * notification badge (MenuCardView.kt fills it). Written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.lpmain.R;

/**
 * Abstract holder of the card's four child views: IncludeMenuCardBindingImpl fills the fields, and
 * callers reach an instance only through the static inflate and bind methods below.
 */
public abstract class IncludeMenuCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView disclosure;

  /**
   * Typed as a plain View, so callers can use only View methods on the badge, such as its
   * visibility.
   */
  @NonNull
  public final View notificationBadge;

  @NonNull
  public final TextView textView;

  /**
   * Takes views the subclass has already located; _localFieldCount tells ViewDataBinding how many
   * observable fields it tracks, and the subclass passes 0.
   */
  protected IncludeMenuCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, ImageView disclosure, View notificationBadge, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.disclosure = disclosure;
    this.notificationBadge = notificationBadge;
    this.textView = textView;
  }

  /**
   * Inflates include_menu_card into root with the default binding component; with attachToRoot
   * false, root only supplies layout params and the caller must add the card itself.
   */
  @NonNull
  public static IncludeMenuCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMenuCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeMenuCardBinding>inflateInternal(inflater, R.layout.include_menu_card, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and its root layout_ attributes get no
   * parent params.
   */
  @NonNull
  public static IncludeMenuCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMenuCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeMenuCardBinding>inflateInternal(inflater, R.layout.include_menu_card, null, false, component);
  }

  /**
   * Wraps a view already inflated from include_menu_card instead of inflating a new one, using the
   * default component.
   */
  public static IncludeMenuCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMenuCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeMenuCardBinding)bind(component, view, R.layout.include_menu_card);
  }
}
