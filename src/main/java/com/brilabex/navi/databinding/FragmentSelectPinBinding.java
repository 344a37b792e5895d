/*
 * Binding for the pin selection layout, exposing two ConstraintLayout guidelines and the pin
 * ImageView and holding one bindable SelectPoiDataFragmentViewModel. It is obtained through the
 * static inflate methods for R.layout.fragment_select_pin, or through bind on an existing tree,
 * each returning the concrete subclass. That subclass implements setViewModel and stores the model
 * in mViewModel, which getViewModel returns.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.select.viewmodels.SelectPoiDataFragmentViewModel;

public abstract class FragmentSelectPinBinding extends ViewDataBinding {
  /**
   * Both guidelines and the image view are final and set once by the constructor, so references
   * held by callers never go stale while the binding lives.
   */
  @NonNull
  public final Guideline pinIconGuidelineX;

  @NonNull
  public final Guideline pinIconGuidelineY;

  @NonNull
  public final ImageView pinIconImageView;

  /**
   * Null until the subclass setter stores a model; getViewModel returns it without a copy.
   */
  @Bindable
  protected SelectPoiDataFragmentViewModel mViewModel;

  /**
   * The views arrive already located in the inflated tree; _localFieldCount sizes the base class's
   * observable slots.
   */
  protected FragmentSelectPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline pinIconGuidelineX, Guideline pinIconGuidelineY, ImageView pinIconImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinIconGuidelineX = pinIconGuidelineX;
    this.pinIconGuidelineY = pinIconGuidelineY;
    this.pinIconImageView = pinIconImageView;
  }

  public abstract void setViewModel(@Nullable SelectPoiDataFragmentViewModel viewModel);

  @Nullable
  public SelectPoiDataFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; with attachToRoot false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSelectPinBinding>inflateInternal(inflater, R.layout.fragment_select_pin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the view comes back unattached and the caller must add it to a parent.
    return ViewDataBinding.<FragmentSelectPinBinding>inflateInternal(inflater, R.layout.fragment_select_pin, null, false, component);
  }

  public static FragmentSelectPinBinding bind(@NonNull View view) {
    // For a view already inflated from R.layout.fragment_select_pin; the deprecated overload
    // resolves the binding by layout id and casts it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectPinBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSelectPinBinding)bind(component, view, R.layout.fragment_select_pin);
  }
}
