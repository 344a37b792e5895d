/*
 * Binding type of the item_twisty_road layout: the twisty roads option of a motorcycle route.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilabex.navi.R;
import com.brilabex.navi.routescreen.viewmodel.TwistyRoadViewModel;
import java.lang.Deprecated;
import java.lang.Object;

/**
 * Holds the item's two views and the bound TwistyRoadViewModel. The Impl subclass supplies the
 * views and implements setViewModel.
 */
public abstract class ItemTwistyRoadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout twistyRoadItem;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat twistyRoadSwitch;

  @Bindable
  protected TwistyRoadViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass watches.
   * ItemTwistyRoadBindingImpl passes 1, for the view model.
   */
  protected ItemTwistyRoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout twistyRoadItem,
      androidx.appcompat.widget.SwitchCompat twistyRoadSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twistyRoadItem = twistyRoadItem;
    this.twistyRoadSwitch = twistyRoadSwitch;
  }

  /**
   * ItemTwistyRoadBindingImpl stores the model, starts observing it and requests a rebind.
   */
  public abstract void setViewModel(@Nullable TwistyRoadViewModel viewModel);

  @Nullable
  public TwistyRoadViewModel getViewModel() {
    // Returns null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ItemTwistyRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot has the same meaning as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTwistyRoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_twisty_road through the base class and casts the binding that comes
    // back to this type.
    return (ItemTwistyRoadBinding)inflateInternal(inflater, R.layout.item_twisty_road, root, attachToRoot, component);
  }

  public static ItemTwistyRoadBinding bind(@NonNull View view) {
    // Wraps a view that has already been inflated from item_twisty_road, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTwistyRoadBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTwistyRoadBinding)bind(component, view, R.layout.item_twisty_road);
  }
}
