/*
 * View binding of layout_signpost: the views that its view class fills.
 */
package com.brilabex.navi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brilabex.navi.R;

/**
 * Plain view binding: bind looks up each view once by id, and there are no variables, dirty flags
 * or rebinding.
 */
public final class LayoutSignpostBinding implements ViewBinding {
  /**
   * Private, and exposed as a ConstraintLayout through getRoot.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Each public view field is set once by the constructor and never reassigned.
   */
  @NonNull
  public final android.widget.ImageView primaryDirectionView;

  @NonNull
  public final android.widget.TextView distanceTextView;

  @NonNull
  public final android.widget.TextView instructionTextView;

  @NonNull
  public final android.widget.ImageView signpostPictogram;

  @NonNull
  public final com.brilabex.navi.views.signpost.RoadSignsView roadSignView;

  @NonNull
  public final com.brilabex.navi.views.laneassist.SimpleLaneAssistView simpleLaneAssistView;

  @NonNull
  public final android.view.View simpleLaneAssistViewDivider;

  @NonNull
  public final android.widget.LinearLayout secondaryDirectionViewWrapper;

  @NonNull
  public final android.widget.ImageView secondaryDirectionView;

  @NonNull
  public final android.widget.TextView secondaryDirectionTextView;

  /**
   * Called only from bind, after all ten views have been found.
   */
  private LayoutSignpostBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.ImageView primaryDirectionView, @NonNull android.widget.TextView distanceTextView, @NonNull android.widget.TextView instructionTextView, @NonNull android.widget.ImageView signpostPictogram, @NonNull com.brilabex.navi.views.signpost.RoadSignsView roadSignView, @NonNull com.brilabex.navi.views.laneassist.SimpleLaneAssistView simpleLaneAssistView, @NonNull android.view.View simpleLaneAssistViewDivider, @NonNull android.widget.LinearLayout secondaryDirectionViewWrapper, @NonNull android.widget.ImageView secondaryDirectionView, @NonNull android.widget.TextView secondaryDirectionTextView) {
    this.rootView = rootView;
    this.primaryDirectionView = primaryDirectionView;
    this.distanceTextView = distanceTextView;
    this.instructionTextView = instructionTextView;
    this.signpostPictogram = signpostPictogram;
    this.roadSignView = roadSignView;
    this.simpleLaneAssistView = simpleLaneAssistView;
    this.simpleLaneAssistViewDivider = simpleLaneAssistViewDivider;
    this.secondaryDirectionViewWrapper = secondaryDirectionViewWrapper;
    this.secondaryDirectionView = secondaryDirectionView;
    this.secondaryDirectionTextView = secondaryDirectionTextView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignpostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root receives no layout parameters from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignpostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout root rather than the
    // parent and bind receives the right view; the parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.layout_signpost, parent, false);
    if (attachToParent) {
      // The view is attached by hand after inflation and keeps the layout parameters generated
      // from the parent.
      parent.addView(root);
    }
    // Looks the views up under the new root.
    return bind(root);
  }

  @NonNull
  public static LayoutSignpostBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it names the missing view.
    int id;
    // The labeled block lets any failed lookup jump to the single error path below with break.
    missingId: {
      id = R.id.primaryDirectionView;
      // Searches the root's descendants for the id and returns null when no view has it.
      android.widget.ImageView primaryDirectionView = ViewBindings.findChildViewById(rootView, id);
      // The first missing view stops the search; views already found are discarded.
      if (primaryDirectionView == null) {
        break missingId;
      }

      id = R.id.distanceTextView;
      android.widget.TextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.instructionTextView;
      android.widget.TextView instructionTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionTextView == null) {
        break missingId;
      }

      id = R.id.signpostPictogram;
      android.widget.ImageView signpostPictogram = ViewBindings.findChildViewById(rootView, id);
      if (signpostPictogram == null) {
        break missingId;
      }

      id = R.id.roadSignView;
      com.brilabex.navi.views.signpost.RoadSignsView roadSignView = ViewBindings.findChildViewById(rootView, id);
      if (roadSignView == null) {
        break missingId;
      }

      id = R.id.simpleLaneAssistView;
      com.brilabex.navi.views.laneassist.SimpleLaneAssistView simpleLaneAssistView = ViewBindings.findChildViewById(rootView, id);
      if (simpleLaneAssistView == null) {
        break missingId;
      }

      id = R.id.simpleLaneAssistViewDivider;
      android.view.View simpleLaneAssistViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (simpleLaneAssistViewDivider == null) {
        break missingId;
      }

      id = R.id.secondaryDirectionViewWrapper;
      android.widget.LinearLayout secondaryDirectionViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDirectionViewWrapper == null) {
        break missingId;
      }

      id = R.id.secondaryDirectionView;
      android.widget.ImageView secondaryDirectionView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDirectionView == null) {
        break missingId;
      }

      id = R.id.secondaryDirectionTextView;
      android.widget.TextView secondaryDirectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryDirectionTextView == null) {
        break missingId;
      }

      // All ten views were found; the root is cast to ConstraintLayout, the type of the rootView
      // field.
      return new LayoutSignpostBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, primaryDirectionView, distanceTextView, instructionTextView, signpostPictogram, roadSignView, simpleLaneAssistView, simpleLaneAssistViewDivider, secondaryDirectionViewWrapper, secondaryDirectionView, secondaryDirectionTextView);
    }
    // Example: if roadSignView is absent, id still equals R.id.roadSignView, and getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, because the non-null fields cannot be
    // filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
