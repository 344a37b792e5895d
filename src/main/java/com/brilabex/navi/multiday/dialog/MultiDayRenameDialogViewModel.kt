/*
 * Backs the rename dialog. It starts with the trip's current name and, on confirmation, asks the
 * repository to rename the trip by id and publishes the new name on an action result signal.
 */
package com.brilabex.navi.multiday.dialog

import android.os.Bundle
import androidx.annotation.StringRes
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.multiday.trip.MultidayTripRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Only the last two parameters come from the graph; the four assisted values are supplied for each
 * dialog by the factory, in call order.
 */
class MultiDayRenameDialogViewModel @AssistedInject constructor(
    @Assisted private val multidayTripId: Long,
    @Assisted name: String,
    @Assisted @StringRes private val dialogTitle: Int,
    @Assisted savedInstanceState: Bundle?,
    private val actionResultManager: ActionResultManager,
    private val multidayTripRepository: MultidayTripRepository

) : BaseTextInputAlertDialogViewModel(
    defaultText = name,
    savedInstanceState = savedInstanceState
) {
    override val maxLines: Int = 1

    @get:StringRes
    override val title: Int get() = dialogTitle

    override fun onTextConfirmed(text: String) {
        // The rename is not awaited here; the signal below is emitted right after subscribe()
        // returns, whether or not the repository work has finished by then.
        multidayTripRepository.renameMultidayTrip(text, multidayTripId).subscribe()
        // 8122: result signal carrying the new name of the renamed trip
        actionResultManager.getResultSignalFor<String>(8122).onNext(text)
    }

    @AssistedFactory
    interface Factory {
        fun create(
            multidayTripId: Long,
            name: String,
            @StringRes dialogTitle: Int,
            savedInstanceState: Bundle?
        ): MultiDayRenameDialogViewModel
    }
}
