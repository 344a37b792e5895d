/*
 * Wraps a native custom places engine: each public method forwards its arguments to a private
 * external function, and wraps the caller's listener in a GenericListenerWrapper or
 * GenericListenerWrapper2 together with an optional Executor, so native code can later report
 * results, progress or indexing events. Install, uninstall and update calls return an integer
 * handle from native code right away, which is wrapped in a Task so the running operation can be
 * cancelled. Search indexing events go the other way: native code calls the private
 * onSearchIndexing methods, which send the event to listeners added through
 * addSearchIndexingListener. Construction runs Initialize before any other native call, and
 * onContextDestroy calls Destroy when the BrilabexContext is torn down.
 */
package com.brilabex.sdk.places

import androidx.annotation.RestrictTo

import com.brilabex.sdk.NativeMethodsReceiver
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.places.data.InstalledDataset
import com.brilabex.sdk.places.listeners.CustomPlacesSearchIndexingListener
import com.brilabex.sdk.utils.GenericListenerWrapper
import com.brilabex.sdk.utils.GenericListenerWrapper2

import java.util.concurrent.Executor

/**
 * SDK Manager to access custom places data. Several types of collection are supported:
 *
 * - Offline datasets received from API:
 * Datasets are installed via [installOfflineDatasets], uninstalled via [uninstallOfflineDatasets]
 * or [uninstallOfflineDatasetsFromCountry] and updated via [updateInstalledDatasets].
 * - Custom POI/categories JSON stream can be set via [installCategoriesFromJson]
 * and [installOfflinePlacesFromJson].
 *
 * Particular datasets can be made active via [setActiveDatasets].
 * @see [com.brilabex.sdk.places.PlacesManager]
 */
class CustomPlacesManager : NativeMethodsReceiver(), BrilabexContext.OnContextDestroyListener {
    /**
     * Return default offline datasets identifier.
     */
    val defaultDatasetId: String

    /**
     * Passed straight to native code by setMode and returned by getMode; this class keeps no copy
     * of the current mode.
     */
    enum class Mode {
        /**
         * No dataset is available.
         */
        UNAVAILABLE,
        /**
         * Some datasets are available online.
         */
        ONLINE,
        /**
         * Some datasets are available offline.
         */
        OFFLINE
    }

    /**
     * Holds only the integer handle that a native start call returned, so a Task stays tied to
     * that one operation and has no other state.
     */
    class Task internal constructor(private val handle: Int) {
        /**
         * Cancel running asynchronous task.
         */
        fun cancel() {
            // Sends the stored handle back to native code, which picks the operation to stop;
            // nothing here checks whether that operation is still running or was already
            // cancelled.
            CancelOperation(handle)
        }

        /**
         * Declared on the nested Task class, so the native side binds this function to Task rather
         * than to the manager.
         */
        private external fun CancelOperation(handle: Int)

    }

    /**
     * Possible filters used for looking for installed datasets.
     */
    enum class InstalledDatasetSourceFilter {
        /**
         * All datasets.
         */
        Any,
        /**
         * Only datasets from the API.
         */
        FilterApi
    }

    /**
     * Possible statuses of set active datasets operation.
     */
    enum class SetActiveDatasetResult {
        /**
         * Delivered through SetActiveDatasetListener.onResult once the native set operation
         * finishes.
         */
        Success,
        Fail
    }

    /**
     * Result of install offline POI/category operations.
     */
    enum class InstallResult {
        /**
         * Install offline data operation succeeded.
         */
        SUCCESS,

        /**
         * Install offline data operation failed.
         */
        FAIL,

        /**
         * Install offline data operation was canceled.
         */
        CANCELED
    }

    /**
     * Interface used to deliver the result of installed datasets operation.
     */
    interface InstalledDatasetListener {
        /**
         * Called whenever installed datasets operation completes.
         *
         * @param installedDatasets The list of installed datasets. See [InstalledDataset].
         */
        fun onInstalledDatasets(installedDatasets: List<InstalledDataset>)
    }

    /**
     * Interface used to deliver the result of get active datasets operation.
     */
    interface GetActiveDatasetListener {
        /**
         * Called whenever get active datasets operation completes.
         *
         * @param activeDatasets List of active offline dataset ids.
         */
        fun onResult(activeDatasets: List<String>)
    }

    /**
     * Interface used to deliver the result of set active datasets operation.
     */
    interface SetActiveDatasetListener {
        /**
         * Called whenever set active dataset operation completes.
         *
         * @param result Result of the operation.
         */
        fun onResult(result: SetActiveDatasetResult)
    }

