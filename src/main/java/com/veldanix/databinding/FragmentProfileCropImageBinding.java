/*
 * Gives typed access to the fragment_profile_crop_image layout (toolbar and crop view), in the
 * form of the generated sibling bindings. The layout has no variables.
 */
package com.veldanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.veldanix.R;

/**
 * The two view fields are final and set once in the constructor; every static factory below ends
 * in ViewDataBinding with the layout id fragment_profile_crop_image, and
 * FragmentProfileCropImageBindingImpl is the concrete subclass that fills the fields.
 */
public abstract class FragmentProfileCropImageBinding extends ViewDataBinding {
    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * _localFieldCount is how many observable slots the subclass watches;
     * FragmentProfileCropImageBindingImpl passes 0 because the layout observes nothing.
     */
    protected FragmentProfileCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CropImageView cropImageView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cropImageView = cropImageView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentProfileCropImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentProfileCropImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProfileCropImageBinding bind(@NonNull View view) {
        // Wraps a view hierarchy already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentProfileCropImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The root argument supplies layout params; with attachToRoot true the inflated view is
        // also added to it.
        return ViewDataBinding.<FragmentProfileCropImageBinding>inflateInternal(inflater, R.layout.fragment_profile_crop_image, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentProfileCropImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentProfileCropImageBinding>inflateInternal(inflater, R.layout.fragment_profile_crop_image, null, false, component);
    }

    @Deprecated
    public static FragmentProfileCropImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentProfileCropImageBinding)bind(component, view, R.layout.fragment_profile_crop_image);
    }
}
