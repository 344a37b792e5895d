/*
 * Gives typed access to the seven views of the finish screen layout. Both inflate overloads
 * inflate that layout and pass its root to bind, which is also the entry point for a view that was
 * inflated elsewhere. bind resolves each id in turn below the root. It either returns a new
 * instance holding all seven views or throws on the first id it cannot find.
 */
package com.renletra.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renletra.profile.R;

/**
 * Instances exist only through bind, since the constructor is private. All fields are final, so
 * each newly inflated tree needs a new binding.
 */
public final class ProfileFragmentFinishBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton finishButtonNext;

  @NonNull
  public final ImageView finishImageviewBrandLogo;

  @NonNull
  public final ImageView finishImageviewThumbsUp;

  @NonNull
  public final TextView finishTextviewDescription;

  @NonNull
  public final TextView finishTextviewDescription2;

  @NonNull
  public final TextView finishTextviewName;

  @NonNull
  public final TextView finishTextviewTitle;

  private ProfileFragmentFinishBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton finishButtonNext, @NonNull ImageView finishImageviewBrandLogo,
      @NonNull ImageView finishImageviewThumbsUp, @NonNull TextView finishTextviewDescription,
      @NonNull TextView finishTextviewDescription2, @NonNull TextView finishTextviewName,
      @NonNull TextView finishTextviewTitle) {
    this.rootView = rootView;
    this.finishButtonNext = finishButtonNext;
    this.finishImageviewBrandLogo = finishImageviewBrandLogo;
    this.finishImageviewThumbsUp = finishImageviewThumbsUp;
    this.finishTextviewDescription = finishTextviewDescription;
    this.finishTextviewDescription2 = finishTextviewDescription2;
    this.finishTextviewName = finishTextviewName;
    this.finishTextviewTitle = finishTextviewTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the parent only supplies layout params. Attaching
    // happens through addView only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.profile_fragment_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentFinishBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null ends the block, so later views are not
      // searched once one is missing.
      id = R.id.finish_button_next;
      MaterialButton finishButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (finishButtonNext == null) {
        break missingId;
      }

      id = R.id.finish_imageview_brand_logo;
      ImageView finishImageviewBrandLogo = ViewBindings.findChildViewById(rootView, id);
      if (finishImageviewBrandLogo == null) {
        break missingId;
      }

      id = R.id.finish_imageview_thumbs_up;
      ImageView finishImageviewThumbsUp = ViewBindings.findChildViewById(rootView, id);
      if (finishImageviewThumbsUp == null) {
        break missingId;
      }

      id = R.id.finish_textview_description;
      TextView finishTextviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (finishTextviewDescription == null) {
        break missingId;
      }

      id = R.id.finish_textview_description2;
      TextView finishTextviewDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (finishTextviewDescription2 == null) {
        break missingId;
      }

      id = R.id.finish_textview_name;
      TextView finishTextviewName = ViewBindings.findChildViewById(rootView, id);
      if (finishTextviewName == null) {
        break missingId;
      }

      id = R.id.finish_textview_title;
      TextView finishTextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (finishTextviewTitle == null) {
        break missingId;
      }

      // All seven views were found. The root is cast to FrameLayout, so any other root type fails
      // with a ClassCastException.
      return new ProfileFragmentFinishBinding((FrameLayout) rootView, finishButtonNext,
          finishImageviewBrandLogo, finishImageviewThumbsUp, finishTextviewDescription,
          finishTextviewDescription2, finishTextviewName, finishTextviewTitle);
    }
    // getResourceName turns the saved id into its full resource name for the message. For example,
    // a missing finish_textview_name, after the five views before it were found, is reported, and
    // finish_textview_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