    /**
     * Interface used to deliver the result of install offline POI/category operations.
     */
    interface InstallResultListener {
        /**
         * Called whenever install offline POI/category operation completes.
         *
         * @param result Result of the operation.
         * @param message Detail about install result.
         */
        fun onResult(result: InstallResult, message: String)
    }

    /**
     * Interface used to deliver the information about offline POI/category
     * operation progress.
     */
    interface InstallProgressListener {
        /**
         * Called whenever offline POI/category operation progress changes.
         *
         * @param progress [InstallProgress] object describing whole progress of
         * offline POI/category operation.
         */
        fun onProgress(progress: InstallProgress)
    }

    /**
     * Data object used to represent offline POI/category operation progress.
     */
    data class InstallProgress(val loadedRecords: Int, val totalRecords: Int)

    /**
     * Set online POI/categories JSON stream.
     *
     * @param jsonStream [String] with online POI/categories data in JSON.
     * @param listener   Callback that will be called once install operation completes.
     * @param executor   Executor on which listener callback will be called.
     */
    fun installCategoriesFromJson(
        jsonStream: String,
        listener: InstallResultListener,
        executor: Executor? = null
    ) {
        /**
         * The lambda adapts the two-argument wrapper callback to the public InstallResultListener,
         * so native code only needs to know the wrapper type; the executor is passed to the
         * wrapper as given, including null, and no Task is returned, so this import cannot be
         * cancelled through this class.
         */
        InstallCategoriesFromJson(jsonStream,
            GenericListenerWrapper2(
                { result, message -> listener.onResult(result, message) }, executor
            )
        )
    }

    /**
     * Install offline POI and/or address locations data from JSON.
     *
     * @param jsonStream [String] with place data in JSON.
     * @param listener   Callback that will be called once install operation completes.
     * @param executor   Executor on which listener callback will be called.
     */
    fun installOfflinePlacesFromJson(
        jsonStream: String,
        listener: InstallResultListener,
        executor: Executor? = null
    ) {
        // Follows the same pattern as installCategoriesFromJson but calls a separate native entry
        // point; the JSON string is passed whole, and the result arrives only through the wrapped
        // listener.
        InstallOfflinePlacesFromJson(jsonStream,
            GenericListenerWrapper2(
                { result, message -> listener.onResult(result, message) }, executor
            )
        )
    }

    /**
     * Retrieves active datasets.
     *
     * @param listener Callback that will be called once asynchronous get active datasets operation completes.
     * @param executor Executor on which listener callback will be called.
     */
    @JvmOverloads
    fun getActiveDatasets(listener: GetActiveDatasetListener, executor: Executor? = null) {
        // The native call returns nothing; the list of active dataset ids reaches the caller only
        // through the wrapper's callback, on the given executor.
        GetActiveDatasets(
            GenericListenerWrapper(
                { list -> listener.onResult(list) }, executor
            )
        )
    }

    /**
     * Setting active datasets.
     *
     * @param datasets  Set of dataset identifiers. Identifiers need to correspond to the list see [getInstalledDatasets].
     * @param listener  Callback that will be called once asynchronous set active datasets operation completes.
     * @param executor  Executor on which listener callback will be called.
     */
    @JvmOverloads
    fun setActiveDatasets(
        datasets: List<String>,
        listener: SetActiveDatasetListener,
        executor: Executor? = null
    ) {
        // The list is passed to native code as it is: nothing here checks it for empty lists,
        // duplicates or unknown ids, so native code decides how those are treated.
        SetActiveDatasets(datasets,
            GenericListenerWrapper(
                { result -> listener.onResult(result) }, executor
            )
        )
    }

    /**
     * Retrieves installed datasets.
     *
     * @param filter   Filter for installed datasets.
     * @param listener Callback that will be called once asynchronous installed datasets operation completes.
     * @param executor Executor on which listener callback will be called.
     */
    @JvmOverloads
    fun getInstalledDatasets(
        filter: InstalledDatasetSourceFilter,
        listener: InstalledDatasetListener,
        executor: Executor? = null
    ) {
        // The filter enum is passed to native code directly, so Any and FilterApi are interpreted
        // there; the matching datasets come back through the wrapped listener.
        GetInstalledDatasets(filter,
            GenericListenerWrapper(
                { list -> listener.onInstalledDatasets(list) }, executor
            )
        )
    }

