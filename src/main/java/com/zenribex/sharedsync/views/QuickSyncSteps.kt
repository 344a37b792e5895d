/*
 * The steps AbstractQuickSyncFragment hands itself to: each one runs the named step class of this
 * package (readings rendering, upload status, deleting, saving a track) for the fragment.
 */
package com.zenribex.sharedsync.views

import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import com.zenribex.litpromx.modules.lpmain.models.BKReading
import kotlin.jvm.internal.Ref

internal fun saveTrackConfigSuccess(fragment: AbstractQuickSyncFragment) {
    fragment.viewModel.syncTableRow?.let { SaveAppliedTrackConfirmationHandler(fragment)(true, it) }
}

internal fun saveTrackConfigFailure(fragment: AbstractQuickSyncFragment) {
    fragment.viewModel.syncTableRow?.let { SaveAppliedTrackConfirmationHandler(fragment)(false, it) }
}

internal fun deleteConfirmed(fragment: AbstractQuickSyncFragment) = DeleteSyncAction(fragment)()

/** Before the upload of a session that is not KTM's: the button tells it is uploading. */
internal fun getBKReadingsKtmOff(fragment: AbstractQuickSyncFragment) = UploadingLabelUpdate(fragment)()

/** The CCU's extra readings are uploaded: the session goes on as uploaded. */
internal fun getBKReadingsCcu(fragment: AbstractQuickSyncFragment) {
    fragment.viewModel.setTmpDebugHintInt(com.zenribex.litpromx.modules.lpmain.viewmodels.QuickSyncDebugHint.PRE_BK_AUTO_REFRESH)
}

/** The callback run when the readings upload starts. */
internal fun getBKReadingsUpload(fragment: AbstractQuickSyncFragment): () -> Unit = UploadingLabelUpdate(fragment)

internal fun getBKReadingsOnUpload(fragment: AbstractQuickSyncFragment, success: Boolean) {
    if (fragment.getBindingNullable() == null) return
    if (success) fragment.bkUploadSuccessOrSkip(true) else fragment.displayFailedUploading()
}

internal fun getBKReadingsKtm(fragment: AbstractQuickSyncFragment) = refreshApplyButtonForUploadStatus(fragment)

internal fun getBKReadingsNoUpload(fragment: AbstractQuickSyncFragment) = setupNoLapsApplyButton(fragment)

internal fun getBKReadingsFinish(
    laps: List<Double>,
    startIdx: Int,
    selectedSession: BKOfflineSession,
    endIdx: Int,
    fragment: AbstractQuickSyncFragment,
    bestLapTime: Float,
    readings: List<BKReading>
) {
    if (fragment.getBindingNullable() == null) return
    BkReadingsRenderer(
        laps,
        Ref.IntRef().apply { element = startIdx },
        selectedSession,
        Ref.IntRef().apply { element = endIdx },
        fragment,
        Ref.FloatRef().apply { element = bestLapTime },
        readings
    )()
}

internal suspend fun displayCircuitTrackCongifCreationImpossibleAlertDelayed(delayMillis: Long?, fragment: AbstractQuickSyncFragment) =
    displayCircuitTrackCongifCreationImpossibleAlert(fragment, delayMillis)

/** The alert's button leaves the sheet, the session skipped. */
internal class CircuitTrackConfigDismissAction(private val fragment: AbstractQuickSyncFragment) : () -> Unit {
    override fun invoke() = fragment.dismissButtonAction()
}
