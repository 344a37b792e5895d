/*
 * Declares the view references and the bindable view model for the garage bike card layout
 * item_bike_garage. Concrete subclasses supply setViewModel and the code that pushes model values
 * into these views. The static inflate and bind helpers either use DataBindingUtil's default
 * component or take one explicitly. All of them end in ViewDataBinding's inflateInternal or bind,
 * with this layout's resource id.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.veldanix.R;
import com.veldanix.bikeapp.model.GaragePageViewModelable;

public abstract class ItemBikeGarageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bikeImageView;

  @NonNull
  public final ImageView connIndicator;

  @NonNull
  public final ImageView connIndicatorClickableArea;

  @NonNull
  public final TextView connIndicatorText;

  @NonNull
  public final ImageView favoriteImageButton;

  @NonNull
  public final ConstraintLayout garageCard;

  @NonNull
  public final LinearLayout garagePageLayout;

  @NonNull
  public final LottieAnimationView garagePageProgress;

  @NonNull
  public final View hrmActiveIndication;

  /**
   * A nested binding for an included layout rather than a plain View. Its own views and variables
   * are reached through it.
   */
  @NonNull
  public final ItemBikeGarageOperatingConditionsBinding operatingConditionsPanel;

  @NonNull
  public final FrameLayout settingsIcon;

  @NonNull
  public final View settingsIconClickableArea;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Written by the subclass's setViewModel and read back through getViewModel. It stays null until
   * a model is set.
   */
  @Bindable
  protected GaragePageViewModelable mViewModel;

  protected ItemBikeGarageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bikeImageView, ImageView connIndicator, ImageView connIndicatorClickableArea,
      TextView connIndicatorText, ImageView favoriteImageButton, ConstraintLayout garageCard,
      LinearLayout garagePageLayout, LottieAnimationView garagePageProgress,
      View hrmActiveIndication, ItemBikeGarageOperatingConditionsBinding operatingConditionsPanel,
      FrameLayout settingsIcon, View settingsIconClickableArea, TextView subtitleTextView,
      TextView titleTextView) {
    // _localFieldCount goes to the superclass. Each view argument is then stored unchanged in its
    // final field.
    super(_bindingComponent, _root, _localFieldCount);
    this.bikeImageView = bikeImageView;
    this.connIndicator = connIndicator;
    this.connIndicatorClickableArea = connIndicatorClickableArea;
    this.connIndicatorText = connIndicatorText;
    this.favoriteImageButton = favoriteImageButton;
    this.garageCard = garageCard;
    this.garagePageLayout = garagePageLayout;
    this.garagePageProgress = garagePageProgress;
    this.hrmActiveIndication = hrmActiveIndication;
    this.operatingConditionsPanel = operatingConditionsPanel;
    this.settingsIcon = settingsIcon;
    this.settingsIconClickableArea = settingsIconClickableArea;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setViewModel(@Nullable GaragePageViewModelable viewModel);

  @Nullable
  public GaragePageViewModelable getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBikeGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, so parent and attach
    // behave as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBikeGarageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root is not added to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBikeGarageBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated from item_bike_garage rather than inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBikeGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBikeGarageBinding>inflateInternal(inflater, R.layout.item_bike_garage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBikeGarageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater creates no layout params for the root view. The caller must
    // supply them when adding it.
    return ViewDataBinding.<ItemBikeGarageBinding>inflateInternal(inflater, R.layout.item_bike_garage, null, false, component);
  }

  @Deprecated
  public static ItemBikeGarageBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the superclass bind is cast to this type for the item_bike_garage layout.
    return (ItemBikeGarageBinding)bind(component, view, R.layout.item_bike_garage);
  }
}
