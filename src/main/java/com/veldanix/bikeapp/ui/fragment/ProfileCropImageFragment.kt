/*
 * Shows an image picked elsewhere in a crop view, lets the user rotate it and saves the cropped
 * JPEG to the profile image location before navigating back. The image URI arrives through the
 * shared ImagePickerViewModel event, which is observed only for the lifetime of the view. Toolbar
 * actions run through ActionDispatcher. Once the save completes, null is posted to the profile
 * updates LiveData. The binding is valid only between onCreateView and onDestroyView.
 */
package com.veldanix.bikeapp.ui.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.veldanix.R
import com.veldanix.bikeapp.extension.androidx.navigation.ui.setupToolbarNavigation
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.util.ActionDispatcher
import com.veldanix.bikeapp.util.ProfileImageHelper
import com.veldanix.bikeapp.viewmodel.dialog.ImagePickerViewModel
import com.veldanix.databinding.FragmentProfileCropImageBinding
import com.theartofdev.edmodo.cropper.CropImageView
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ProfileCropImageFragment : Fragment() {

    private val viewModel: ImagePickerViewModel by activityViewModel()

    /**
     * Used in the init block during construction, so it is resolved before any lifecycle callback
     * runs.
     */
    private val logger: AppLogger by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private var _binding: FragmentProfileCropImageBinding? = null

    /**
     * Throws NullPointerException if it is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Sets the tag once per instance, so every later log line from this fragment carries the class
     * name.
     */
    init {
        logger.tag = ProfileCropImageFragment::class.java.simpleName
        logger.verbose("init")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = FragmentProfileCropImageBinding.inflate(inflater, container, false)
        // Ties data-binding updates to the view lifecycle rather than the fragment's, which can
        // outlive its view.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held while the fragment stays
        // alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupToolbarNavigation(findNavController())
        binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
        observeCroppedUri()
    }

    /**
     * Returns true only for the two handled items, so any other menu item falls through to default
     * handling.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_profile_crop_save -> {
            ActionDispatcher.dispatch { cropAndSave() }
            true
        }
        R.id.menu_profile_crop_rotate -> {
            ActionDispatcher.dispatch { rotateImage() }
            true
        }
        else -> false
    }

    private fun rotateImage() {
        // Each tap adds 90 degrees, so four taps bring the image back to its starting orientation.
        binding.cropImageView.rotateImage(90)
    }

    private fun cropAndSave() {
        // Registered on every save so the callback is in place before the asynchronous crop
        // finishes.
        binding.cropImageView.setOnCropImageCompleteListener(::onCropComplete)
        // Writes at JPEG quality 100 to the profile file URI, with 1080 and 540 passed as the
        // requested width and height.
        binding.cropImageView.saveCroppedImageAsync(ProfileImageHelper.getProfileImageFileUri(), Bitmap.CompressFormat.JPEG, 100, 1080, 540)
    }

    private fun onCropComplete(view: CropImageView, result: CropImageView.CropResult) {
        logger.debug("OnCropImageCompleteListener done : $view $result")
        // A failed crop or save keeps the screen open; only a successful result posts the update
        // and navigates back.
        if (!result.isSuccessful) return
        ProfileImageHelper.profileUpdates.postValue(null)
        findNavController().navigateUp()
    }

    private fun observeCroppedUri() {
        viewModel.imageUriEvent.observe(
            viewLifecycleOwner,
            Observer({ uri: Uri? ->
                logger.debug("received uri for cropping = $uri")
                // Loads asynchronously, and each new URI event replaces the image currently in the
                // crop view.
                binding.cropImageView.setImageUriAsync(uri)
            })
        )
    }
}
