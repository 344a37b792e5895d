/*
 * Declares the public view handles and the session variable of the sessions list row, plus static
 * factories that inflate or bind layout_ktm_sessions_list_item. inflate and bind return the
 * concrete subclass that ViewDataBinding picks for that layout, cast to this type, and setSession
 * is left for that subclass. The deprecated overloads take an explicit component; the others pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;
import com.zenribex.litpromx.modules.lpmain.models.Session;

public abstract class LayoutKtmSessionsListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView ranking;

  @NonNull
  public final TextView sessionDate;

  @NonNull
  public final TextView sessionNumLaps;

  @NonNull
  public final TextView sessionTrackName;

  @NonNull
  public final ImageView sessionsArrowImg;

  /**
   * Holds the Session last given to setSession; getSession returns it as is, null included.
   */
  @Bindable
  protected Session mSession;

  /**
   * Each view argument is stored once in a final field, so the handles never change for the life
   * of the binding.
   */
  protected LayoutKtmSessionsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ranking, TextView sessionDate, TextView sessionNumLaps, TextView sessionTrackName,
      ImageView sessionsArrowImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ranking = ranking;
    this.sessionDate = sessionDate;
    this.sessionNumLaps = sessionNumLaps;
    this.sessionTrackName = sessionTrackName;
    this.sessionsArrowImg = sessionsArrowImg;
  }

  @Nullable
  public Session getSession() {
    return mSession;
  }

  public abstract void setSession(@Nullable Session session);

  @NonNull
  public static LayoutKtmSessionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; with true the inflated row is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutKtmSessionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (LayoutKtmSessionsListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_ktm_sessions_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutKtmSessionsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutKtmSessionsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row is inflated detached and without parent layout parameters.
    return (LayoutKtmSessionsListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_ktm_sessions_list_item, null, false, component);
  }

  public static LayoutKtmSessionsListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutKtmSessionsListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (LayoutKtmSessionsListItemBinding)bind(component, view, R.layout.layout_ktm_sessions_list_item);
  }
}
