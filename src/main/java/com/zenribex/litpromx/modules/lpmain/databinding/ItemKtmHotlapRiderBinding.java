/*
 * Holds the views of one hot-lap rider row in the item_ktm_hotlap_rider layout and the HotLapRider
 * bound to it. setItem is abstract: ItemKtmHotlapRiderBindingImpl stores the rider, reads its
 * fields into the TextViews and applies theme styling, while getItem returns the last rider set.
 * All inflate and bind overloads resolve to ViewDataBinding with this layout's id and the default
 * component when none is supplied.
 */
package com.zenribex.litpromx.modules.lpmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.litpromx.modules.lpmain.R;
import com.zenribex.litpromx.modules.lpmain.models.HotLapRider;
import com.zenribex.litpromx.modules.lpmain.views.ProfilePicView;

public abstract class ItemKtmHotlapRiderBinding extends ViewDataBinding {
  @NonNull
  public final ProfilePicView hotLapRiderProfileImage;

  @NonNull
  public final TextView lapTimeTextView;

  @NonNull
  public final TextView optionalNote;

  @NonNull
  public final TextView positionTextView;

  @NonNull
  public final TextView riderNameTextView;

  /**
   * A plain View rather than a TextView; it is reached through the id map and gets no data from
   * the item.
   */
  @NonNull
  public final View shadedBackground;

  @Bindable
  protected HotLapRider mItem;

  protected ItemKtmHotlapRiderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfilePicView hotLapRiderProfileImage, TextView lapTimeTextView, TextView optionalNote,
      TextView positionTextView, TextView riderNameTextView, View shadedBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hotLapRiderProfileImage = hotLapRiderProfileImage;
    this.lapTimeTextView = lapTimeTextView;
    this.optionalNote = optionalNote;
    this.positionTextView = positionTextView;
    this.riderNameTextView = riderNameTextView;
    this.shadedBackground = shadedBackground;
  }

  /**
   * Implementations store the rider and request a rebind. The row's texts change on the following
   * executeBindings, and a null rider clears them.
   */
  public abstract void setItem(@Nullable HotLapRider item);

  @Nullable
  public HotLapRider getItem() {
    return mItem;
  }

  @NonNull
  public static ItemKtmHotlapRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Used with a parent ViewGroup and attachToRoot false, this gives the parent's layout params
    // without adding the row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemKtmHotlapRiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKtmHotlapRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_ktm_hotlap_rider and returns the binding for its root, typed
    // as this class.
    return ViewDataBinding.<ItemKtmHotlapRiderBinding>inflateInternal(inflater, R.layout.item_ktm_hotlap_rider, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemKtmHotlapRiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return ViewDataBinding.<ItemKtmHotlapRiderBinding>inflateInternal(inflater, R.layout.item_ktm_hotlap_rider, null, false, component);
  }

  public static ItemKtmHotlapRiderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKtmHotlapRiderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_ktm_hotlap_rider for the cast to hold.
    return (ItemKtmHotlapRiderBinding)bind(component, view, R.layout.item_ktm_hotlap_rider);
  }
}
