/*
 * Exposes the views of the fragment_ktm_track_wizard layout as typed final fields, so a fragment
 * can reach them without looking them up by id. The static inflate methods build the view tree
 * from that layout, and the bind methods wrap a tree that already exists. Both paths go through
 * the data binding library, which returns the concrete subclass registered for the layout and
 * fills the fields through the protected constructor. Each field is set once there and never
 * reassigned.
 */
package com.zenribex.ktmsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zenribex.ktmsync.R;
import com.zenribex.ktmsync.ui.KTMSaveTrackConfigView;
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding;

public abstract class FragmentKtmTrackWizardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cancelTrackConfigBtn;

  @NonNull
  public final FrameLayout expandedGateContainer;

  @NonNull
  public final TextView fastest;

  @NonNull
  public final TextView fastestTxt;

  @NonNull
  public final TextView finds;

  @NonNull
  public final TextView findsTxt;

  @NonNull
  public final LinearLayout gatesScrollView;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final View heightEnforcement;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final AppCompatImageView hoveringImage;

  @NonNull
  public final KTMSaveTrackConfigView includeSaveTrackConfig;

  @NonNull
  public final ConstraintLayout lapInfoContainerView;

  /**
   * This is the binding of the included loading layout, not a view. Its root view sits in this
   * layout's tree, and the subclass watches it as an observed field so that its changes trigger a
   * rebind here too.
   */
  @NonNull
  public final IncludeKtmLoadingBgBinding loading;

  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final TextView saveTrackConfigBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleBg;

  /**
   * Only the binding subclass calls this, passing the views it found while scanning the inflated
   * tree. _localFieldCount is the number of observable fields that subclass watches, and the base
   * class sizes its listener storage from it.
   */
  protected FragmentKtmTrackWizardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cancelTrackConfigBtn, FrameLayout expandedGateContainer, TextView fastest,
      TextView fastestTxt, TextView finds, TextView findsTxt, LinearLayout gatesScrollView,
      Guideline guideline50, View heightEnforcement, HorizontalScrollView horizontalScrollView,
      AppCompatImageView hoveringImage, KTMSaveTrackConfigView includeSaveTrackConfig,
      ConstraintLayout lapInfoContainerView, IncludeKtmLoadingBgBinding loading,
      FragmentContainerView mapContainer, TextView saveTrackConfigBtn, TextView title, View titleBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelTrackConfigBtn = cancelTrackConfigBtn;
    this.expandedGateContainer = expandedGateContainer;
    this.fastest = fastest;
    this.fastestTxt = fastestTxt;
    this.finds = finds;
    this.findsTxt = findsTxt;
    this.gatesScrollView = gatesScrollView;
    this.guideline50 = guideline50;
    this.heightEnforcement = heightEnforcement;
    this.horizontalScrollView = horizontalScrollView;
    this.hoveringImage = hoveringImage;
    this.includeSaveTrackConfig = includeSaveTrackConfig;
    this.lapInfoContainerView = lapInfoContainerView;
    this.loading = loading;
    this.mapContainer = mapContainer;
    this.saveTrackConfigBtn = saveTrackConfigBtn;
    this.title = title;
    this.titleBg = titleBg;
  }

  @NonNull
  public static FragmentKtmTrackWizardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout params from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKtmTrackWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules: with attachToRoot false, root only supplies layout params and
    // the returned root is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentKtmTrackWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the library pick the matching binding subclass. A component other than
    // the default changes which adapter instances the bindings use.
    return ViewDataBinding.<FragmentKtmTrackWizardBinding>inflateInternal(inflater, R.layout.fragment_ktm_track_wizard, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentKtmTrackWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentKtmTrackWizardBinding>inflateInternal(inflater, R.layout.fragment_ktm_track_wizard, null, false, component);
  }

  public static FragmentKtmTrackWizardBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from fragment_ktm_track_wizard, because the
    // library matches it by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKtmTrackWizardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the library resolves the binding class from the layout id given here.
    return (FragmentKtmTrackWizardBinding)bind(component, view, R.layout.fragment_ktm_track_wizard);
  }
}
