/*
 * Data binding of the layout_detail_session_list_item_hidden_ktm layout: the collapsed row of a hidden lap in the
 * detail session's laps list (its lap number only). Written by hand in the form the data-binding compiler gives it.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sharedanalytics.R;

/**
 * Abstract base that exposes the lap number text view. Every inflate and bind call is routed to
 * inflateInternal or bind, keyed by this layout's id.
 */
public abstract class LayoutDetailSessionListItemHiddenKtmBinding extends ViewDataBinding {
  @NonNull
  public final TextView sdetailHiddenViewLapNum;

  /**
   * A subclass calls this with the view it found; _localFieldCount is the number of observable
   * fields to track.
   */
  protected LayoutDetailSessionListItemHiddenKtmBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView sdetailHiddenViewLapNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sdetailHiddenViewLapNum = sdetailHiddenViewLapNum;
  }

  @NonNull
  public static LayoutDetailSessionListItemHiddenKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's default component, so a component set
    // there applies here as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailSessionListItemHiddenKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it. The type
    // parameter's cast therefore holds only for this layout id.
    return ViewDataBinding.<LayoutDetailSessionListItemHiddenKtmBinding>inflateInternal(inflater, R.layout.layout_detail_session_list_item_hidden_ktm, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDetailSessionListItemHiddenKtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDetailSessionListItemHiddenKtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root itself.
    return ViewDataBinding.<LayoutDetailSessionListItemHiddenKtmBinding>inflateInternal(inflater, R.layout.layout_detail_session_list_item_hidden_ktm, null, false, component);
  }

  public static LayoutDetailSessionListItemHiddenKtmBinding bind(@NonNull View view) {
    // Used for a view that was already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDetailSessionListItemHiddenKtmBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime picks the binding by the layout id given here, so the view must come from
    // layout_detail_session_list_item_hidden_ktm.
    return (LayoutDetailSessionListItemHiddenKtmBinding)bind(component, view, R.layout.layout_detail_session_list_item_hidden_ktm);
  }
}
