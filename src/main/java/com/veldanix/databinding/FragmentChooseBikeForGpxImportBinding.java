/*
 * Gives typed access to the layout for choosing a bike for a GPX import. It exposes an
 * autocomplete bike list inside a TextInputLayout, cancel and upgrade buttons, a content container
 * and a header, plus a bindable ChooseBikeForGpxImportViewModel that subclasses set through
 * setViewModel. The static inflate and bind helpers all resolve to
 * R.layout.fragment_choose_bike_for_gpx_import. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take a component.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.dialog.ChooseBikeForGpxImportViewModel;

public abstract class FragmentChooseBikeForGpxImportBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView bikeListForGpxImportAutocompleteTextView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final AppCompatButton buttonUpgrade;

  @NonNull
  public final LinearLayout linearLayoutContent;

  @NonNull
  public final TextInputLayout textInputLayoutBike;

  @NonNull
  public final TextView titleHeader;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel. It is null until a view
   * model is set.
   */
  @Bindable
  protected ChooseBikeForGpxImportViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The six views are
   * passed in already cast from the subclass's bindings array.
   */
  protected FragmentChooseBikeForGpxImportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoCompleteTextView bikeListForGpxImportAutocompleteTextView,
      TextView buttonCancel, AppCompatButton buttonUpgrade, LinearLayout linearLayoutContent,
      TextInputLayout textInputLayoutBike, TextView titleHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bikeListForGpxImportAutocompleteTextView = bikeListForGpxImportAutocompleteTextView;
    this.buttonCancel = buttonCancel;
    this.buttonUpgrade = buttonUpgrade;
    this.linearLayoutContent = linearLayoutContent;
    this.textInputLayoutBike = textInputLayoutBike;
    this.titleHeader = titleHeader;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable ChooseBikeForGpxImportViewModel viewModel);

  @Nullable
  public ChooseBikeForGpxImportViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChooseBikeForGpxImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseBikeForGpxImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated root to root only when attachToRoot is true. With a null root, nothing
    // is attached.
    return ViewDataBinding.<FragmentChooseBikeForGpxImportBinding>inflateInternal(inflater, R.layout.fragment_choose_bike_for_gpx_import, root, attachToRoot, component);}

  @NonNull
  public static FragmentChooseBikeForGpxImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseBikeForGpxImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and without attaching, so the caller must place the root
    // view itself.
    return ViewDataBinding.<FragmentChooseBikeForGpxImportBinding>inflateInternal(inflater, R.layout.fragment_choose_bike_for_gpx_import, null, false, component);}

  public static FragmentChooseBikeForGpxImportBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());}

  @Deprecated
  public static FragmentChooseBikeForGpxImportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of fragment_choose_bike_for_gpx_import.
    return (FragmentChooseBikeForGpxImportBinding)bind(component, view, R.layout.fragment_choose_bike_for_gpx_import);
  }
}
