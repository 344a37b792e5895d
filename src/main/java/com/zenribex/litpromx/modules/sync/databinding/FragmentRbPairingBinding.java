/*
 * Exposes typed, final references to the views of the fragment_rb_pairing layout, and static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the
 * concrete subclass and fill these fields through the protected constructor. Callers then read the
 * fields instead of looking views up by id.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding;
import com.zenribex.litpromx.modules.sync.R;

public abstract class FragmentRbPairingBinding extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator bluetoothScanningSpinner;

  @NonNull
  public final TextView instruction;

  /**
   * A nested binding for an included layout, not a View; the included layout's own views are
   * reached through it.
   */
  @NonNull
  public final IncludeLoadingBgBinding loading;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final TextView scanStatus;

  @NonNull
  public final TextView title;

  /**
   * Subclasses pass in views they have already found in the inflated tree; _localFieldCount sizes
   * the slots the base class uses to observe changes.
   */
  protected FragmentRbPairingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearProgressIndicator bluetoothScanningSpinner, TextView instruction,
      IncludeLoadingBgBinding loading, RecyclerView recView, TextView scanStatus, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothScanningSpinner = bluetoothScanningSpinner;
    this.instruction = instruction;
    this.loading = loading;
    this.recView = recView;
    this.scanStatus = scanStatus;
    this.title = title;
  }

  @NonNull
  public static FragmentRbPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true the inflated root is added
    // to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRbPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRbPairingBinding>inflateInternal(inflater, R.layout.fragment_rb_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRbPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRbPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container until the caller adds it somewhere.
    return ViewDataBinding.<FragmentRbPairingBinding>inflateInternal(inflater, R.layout.fragment_rb_pairing, null, false, component);
  }

  public static FragmentRbPairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRbPairingBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from fragment_rb_pairing; the cast relies on that layout id
    // matching the view's tree.
    return (FragmentRbPairingBinding)bind(component, view, R.layout.fragment_rb_pairing);
  }
}
