/*
 * Backs TrackListRenameDialog with a single-line input, passing the given text to the base view
 * model. On confirmation it asks RouteTrackRepository to rename the track with the given id.
 */
package com.brilabex.navi.tracklist.dialog

import android.os.Bundle
import androidx.annotation.StringRes
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import com.brilabex.navi.routetrack.RouteTrackRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Parameter order differs from Factory.create, which works because each assisted type appears only
 * once.
 */
class TrackListRenameViewModel @AssistedInject constructor(
    @Assisted text: String,
    @Assisted private val dialogTitle: Int,
    @Assisted savedInstanceState: Bundle?,
    @Assisted private val routeTrackId: Long,
    private val routeTrackRepository: RouteTrackRepository
) : BaseTextInputAlertDialogViewModel(text, savedInstanceState){

    override val title: Int get() = dialogTitle

    override val maxLines: Int get() = 1

    override fun onTextConfirmed(text: String) {
        // subscribe() with no arguments starts the rename but attaches no handlers, so neither
        // success nor failure reaches this view model.
        routeTrackRepository.renameRouteTrack(routeTrackId, text).subscribe()
    }

    @AssistedFactory
    interface Factory {
        fun create(
            text: String,
            @StringRes dialogTitle: Int,
            routeTrackId: Long,
            savedInstanceState: Bundle?
        ): TrackListRenameViewModel
    }
}
