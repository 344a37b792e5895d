/*
 * Backs the new-trip naming dialog. It pre-fills the input with a title derived from the start and
 * destination POIs and, on confirmation, publishes the typed name on an action result signal for
 * whoever listens.
 */
package com.brilabex.navi.multiday.dialog

import android.os.Bundle
import androidx.annotation.StringRes
import com.brilabex.navi.alertdialog.BaseTextInputAlertDialogViewModel
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.poidetail.PoiData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class MultiDayCreateNameDialogViewModel @AssistedInject constructor(
    @Assisted("start_poi") private val startPoi: PoiData?,
    @Assisted("destination_poi") private val destinationPoi: PoiData?,
    @Assisted @StringRes private val dialogTitle: Int,
    @Assisted savedInstanceState: Bundle?,
    private val actionResultManager: ActionResultManager
) : BaseTextInputAlertDialogViewModel(
    defaultText = (startPoi to destinationPoi).getDefaultMultiDayTitle(),
    savedInstanceState = savedInstanceState
) {
    override val maxLines: Int = 1

    @get:StringRes
    override val title: Int get() = dialogTitle

    /**
     * Nothing is stored here; the name leaves the dialog only through this signal.
     */
    override fun onTextConfirmed(text: String) {
        // 8121: result signal carrying the name of the new multiday trip
        actionResultManager.getResultSignalFor<String>(8121).onNext(text)
    }

    @AssistedFactory
    interface Factory {
        fun create(
            @Assisted("start_poi") startPoi: PoiData?,
            @Assisted("destination_poi") destinationPoi: PoiData?,
            @StringRes dialogTitle: Int,
            savedInstanceState: Bundle?
        ): MultiDayCreateNameDialogViewModel
    }
}
