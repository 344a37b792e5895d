/*
 * Binding of the layout_ktm_hidden_sessions_list_item layout, written by hand in the form the data-binding compiler gives it.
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
 * Binding for layout_ktm_hidden_sessions_list_item. It exposes six views of a list row and
 * declares no bindable variables, so every value shown in them has to be set by the code that
 * holds the binding. Its static factories all end in ViewDataBinding.inflateInternal or bind with
 * this layout's id.
 */
public abstract class LayoutKtmHiddenSessionsListItemBinding extends ViewDataBinding {
    /**
     * A layout container is exposed alongside the leaf views, so callers can reach the
     * ConstraintLayout itself.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container1;

    @NonNull
    public final android.widget.TextView sessionDate;

    @NonNull
    public final android.widget.TextView sessionTrackName;

    @NonNull
    public final android.widget.ImageView sessionsArrowImg;

    /**
     * sessionsLapsText and sessionsNumLaps are both TextViews with similar names, and the
     * constructor tells them apart only by parameter position.
     */
    @NonNull
    public final android.widget.TextView sessionsLapsText;

    @NonNull
    public final android.widget.TextView sessionsNumLaps;

  /**
   * The parameter order must match the order in which the subclass passes the views it finds.
   * Swapping two of the TextView arguments would still compile but would put text in the wrong
   * place.
   */
  protected LayoutKtmHiddenSessionsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout container1
      , android.widget.TextView sessionDate
      , android.widget.TextView sessionTrackName
      , android.widget.ImageView sessionsArrowImg
      , android.widget.TextView sessionsLapsText
      , android.widget.TextView sessionsNumLaps
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container1 = container1;
    this.sessionDate = sessionDate;
    this.sessionTrackName = sessionTrackName;
    this.sessionsArrowImg = sessionsArrowImg;
    this.sessionsLapsText = sessionsLapsText;
    this.sessionsNumLaps = sessionsNumLaps;
  }

  @NonNull
  public static LayoutKtmHiddenSessionsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKtmHiddenSessionsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this row layout and returns its binding. The row is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutKtmHiddenSessionsListItemBinding>inflateInternal(inflater, R.layout.layout_ktm_hidden_sessions_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutKtmHiddenSessionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKtmHiddenSessionsListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the row is inflated detached and without layout parameters from a parent.
    return ViewDataBinding.<LayoutKtmHiddenSessionsListItemBinding>inflateInternal(inflater, R.layout.layout_ktm_hidden_sessions_list_item, null, false, component);
  }

  public static LayoutKtmHiddenSessionsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutKtmHiddenSessionsListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a row that is already inflated, by layout id, so view has to be the root of this
    // layout.
    return (LayoutKtmHiddenSessionsListItemBinding)bind(component, view, R.layout.layout_ktm_hidden_sessions_list_item);
  }
}
