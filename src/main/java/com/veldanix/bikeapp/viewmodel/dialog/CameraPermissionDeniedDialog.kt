/*
 * Dialog explaining that camera permission is missing; its only button is labelled to open the app
 * settings instead of close.
 */
package com.veldanix.bikeapp.viewmodel.dialog

import com.veldanix.R

class CameraPermissionDeniedDialog : SimpleDialogViewModel2(
    titleStringResId = R.string.profile_no_permission_title,
    bodyStringResId = R.string.profile_no_permission_camera_explanation,
    dismissButtonLabelResId = R.string.profile_open_app_settings
)
