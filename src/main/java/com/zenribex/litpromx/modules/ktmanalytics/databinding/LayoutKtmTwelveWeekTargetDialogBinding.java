/*
 * Holds the eleven view handles of the twelve-week target dialog and the factories that inflate
 * layout_ktm_twelve_week_target_dialog or bind an existing view of it. No binding variables are
 * declared, so callers fill the title, texts, profile pictures and close button directly through
 * these final fields. inflate and bind return the concrete subclass that ViewDataBinding selects
 * for the layout, cast to this type, and the non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() as the component.
 */
package com.zenribex.litpromx.modules.ktmanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.ktmanalytics.R;
import com.zenribex.litpromx.modules.lpmain.views.ButtonKTM;
import com.zenribex.litpromx.modules.lpmain.views.ProfilePicView;

public abstract class LayoutKtmTwelveWeekTargetDialogBinding extends ViewDataBinding {
  @NonNull
  public final ButtonKTM closeButton;

  @NonNull
  public final TextView colorRingStatusInfo;

  @NonNull
  public final TextView colorRingStatusTitle;

  @NonNull
  public final ImageView dialogFrame;

  @NonNull
  public final ProfilePicView profile1;

  @NonNull
  public final ProfilePicView profile2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView thumbsUpStatusInfo;

  @NonNull
  public final TextView thumbsUpStatusTitle;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow the field names in alphabetical order; a subclass must pass its mapped views
   * in that same order, since swapping two TextView arguments still compiles but wires the wrong
   * views.
   */
  protected LayoutKtmTwelveWeekTargetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonKTM closeButton, TextView colorRingStatusInfo,
      TextView colorRingStatusTitle, ImageView dialogFrame, ProfilePicView profile1,
      ProfilePicView profile2, TextView text1, TextView text2, TextView thumbsUpStatusInfo,
      TextView thumbsUpStatusTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.colorRingStatusInfo = colorRingStatusInfo;
    this.colorRingStatusTitle = colorRingStatusTitle;
    this.dialogFrame = dialogFrame;
    this.profile1 = profile1;
    this.profile2 = profile2;
    this.text1 = text1;
    this.text2 = text2;
    this.thumbsUpStatusInfo = thumbsUpStatusInfo;
    this.thumbsUpStatusTitle = thumbsUpStatusTitle;
    this.title = title;
  }

  @NonNull
  public static LayoutKtmTwelveWeekTargetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the dialog view is added to root; with false root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutKtmTwelveWeekTargetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (LayoutKtmTwelveWeekTargetDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_ktm_twelve_week_target_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutKtmTwelveWeekTargetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutKtmTwelveWeekTargetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the view starts detached and without parent layout parameters.
    return (LayoutKtmTwelveWeekTargetDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_ktm_twelve_week_target_dialog, null, false, component);
  }

  public static LayoutKtmTwelveWeekTargetDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutKtmTwelveWeekTargetDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout instead of creating a new one.
    return (LayoutKtmTwelveWeekTargetDialogBinding)bind(component, view, R.layout.layout_ktm_twelve_week_target_dialog);
  }
}
