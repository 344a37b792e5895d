/*
 * View binding of the dialog_lp_confirm_leaderboard layout: the leaderboard question's text, its
 * close button and its two answers.
 */
package com.zenribex.sharedsync.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenribex.sharedsync.R;

public final class DialogLpConfirmLeaderboardBinding implements ViewBinding {
  /**
   * Keeps references to the root and the four children of the dialog_lp_confirm_leaderboard
   * layout, found once in bind, so callers use fields rather than repeated lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  private DialogLpConfirmLeaderboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull TextView description, @NonNull TextView negativeBtn, @NonNull TextView positiveBtn) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.description = description;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLpConfirmLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root keeps default layout parameters
    // until a caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLpConfirmLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflating rather than by the inflater. Inflating with
    // attach true would return the parent instead of this layout's root, and bind needs the root.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lp_confirm_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLpConfirmLeaderboardBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException. The four children are
    // then found by id beneath that root and stored in constructor order.
    return new DialogLpConfirmLeaderboardBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.closeButton), rootView.findViewById(R.id.description),
        rootView.findViewById(R.id.negativeBtn), rootView.findViewById(R.id.positiveBtn));
  }
}
