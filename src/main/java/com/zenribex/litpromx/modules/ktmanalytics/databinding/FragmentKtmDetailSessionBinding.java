/*
 * Abstract binding for the fragment_ktm_detail_session layout. It holds final references to that
 * layout's views and to the bindings of its included sub-layouts: the four session tabs, the tab
 * strip and two loading overlays. A concrete subclass fills these through the protected
 * constructor. Callers get an instance from the static inflate or bind methods. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * all resolve through ViewDataBinding with R.layout.fragment_ktm_detail_session.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmSpinnerBkgdBinding;
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding;
import com.zenribex.litpromx.modules.lpmain.views.DividerLine;
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionLapsTabBinding;
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionNotesTabBinding;
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionSegmentsTabBinding;
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmDetailSessionSummaryTabBinding;
import com.zenribex.litpromx.modules.sharedanalytics.databinding.IncludeKtmTabsBinding;
import com.zenribex.litpromx.modules.sharedanalytics.views.SessionDetailsTrackConfigKTM;

public abstract class FragmentKtmDetailSessionBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView date;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTitle;

  @NonNull
  public final View imageBackShade;

  /**
   * Binding of an included spinner sub-layout; the subclass registers it as a contained child, so
   * its own pending bindings run with this one.
   */
  @NonNull
  public final IncludeKtmSpinnerBkgdBinding ktmLoading;

  /**
   * Custom view from the sharedanalytics module; this class only keeps the reference and sets
   * nothing on it.
   */
  @NonNull
  public final SessionDetailsTrackConfigKTM lapOverlay;

  @NonNull
  public final IncludeKtmDetailSessionLapsTabBinding lapsTab;

  /**
   * A second included loading layout from the lpmain module, kept apart from ktmLoading; each has
   * its own binding and its own invalidation.
   */
  @NonNull
  public final IncludeLoadingBgBinding lpLoading;

  @NonNull
  public final DividerLine navDividerLine;

  @NonNull
  public final IncludeKtmDetailSessionNotesTabBinding notesTab;

  @NonNull
  public final ImageView satelliteView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final IncludeKtmDetailSessionSegmentsTabBinding segmentsTab;

  @NonNull
  public final IncludeKtmDetailSessionSummaryTabBinding summaryTab;

  /**
   * Tab strip binding; unlike the four tab includes, the subclass builds it by calling
   * IncludeKtmTabsBinding.bind on a view found by id.
   */
  @NonNull
  public final IncludeKtmTabsBinding tabLayout;

  @NonNull
  public final FrameLayout tabLayoutContainer;

  @NonNull
  public final Group trackDisplayGroup;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView weatherTemperature;

  /**
   * _localFieldCount tells the base class how many observable local fields it must track; the
   * subclass passes 6, one per included binding it listens to.
   */
  protected FragmentKtmDetailSessionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, TextView date, Guideline guidelineLeft,
      Guideline guidelineRight, Guideline guidelineTitle, View imageBackShade,
      IncludeKtmSpinnerBkgdBinding ktmLoading, SessionDetailsTrackConfigKTM lapOverlay,
      IncludeKtmDetailSessionLapsTabBinding lapsTab, IncludeLoadingBgBinding lpLoading,
      DividerLine navDividerLine, IncludeKtmDetailSessionNotesTabBinding notesTab,
      ImageView satelliteView, NestedScrollView scrollView,
      IncludeKtmDetailSessionSegmentsTabBinding segmentsTab,
      IncludeKtmDetailSessionSummaryTabBinding summaryTab, IncludeKtmTabsBinding tabLayout,
      FrameLayout tabLayoutContainer, Group trackDisplayGroup, TextView trackName,
      ImageView weatherIcon, TextView weatherTemperature) {
    // The base constructor must run first, since Java requires it; it records the root view and
    // sizes the per-field listener storage before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.date = date;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTitle = guidelineTitle;
    this.imageBackShade = imageBackShade;
    this.ktmLoading = ktmLoading;
    this.lapOverlay = lapOverlay;
    this.lapsTab = lapsTab;
    this.lpLoading = lpLoading;
    this.navDividerLine = navDividerLine;
    this.notesTab = notesTab;
    this.satelliteView = satelliteView;
    this.scrollView = scrollView;
    this.segmentsTab = segmentsTab;
    this.summaryTab = summaryTab;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.trackDisplayGroup = trackDisplayGroup;
    this.trackName = trackName;
    this.weatherIcon = weatherIcon;
    this.weatherTemperature = weatherTemperature;
  }

  @NonNull
  public static FragmentKtmDetailSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentKtmDetailSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, LayoutInflater uses root only to build layout params, and the
    // caller must add the returned root view itself.
    return ViewDataBinding.<FragmentKtmDetailSessionBinding>inflateInternal(inflater, R.layout.fragment_ktm_detail_session, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKtmDetailSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentKtmDetailSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent, so the inflated root gets no layout params from a container until the
    // caller attaches it somewhere.
    return ViewDataBinding.<FragmentKtmDetailSessionBinding>inflateInternal(inflater, R.layout.fragment_ktm_detail_session, null, false, component);
  }

  public static FragmentKtmDetailSessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKtmDetailSessionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, so the cast relies on view having been
    // inflated from this same layout.
    return (FragmentKtmDetailSessionBinding)bind(component, view, R.layout.fragment_ktm_detail_session);
  }
}
