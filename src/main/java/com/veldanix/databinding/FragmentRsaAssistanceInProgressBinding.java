/*
 * Data binding class of layout fragment_rsa_assistance_in_progress (a roadside assistance case in
 * progress), in the form of its generated siblings: the views with ids and the viewModel variable.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

/**
 * Exposes the five views as public final fields and holds one CaseViewModel; the concrete subclass
 * decides how the view model feeds the views.
 */
public abstract class FragmentRsaAssistanceInProgressBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.TextView addressText;

  /**
   * The binding only exposes the MapView; as a Google Maps MapView it needs its host to forward
   * lifecycle calls such as onCreate and onResume before it shows a map.
   */
  @NonNull
  public final com.google.android.gms.maps.MapView assistanceMapView;

  @NonNull
  public final android.widget.Button callButton;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Protected so the subclass's setViewModel can assign it and its binding pass can read it.
   */
  @Bindable
  protected com.veldanix.bikeapp.viewmodel.CaseViewModel mViewModel;

  protected FragmentRsaAssistanceInProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addressText, com.google.android.gms.maps.MapView assistanceMapView, android.widget.Button callButton, android.widget.TextView statusText, androidx.appcompat.widget.Toolbar toolbar) {
    // FragmentRsaAssistanceInProgressBindingImpl passes 2 as _localFieldCount, one slot per
    // LiveData it observes.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.assistanceMapView = assistanceMapView;
    this.callButton = callButton;
    this.statusText = statusText;
    this.toolbar = toolbar;
  }

  /**
   * FragmentRsaAssistanceInProgressBindingImpl stores the value, marks it dirty, notifies
   * observers and requests a rebind, so the texts are read again from the new view model.
   */
  public abstract void setViewModel(@Nullable com.veldanix.bikeapp.viewmodel.CaseViewModel viewModel);

  @Nullable
  public com.veldanix.bikeapp.viewmodel.CaseViewModel getViewModel() {
    // Null until setViewModel is called.
    return mViewModel;
  }

  @NonNull
  public static FragmentRsaAssistanceInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRsaAssistanceInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds the returned root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRsaAssistanceInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRsaAssistanceInProgressBinding>inflateInternal(inflater, R.layout.fragment_rsa_assistance_in_progress, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRsaAssistanceInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRsaAssistanceInProgressBinding>inflateInternal(inflater, R.layout.fragment_rsa_assistance_in_progress, null, false, component);
  }

  public static FragmentRsaAssistanceInProgressBinding bind(@NonNull View view) {
    // Wraps an already inflated view of this layout instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRsaAssistanceInProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRsaAssistanceInProgressBinding)bind(component, view, R.layout.fragment_rsa_assistance_in_progress);
  }
}
