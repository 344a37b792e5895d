/*
 * Drives the customer-service screen. It lists the user's garage bikes, checks and stores a VIN
 * for the selected bike, decides when the submit button is enabled, and files a support ticket
 * with attachments and logs. At construction, garage entries are loaded synchronously and wrapped
 * as BikeItem copies with a model description. Later lookups go through selectedBikeIndex and
 * selectedCategoryIndex, which the UI must set first. A VIN check runs in stages, and each stage
 * reports through vinSubmitState and single events. Submission validates the VIN and dealer, posts
 * the ticket, then enqueues WorkManager jobs that write files to disk and upload them in the
 * background.
 */
package com.veldanix.bikeapp.viewmodel

import android.content.Context
import android.widget.CompoundButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.veldanix.bikeapp.backend.customerservice.CustomerServiceAttachmentLogWorker
import com.veldanix.bikeapp.backend.customerservice.CustomerServiceAttachmentWorker
import com.veldanix.bikeapp.backend.customerservice.CustomerServiceCategories
import com.veldanix.bikeapp.backend.customerservice.buildGeneralInfo
import com.veldanix.bikeapp.backend.customerservice.buildIssue
import com.veldanix.bikeapp.backend.customerservice.buildUserInfo
import com.veldanix.bikeapp.backend.customerservice.ServiceNowRequest
import com.veldanix.bikeapp.model.customerservice.CustomerServiceAttachment
import com.veldanix.bikeapp.model.customerservice.CustomerServiceAttachmentLog
import com.veldanix.bikeapp.model.customerservice.CustomerServiceTicket
import com.veldanix.bikeapp.model.dealerservice.Dealer
import com.veldanix.bikeapp.model.dealerservice.getPreferredDealer
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.FilesRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.services.CuoDebugLogService
import com.veldanix.bikeapp.services.backend.GarageService
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.bikeapp.ui.customviews.EnabledItemBase
import com.veldanix.bikeapp.util.DateUtils2
import com.renletra.profile.manager.AuthenticationManager
import app.result.getSuccessValue
import network.NetworkStatus
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import timber.log.Timber

/**
 * mainScope defaults to a main-dispatcher scope with its own Job, separate from viewModelScope, so
 * work started from the ticket response callback is not cancelled when this view model is cleared.
 */
