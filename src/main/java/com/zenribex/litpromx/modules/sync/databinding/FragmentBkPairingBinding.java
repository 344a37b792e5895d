/*
 * Gives typed access to the fragment_bk_pairing layout: the instruction text, the scan button, and
 * loading. loading is the binding of an included lpmain layout, so its views are reached through
 * loading's own fields. Every inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout's id, and the short forms supply DataBindingUtil's default component. bind goes through
 * the data binding mapper, which rejects a root whose tag is not this layout's.
 */
package com.zenribex.litpromx.modules.sync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.zenribex.litpromx.modules.sync.R;

public abstract class FragmentBkPairingBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView instruction;

  @NonNull
  public final com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding loading;

  @NonNull
  public final android.widget.Button scanBtn;

  /**
   * The subclass passes the views in the order of the parameters; the fields are final and are set
   * only here.
   */
  protected FragmentBkPairingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView instruction, com.zenribex.litpromx.modules.lpmain.databinding.IncludeLoadingBgBinding loading, android.widget.Button scanBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.instruction = instruction;
    this.loading = loading;
    this.scanBtn = scanBtn;
  }

  @NonNull
  public static FragmentBkPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view;
    // with true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBkPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBkPairingBinding>inflateInternal(inflater, R.layout.fragment_bk_pairing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBkPairingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBkPairingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBkPairingBinding>inflateInternal(inflater, R.layout.fragment_bk_pairing, null, false, component);
  }

  public static FragmentBkPairingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBkPairingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBkPairingBinding)bind(component, view, R.layout.fragment_bk_pairing);
  }
}
