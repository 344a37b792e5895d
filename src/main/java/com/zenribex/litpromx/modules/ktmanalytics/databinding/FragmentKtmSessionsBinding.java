/*
 * Binding of the fragment_ktm_sessions layout, written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;

/**
 * Abstract binding for fragment_ktm_sessions. It holds final references to thirteen views found in
 * the inflated layout plus the bound SessionsViewModel, and its static factories inflate or attach
 * the layout through ViewDataBinding. The subclass supplies the view references in constructor
 * order and implements setViewModel.
 */
public abstract class FragmentKtmSessionsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView filtersLabel;

    @NonNull
    public final android.widget.Button leaderboardButton;

    @NonNull
    public final android.widget.TextView noFilterLabel;

    /**
     * Typed only as View, so any view class placed at this id in the layout is accepted, and
     * callers get no widget-specific methods.
     */
    @NonNull
    public final android.view.View seatTimeClickArea;

    @NonNull
    public final com.zenribex.litpromx.modules.ktmanalytics.views.KTMAthleteSeatTimeGraphView seatTimeGraph;

    @NonNull
    public final android.widget.TextView sessionsDaysLabel;

    @NonNull
    public final android.widget.TextView sessionsDaysValue;

    @NonNull
    public final android.view.View sessionsEditFilterClickArea;

    @NonNull
    public final com.zenribex.litpromx.modules.lpmain.views.ProfilePicView sessionsProfileImage;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView sessionsRecycler;

    @NonNull
    public final android.widget.ImageView sessionsSeatTimeInfoIcon;

    @NonNull
    public final android.widget.TextView sessionsTrackLabel;

    @NonNull
    public final android.widget.TextView sessionsTrackValue;

    @Bindable
    protected com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel mViewModel;

  /**
   * The order of the parameters must match the order in which the subclass casts the bindings
   * array. Swapping two arguments of the same type, such as two of the TextViews, would still
   * compile but would wire the wrong view.
   */
  protected FragmentKtmSessionsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView filtersLabel
      , android.widget.Button leaderboardButton
      , android.widget.TextView noFilterLabel
      , android.view.View seatTimeClickArea
      , com.zenribex.litpromx.modules.ktmanalytics.views.KTMAthleteSeatTimeGraphView seatTimeGraph
      , android.widget.TextView sessionsDaysLabel
      , android.widget.TextView sessionsDaysValue
      , android.view.View sessionsEditFilterClickArea
      , com.zenribex.litpromx.modules.lpmain.views.ProfilePicView sessionsProfileImage
      , androidx.recyclerview.widget.RecyclerView sessionsRecycler
      , android.widget.ImageView sessionsSeatTimeInfoIcon
      , android.widget.TextView sessionsTrackLabel
      , android.widget.TextView sessionsTrackValue
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filtersLabel = filtersLabel;
    this.leaderboardButton = leaderboardButton;
    this.noFilterLabel = noFilterLabel;
    this.seatTimeClickArea = seatTimeClickArea;
    this.seatTimeGraph = seatTimeGraph;
    this.sessionsDaysLabel = sessionsDaysLabel;
    this.sessionsDaysValue = sessionsDaysValue;
    this.sessionsEditFilterClickArea = sessionsEditFilterClickArea;
    this.sessionsProfileImage = sessionsProfileImage;
    this.sessionsRecycler = sessionsRecycler;
    this.sessionsSeatTimeInfoIcon = sessionsSeatTimeInfoIcon;
    this.sessionsTrackLabel = sessionsTrackLabel;
    this.sessionsTrackValue = sessionsTrackValue;
  }

  /**
   * Abstract so that the implementation can also set its dirty bit and request a rebind when the
   * model changes.
   */
  public abstract void setViewModel(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel viewModel);

  @Nullable
  public com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static FragmentKtmSessionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the overload below. With attachToRoot false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKtmSessionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_ktm_sessions and returns the binding created for it. With
    // attachToRoot true, the binding's root view has already been added to root.
    return ViewDataBinding.<FragmentKtmSessionsBinding>inflateInternal(inflater, R.layout.fragment_ktm_sessions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKtmSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKtmSessionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated root detached, without layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentKtmSessionsBinding>inflateInternal(inflater, R.layout.fragment_ktm_sessions, null, false, component);
  }

  public static FragmentKtmSessionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKtmSessionsBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view tree by layout id, so view has to be the root of an inflated
    // fragment_ktm_sessions.
    return (FragmentKtmSessionsBinding)bind(component, view, R.layout.fragment_ktm_sessions);
  }
}
