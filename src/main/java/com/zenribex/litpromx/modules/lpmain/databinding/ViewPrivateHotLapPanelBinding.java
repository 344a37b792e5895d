/*
 * Declares the binding type for view_private_hot_lap_panel, exposing its TextViews, the
 * ProfilePicView, the TabLayout and a HotLapViewModel variable. The view fields are fixed in the
 * constructor, while the view model is the one mutable piece. setViewModel is left to the
 * subclass, and getViewModel reads the stored value back. Static inflate and bind methods build or
 * attach the concrete binding for R.layout.view_private_hot_lap_panel. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.lpmain.R;

public abstract class ViewPrivateHotLapPanelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView checkedItem1;

  @NonNull
  public final android.widget.TextView checkedItem2;

  @NonNull
  public final android.widget.TextView checkedItem3;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.ProfilePicView hotLapProfileImage;

  @NonNull
  public final android.widget.TextView hotLapsNotPublicBody;

  @NonNull
  public final android.widget.TextView hotLapsNotPublicTitle;

  @NonNull
  public final com.google.android.material.tabs.TabLayout privacyTabLayout;

  @NonNull
  public final android.widget.TextView privacyTabsTitle;

  @androidx.databinding.Bindable
  protected com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel mViewModel;

  /**
   * Accepts null as well as a model.
   */
  public abstract void setViewModel(@Nullable com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel viewModel);

  @Nullable
  public com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  /**
   * Parameters are ordered by field name, so the subclass must pick each view out of its mapped
   * array by the right slot.
   */
  protected ViewPrivateHotLapPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView checkedItem1, android.widget.TextView checkedItem2, android.widget.TextView checkedItem3, com.zenribex.litpromx.modules.lpmain.views.ProfilePicView hotLapProfileImage, android.widget.TextView hotLapsNotPublicBody, android.widget.TextView hotLapsNotPublicTitle, com.google.android.material.tabs.TabLayout privacyTabLayout, android.widget.TextView privacyTabsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedItem1 = checkedItem1;
    this.checkedItem2 = checkedItem2;
    this.checkedItem3 = checkedItem3;
    this.hotLapProfileImage = hotLapProfileImage;
    this.hotLapsNotPublicBody = hotLapsNotPublicBody;
    this.hotLapsNotPublicTitle = hotLapsNotPublicTitle;
    this.privacyTabLayout = privacyTabLayout;
    this.privacyTabsTitle = privacyTabsTitle;
  }

  @NonNull
  public static ViewPrivateHotLapPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPrivateHotLapPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view stays
    // unattached.
    return ViewDataBinding.<ViewPrivateHotLapPanelBinding>inflateInternal(inflater, R.layout.view_private_hot_lap_panel, root, attachToRoot, component);
  }

  @NonNull
  public static ViewPrivateHotLapPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPrivateHotLapPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller must add the returned root to a hierarchy.
    return ViewDataBinding.<ViewPrivateHotLapPanelBinding>inflateInternal(inflater, R.layout.view_private_hot_lap_panel, null, false, component);
  }

  public static ViewPrivateHotLapPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPrivateHotLapPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an inflated view_private_hot_lap_panel layout, and casts the result to
    // this abstract type.
    return (ViewPrivateHotLapPanelBinding)bind(component, view, R.layout.view_private_hot_lap_panel);
  }
}
