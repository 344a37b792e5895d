/*
 * Gives typed access to the Bluetooth information layout: an outer ConstraintLayout and three text
 * views for the title, main text and close action. It declares no bindable variable. The static
 * inflate and bind helpers all resolve to R.layout.fragment_bluetooth_information, and the
 * overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.veldanix.R;

public abstract class FragmentBluetoothInformationBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout outerLayout;

  @NonNull
  public final TextView textViewClose;

  @NonNull
  public final TextView textViewMain;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The subclass passes 0 local fields and the four views cast from its bindings array.
   */
  protected FragmentBluetoothInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout outerLayout, TextView textViewClose,
      TextView textViewMain, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.outerLayout = outerLayout;
    this.textViewClose = textViewClose;
    this.textViewMain = textViewMain;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static FragmentBluetoothInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBluetoothInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated root to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentBluetoothInformationBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_information, root, attachToRoot, component);}

  @NonNull
  public static FragmentBluetoothInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBluetoothInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<FragmentBluetoothInformationBinding>inflateInternal(inflater, R.layout.fragment_bluetooth_information, null, false, component);}

  public static FragmentBluetoothInformationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());}

  @Deprecated
  public static FragmentBluetoothInformationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of fragment_bluetooth_information.
    return (FragmentBluetoothInformationBinding)bind(component, view, R.layout.fragment_bluetooth_information);
  }
}
