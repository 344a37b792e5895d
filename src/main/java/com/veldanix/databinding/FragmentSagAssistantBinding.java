/*
 * Holds typed references to every view with an id in the fragment_sag_assistant layout, together
 * with the SagAssistantViewModel bound to it, so fragment code reaches views through fields rather
 * than lookups. Callers get an instance from a static inflate method, which builds the view tree
 * from the layout, or from bind, which wraps a tree already inflated from it. Every path ends in
 * ViewDataBinding with the fragment_sag_assistant layout id and a binding component. A subclass
 * receives the views through the protected constructor and implements setViewModel. Until that
 * setter runs, getViewModel returns null.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.veldanix.R;
import com.veldanix.bikeapp.ui.customviews.BackEventAwareEditText;
import com.veldanix.bikeapp.ui.customviews.SagSpinnerLayout;
import com.veldanix.bikeapp.ui.customviews.ValueThumbRangeSeekBar;
import com.veldanix.bikeapp.viewmodel.SagAssistantViewModel;

/**
 * Abstract because setViewModel has no body here. Every view field is final and assigned exactly
 * once in the constructor, so a reference can never be repointed after construction.
 */
public abstract class FragmentSagAssistantBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottomBarLayout;

  @NonNull
  public final View buttonDivider;

  @NonNull
  public final View editTextDivider;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline endInfoButtonsGuideline;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final View notesDivider;

  @NonNull
  public final ImageButton onStandInfoImageButton;

  /**
   * One of three SagSpinnerLayout fields, alongside withRiderSpinnerLayout and
   * withoutRiderSpinnerLayout; each has its own info ImageButton held as a separate field.
   */
  @NonNull
  public final SagSpinnerLayout onStandItemSpinnerLayout;

  /**
   * Typed as BackEventAwareEditText rather than a plain EditText, so callers can use that view's
   * own API without a cast.
   */
  @NonNull
  public final BackEventAwareEditText personalNotesEditText;

  @NonNull
  public final ImageButton personalNotesImageButton;

  @NonNull
  public final TextView personalNotesTitle;

  @NonNull
  public final TextView riderSagHigh;

  @NonNull
  public final ImageButton riderSagInfoImageButton;

  @NonNull
  public final TextView riderSagLow;

  /**
   * The slider and its riderSagLow and riderSagHigh label views are separate fields. Nothing in
   * this class links them, so the code using the binding must keep the labels in step with the
   * bar.
   */
  @NonNull
  public final ValueThumbRangeSeekBar riderSagSeekBar;

  @NonNull
  public final TextView riderSagTitle;

  @NonNull
  public final AppCompatButton sagAdjustedButton;

  @NonNull
  public final ImageView sagAssistantImageView;

  @NonNull
  public final TextView sagAssistantTitle;

  @NonNull
  public final ImageButton sagInfoImageButton;

  @NonNull
  public final View shockPreloadDivider;

  @NonNull
  public final ImageButton shockPreloadInfoImageButton;

  @NonNull
  public final TextView shockPreloadTitle;

  @NonNull
  public final TextView shockPreloadValue;

  @NonNull
  public final View sliderToResultDivider;

  @NonNull
  public final ImageButton springRateInfoImageButton;

  @NonNull
  public final TextView springRateTitle;

  @NonNull
  public final TextView springRateValue;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView staticSagHigh;

  @NonNull
  public final ImageButton staticSagInfoImageButton;

  @NonNull
  public final TextView staticSagLow;

  /**
   * Same arrangement as the rider sag slider: staticSagLow and staticSagHigh are independent
   * TextViews that this class never updates.
   */
  @NonNull
  public final ValueThumbRangeSeekBar staticSagSeekBar;

  @NonNull
  public final TextView staticSagTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView topBarDivider;

  @NonNull
  public final ImageButton withRiderInfoImageButton;

  @NonNull
  public final SagSpinnerLayout withRiderSpinnerLayout;

  @NonNull
  public final ImageButton withoutRiderInfoImageButton;

  @NonNull
  public final SagSpinnerLayout withoutRiderSpinnerLayout;

  @Bindable
  protected SagAssistantViewModel mViewModel;

  /**
   * Arguments are positional. Neighbours of the same type, such as riderSagHigh and riderSagLow,
   * or staticSagLow and staticSagSeekBar's labels, would compile if swapped but wire the wrong
   * view to the field.
   */
  protected FragmentSagAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ConstraintLayout bottomBarLayout, View buttonDivider,
      View editTextDivider, Guideline endGuideline, Guideline endInfoButtonsGuideline,
      ConstraintLayout layoutContainer, View notesDivider, ImageButton onStandInfoImageButton,
      SagSpinnerLayout onStandItemSpinnerLayout, BackEventAwareEditText personalNotesEditText,
      ImageButton personalNotesImageButton, TextView personalNotesTitle, TextView riderSagHigh,
      ImageButton riderSagInfoImageButton, TextView riderSagLow,
      ValueThumbRangeSeekBar riderSagSeekBar, TextView riderSagTitle,
      AppCompatButton sagAdjustedButton, ImageView sagAssistantImageView,
      TextView sagAssistantTitle, ImageButton sagInfoImageButton, View shockPreloadDivider,
      ImageButton shockPreloadInfoImageButton, TextView shockPreloadTitle,
      TextView shockPreloadValue, View sliderToResultDivider,
      ImageButton springRateInfoImageButton, TextView springRateTitle, TextView springRateValue,
      Guideline startGuideline, TextView staticSagHigh, ImageButton staticSagInfoImageButton,
      TextView staticSagLow, ValueThumbRangeSeekBar staticSagSeekBar, TextView staticSagTitle,
      TextView textView, TextView title, Toolbar toolbar, ImageView topBarDivider,
      ImageButton withRiderInfoImageButton, SagSpinnerLayout withRiderSpinnerLayout,
      ImageButton withoutRiderInfoImageButton, SagSpinnerLayout withoutRiderSpinnerLayout) {
    // Java requires the super call first. The base class keeps the root view and _localFieldCount,
    // the number of observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bottomBarLayout = bottomBarLayout;
    this.buttonDivider = buttonDivider;
    this.editTextDivider = editTextDivider;
    this.endGuideline = endGuideline;
    this.endInfoButtonsGuideline = endInfoButtonsGuideline;
    this.layoutContainer = layoutContainer;
    this.notesDivider = notesDivider;
    this.onStandInfoImageButton = onStandInfoImageButton;
    this.onStandItemSpinnerLayout = onStandItemSpinnerLayout;
    this.personalNotesEditText = personalNotesEditText;
    this.personalNotesImageButton = personalNotesImageButton;
    this.personalNotesTitle = personalNotesTitle;
    this.riderSagHigh = riderSagHigh;
    this.riderSagInfoImageButton = riderSagInfoImageButton;
    this.riderSagLow = riderSagLow;
    this.riderSagSeekBar = riderSagSeekBar;
    this.riderSagTitle = riderSagTitle;
    this.sagAdjustedButton = sagAdjustedButton;
    this.sagAssistantImageView = sagAssistantImageView;
    this.sagAssistantTitle = sagAssistantTitle;
    this.sagInfoImageButton = sagInfoImageButton;
    this.shockPreloadDivider = shockPreloadDivider;
    this.shockPreloadInfoImageButton = shockPreloadInfoImageButton;
    this.shockPreloadTitle = shockPreloadTitle;
    this.shockPreloadValue = shockPreloadValue;
    this.sliderToResultDivider = sliderToResultDivider;
    this.springRateInfoImageButton = springRateInfoImageButton;
    this.springRateTitle = springRateTitle;
    this.springRateValue = springRateValue;
    this.startGuideline = startGuideline;
    this.staticSagHigh = staticSagHigh;
    this.staticSagInfoImageButton = staticSagInfoImageButton;
    this.staticSagLow = staticSagLow;
    this.staticSagSeekBar = staticSagSeekBar;
    this.staticSagTitle = staticSagTitle;
    this.textView = textView;
    this.title = title;
    this.toolbar = toolbar;
    this.topBarDivider = topBarDivider;
    this.withRiderInfoImageButton = withRiderInfoImageButton;
    this.withRiderSpinnerLayout = withRiderSpinnerLayout;
    this.withoutRiderInfoImageButton = withoutRiderInfoImageButton;
    this.withoutRiderSpinnerLayout = withoutRiderSpinnerLayout;
  }

  @Nullable
  public SagAssistantViewModel getViewModel() {
    // Returns null when no model has been set yet, or when null was passed to setViewModel.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SagAssistantViewModel viewModel);

  @NonNull
  public static FragmentSagAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent may return null if no default component was registered. The overload
    // below accepts that, because its parameter is @Nullable.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSagAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the new tree is detached and gets no layout params
    // from a parent, so the caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentSagAssistantBinding>inflateInternal(inflater, R.layout.fragment_sag_assistant, null, false, component);
  }

  @NonNull
  public static FragmentSagAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSagAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root, and the return value is still
    // this binding rather than root.
    return ViewDataBinding.<FragmentSagAssistantBinding>inflateInternal(inflater, R.layout.fragment_sag_assistant, root, attachToRoot, component);
  }

  public static FragmentSagAssistantBinding bind(@NonNull View view) {
    // Unlike inflate, this has no @NonNull on its result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSagAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from fragment_sag_assistant. The cast narrows
    // the base class result to this type.
    return (FragmentSagAssistantBinding)bind(component, view, R.layout.fragment_sag_assistant);
  }
}
