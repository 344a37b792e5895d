/*
 * Exposes the views of the fragment_mobile_tracking layout as public final fields: a map
 * container, a title, a description, a timer, a start/stop button with its label, a title
 * background and the binding of an included loading overlay. Instances come from the static
 * inflate methods, which build a new view tree, or from bind, which wraps a view tree that already
 * exists. Each of these routes ends in a library call keyed by R.layout.fragment_mobile_tracking,
 * and that call returns the concrete subclass. The protected constructor only stores the views it
 * is handed, so the subclass must look them up first.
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

public abstract class FragmentMobileTrackingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView description;

  /**
   * This field holds the binding of the included loading layout, not a view. Reach the overlay's
   * views through that binding's own fields or its getRoot().
   */
  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding loading;

  @NonNull
  public final androidx.fragment.app.FragmentContainerView mapContainer;

  @NonNull
  public final android.widget.FrameLayout startStopBtn;

  @NonNull
  public final android.widget.TextView startStopTxt;

  @NonNull
  public final android.widget.TextView timer;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.view.View titleBg;

  /**
   * _localFieldCount is passed straight to the base class. It is the number of observed
   * local-field slots the subclass handles in onFieldChange.
   */
  protected FragmentMobileTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView description, com.zenribex.litpromx.modules.lpmain.databinding.IncludeKtmLoadingBgBinding loading, androidx.fragment.app.FragmentContainerView mapContainer, android.widget.FrameLayout startStopBtn, android.widget.TextView startStopTxt, android.widget.TextView timer, android.widget.TextView title, android.view.View titleBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.loading = loading;
    this.mapContainer = mapContainer;
    this.startStopBtn = startStopBtn;
    this.startStopTxt = startStopTxt;
    this.timer = timer;
    this.title = title;
    this.titleBg = titleBg;
  }

  @NonNull
  public static FragmentMobileTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default binding component, so callers do not have to supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobileTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater.inflate: when attachToRoot is true, the new
    // tree is added to root at once.
    return ViewDataBinding.<FragmentMobileTrackingBinding>inflateInternal(inflater, R.layout.fragment_mobile_tracking, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMobileTrackingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMobileTrackingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMobileTrackingBinding>inflateInternal(inflater, R.layout.fragment_mobile_tracking, null, false, component);
  }

  public static FragmentMobileTrackingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMobileTrackingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that was already inflated from this layout. The cast relies on the library
    // returning the binding class registered for R.layout.fragment_mobile_tracking.
    return (FragmentMobileTrackingBinding)bind(component, view, R.layout.fragment_mobile_tracking);
  }
}
