/*
 * Provides a typed handle on the KTM-styled drift-hints dialog, which has a dialogFrame image on
 * top of the plain dialog's close button, subtitle, three tips and title. The constructor assigns
 * each field once. All the static bind and inflate overloads lead to ViewDataBinding's bind or
 * inflateInternal with R.layout.layout_drift_hints_ktm_dialog, and those without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.views.ButtonKTM;
import com.zenribex.litpromx.modules.sharedanalytics.R;

/**
 * Abstract, so the concrete binding for this layout is built by the base-class helpers rather than
 * by callers.
 */
public abstract class LayoutDriftHintsKtmDialogBinding extends ViewDataBinding {
  @NonNull
  public final ButtonKTM closeButton;

  @NonNull
  public final TextView descSubtitle;

  @NonNull
  public final ImageView dialogFrame;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  @NonNull
  public final TextView title;

  /**
   * Four parameters share the TextView type, so a subclass that passes them out of order still
   * compiles but wires the tips and title to the wrong views.
   */
  protected LayoutDriftHintsKtmDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ButtonKTM closeButton, TextView descSubtitle, ImageView dialogFrame,
      TextView tip1, TextView tip2, TextView tip3, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.descSubtitle = descSubtitle;
    this.dialogFrame = dialogFrame;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.title = title;
  }

  /**
   * Expects a view inflated from layout_drift_hints_ktm_dialog; the layout id passed further down
   * selects the binding that is built.
   */
  public static LayoutDriftHintsKtmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view is added to root; a null root means parent layout params
   * are not applied.
   */
  @NonNull
  public static LayoutDriftHintsKtmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDriftHintsKtmDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the base class builds the binding that belongs to the layout id it is
    // given.
    return (LayoutDriftHintsKtmDialogBinding)bind(component, view, R.layout.layout_drift_hints_ktm_dialog);
  }

  @Deprecated
  @NonNull
  public static LayoutDriftHintsKtmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDriftHintsKtmDialogBinding>inflateInternal(inflater, R.layout.layout_drift_hints_ktm_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() in a
   * hierarchy, for example as a dialog's content.
   */
  @NonNull
  public static LayoutDriftHintsKtmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDriftHintsKtmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag are fixed here, unlike the overload that takes a root.
    return ViewDataBinding.<LayoutDriftHintsKtmDialogBinding>inflateInternal(inflater, R.layout.layout_drift_hints_ktm_dialog, null, false, component);
  }
}
