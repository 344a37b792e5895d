/*
 * View binding of layout_advance_info_view: the icon, title, suggestion text and action button that
 * AdvanceInfoView fills.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilabex.navi.R;

/**
 * Looks up the four child views by id once, in bind, and keeps them in final fields. Nothing is
 * observed or refreshed afterwards.
 */
public final class LayoutAdvanceInfoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView suggestionText;

  @NonNull
  public final TextView titleText;

  private LayoutAdvanceInfoViewBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView icon, @NonNull TextView suggestionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.suggestionText = suggestionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvanceInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout parameters from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvanceInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards. Inflating with attach
    // set to true would return the parent instead of the layout's root.
    View root = inflater.inflate(R.layout.layout_advance_info_view, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvanceInfoViewBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so the error after the block names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block. Only when all four views are found
    // does the method return from inside it.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.suggestionText;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutAdvanceInfoViewBinding((LinearLayout) rootView, actionButton, icon, suggestionText, titleText);
    }
    // For example, if the icon is missing, id is still R.id.icon, and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