    /**
     * Install offline placed datasets.
     *
     * @param datasets         List of dataset IDs to install
     * @param iso              Optional country ISO code; may be `null`.
     * @param resultListener   Callback that will be called once asynchronous install operation completes.
     * @param progressListener Callback that will be called to inform about installation progress.
     * @param executor         Executor on which listener callback will be called.
     * @return [com.brilabex.sdk.places.CustomPlacesManager.Task] which can be used to cancel install operation.
     */
    @JvmOverloads
    fun installOfflineDatasets(
        datasets: List<String>,
        iso: String? = null,
        resultListener: InstallResultListener,
        progressListener: InstallProgressListener? = null,
        executor: Executor? = null
    ): Task {
        // Native code returns the handle at once while the install continues in the background. A
        // progress wrapper is always created, even when progressListener is null; in that case the
        // safe call turns every progress update into a no-op, so native code never receives a null
        // wrapper.
        val taskId = InstallOfflineDatasets(
            datasets, iso,
            GenericListenerWrapper2(
                { result, message -> resultListener.onResult(result, message) },
                executor
            ),
            GenericListenerWrapper(
                { progress -> progressListener?.onProgress(progress) },
                executor
            )
        )
        // The handle is wrapped so the caller can later cancel this install through Task.cancel.
        return Task(taskId)
    }

    /**
     * Uninstall offline datasets and their POI data.
     *
     * @param datasets       List of dataset IDs to uninstall.
     * @param iso            Optional country ISO code; may be `null`.
     * @param resultListener Callback that will be called once asynchronous uninstall operation completes.
     * @param executor       Executor on which listener callback will be called.
     * @return [Task] which can be used to cancel uninstall operation.
     */
    @JvmOverloads
    fun uninstallOfflineDatasets(
        datasets: List<String>,
        iso: String? = null,
        resultListener: InstallResultListener,
        executor: Executor? = null
    ): Task {
        // Uninstall passes only a result wrapper, with no progress wrapper, so callers get just
        // the final InstallResult and message.
        val taskId = UninstallOfflineDatasets(
            datasets, iso,
            GenericListenerWrapper2(
                { result, message -> resultListener.onResult(result, message) },
                executor
            )
        )
        // The Task returned here cancels the uninstall through the same CancelOperation path as
        // installs.
        return Task(taskId)
    }

    /**
     * Uninstall datasets of specified country/region and their POI data.
     *
     * @param iso            ISO code of the country.
     * @param resultListener Callback that will be called once asynchronous uninstall operation completes.
     * @param executor       Executor on which listener callback will be called.
     * @return [Task] which can be used to cancel uninstall operation.
     */
    @JvmOverloads
    fun uninstallOfflineDatasetsFromCountry(
        iso: String,
        resultListener: InstallResultListener,
        executor: Executor? = null
    ): Task {
        // Unlike the other uninstall call, the ISO code is required here and no dataset list is
        // passed, so native code chooses the datasets from the country alone.
        val taskId = UninstallOfflineDatasetsFromCountry(
            iso,
            GenericListenerWrapper2(
                { result, message -> resultListener.onResult(result, message) },
                executor
            )
        )
        // As with the other start calls, the returned handle is the only link between this Task
        // and the running operation.
        return Task(taskId)
    }

    /**
     * Update installed datasets.
     *
     * @param resultListener   Callback that will be called once asynchronous update datasets
     * operation completes.
     * @param progressListener Callback that will be called to inform about update progress.
     * @param executor         Executor on which listener callback will be called.
     * @return [Task] which can be used to cancel update operation.
     */
    @JvmOverloads
    fun updateInstalledDatasets(
        resultListener: InstallResultListener,
        progressListener: InstallProgressListener? = null,
        executor: Executor? = null
    ): Task {
        // No dataset list is passed, so native code picks which installed datasets to update;
        // progress is handled the same way as in installOfflineDatasets, and a null
        // progressListener just drops the updates.
        val taskId = UpdateInstalledDatasets(
            GenericListenerWrapper2(
                { result, message -> resultListener.onResult(result, message) },
                executor
            ),
            GenericListenerWrapper(
                { progress -> progressListener?.onProgress(progress) }, executor
            )
        )
        // Cancelling this Task stops the update through the shared CancelOperation path.
        return Task(taskId)
    }

    /**
     * Sets current manager mode. See [Mode] for more details.
     */
    fun setMode(mode: Mode) {
        // A synchronous native call that returns no result and takes no listener.
        SetMode(mode)
    }

    /**
     * Get current mode. See [Mode] for more details.
     */
    fun getMode(): Mode {
        // Reads the mode from native code on every call rather than from a cached field.
        return GetMode()
    }

    /**
     * Add a listener to receive customPOI search indexing status.
     *
     * @param listener Callback that will be called once indexing completes.
     * @param executor Executor on which listener callback will be called.
     */
    @JvmOverloads
    fun addSearchIndexingListener(
        listener: CustomPlacesSearchIndexingListener,
        executor: Executor? = null
    ) {
        // Stores the listener under the CustomPlacesSearchIndexingListener class key; the private
        // onSearchIndexing callbacks look up that same key with callMethod, so both sides must use
        // this exact class.
        register(CustomPlacesSearchIndexingListener::class.java, listener, executor)
    }

