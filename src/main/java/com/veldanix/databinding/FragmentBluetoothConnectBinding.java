/*
 * Gives typed access to the Bluetooth connect layout: a connect button, a cancel text view, an
 * error image, an attention text and a bindable BluetoothConnectViewModel that subclasses set
 * through setViewModel. The static inflate and bind helpers all resolve to
 * R.layout.fragment_bluetooth_connect. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() and then delegate to the deprecated ones that take a
 * component.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;
import com.veldanix.bikeapp.viewmodel.BluetoothConnectViewModel;

public abstract class FragmentBluetoothConnectBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView textViewAttentionText;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel. It stays null until a
   * view model is set.
   */
  @Bindable
  protected BluetoothConnectViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The views are passed
   * in already cast from its bindings array.
   */
  protected FragmentBluetoothConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConnect, TextView cancelButton, ImageView errorImage,
      TextView textViewAttentionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.cancelButton = cancelButton;
    this.errorImage = errorImage;
    this.textViewAttentionText = textViewAttentionText;
  }

  public abstract void setViewModel(@Nullable BluetoothConnectViewModel viewModel);

  @Nullable
  public BluetoothConnectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root. It is attached only when attachToRoot is true.
    return ViewDataBinding.<FragmentBluetoothConnectBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_connect, root, attachToRoot, component);}

  @NonNull
  public static FragmentBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBluetoothConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentBluetoothConnectBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_connect, null, false, component);}

  public static FragmentBluetoothConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());}

  @Deprecated
  public static FragmentBluetoothConnectBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the view to be the root of fragment_bluetooth_connect.
    return (FragmentBluetoothConnectBinding)bind(component, view, R.layout.fragment_bluetooth_connect);
  }
}
