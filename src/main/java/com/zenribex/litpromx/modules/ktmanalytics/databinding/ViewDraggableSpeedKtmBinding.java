/*
 * Declares the view fields of a draggable speed layout: a circle-cropped profile image, a circle
 * view, two extension panels with a title and value each, a rider name, a speed text, a text area
 * and the root ConstraintLayout. It also offers the static inflate and bind entry points. inflate
 * goes through ViewDataBinding.inflateInternal with this layout's id, and bind wraps an inflated
 * root. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;
import com.zenribex.litpromx.modules.lpmain.views.CircleCrop;

/**
 * Fields are final and set once by the subclass constructor from the mapped views.
 */
public abstract class ViewDraggableSpeedKtmBinding extends ViewDataBinding {
  @NonNull
  public final CircleCrop accountProfileImage;

  /**
   * A plain View rather than a text or image type, so only generic View calls apply to it.
   */
  @NonNull
  public final View extensionCircle;

  @NonNull
  public final View extensionPanel;

  @NonNull
  public final View extensionSecondPanel;

  @NonNull
  public final TextView extensionSecondTitle;

  @NonNull
  public final TextView extensionSecondValue;

  @NonNull
  public final TextView extensionTitle;

  @NonNull
  public final TextView extensionValue;

  /**
   * The underscore name is kept as declared, and the constructor parameter layout2 feeds it. The
   * concrete subclass fills it from slot 0, the root of the layout.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextView riderName;

  @NonNull
  public final TextView speedText;

  /**
   * Also a plain View; the subclass only sets its background.
   */
  @NonNull
  public final View textArea;

  /**
   * _localFieldCount is handed unchanged to ViewDataBinding, and the subclass passes 0.
   */
  protected ViewDraggableSpeedKtmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleCrop accountProfileImage, View extensionCircle,
      View extensionPanel, View extensionSecondPanel, TextView extensionSecondTitle,
      TextView extensionSecondValue, TextView extensionTitle, TextView extensionValue,
      ConstraintLayout layout2, TextView riderName, TextView speedText, View textArea) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountProfileImage = accountProfileImage;
    this.extensionCircle = extensionCircle;
    this.extensionPanel = extensionPanel;
    this.extensionSecondPanel = extensionSecondPanel;
    this.extensionSecondTitle = extensionSecondTitle;
    this.extensionSecondValue = extensionSecondValue;
    this.extensionTitle = extensionTitle;
    this.extensionValue = extensionValue;
    this.layout_2 = layout2;
    this.riderName = riderName;
    this.speedText = speedText;
    this.textArea = textArea;
  }

  @NonNull
  public static ViewDraggableSpeedKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDraggableSpeedKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDraggableSpeedKtmBinding>inflateInternal(inflater, R.layout.view_draggable_speed_ktm, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDraggableSpeedKtmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewDraggableSpeedKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewDraggableSpeedKtmBinding>inflateInternal(inflater, R.layout.view_draggable_speed_ktm, null, false, component);
  }

  public static ViewDraggableSpeedKtmBinding bind(@NonNull View view) {
    // The view should be the root of this layout, since the cast in the overload below assumes it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewDraggableSpeedKtmBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this type for this layout's id.
    return (ViewDraggableSpeedKtmBinding)bind(component, view, R.layout.view_draggable_speed_ktm);
  }
}