class CustomerServiceViewModel(
    private val resolverRepository: BikeServiceRepository,
    private val garageEntriesRepository: GarageEntryRepository,
    private val userProfileRepository: UserProfileRepository,
    private val bikeModelDataRepository: BikeModelDataRepository,
    private val filesRepository: FilesRepository,
    private val debugLogService: CuoDebugLogService,
    private val garageService: GarageService,
    val logger: AppLogger? = null,
    private val mainScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
) : ViewModel() {

    /**
     * Tag used for the log output of this class.
     */
    val logTag = "[CustomerServiceViewModel]"

    /**
     * List of motorcycles that are currently in the users garage.
     */
    private var entries = runBlocking { garageEntriesRepository.getEntriesSortedByCreation() }

    /**
     * List of BikeItem.
     */
    private var bikes: ArrayList<BikeItem> = ArrayList()
    /**
     * Will notify that the user has to select a dealer.
     */
    private val navigateToDealerListEvent = SingleLiveEvent<Void>()
    /**
     * Notifies the UI to display a certain message.
     */
    val toastEvent = SingleLiveEvent<Void>()
    /**
     * Notifies the UI if the VIN was invalid.
     */
    val vinInvalidEvent = SingleLiveEvent<Void>()
    /**
     * Notifies the UI if the VIN is already used by an entry of the garage.
     */
    val vinAlreadyAssociatedEvent = SingleLiveEvent<Void>()
    /**
     * Notifies the UI if the VIN did not match the article id.
     */
    val vinArticleIdMismatchEvent = SingleLiveEvent<Void>()
    /**
     * Encapsulates all visible states of submitting a VIN.
     */
    val vinSubmitState = SingleLiveEvent<VinSetState>()
    /**
     * Encapsulates all visible states of submitting a ticket.
     */
    val ticketSubmitState = SingleLiveEvent<SubmitState>()
    /**
     * Indicates whether the selected bike has a VIN.
     */
    var busyLiveData = MutableLiveData(true)
    /**
     * Indicated whether the submit button is enabled.
     */
    var submitEnabledLiveData = MutableLiveData(false)

    /**
     * The state of the Terms and Condition UI element.
     */
    var termsCheckedLiveData = MutableLiveData(false)

    /**
     * The currently transiet user-entered value of the VIN field.
     */
    private val vinLiveData = MutableLiveData<String?>()

    /**
     * The state of the VIN field.
     */
    val vinFieldStateLiveData = MutableLiveData(AppEditTextLayout.Mode.NORMAL)

    /**
     * The state of the VIN field.
     */
    val vinState: EnabledItemBase = object : EnabledItemBase() {
        // The VIN field's text is vinLiveData, which onVinSubmitPressed and the public
        // submitTicket read as the current VIN input.
        override val editedText = vinLiveData
        // The field's mode is vinFieldStateLiveData: checkVin and onVinSubmitPressed switch it to
        // ERROR on a rejection, and it goes back to NORMAL when a check passes or saveVin
        // finishes.
        override val mode: LiveData<AppEditTextLayout.Mode> = vinFieldStateLiveData
    }

    /**
     * Holds the index of the bike item the user has selected.
     */
    var selectedBikeIndex = -1

    /**
     * Holds the index of the category the user has selected.
     */
    var selectedCategoryIndex = -1

    /**
     * Holds the state of the terms.
     */
    var termsAccepted = false

    /**
     * Pairs a garage entry copied out of Realm with its model description, so list labels and
     * ticket fields can be read from a plain object.
     */
    class BikeItem(_garageEntry: GarageEntry, _articleDescription: String) {
        val garageEntry = _garageEntry
        val articleDescription = _articleDescription
        /**
         * With no nickname the label is just the description: name "Red" gives "Red (Desc)", while
         * a null or empty name gives "Desc".
         */
        fun getDisplayName(): String {
            return if (garageEntry.name.isNullOrEmpty()) {
                articleDescription
            } else {
                "${garageEntry.name} (${articleDescription})"
            }
        }
    }

    /**
     * Builds bikes in the order of getEntriesSortedByCreation, so a list position maps straight to
     * an index into bikes. Each entry is copied with copyFromRealm, and runBlocking blocks the
     * constructing thread once for every entry.
     */
    init {
        entries?.stream()?.forEach {
            runBlocking {
                // An unknown article id yields an empty description, which getDisplayName shows as
                // it is.
                val articleDesc = lookupArticleDescription(it.articleId)
                it?.let { entry ->
                    val garageEntryLocal = entry.realm.copyFromRealm(entry)
                    bikes.add(BikeItem(garageEntryLocal, articleDesc))
                }
            }
        }
    }

    /**
     * Returns labels in the same order as bikes, so a position chosen from a list built on this
     * array can go straight to onBikeSelected.
     */
    fun getBikeNames(): Array<Any> {
        return bikes.stream().map { it.getDisplayName() }.toArray()
    }

    /**
     * Determine the user's preferred dealer.
     *
     * @return null if the user didn't select one or if it wasn't handled correctly.
     */
    fun getPreferredDealer(): Dealer? {
        // Null when no profile is loaded; otherwise whatever the profile's getPreferredDealer
        // returns. A null result makes submitTicket report DealerListRequired.
        val profile = userProfileRepository.getUserProfile()
        if (profile != null) {
            return profile!!.getPreferredDealer()
        }
        return null
    }

    /**
     * Write the VIN of the selected bike to the backend.
     */
    private suspend fun saveVin(vin: String): Boolean {
        // Stays false on every path except the one where the backend returns an update time for
        // this bike.
        var success = false

        // A failed token fetch ends the attempt with AuthError before any update call is made.
        val result = userProfileRepository.fetchAuthToken()
        if (result.hasError) {
            vinSubmitState.postValue(VinSetState(VinSetState.VinStatus.Failed, VinSetState.AuthError()))
        } else {
            // A null token without a failure flag skips the update. success stays false, and only
            // the field state is reset below.
            result.authToken?.let { token ->
                val entry = bikes[selectedBikeIndex].garageEntry!!
                val garageId = userProfileRepository.getGarageId()!!
                val bikeId = entry.bikeId!!
                // Sends the whole bike record with the new VIN. The other fields are taken from
                // the local copy, and isNfcActivated is fixed to false.
                val updateResult = garageService.updateBike(
                    token,
                    bikeId,
                    garageId,
                    entry.name,
                    vin,
                    entry.deliveryCertificateNumber,
                    existing = false,
                    entry.isFavorite,
                    entry.deviceId,
                    entry.connectivityUnitType
                )

                if (updateResult.isSuccess) {
                    val vinWasList = updateResult.getOrThrow().data
                    // The update counts only if the response holds an item for this bike id with
                    // an updatedAt. A successful call without one is reported as Failed.
                    val updatedAt = vinWasList?.firstOrNull { it?.bike?._id == bikeId }?.updatedAt
                    if (updatedAt != null) {
                        // Writes the VIN and the parsed server time onto the stored garage entry and
                        // the selected item's copy inside a transaction on the repository's realm.
                        // When that realm is null the block is skipped, but Succeeded is still posted.
                        garageEntriesRepository.getRealm()?.executeTransaction {
                            entries?.get(selectedBikeIndex)?.let { storedEntry ->
                                storedEntry.vin = vin
                                storedEntry.updatedAt = DateUtils2.parseDate(updatedAt)
                            }
                            bikes[selectedBikeIndex].garageEntry.vin = vin
                            bikes[selectedBikeIndex].garageEntry.updatedAt = DateUtils2.parseDate(updatedAt)
                        }
                        vinSubmitState.postValue(VinSetState(VinSetState.VinStatus.Succeeded))
                        // busyLiveData turns true, the same value onBikeSelected sets for a bike
                        // that already has a VIN.
                        busyLiveData.postValue(true)
                        success = true
                    } else {
                        vinSubmitState.postValue(VinSetState(VinSetState.VinStatus.Failed))
                    }
                }

                // A failed Result posts Failed here, while a successful one was handled above, so
                // each outcome of the update call posts exactly one state.
                if (updateResult.exceptionOrNull() != null) {
                    vinSubmitState.postValue(VinSetState(VinSetState.VinStatus.Failed))
                }
            }
        }

        // setValue must run on the main thread; this line runs after suspending calls, so callers
        // have to stay on a main-thread scope such as viewModelScope.
        vinFieldStateLiveData.setValue(AppEditTextLayout.Mode.NORMAL)
        return success
    }

    /**
     * Blocks the calling thread until the lookup finishes. Returns empty when the article id has
     * no model data or the model has no bike model.
     */
    private fun lookupArticleDescription(articleId: String): String {
        var articleDesc = ""
        runBlocking {
            bikeModelDataRepository.findModelByArticleId(articleId)?.let { bikeModelData ->
                bikeModelData.bikeModel?.let {
                    articleDesc = it.articleDescription
                }
            }
        }
        return articleDesc
    }

    /**
     * Runs the checks in order and stops at the first failure: a duplicate VIN in the garage, the
     * auth token, the backend VIN lookup, then an article id match with the selected bike. With
     * saveChanges false, a passing VIN only posts Succeeded; with true, the result is whatever
     * saveVin returns.
     */
    private suspend fun checkVin(vin: String, saveChanges: Boolean = true): Boolean {
        var valid = true
        // The VIN is upper-cased with the default locale, so the duplicate check and the lookup
        // ignore the case of the input.
        val upperCaseVin: String = vin.uppercase(Locale.getDefault())
        Timber.tag(logTag).i("checkVin for $upperCaseVin")

        // Loading is posted first so the UI can show progress during the network calls below.
        vinSubmitState.postValue(VinSetState(VinSetState.VinStatus.Loading))

        // Compares against every garage entry, the selected one included, so entering a bike's own
        // stored VIN also counts as already associated. On this path only
        // vinAlreadyAssociatedEvent is posted.
        for (entry in garageEntriesRepository.getEntriesSortedByCreation()!!) {
            if (upperCaseVin!!.equals(entry!!.vin)) {
                vinFieldStateLiveData.setValue(AppEditTextLayout.Mode.ERROR)
                vinAlreadyAssociatedEvent.postCall()
                return false
            }
        }

        val tokenResult = userProfileRepository.fetchAuthToken()

        if (tokenResult.hasError) {
            vinSubmitState.postValue(VinSetState(VinSetState.VinStatus.Failed, VinSetState.AuthFailure()))
            return false
        }

        // A null success value, whatever its cause, is reported as an invalid VIN.
        val vinStatusResult = resolverRepository.fetchBikeByVin(tokenResult.authToken!!, upperCaseVin)
        val bikeVin = vinStatusResult.getSuccessValue()
        if (bikeVin == null) {
            vinFieldStateLiveData.setValue(AppEditTextLayout.Mode.ERROR)
            vinInvalidEvent.postCall()
            vinSubmitState.postValue(VinSetState(VinSetState.VinStatus.Failed))
            return false
        }

        // The backend's article number must equal the selected garage entry's articleId; this
        // needs selectedBikeIndex to be set.
        if (bikeVin.articleNumber() != bikes[selectedBikeIndex].garageEntry.articleId) {
            vinFieldStateLiveData.setValue(AppEditTextLayout.Mode.ERROR)
            vinSubmitState.postValue(VinSetState(VinSetState.VinStatus.Failed))
            vinArticleIdMismatchEvent.postCall()
            return false
        }

        vinFieldStateLiveData.setValue(AppEditTextLayout.Mode.NORMAL)

        if (saveChanges) {
            valid = saveVin(upperCaseVin)
        } else {
            vinSubmitState.postValue(VinSetState(VinSetState.VinStatus.Succeeded))
        }

        return valid
    }

    /**
     * Checks the VIN without saving it; the Succeeded state this posts is what
     * updateSubmitButtonState looks for.
     */
    fun verifyVin(vin: String) {
        viewModelScope.launch {
            checkVin(vin, false)
        }
    }

    /**
     * Two ways to enable submit. A non-default category needs subject, description, a category,
     * accepted terms and a bike, plus either a stored VIN on that entry or a 17-character VIN
     * whose last check posted Succeeded. The default category needs only subject, description and
     * terms. Example: a non-default category, a bike without a VIN and the input "ABC" fall
     * through to the last test, which posts false.
     */
    fun updateSubmitButtonState(subject: String, description: String, vin: String) {
        // when there's an existing garage entry with a vin, we can go for
        // the direct submit.
        val customCategorySelected = CustomerServiceCategories.isNonDefaultCategory(selectedCategoryIndex)

        if (subject.isNotEmpty() && description.isNotEmpty() && selectedCategoryIndex != -1 && termsAccepted && customCategorySelected
            && selectedBikeIndex != -1
        ) {
            // Indexes entries rather than bikes; bikes was built from entries in the same order.
            if (!entries?.get(selectedBikeIndex)?.vin.isNullOrEmpty()) {
                submitEnabledLiveData.postValue(true)
                return
            }

            // Reads the last delivered VIN state. postValue delivers later on the main thread, so
            // a Succeeded that was just posted may not be visible yet.
            if (vin.length == 17 && vinSubmitState.value?.status == VinSetState.VinStatus.Succeeded) {
                submitEnabledLiveData.postValue(true)
                return
            }
        }

        // for the default category, subject, description and accepted terms are enough
        submitEnabledLiveData.postValue(
            !customCategorySelected &&
                    subject.isNotEmpty() &&
                    description.isNotEmpty() &&
                    termsAccepted
        )
    }

    /**
     * Must be called before any VIN check or submission. busyLiveData then reports whether the
     * newly selected bike already has a VIN.
     */
    fun onBikeSelected(position: Int) {
        selectedBikeIndex = position
        busyLiveData.postValue(!bikes[position].garageEntry.vin.isNullOrEmpty())
    }

    /**
     * Updates both the plain flag read by updateSubmitButtonState and the observable value for the
     * UI.
     */
    fun onTermsCheckChanged(button: CompoundButton, isChecked: Boolean) {
        termsAccepted = isChecked
        termsCheckedLiveData.postValue(isChecked)
    }

    /**
     * When the app is offline, the press gets FeatureDisabled and no check runs.
     */
    fun onVinSubmitPressed() {
        if (!NetworkStatus.isOnline()) {
            vinSubmitState.postValue(VinSetState(VinSetState.VinStatus.Failed, VinSetState.FeatureDisabled()))
            return
        }

        // A null field value does nothing. Any length other than 17 is rejected locally without a
        // network call, and a 17-character value is checked and then saved.
        vinLiveData.value?.let {
            vinFieldStateLiveData.setValue(AppEditTextLayout.Mode.NORMAL)
            if (it.length == 17) {
                viewModelScope.launch {
                    checkVin(it)
                }
            } else {
                vinFieldStateLiveData.setValue(AppEditTextLayout.Mode.ERROR)
                vinInvalidEvent.postCall()
            }
        }
    }

    /**
     * Adds at most two files, and only for a selected bike with hasCuo set and a bike id: the one
     * with the greatest name from listLogs and the one with the greatest name from listCodedLogs.
     * Names compare as strings, so "CuoLog__b" beats "CuoLog__a". Every listed file is read fully
     * into memory before the maximum is picked.
     */
    private fun attachDebugLogs(customerServiceLogs: MutableList<CustomerServiceAttachmentLog>) {
        if (selectedBikeIndex != -1 &&
            bikes[selectedBikeIndex].garageEntry.hasCuo &&
            bikes[selectedBikeIndex].garageEntry.bikeId != null) {
            val bikeId = bikes[selectedBikeIndex].garageEntry.bikeId!!

            // Add any debug logs to the attachment list
            Timber.tag(logTag).i("Checking for CUO debug logs")
            val logFiles = debugLogService.listLogs(bikeId)
            logFiles?.let { list ->
                list.map { file ->
                    CustomerServiceAttachmentLog(file.readBytes(), "CuoLog__${file.name}")
                }.maxByOrNull { it -> it.filename }?.let {
                    Timber.tag(logTag).i("Attaching file ${it.filename} to ticket")
                    customerServiceLogs.add(it)
                }
            }

            val logCodedFiles = debugLogService.listCodedLogs(bikeId)
            logCodedFiles?.let { list ->
                list.map { file ->
                    CustomerServiceAttachmentLog(file.readBytes(), "CuoLog__${file.name}")
                }.maxByOrNull { it -> it.filename }?.let {
                    Timber.tag(logTag).i("Attaching file ${it.filename} to ticket")
                    customerServiceLogs.add(it)
                }
            }
        }
    }

    /**
     * Returns the launched job. Posts Loading, then runs the gates in order (flag, VIN
     * requirement, dealer) and posts Failed with a reason at the first one that fails.
     */
    fun submitTicket(
        context: Context,
        subject: String,
        description: String,
        attachments: ArrayList<CustomerServiceAttachment>
    ): Job {

        return viewModelScope.launch {
            // Offline, the button is re-enabled and the failure is reported as
            // NoInternet.
            if (!NetworkStatus.isOnline()) {
                submitEnabledLiveData.postValue(true)
                ticketSubmitState.postValue(SubmitState(SubmitState.SubmitStatus.Failed, SubmitState.NoInternet()))
                return@launch
            }

            Timber.tag(logTag).i("submitting ticket")
            ticketSubmitState.postValue(SubmitState(SubmitState.SubmitStatus.Loading))

            // only submit if we got a dealer:
            val preferredDealer = getPreferredDealer()
            // A VIN is needed only for a non-default category whose selected garage entry has no
            // stored VIN.
            val requiresVin = when {
                CustomerServiceCategories.isNonDefaultCategory(selectedCategoryIndex) -> {
                    entries?.get(selectedBikeIndex)?.vin.isNullOrEmpty()
                }
                else -> false
            }

            // A VIN that is missing or not 17 characters fails without a network call. A
            // full-length one goes through checkVin with saving on, so a submission that passes
            // this gate also stores the VIN on the bike.
            if (requiresVin) {
                val vin = vinLiveData.value
                val vinValid = vin != null && vin.length == 17
                if (!vinValid) {
                    if (!vinValid) {
                        vinFieldStateLiveData.setValue(AppEditTextLayout.Mode.ERROR)
                        vinInvalidEvent.postCall()
                    }

                    ticketSubmitState.postValue(SubmitState(SubmitState.SubmitStatus.Failed, SubmitState.VinRequired()))
                    return@launch
                } else {
                    if (vin.isNullOrEmpty() || !checkVin(vin)) {
                        ticketSubmitState.postValue(SubmitState(SubmitState.SubmitStatus.Failed, SubmitState.VinRequired()))
                        return@launch
                    }
                }
            }

            // The dealer was read before the VIN steps, so a VIN may already be saved when this
            // check fails.
            if (preferredDealer == null) {
                ticketSubmitState.postValue(SubmitState(SubmitState.SubmitStatus.Failed, SubmitState.DealerListRequired()))
                return@launch
            }

            // Submit stays disabled from here on; neither callback below re-enables it.
            submitEnabledLiveData.postValue(false)

            // Success is reported once the ticket exists and the uploads are enqueued, not when
            // the uploads finish.
            submitTicket(context = context, subject, description, attachments, {
                ticketSubmitState.postValue(SubmitState(SubmitState.SubmitStatus.Succeeded))
            }, {
                ticketSubmitState.postValue(SubmitState(SubmitState.SubmitStatus.Failed, SubmitState.GenericError()))
            })
        }
    }

    /**
     * Builds the ticket from the dealer, the signed-in profile's uid, the selected bike and the
     * builder helpers. It then serialises the ticket with Gson into the JSONObject that
     * createTicket sends.
     */
    private fun submitTicket(
        context: Context,
        subject: String,
        description: String,
        attachments: ArrayList<CustomerServiceAttachment>,
        onSuccess: () -> Unit,
        onError: () -> Unit
    ): Job {
        return viewModelScope.launch {
            Timber.tag(logTag).i("Creating ticket")
            // Looks the dealer up again. If it is gone, only the dealer-list event fires and
            // neither callback runs, so ticketSubmitState stays at Loading.
            val dealer = getPreferredDealer()
            if (dealer == null) {
                navigateToDealerListEvent.postCall()
                return@launch
            }

            val ticket = CustomerServiceTicket()
            // A missing sapNumber or uid is sent as an empty string rather than stopping the
            // submission.
            ticket.dealerID = dealer.sapNumber ?: ""
            ticket.consumerID = AuthenticationManager.profile.value?.uid ?: ""
            ticket.tenant = "KTM"
            // Without a selected bike the ticket carries no bike block.
            if (selectedBikeIndex != -1) {
                val bikeItem = bikes[selectedBikeIndex]
                val bikeInfo = CustomerServiceTicket.BikeInfo()
                bikeInfo.articleNumber = bikeItem.garageEntry.articleId
                bikeInfo.vin = bikeItem.garageEntry.vin ?: ""
                bikeInfo.nickname = bikeItem.garageEntry.name ?: ""
                ticket.bike = bikeInfo
            }
            ticket.user = buildUserInfo(dealer.sapNumber ?: "")
            ticket.issue = buildIssue(selectedCategoryIndex, subject, description)
            ticket.general = buildGeneralInfo(context)

            // The response callback moves to mainScope, so reading log files, writing attachment
            // files and enqueuing jobs all run on the main thread.
            ServiceNowRequest.createTicket(JSONObject(Gson().toJson(ticket)), { response ->
                mainScope.launch {
                    val customerServiceLogs = mutableListOf<CustomerServiceAttachmentLog>()

                    Timber.tag(logTag).i("$logTag Fetching App Logs and attaching to ticket")
                    // App log files get names by position: the second file becomes
                    // "BikeApp-Log_1".
                    logger?.let { appLogger ->
                        appLogger.supportLogger.let { fileLogger ->
                            fileLogger?.getLogFiles()?.let {
                                customerServiceLogs.addAll(
                                    it.mapIndexed { idx, file ->
                                        CustomerServiceAttachmentLog(file.readBytes(), "BikeApp-Log_$idx")
                                    }
                                )
                            }
                        }
                    }

                    val debugLogs = mutableListOf<CustomerServiceAttachmentLog>()
                    attachDebugLogs(debugLogs)

                    // Enqueues one job for user attachments and one for app logs, then a further
                    // log job when debug logs were found. Each job has its own counter, so debug
                    // logs are numbered from 0 again.
                    val ticketId = response.result.ticketId
                    uploadAttachments(context, ticketId, attachments, customerServiceLogs, WorkerType.AttachmentWorker)
                    uploadAttachments(context, ticketId, attachments, customerServiceLogs, WorkerType.LogWorker)
                    if (debugLogs.size != 0) {
                        uploadAttachments(context, ticketId, attachments, debugLogs, WorkerType.LogWorker)
                    }
                    onSuccess()
                }
            }, {
                // A failed creation only calls onError; nothing is uploaded.
                onError()
            })
        }
    }

    /**
     * Writes every item to filesRepository.getFilesDir() and hands the worker only the ticket id,
     * names and counters, because WorkManager input Data is size-limited.
     */
    private fun uploadAttachments(
        context: Context,
        ticketId: String,
        customerServiceAttachments: ArrayList<CustomerServiceAttachment>,
        customerServiceLogs: MutableList<CustomerServiceAttachmentLog>,
        workerType: WorkerType
    ) {
        val workerClass : Class<out ListenableWorker> = when (workerType) {
            WorkerType.AttachmentWorker -> CustomerServiceAttachmentWorker::class.java
            WorkerType.LogWorker -> CustomerServiceAttachmentLogWorker::class.java
        }

        // The job waits for any network connection and retries with exponential backoff starting
        // at one minute.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val builder = OneTimeWorkRequest.Builder(workerClass)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, Duration.ofMinutes(1))

        val dataBuilder = Data.Builder()

        dataBuilder.putString("ticketId", ticketId)
        dataBuilder.putString("resourcePath", filesRepository.getFilesDir().toString())

        when (workerType) {
            WorkerType.AttachmentWorker -> {
                // Only attachments whose type is not 0 are written and counted. Indices follow the
                // filtered list, so the keys run from 0 to attachmentCounter - 1.
                val uploadAttachments = customerServiceAttachments.filter { attachment ->
                    attachment.type != 0
                }
                dataBuilder.putInt("attachmentCounter", uploadAttachments.size)
                uploadAttachments.forEachIndexed { idx, attachment ->
                    // persist the attachment to the files directory.
                    val filename = "${attachment.fileName}.${attachment.fileExtension}"
                    val filesToUpload = File(filesRepository.getFilesDir(), filename)
                    // The file name is fileName plus "." plus fileExtension; an existing file with
                    // that name is overwritten.
                    FileOutputStream(filesToUpload).use { it.write(attachment.data) }

                    dataBuilder.putString("attachmentFileName_$idx", attachment.fileName)
                    dataBuilder.putString("attachmentFileExtension_$idx", attachment.fileExtension)
                    dataBuilder.putString("attachmentPreviewUri_$idx", attachment.previewUri.toString())
                }
            }
            WorkerType.LogWorker -> {
                // Keys are logFileName_i and attachmentFileExtension_i, for i from 0 to logCounter
                // - 1.
                dataBuilder.putInt("logCounter", customerServiceLogs.size)
                customerServiceLogs.forEachIndexed { idx, attachment ->
                    val filename = "${attachment.fileName}.${attachment.fileExtension}"
                    val fileForUpload = File(filesRepository.getFilesDir(), filename)
                    FileOutputStream(fileForUpload).use { it.write(attachment.data) }

                    dataBuilder.putString("logFileName_$idx", attachment.fileName)
                    dataBuilder.putString("attachmentFileExtension_$idx", attachment.fileExtension)
                }
            }
        }

        val data = dataBuilder.build()
        builder.setInputData(data)
        val oneTimeRequest = builder.build()
        WorkManager.getInstance(context).enqueue(oneTimeRequest)
        // observeForever has no lifecycle owner, so the observer logs every state change of this
        // job through logger and removes itself once the job has finished.
        val workInfoLiveData = WorkManager.getInstance(context).getWorkInfoByIdLiveData(oneTimeRequest.id)
        workInfoLiveData.observeForever(object : Observer<WorkInfo?> { override fun onChanged(workInfo: WorkInfo?) {
            if (workInfo?.state?.isFinished == true) {
                workInfoLiveData.removeObserver(this)
            }
            when (workInfo?.state) {
                WorkInfo.State.SUCCEEDED -> {
                    logger?.info("$logTag uploading of attachments with ${workerType.name} to customer service ticket successful")
                }
                WorkInfo.State.FAILED -> {
                    logger?.error("$logTag uploading of attachments with ${workerType.name} to customer service ticket failed")
                }
                WorkInfo.State.RUNNING -> {
                    logger?.info("$logTag uploading of attachments with ${workerType.name} to customer service ticket started")
                }
                else -> {
                    logger?.info("$logTag current state of uploading attachments with ${workerType.name} to customer service tickets: ${workInfo?.state}")
                }
            }
        } })
    }

    /** Which worker uploadAttachments enqueues: user attachments or log files. */
    enum class WorkerType { AttachmentWorker, LogWorker }

    /**
     * For Failed, error holds one of the marker classes below or null: AuthError comes from
     * saveVin and AuthFailure from checkVin.
     */
    data class VinSetState(val status: VinStatus, val error: Any? = null) {
        enum class VinStatus {
            Loading, // VIN is being saved.
            Succeeded, // VIN was saved successfully.
            Failed, // VIN was not saved, error will contain the error object
        }
        /**
         * Posted by checkVin when no auth token can be fetched.
         */
        class AuthFailure // authentication failed

        /**
         * Posted by saveVin when no auth token can be fetched.
         */
        class AuthError //authentication error

        /**
         * Posted by onVinSubmitPressed when the app is offline.
         */
        class FeatureDisabled
    }

    /**
     * Same pattern for ticket submission: on Failed, error holds one of the marker classes below.
     */
    data class SubmitState(
        val status: SubmitStatus,
        val error: Any? = null
    ) {
        enum class SubmitStatus {
            Loading, // ticket is being submitted.
            Succeeded, // ticket was saved successfully.
            Failed, // ticket failed, error will contain the error object
        }

        /**
         * Posted when the app is offline at submission.
         */
        class NoInternet

        /**
         * Posted when createTicket reports an error.
         */
        class GenericError

        /**
         * Posted when no preferred dealer is set.
         */
        class DealerListRequired

        /**
         * Posted when a required VIN is missing, is not 17 characters, or fails checkVin.
         */
        class VinRequired
    }
}
