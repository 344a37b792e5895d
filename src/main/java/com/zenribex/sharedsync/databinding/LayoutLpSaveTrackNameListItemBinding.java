/*
 * Declares the typed binding for the LP save-track-name list row, with public handles to its two
 * text views. The factories mirror the KTM row's: component-free overloads add DataBindingUtil's
 * default component, and the full forms pass this row's layout id to ViewDataBinding for inflation
 * or binding.
 */
package com.zenribex.sharedsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenribex.sharedsync.R;

public abstract class LayoutLpSaveTrackNameListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView suggestionTypeLabel;

  @NonNull
  public final TextView trackName;

  /**
   * The subclass supplies the two views in this argument order, already found in the inflated row.
   */
  protected LayoutLpSaveTrackNameListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView suggestionTypeLabel, TextView trackName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.suggestionTypeLabel = suggestionTypeLabel;
    this.trackName = trackName;
  }

  @NonNull
  public static LayoutLpSaveTrackNameListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLpSaveTrackNameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated row is returned unattached, and the caller places it.
    return ViewDataBinding.<LayoutLpSaveTrackNameListItemBinding>inflateInternal(inflater, R.layout.layout_lp_save_track_name_list_item, null, false, component);
  }

  @NonNull
  public static LayoutLpSaveTrackNameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLpSaveTrackNameListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<LayoutLpSaveTrackNameListItemBinding>inflateInternal(inflater, R.layout.layout_lp_save_track_name_list_item, parent, attachToParent, component);
  }

  public static LayoutLpSaveTrackNameListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLpSaveTrackNameListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding building the class registered for this layout id.
    return (LayoutLpSaveTrackNameListItemBinding)bind(component, view, R.layout.layout_lp_save_track_name_list_item);
  }
}
