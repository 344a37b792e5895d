/*
 * View binding of the item_bluetooth_device_hrm layout (one device row of DeviceListAdapter2): the
 * start image, the progress bar shown while the device is active, and the title. inflate loads
 * R.layout.item_bluetooth_device_hrm and bind looks the three views up by id.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldanix.R;

/**
 * A plain view binding with no dirty flags, variables or rebinding: its fields are fixed once bind
 * has run.
 */
public final class ItemBluetoothDeviceHrmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewStartImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The constructor is private, so only bind creates instances, and only after all three views
   * have been found.
   */
  private ItemBluetoothDeviceHrmBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewStartImage, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewStartImage = imageViewStartImage;
    this.progressBar = progressBar;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothDeviceHrmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothDeviceHrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so bind always receives the layout root, not
    // the parent. When attachToParent is true, the root is added afterwards with the layout params
    // it took from the parent during inflation.
    View root = inflater.inflate(R.layout.item_bluetooth_device_hrm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothDeviceHrmBinding bind(@NonNull View rootView) {
    // Each lookup searches the root's subtree by id.
    ImageView imageViewStartImage = rootView.findViewById(R.id.imageViewStartImage);
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    TextView textViewTitle = rootView.findViewById(R.id.textViewTitle);
    // A layout missing any of the three views fails here at bind time with this message, rather
    // than on later use.
    if (imageViewStartImage == null || progressBar == null || textViewTitle == null) {
      throw new NullPointerException("Missing required view in item_bluetooth_device_hrm");
    }
    // The root must be a LinearLayout; any other root type fails this cast with a
    // ClassCastException.
    return new ItemBluetoothDeviceHrmBinding((LinearLayout) rootView, imageViewStartImage,
        progressBar, textViewTitle);
  }
}
