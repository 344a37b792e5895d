/*
 * What the engine map screen shows besides the map itself: the selected map, the open dialogs
 * (info message, slider value, name missing, duplicate, not saved), the name field's focus and
 * state, and the progress of an upload to the bike. All fields are Compose appErrorState.
 */
package com.veldanix.bikeapp.state

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import com.veldanix.bikeapp.ApiException2
import com.veldanix.bikeapp.ui.compose.global.TextFieldState

class EngineMapViewState {
    var selectedEngineMap: EngineMapState? by mutableStateOf(null)

    var infoDialog: MessageResource? by mutableStateOf(null)
        private set

    var editedSlider: SliderContent? by mutableStateOf(null)
        private set

    var isMapNameMissingSheetOpen: Boolean by mutableStateOf(false)
        private set

    var isDuplicateSheetOpen: Boolean by mutableStateOf(false)
        private set

    var isNotSavedDialogOpen: Boolean by mutableStateOf(false)
        private set

    val focusRequester = FocusRequester()

    var nameFieldState: TextFieldState by mutableStateOf(TextFieldState.NORMAL)

    val uploadProgressViewState = UploadProgressViewState()

    fun showDialog(message: MessageResource?) {
        infoDialog = message
    }

    /** Opens the value dialog of the given slider; null closes it. */
    fun handleCommand(slider: SliderContent?) {
        editedSlider = slider
    }

    fun openMapNameMissingSheet(open: Boolean) {
        isMapNameMissingSheetOpen = open
    }

    fun openDuplicateSheet(open: Boolean) {
        isDuplicateSheetOpen = open
    }

    fun openNotSavedDialog(open: Boolean) {
        isNotSavedDialogOpen = open
    }
}

/** An upload of a map to the bike: running, succeeded, or failed with an error. */
class UploadProgressViewState {
    /** The upload's state, as UploadMapAction reports it (startLoading, reportSuccess, reportFailure). */
    val appErrorState = AppErrorState()

    val error: ApiException2?
        get() = appErrorState.error

    val isUploading: Boolean
        get() = appErrorState.isLoading()

    val isSuccess: Boolean
        get() = appErrorState.isSuccess()

    fun showUploading() = appErrorState.startLoading()

    fun showSuccess() = appErrorState.reportSuccess()

    fun setError(error: ApiException2) = appErrorState.reportFailure(error)

    fun reset() = appErrorState.reset()

    /** Closes the error, so the rider can start the upload again. */
    fun retry() = appErrorState.reset()
}
