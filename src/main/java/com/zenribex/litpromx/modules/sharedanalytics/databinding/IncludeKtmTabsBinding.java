/*
 * View binding of the include_ktm_tabs layout: the detail session's tab strip, bound by
 * FragmentKtmDetailSessionBindingImpl through bind(View). No view of it is bound yet.
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenribex.litpromx.modules.sharedanalytics.R;

public final class IncludeKtmTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeKtmTabsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKtmTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKtmTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_ktm_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKtmTabsBinding bind(@NonNull View rootView) {
    return new IncludeKtmTabsBinding((LinearLayout) rootView);
  }
}
