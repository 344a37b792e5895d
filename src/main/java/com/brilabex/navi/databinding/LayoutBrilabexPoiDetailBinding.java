/*
 * Binding type of the layout_brilabex_poi_detail layout: the POI detail bottom sheet (header with
 * title and icon, the detail rows, the action button), bound to a BrilabexPoiDetailViewModel.
 */
package com.brilabex.navi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brilabex.navi.poidetail.viewmodel.BrilabexPoiDetailViewModel;

/**
 * Holds the nine views of the POI detail sheet and its bindable view model. No inflate or bind
 * helper is declared here, so instances come from an implementing subclass.
 */
public abstract class LayoutBrilabexPoiDetailBinding extends ViewDataBinding {
  /**
   * The sheet's outer LinearLayout.
   */
  @NonNull
  public final LinearLayout poiDetail;

  @NonNull
  public final AppCompatButton poiDetailButton;

  /**
   * The FrameLayout that contains poiDetailButton.
   */
  @NonNull
  public final FrameLayout poiDetailButtonContainer;

  @NonNull
  public final LinearLayout poiDetailHeader;

  /**
   * A NestedScrollView that is part of the sheet's layout.
   */
  @NonNull
  public final NestedScrollView poiDetailNestedScrollView;

  /**
   * The list that shows the detail rows.
   */
  @NonNull
  public final RecyclerView poiDetailRecycler;

  @NonNull
  public final TextView poiDetailTitle;

  @NonNull
  public final AppCompatImageView poiDetailTitleIcon;

  /**
   * A FrameLayout, not an image view. The image beside the title is poiDetailTitleIcon.
   */
  @NonNull
  public final FrameLayout poiIcon;

  @Bindable
  protected BrilabexPoiDetailViewModel mPoiDetailViewModel;

  /**
   * The views arrive in alphabetical order of their ids, from poiDetail through poiIcon, matching
   * the field order. _localFieldCount is the number of observable slots the subclass watches.
   */
  protected LayoutBrilabexPoiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout poiDetail, AppCompatButton poiDetailButton, FrameLayout poiDetailButtonContainer,
      LinearLayout poiDetailHeader, NestedScrollView poiDetailNestedScrollView,
      RecyclerView poiDetailRecycler, TextView poiDetailTitle, AppCompatImageView poiDetailTitleIcon,
      FrameLayout poiIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poiDetail = poiDetail;
    this.poiDetailButton = poiDetailButton;
    this.poiDetailButtonContainer = poiDetailButtonContainer;
    this.poiDetailHeader = poiDetailHeader;
    this.poiDetailNestedScrollView = poiDetailNestedScrollView;
    this.poiDetailRecycler = poiDetailRecycler;
    this.poiDetailTitle = poiDetailTitle;
    this.poiDetailTitleIcon = poiDetailTitleIcon;
    this.poiIcon = poiIcon;
  }

  /**
   * Abstract: the implementing binding stores the model and requests a rebind.
   */
  public abstract void setPoiDetailViewModel(@Nullable BrilabexPoiDetailViewModel poiDetailViewModel);

  @Nullable
  public BrilabexPoiDetailViewModel getPoiDetailViewModel() {
    // Returns null until a view model has been set.
    return mPoiDetailViewModel;
  }
}