    /**
     * Stops listening for custom POI search indexing status changes.
     *
     * @param listener Callback to stop listening for custom POI search indexing changes.
     */
    fun removeSearchIndexingListener(listener: CustomPlacesSearchIndexingListener) {
        // Removes the listener under the same class key used by addSearchIndexingListener, so it
        // stops receiving indexing events.
        unregister(CustomPlacesSearchIndexingListener::class.java, listener)
    }

    /**
     * Must run before any other native call on this instance; the init block calls it first for
     * this reason.
     */
    private external fun Initialize()

    /**
     * Called when the BrilabexContext is destroyed, and restricted to library use so apps do not end
     * the native session themselves.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    override fun onContextDestroy() {
        // Releases the native side of this manager; this class does not track whether Destroy has
        // already run.
        Destroy()
    }

    private external fun Destroy()

    private external fun SetActiveDatasets(
        activeDatasets: List<String>,
        resultListener: GenericListenerWrapper<SetActiveDatasetResult>
    )

    private external fun GetActiveDatasets(resultListener: GenericListenerWrapper<List<String>>)

    private external fun InstallCategoriesFromJson(
        jsonStream: String,
        onImportCallback: GenericListenerWrapper2<InstallResult, String>
    )

    private external fun InstallOfflinePlacesFromJson(
        jsonStream: String,
        onImportCallback: GenericListenerWrapper2<InstallResult, String>
    )

    /**
     * The registryPath parameter receives the iso argument of installOfflineDatasets, which may be
     * null; the returned Int becomes the Task handle.
     */
    private external fun InstallOfflineDatasets(
        datasetIds: List<String>,
        registryPath: String?,
        resultListener: GenericListenerWrapper2<InstallResult, String>,
        progressListener: GenericListenerWrapper<InstallProgress>
    ): Int

    /**
     * Gets the iso argument of uninstallOfflineDatasets as registryPath, which may be null, and
     * returns a handle for Task.
     */
    private external fun UninstallOfflineDatasets(
        datasetIds: List<String>,
        registryPath: String?,
        resultListener: GenericListenerWrapper2<InstallResult, String>
    ): Int

    /**
     * Takes a non-null country ISO code and returns the handle used to cancel the uninstall.
     */
    private external fun UninstallOfflineDatasetsFromCountry(
        countryIso: String,
        resultListener: GenericListenerWrapper2<InstallResult, String>
    ): Int

    private external fun UpdateInstalledDatasets(
        resultListener: GenericListenerWrapper2<InstallResult, String>,
        progressListener: GenericListenerWrapper<InstallProgress>
    ): Int

    private external fun GetInstalledDatasets(
        filter: InstalledDatasetSourceFilter,
        resultListener: GenericListenerWrapper<List<InstalledDataset>>
    )

    /**
     * Read only once, in the init block, to fill defaultDatasetId.
     */
    private external fun GetDefaultDatasetId(): String

    private external fun SetMode(mode: Mode)

    private external fun GetMode(): Mode

    /**
     * Called from native code.
     */
    private fun onSearchIndexingStarted(dataset: String) {
        // Sends the start event for the named dataset to the listeners that
        // addSearchIndexingListener registered under the CustomPlacesSearchIndexingListener class
        // key.
        callMethod(CustomPlacesSearchIndexingListener::class.java) { listener ->
            listener.onStarted(dataset)
        }
    }

    /**
     * Called from native code.
     */
    private fun onSearchIndexingSuccess(dataset: String) {
        // Uses the same dispatch path as the start event, with the name of the dataset whose
        // indexing completed.
        callMethod(CustomPlacesSearchIndexingListener::class.java) { listener ->
            listener.onSuccess(dataset)
        }
    }

    /**
     * Called from native code.
     */
    private fun onSearchIndexingError(dataset: String, errorCode: Int, msg: String) {
        // Forwards the dataset name and the native message to each registered listener's onError,
        // along with the error code value written below.
        callMethod(CustomPlacesSearchIndexingListener::class.java) { listener ->
            listener.onError(
                dataset,
                CustomPlacesSearchIndexingListener.ErrorCode.UnknownError,
                msg
            )
        }
    }

    /**
     * Runs Initialize before reading the default id, so that native call happens on an initialized
     * instance; defaultDatasetId is a val set once here and is not refreshed later.
     */
    init {
        Initialize()
        defaultDatasetId = GetDefaultDatasetId()
    }
}
