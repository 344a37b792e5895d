/*
 * Binding of the item_spinner layout used inside ItemSpinnerLayout: label, chosen value, end icon,
 * the NumberPicker list and the clickable foreground, plus the ItemSpinnerState variable. Written
 * by hand in the form of the other generated bindings of this package.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.ui.customviews.ItemSpinnerState;

/**
 * Lets code reach the spinner row's views and its state object without looking them up by id. The
 * subclass resolves the views and hands them to the constructor, and it also implements
 * setViewState, while getViewState only reads the stored field back. The short inflate overloads
 * add the default binding component and fall through to the deprecated ones, which name
 * R.layout.item_spinner for inflateInternal. The bind overloads wrap a tree that was already
 * inflated from that layout.
 */
public abstract class ItemSpinnerBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageViewEnd;

  @NonNull
  public final FrameLayout itemForegroundLayout;

  @NonNull
  public final TextView itemSpinnerChosenItem;

  @NonNull
  public final TextView itemSpinnerLabel;

  @NonNull
  public final NumberPicker itemSpinnerList;

  @Bindable
  protected ItemSpinnerState mViewState;

  /**
   * Takes the views in this parameter order, not in layout order; the subclass casts each one from
   * its own mapBindings slot to match.
   */
  protected ItemSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewEnd, FrameLayout itemForegroundLayout, TextView itemSpinnerChosenItem,
      TextView itemSpinnerLabel, NumberPicker itemSpinnerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewEnd = imageViewEnd;
    this.itemForegroundLayout = itemForegroundLayout;
    this.itemSpinnerChosenItem = itemSpinnerChosenItem;
    this.itemSpinnerLabel = itemSpinnerLabel;
    this.itemSpinnerList = itemSpinnerList;
  }

  /**
   * Abstract, so whether a new state schedules a rebind is up to the subclass.
   */
  public abstract void setViewState(@Nullable ItemSpinnerState viewState);

  @Nullable
  public ItemSpinnerState getViewState() {
    return mViewState;
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns null unless one was set through
    // DataBindingUtil.setDefaultComponent, and null is passed on as is.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpinnerBinding>inflateInternal(inflater, R.layout.item_spinner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller must add the returned root to a
    // parent itself.
    return ViewDataBinding.<ItemSpinnerBinding>inflateInternal(inflater, R.layout.item_spinner, null, false, component);
  }

  public static ItemSpinnerBinding bind(@NonNull View view) {
    // The view should be the root of a tree inflated from item_spinner.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpinnerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSpinnerBinding)bind(component, view, R.layout.item_spinner);
  }
}
