/*
 * Exposes the text and image views of the already_claimed_bike_dialog_body layout as public final
 * fields and gives static inflate and bind entry points for it. The fields cover two intro texts,
 * five point texts with image fields for the first four points, and a conclusion text. All inflate
 * overloads lead to ViewDataBinding.inflateInternal with that layout, and bind casts the base
 * result, so the view passed in must come from the same layout.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

public abstract class AlreadyClaimedBikeDialogBodyBinding extends ViewDataBinding {

  @NonNull
  public final TextView conclusion;

  @NonNull
  public final ImageView imagePoint1;

  @NonNull
  public final ImageView imagePoint3;

  @NonNull
  public final ImageView imagePoint4;

  /**
   * The name follows the view id R.id.impagePoint2 used in the slot mapping.
   */
  @NonNull
  public final ImageView impagePoint2;

  @NonNull
  public final TextView intro1;

  @NonNull
  public final TextView intro2;

  @NonNull
  public final TextView point1;

  @NonNull
  public final TextView point2;

  @NonNull
  public final TextView point3;

  @NonNull
  public final TextView point4;

  @NonNull
  public final TextView point5;

  /**
   * The subclass passes views in this parameter order, reading them from its slot array; two views
   * of the same type swapped there would not be caught by its casts.
   */
  protected AlreadyClaimedBikeDialogBodyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView conclusion, ImageView imagePoint1, ImageView imagePoint3,
      ImageView imagePoint4, ImageView impagePoint2, TextView intro1, TextView intro2,
      TextView point1, TextView point2, TextView point3, TextView point4, TextView point5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.conclusion = conclusion;
    this.imagePoint1 = imagePoint1;
    this.imagePoint3 = imagePoint3;
    this.imagePoint4 = imagePoint4;
    this.impagePoint2 = impagePoint2;
    this.intro1 = intro1;
    this.intro2 = intro2;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.point5 = point5;
  }

  /**
   * Uses the default binding component and no parent.
   */
  @NonNull
  public static AlreadyClaimedBikeDialogBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates into root, attaching only when attachToRoot is true.
   */
  @NonNull
  public static AlreadyClaimedBikeDialogBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlreadyClaimedBikeDialogBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlreadyClaimedBikeDialogBodyBinding>inflateInternal(inflater, R.layout.already_claimed_bike_dialog_body, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AlreadyClaimedBikeDialogBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AlreadyClaimedBikeDialogBodyBinding>inflateInternal(inflater, R.layout.already_claimed_bike_dialog_body, null, false, component);
  }

  /**
   * Binds an already inflated view of this layout with the default component.
   */
  public static AlreadyClaimedBikeDialogBodyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlreadyClaimedBikeDialogBodyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AlreadyClaimedBikeDialogBodyBinding)bind(component, view, R.layout.already_claimed_bike_dialog_body);
  }
}
