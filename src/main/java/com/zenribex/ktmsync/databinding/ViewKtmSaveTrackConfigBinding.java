/*
 * Exposes the views of the view_ktm_save_track_config layout as typed final fields. The inflate
 * methods build that layout and the bind methods wrap a tree that already exists. Both paths
 * resolve through the data binding library, which creates the registered subclass and fills the
 * fields through the protected constructor.
 */
package com.zenribex.ktmsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenribex.ktmsync.R;
import com.zenribex.litpromx.modules.lpmain.views.ButtonKTM;

public abstract class ViewKtmSaveTrackConfigBinding extends ViewDataBinding {
  @NonNull
  public final ButtonKTM cancelBtn;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final TextInputLayout editTrackNameLayout;

  @NonNull
  public final TextInputEditText editTrackNameTxt;

  @NonNull
  public final View panelBG;

  @NonNull
  public final RecyclerView recView;

  @NonNull
  public final ButtonKTM saveBtn;

  /**
   * _localFieldCount is the number of observable fields the calling subclass watches. Each view
   * argument is stored once here and never reassigned.
   */
  protected ViewKtmSaveTrackConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonKTM cancelBtn, TextView clearBtn, TextInputLayout editTrackNameLayout,
      TextInputEditText editTrackNameTxt, View panelBG, RecyclerView recView, ButtonKTM saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.clearBtn = clearBtn;
    this.editTrackNameLayout = editTrackNameLayout;
    this.editTrackNameTxt = editTrackNameTxt;
    this.panelBG = panelBG;
    this.recView = recView;
    this.saveBtn = saveBtn;
  }

  @NonNull
  public static ViewKtmSaveTrackConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewKtmSaveTrackConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the new tree is added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewKtmSaveTrackConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id lets the library choose the binding subclass. The component argument selects
    // which adapter instances the bindings use.
    return ViewDataBinding.<ViewKtmSaveTrackConfigBinding>inflateInternal(inflater, R.layout.view_ktm_save_track_config, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewKtmSaveTrackConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewKtmSaveTrackConfigBinding>inflateInternal(inflater, R.layout.view_ktm_save_track_config, null, false, component);
  }

  public static ViewKtmSaveTrackConfigBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from view_ktm_save_track_config.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewKtmSaveTrackConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the class is resolved from the layout id passed here.
    return (ViewKtmSaveTrackConfigBinding)bind(component, view, R.layout.view_ktm_save_track_config);
  }
}
