/*
 * Decides which single startup dialog the app should show next by running a fixed chain of checks
 * (first-run setup, location permission, GPS, a stored route to restore, an active route
 * recording) and publishing the first one that asks for a dialog. requireInitialModal starts the
 * chain from the first check. requireNextModal resumes after the check that last fired, so callers
 * should call it once the shown dialog is handled. Checks run on a new thread, and results arrive
 * on the main thread through getModal. lastRun holds the resume point between calls.
 */
package com.brilabex.navi.managers.modal

import android.Manifest
import com.brilabex.navi.managers.download.DownloadManager
import com.brilabex.navi.managers.location.GpsChecker
import com.brilabex.navi.managers.permissions.PermissionsChecker
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.managers.restoreroute.RestoreRouteManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.position.CurrentRouteModel
import com.brilabex.navi.routetrack.RecordingState
import com.brilabex.navi.routetrack.RouteTrackRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ModalManagerImpl @Inject constructor(
    private val gpsChecker: GpsChecker,
    private val persistenceManager: PersistenceManager,
    private val downloadManager: DownloadManager,
    private val restoreRouteManager: RestoreRouteManager,
    private val currentRouteModel: CurrentRouteModel,
    private val logger: BrilabexLogger,
    private val permissionsChecker: PermissionsChecker,
    private val routeTrackRepository: RouteTrackRepository
) : ModalManager {

    companion object {
        private const val TAG = "ModalManagerImpl"
    }

    /**
     * Holds the running chain, so a new run can dispose it and only the latest chain's result
     * reaches handleModal.
     */
    private var disposable: Disposable? = null
    /**
     * Step is the index of the next check to run, not of the check that fired.
     */
    private var lastRun = ModalRunResult()
    private val nextModalSubject: Subject<ModalType> = PublishSubject.create()

    private val checkFrwModal: Single<ModalType> = Single.defer {
        // The null-safe test is true when installingEntries is null or non-empty, so a download in
        // progress also skips the first-run dialog.
        if (persistenceManager.frwCompleted || persistenceManager.installedMapsNumber != 0 || downloadManager.getInstallingEntries()?.isEmpty() != true) {
            // Any of the conditions above also marks first-run as done, so later runs skip this
            // check.
            if (!persistenceManager.frwCompleted) {
                persistenceManager.frwCompleted = true
            }

            Single.just(ModalType.NoModal)
        } else {
            Single.just(ModalType.FrwModal)
        }
    }

    private val checkGpsEnabledDialog: Single<ModalType> = Single.fromCallable {
        if (gpsChecker.isGpsEnabled) {
            ModalType.NoModal
        } else {
            ModalType.EnableGpsModal
        }
    }

    private val checkLocationPermissionDialog: Single<ModalType> = Single.fromCallable {
        if (permissionsChecker.hasPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            ModalType.NoModal
        } else {
            ModalType.RequestLocationPermissionModal
        }
    }

    private val checkRestoreRouteModal: Single<ModalType> = Single.fromCallable {
        if (restoreRouteManager.hasStoredRoute() && currentRouteModel.currentRoute == null) {
            ModalType.RestoreRouteModal
        } else {
            ModalType.NoModal
        }
    }

    private val checkRouteRecordingModal: Single<ModalType> = routeTrackRepository.isRecording().map { state ->
        if (state is RecordingState.Recording) {
            ModalType.RestoreRouteRecordingModal(state.recordedId)
        } else {
            ModalType.NoModal
        }
    }

    /**
     * List of modal check functions, run in this order
     */
    private val functions: List<Single<ModalType>> = listOf(
        checkFrwModal,
        checkLocationPermissionDialog,
        checkGpsEnabledDialog,
        checkRestoreRouteModal,
        checkRouteRecordingModal
    )

    /**
     * Runs the checks in order from step, stopping at the first result that is not NoModal. For
     * example, with the first-run check passing and location permission missing, this returns step
     * 2 and RequestLocationPermissionModal, so the next resumed run starts at the GPS check.
     */
    private fun checkModalRecursively(step: Int): Single<ModalRunResult> {
        return if (step < functions.size) {
            functions[step].flatMap { modalType ->
                // no modal at this step, continue with the next check
                if (modalType == ModalType.NoModal) {
                    checkModalRecursively(step + 1)
                } else {
                    Single.just(ModalRunResult(step + 1, modalType))
                }
            }
        } else {
            // Once every check has passed, step equals the list size, and later resumed runs emit
            // NoModal without running any check.
            Single.just(ModalRunResult(functions.size, ModalType.NoModal))
        }
    }

    /**
     * Handle next modal.
     *
     * @param [result] Result of one check function execution.
     */
    private fun handleModal(result: ModalRunResult) {
        lastRun = result
        nextModalSubject.onNext(result.result)
    }

    /**
     * Method run check functions.
     *
     * @param [isNewTask] If set to `false`, then continue from the last check.
     */
    @Synchronized
    private fun run(isNewTask: Boolean = true) {
        disposable?.dispose()

        // A new task, or a flow marked interrupted, restarts from the first check rather than
        // resuming.
        if (isNewTask || lastRun.result == ModalType.InterruptedModalFlow) {
            lastRun = ModalRunResult(0, ModalType.NoModal)
        }

        disposable = checkModalRecursively(lastRun.step)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                handleModal(it)
            }, {
                // On error the failure is only logged; lastRun is unchanged and nothing is
                // emitted.
                logger.w(TAG, " ${it.localizedMessage}")
            })
    }

    /**
     * Subscribers never see InterruptedModalFlow; it only affects where run restarts.
     */
    override fun getModal(): Observable<ModalType> = nextModalSubject.filter { it != ModalType.InterruptedModalFlow }

    override fun requireInitialModal() = run()

    override fun requireNextModal() = run(false)

    private data class ModalRunResult(
        val step: Int = 0,
        val result: ModalType = ModalType.NoModal
    )
}
