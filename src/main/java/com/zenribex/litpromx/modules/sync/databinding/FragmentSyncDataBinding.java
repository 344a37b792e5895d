/*
 * Exposes typed, final references to every identified view of the fragment_sync_data layout,
 * including two nested bindings for included layouts (connecting and syncProgress). It also offers
 * static factories that inflate that layout or attach to an existing view tree from it. All of
 * them funnel into ViewDataBinding.inflateInternal or ViewDataBinding.bind, which create the
 * concrete subclass and fill these fields through the protected constructor.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.views.ProgressBarHorizontal;
import com.zenribex.litpromx.modules.sync.R;
import com.zenribex.sharedsync.databinding.IncludeConnectingDeviceBgBinding;
import com.zenribex.sharedsync.databinding.IncludeSyncProgressBinding;

public abstract class FragmentSyncDataBinding extends ViewDataBinding {
  /**
   * A ProgressBarHorizontal from the lpmain module, not a platform progress bar; syncTimeBar is
   * the same type.
   */
  @NonNull
  public final ProgressBarHorizontal batteryBar;

  @NonNull
  public final TextView batteryText;

  /**
   * A nested binding, so the views of the included layout are reached through it rather than
   * directly.
   */
  @NonNull
  public final IncludeConnectingDeviceBgBinding connecting;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView deviceNickname;

  @NonNull
  public final TextView deviceUdid;

  @NonNull
  public final TextView deviceUdidTxt;

  @NonNull
  public final ImageView moreOptionsBtn;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button syncBtn;

  /**
   * The ConstraintLayout container itself, distinct from the root view of the layout.
   */
  @NonNull
  public final ConstraintLayout syncFlowLayout;

  /**
   * A second nested binding; the concrete subclass shows how it is obtained and whether it can be
   * null.
   */
  @NonNull
  public final IncludeSyncProgressBinding syncProgress;

  @NonNull
  public final TextView syncTime;

  @NonNull
  public final ProgressBarHorizontal syncTimeBar;

  @NonNull
  public final TextView syncTimeText;

  @NonNull
  public final TextView title;

  /**
   * Takes eighteen views in a fixed order after the base arguments; subclasses must pass them in
   * exactly this parameter order, since several share the TextView type and a swap would still
   * compile.
   */
  protected FragmentSyncDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBarHorizontal batteryBar, TextView batteryText,
      IncludeConnectingDeviceBgBinding connecting, TextView description, TextView deviceNickname,
      TextView deviceUdid, TextView deviceUdidTxt, ImageView moreOptionsBtn, Button refreshBtn,
      TextView status, TextView statusText, Button syncBtn, ConstraintLayout syncFlowLayout,
      IncludeSyncProgressBinding syncProgress, TextView syncTime,
      ProgressBarHorizontal syncTimeBar, TextView syncTimeText, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryBar = batteryBar;
    this.batteryText = batteryText;
    this.connecting = connecting;
    this.description = description;
    this.deviceNickname = deviceNickname;
    this.deviceUdid = deviceUdid;
    this.deviceUdidTxt = deviceUdidTxt;
    this.moreOptionsBtn = moreOptionsBtn;
    this.refreshBtn = refreshBtn;
    this.status = status;
    this.statusText = statusText;
    this.syncBtn = syncBtn;
    this.syncFlowLayout = syncFlowLayout;
    this.syncProgress = syncProgress;
    this.syncTime = syncTime;
    this.syncTimeBar = syncTimeBar;
    this.syncTimeText = syncTimeText;
    this.title = title;
  }

  @NonNull
  public static FragmentSyncDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the inflated root is added
    // to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyncDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSyncDataBinding>inflateInternal(inflater, R.layout.fragment_sync_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSyncDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSyncDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving placement and layout parameters to
    // the caller.
    return ViewDataBinding.<FragmentSyncDataBinding>inflateInternal(inflater, R.layout.fragment_sync_data, null, false, component);
  }

  public static FragmentSyncDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSyncDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_sync_data; the cast relies on that layout id matching
    // the view's tree.
    return (FragmentSyncDataBinding)bind(component, view, R.layout.fragment_sync_data);
  }
}
