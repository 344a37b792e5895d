/*
 * Gives typed access to the views of the fragment_bk_diagnostics layout, here its qrCode image.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout's id, and the
 * forms without a component pass DataBindingUtil's default one. bind wraps a view already inflated
 * from this layout through the data binding mapper, which checks the root view's tag.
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

public abstract class FragmentBkDiagnosticsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView qrCode;

  protected FragmentBkDiagnosticsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView qrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qrCode = qrCode;
  }

  @NonNull
  public static FragmentBkDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBkDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBkDiagnosticsBinding>inflateInternal(inflater, R.layout.fragment_bk_diagnostics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBkDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBkDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentBkDiagnosticsBinding>inflateInternal(inflater, R.layout.fragment_bk_diagnostics, null, false, component);
  }

  public static FragmentBkDiagnosticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBkDiagnosticsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view carrying this layout's tag; a view with any other tag is
    // rejected by the mapper before the cast is reached.
    return (FragmentBkDiagnosticsBinding)bind(component, view, R.layout.fragment_bk_diagnostics);
  }
}
