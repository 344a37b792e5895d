/*
 * Holds direct references to the card, the text views, the edit icon and the map snapshot view of
 * the item_multiday layout. Its factory methods either inflate that layout or bind a view that was
 * already inflated from it. Every factory passes R.layout.item_multiday to the library's bind or
 * inflateInternal. The overloads without a component use DataBindingUtil.getDefaultComponent(). No
 * data variables are declared, so callers fill the views themselves through the public fields.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilabex.navi.R;

public abstract class ItemMultidayBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView daysNumberText;

  @NonNull
  public final AppCompatTextView distanceText;

  @NonNull
  public final ImageView editIcon;

  /**
   * Typed as a plain View, so any subclass method needs a cast first.
   */
  @NonNull
  public final View mapSnapshot;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Each field is assigned exactly as given, so a subclass must pass views taken from the same
   * inflated tree as _root.
   */
  protected ItemMultidayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatTextView daysNumberText, AppCompatTextView distanceText,
      ImageView editIcon, View mapSnapshot, AppCompatTextView subtitleText,
      AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.daysNumberText = daysNumberText;
    this.distanceText = distanceText;
    this.editIcon = editIcon;
    this.mapSnapshot = mapSnapshot;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Resolves the binding for a view that was already inflated from R.layout.item_multiday, using
   * the default component.
   */
  public static ItemMultidayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMultidayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMultidayBinding)bind(component, view, R.layout.item_multiday);
  }

  /**
   * With attachToRoot true the inflated card is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ItemMultidayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMultidayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemMultidayBinding)inflateInternal(inflater, R.layout.item_multiday, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and attachToRoot false, so LayoutInflater ignores the root element's
   * layout parameters until the view is added to a parent.
   */
  @NonNull
  public static ItemMultidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMultidayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemMultidayBinding)inflateInternal(inflater, R.layout.item_multiday, null, false, component);
  }
}
