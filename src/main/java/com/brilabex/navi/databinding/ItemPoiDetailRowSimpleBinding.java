/*
 * Exposes the icon, title and subtitle views of the item_poi_detail_row_simple layout, together
 * with a bindable PoiDetailItem.Simple that drives them. Callers get an instance through bind or
 * inflate, which hand R.layout.item_poi_detail_row_simple to the library, and then call setItem.
 * The concrete subclass stores the item, marks itself dirty and later copies the item's values
 * into the views. getItem only returns what setItem last stored.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;
import com.brilabex.navi.poidetail.PoiDetailItem;
import com.brilabex.navi.views.imageview.CircleImageView;

public abstract class ItemPoiDetailRowSimpleBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView poiDetailItemIcon;

  @NonNull
  public final TextView poiDetailItemSubtitle;

  @NonNull
  public final TextView poiDetailItemTitle;

  /**
   * Written by the subclass's setItem and read during the binding pass. Null is allowed and leaves
   * the row without text or listeners.
   */
  @Bindable
  protected PoiDetailItem.Simple mItem;

  protected ItemPoiDetailRowSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView poiDetailItemIcon, TextView poiDetailItemSubtitle, TextView poiDetailItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poiDetailItemIcon = poiDetailItemIcon;
    this.poiDetailItemSubtitle = poiDetailItemSubtitle;
    this.poiDetailItemTitle = poiDetailItemTitle;
  }

  /**
   * Implementations store the item in mItem and request a rebind, so the views change on the next
   * binding pass rather than at once.
   */
  public abstract void setItem(@Nullable PoiDetailItem.Simple item);

  @Nullable
  public PoiDetailItem.Simple getItem() {
    return mItem;
  }

  /**
   * Binds an already inflated row using the default component, so views and item can be reached
   * from an existing view.
   */
  public static ItemPoiDetailRowSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPoiDetailRowSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPoiDetailRowSimpleBinding)bind(component, view, R.layout.item_poi_detail_row_simple);
  }

  @NonNull
  public static ItemPoiDetailRowSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPoiDetailRowSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemPoiDetailRowSimpleBinding)inflateInternal(inflater, R.layout.item_poi_detail_row_simple, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root element's layout parameters are
   * dropped until the view is placed in a container.
   */
  @NonNull
  public static ItemPoiDetailRowSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPoiDetailRowSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemPoiDetailRowSimpleBinding)inflateInternal(inflater, R.layout.item_poi_detail_row_simple, null, false, component);
  }
}
