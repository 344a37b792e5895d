/*
 * Holds final references to the fifteen views of the fragment_ktm_track_config_setup_review layout
 * plus one included loading binding, and offers static factories that inflate that layout or bind
 * to it. Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout id.
 * Both bind overloads end in ViewDataBinding.bind with that id, so the layout id is what ties each
 * factory to this layout. The protected constructor only stores what it is handed; the subclass
 * decides which inflated view fills which field.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sync.R;

public abstract class FragmentKtmTrackConfigSetupReviewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addBikeInfoTagBtn;

  @NonNull
  public final android.widget.TextView addSessionTagBtn;

  @NonNull
  public final android.widget.TextView attachDataTxt;

  @NonNull
  public final android.widget.TextView bikeInfoTag;

  @NonNull
  public final android.widget.TextView changeSetupButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @NonNull
  public final android.widget.TextView date;

  @NonNull
  public final android.widget.TextView editBikeInfoTag;

  @NonNull
  public final android.widget.TextView editSessionTag;

  @NonNull
  public final android.widget.TextView lapsFound;

  /**
   * This is a binding, not a view: the Ktm variant of the included loading layout from the lpmain
   * module. Its inner views are reached through it.
   */
  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding loading;

  /**
   * This holds a fragment rather than drawing content of its own.
   */
  @NonNull
  public final androidx.fragment.app.FragmentContainerView mapContainer;

  @NonNull
  public final android.widget.TextView sessionTag;

  @NonNull
  public final android.widget.TextView startsFound;

  @NonNull
  public final android.widget.TextView trackName;

  @NonNull
  public final android.widget.TextView viewSessionAnalysisBtn;

  /**
   * _localFieldCount sizes the parent's table of observed fields. Callers must pass the views in
   * this parameter order, which is not the order of the layout.
   */
  protected FragmentKtmTrackConfigSetupReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addBikeInfoTagBtn, android.widget.TextView addSessionTagBtn, android.widget.TextView attachDataTxt, android.widget.TextView bikeInfoTag, android.widget.TextView changeSetupButton, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView date, android.widget.TextView editBikeInfoTag, android.widget.TextView editSessionTag, android.widget.TextView lapsFound, com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding loading, androidx.fragment.app.FragmentContainerView mapContainer, android.widget.TextView sessionTag, android.widget.TextView startsFound, android.widget.TextView trackName, android.widget.TextView viewSessionAnalysisBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBikeInfoTagBtn = addBikeInfoTagBtn;
    this.addSessionTagBtn = addSessionTagBtn;
    this.attachDataTxt = attachDataTxt;
    this.bikeInfoTag = bikeInfoTag;
    this.changeSetupButton = changeSetupButton;
    this.container = container;
    this.date = date;
    this.editBikeInfoTag = editBikeInfoTag;
    this.editSessionTag = editSessionTag;
    this.lapsFound = lapsFound;
    this.loading = loading;
    this.mapContainer = mapContainer;
    this.sessionTag = sessionTag;
    this.startsFound = startsFound;
    this.trackName = trackName;
    this.viewSessionAnalysisBtn = viewSessionAnalysisBtn;
  }

  /**
   * This uses the default component. If root is null, the tree is inflated detached whatever
   * attachToRoot says.
   */
  @NonNull
  public static FragmentKtmTrackConfigSetupReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is passed straight through and may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentKtmTrackConfigSetupReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentKtmTrackConfigSetupReviewBinding>inflateInternal(inflater, R.layout.fragment_ktm_track_config_setup_review, root, attachToRoot, component);
  }

  /**
   * This inflates with no parent, the same as passing null and false to the longer overload.
   */
  @NonNull
  public static FragmentKtmTrackConfigSetupReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKtmTrackConfigSetupReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKtmTrackConfigSetupReviewBinding>inflateInternal(inflater, R.layout.fragment_ktm_track_config_setup_review, null, false, component);
  }

  /**
   * view must be the root of this layout for the cast in the overload below to hold.
   */
  public static FragmentKtmTrackConfigSetupReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKtmTrackConfigSetupReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentKtmTrackConfigSetupReviewBinding)bind(component, view, R.layout.fragment_ktm_track_config_setup_review);
  }
}
