/*
 * Gives typed access to the fourteen views of include_ktm_hot_lap_profile and to one bindable
 * HotLapViewModel. The inflate methods build a new view tree through
 * ViewDataBinding.inflateInternal, and the bind methods wrap an existing root. Both return a
 * concrete subclass picked by the layout id. The view fields are fixed in the constructor. The
 * model sits in mViewModel: subclasses write it, since setViewModel is abstract, and getViewModel
 * returns it.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel;

public abstract class IncludeKtmHotLapProfileBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView bg;

  /**
   * A Guideline only positions other views in the ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineEnd;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineStart;

  @NonNull
  public final android.widget.TextView hotLapDateAndTime;

  @NonNull
  public final android.widget.TextView hotLapName;

  /**
   * Typed as ProfilePicView, so binding this layout needs that view class to be present in the
   * inflated tree.
   */
  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.views.ProfilePicView hotLapProfileImage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layout_2;

  @NonNull
  public final android.widget.TextView likes;

  /**
   * A ConstraintLayout Group applies its visibility to each view it references, so one call can
   * show or hide several views together.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group likesGroup;

  @NonNull
  public final android.widget.ImageView likesIcon;

  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final android.view.View verticalDividerEnd;

  @NonNull
  public final android.view.View verticalDividerStart;

  @NonNull
  public final android.widget.TextView vsTitle;

  /**
   * Null until a subclass sets it; getViewModel returns it unchanged.
   */
  @Bindable
  protected HotLapViewModel mViewModel;

  /**
   * Views arrive in the alphabetical order of their field names. Many share the ImageView,
   * TextView or View type, so a caller that swaps two compiles fine but wires the wrong view.
   */
  protected IncludeKtmHotLapProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView bg, androidx.constraintlayout.widget.Guideline guidelineEnd, androidx.constraintlayout.widget.Guideline guidelineStart, android.widget.TextView hotLapDateAndTime, android.widget.TextView hotLapName, com.zenribex.litpromx.modules.lpmain.views.ProfilePicView hotLapProfileImage, androidx.constraintlayout.widget.ConstraintLayout layout_2, android.widget.TextView likes, androidx.constraintlayout.widget.Group likesGroup, android.widget.ImageView likesIcon, android.widget.ImageView logo, android.view.View verticalDividerEnd, android.view.View verticalDividerStart, android.widget.TextView vsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.hotLapDateAndTime = hotLapDateAndTime;
    this.hotLapName = hotLapName;
    this.hotLapProfileImage = hotLapProfileImage;
    this.layout_2 = layout_2;
    this.likes = likes;
    this.likesGroup = likesGroup;
    this.likesIcon = likesIcon;
    this.logo = logo;
    this.verticalDividerEnd = verticalDividerEnd;
    this.verticalDividerStart = verticalDividerStart;
    this.vsTitle = vsTitle;
  }

  /**
   * Abstract, so how a new model is stored and applied to the views is up to the concrete binding.
   */
  public abstract void setViewModel(@Nullable HotLapViewModel viewModel);

  @Nullable
  public HotLapViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static IncludeKtmHotLapProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmHotLapProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the view is not added to root, and root only provides layout
    // parameters.
    return ViewDataBinding.<IncludeKtmHotLapProfileBinding>inflateInternal(inflater, R.layout.include_ktm_hot_lap_profile, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeKtmHotLapProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeKtmHotLapProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is inflated without container layout parameters.
    return ViewDataBinding.<IncludeKtmHotLapProfileBinding>inflateInternal(inflater, R.layout.include_ktm_hot_lap_profile, null, false, component);
  }

  public static IncludeKtmHotLapProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeKtmHotLapProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an include_ktm_hot_lap_profile layout.
    return (IncludeKtmHotLapProfileBinding)bind(component, view, R.layout.include_ktm_hot_lap_profile);
  }
}
