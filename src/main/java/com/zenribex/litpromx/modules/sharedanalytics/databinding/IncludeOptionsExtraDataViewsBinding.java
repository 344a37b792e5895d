/*
 * View binding of the include_options_extra_data_views layout: the extra data views page of the lap options sheet (OptionsPagerAdapter).
 */
package com.zenribex.litpromx.modules.sharedanalytics.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenribex.litpromx.modules.sharedanalytics.R;

/**
 * Binds the extra data views page, which has three text views and a recycler. bind resolves all
 * four or throws.
 */
public final class IncludeOptionsExtraDataViewsBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView subtitle;

  @NonNull
  public final android.widget.TextView body;

  /**
   * An empty RecyclerView; its adapter is supplied by the code using this binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView dataViewRecycler;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private IncludeOptionsExtraDataViewsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView title, @NonNull android.widget.TextView subtitle, @NonNull android.widget.TextView body, @NonNull androidx.recyclerview.widget.RecyclerView dataViewRecycler) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.body = body;
    this.dataViewRecycler = dataViewRecycler;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOptionsExtraDataViewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOptionsExtraDataViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.include_options_extra_data_views, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOptionsExtraDataViewsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id naming that view, and the code after the block
    // reports it.
    missingId: {
      id = R.id.title;
      // Searches only the direct children of rootView, so deeper views would count as missing.
      android.widget.TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      android.widget.TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.body;
      android.widget.TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The last lookup; if it alone fails, the message names dataViewRecycler.
      id = R.id.dataViewRecycler;
      androidx.recyclerview.widget.RecyclerView dataViewRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dataViewRecycler == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new IncludeOptionsExtraDataViewsBinding((android.widget.LinearLayout) rootView, title, subtitle, body, dataViewRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:type/entry name from getResourceName, which identifies the
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
