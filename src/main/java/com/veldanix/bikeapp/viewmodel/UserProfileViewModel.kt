/*
 * Holds the state behind a rider-profile screen and writes edits back to a stored UserProfile. In
 * init it loads the stored profile and names from the login manager, registers forever-observers
 * on its own LiveData and on repository streams, and adds a change listener that reloads the
 * profile after every commit. User edits reach the fields' MutableLiveData. saveAllFields then
 * writes each changed value in its own transaction. Every save returns early when nothing changed,
 * so reload, observe and save stop cycling after one round. onCleared detaches the
 * forever-observers that init registered.
 */
package com.veldanix.bikeapp.viewmodel

import android.graphics.Bitmap
import android.provider.Settings
import android.view.View.GONE
import android.view.View.VISIBLE

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.github.kittinunf.result.Result
import com.google.firebase.FirebaseApp
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.dealerservice.Dealer
import com.veldanix.bikeapp.model.dealerservice.getPreferredDealer
import com.veldanix.bikeapp.model.impl.RiderSkill
import com.veldanix.bikeapp.model.impl.UnitSystem
import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.persistence.impl.RiderSkillMapper
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.ProfileRepository
import com.veldanix.bikeapp.repo.impl.SyncStatus
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout.Mode
import com.veldanix.bikeapp.ui.customviews.EditTextViewState
import com.veldanix.bikeapp.ui.customviews.EnabledItemBase
import com.veldanix.bikeapp.util.units.impl.WeightUnit
import com.renletra.profile.manager.AuthenticationManager

import io.realm.RealmChangeListener

import app.text.parseDoubleOrNull
import app.units.UnitProvider

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Exposes each profile value twice: as a private MutableLiveData, and behind a getter or an
 * EditTextViewState object that the base ProfileViewModel declares. Properties initialise in
 * declaration order and init is last, so every field exists before init reads it.
 */
class UserProfileViewModel(
    private val userProfileRepo: UserProfileRepository,
    private val userInfoRepo: ProfileRepository,
    loginManager: LoginManager,
    loginEventNotifier: LoginEventNotifier,
    private val unitSystemResolver: UnitProvider,
    private val resolverRepo: BikeServiceRepository,
    private val platformLogger: AppLogger? = null,
) : ProfileViewModel() {

    private val loginManager = loginManager

    /**
     * Stream of customer-id events; each emission triggers loadFromLoginManager through
     * loginObserver.
     */
    private val loginEventSource = loginEventNotifier.customerIdEvents

    private val loginObserver = Observer<String> {
        loadFromLoginManager()
    }

    private val minLength = 10

    private val maxLength = 10

    private val firstName = MutableLiveData<String?>()

    private val lastName = MutableLiveData<String?>()

    private val nickName = MutableLiveData<String?>()

    private val riderNumber = MutableLiveData<String?>()

    private val email = MutableLiveData<String?>()

    /**
     * The three skill flags act as radio-button state; setSkillFlags always writes all three, so
     * at most one is true.
     */
    private val beginnerFlag = MutableLiveData(false)

    private val advancedFlag = MutableLiveData(false)

    private val proFlag = MutableLiveData(false)

    private val riderSkill = MutableLiveData<RiderSkill?>()

    /**
     * riderSkill has no value until loadProfile posts one, so this observer first runs after
     * userProfile is assigned. A non-null skill updates the flags and saves, and saveRiderSkill
     * skips the write when the stored value already matches.
     */
    private val riderSkillObserver = Observer<RiderSkill?> { riderSkill ->
        if (riderSkill == null) {
            setSkillFlags(beginnerFlag = false, advancedFlag = false, proFlag = false)
        } else {
            applyRiderSkillFlags()
            saveAllFields()
        }
    }

    private val bodyWeight = MutableLiveData<String?>()

    private val gearWeight = MutableLiveData<String?>()

    /**
     * False while a pro-mode change is being written; applyEnabledState sets it back to true once
     * ustProMode reports the stored value.
     */
    private val proModeEditing = MutableLiveData(true)

    /**
     * Reacts to the toggle held in the base class's proModeMutable(); applyProModeChecked ignores
     * values equal to the stored ustProMode, which ends the echo after applyEnabledState.
     */
    private val proModeObserver = Observer<Boolean> { isChecked ->
        applyProModeChecked(isChecked)
    }

    /**
     * Mirror of userProfile.ustProMode, set synchronously in loadProfile.
     */
    private val ustProMode = MutableLiveData<Boolean>()

    private val ustProModeObserver = Observer<Boolean> { proMode ->
        applyEnabledState(proMode)
    }

    private val userInfoText = userInfoRepo.displayName

    private val avatarBitmap = MutableLiveData<Bitmap?>()

    private val imageVisibility = MutableLiveData<Int?>()

    private val imageVisibilityLive: LiveData<Int?> = imageVisibility

    /**
     * Started eagerly in viewModelScope with initial false, so the sync state is collected from
     * construction until the scope is cancelled, whether or not anyone reads it.
     */
    private val proModeFlow = BooleanFlowAdapter(userInfoRepo.uploadState.asFlow())
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Assigned only in init; the observers registered before that point must not reach a save
     * until it is set.
     */
    private var userProfile: UserProfile

    /**
     * A null bitmap sets the image view VISIBLE and leaves avatarBitmap unchanged; a bitmap is
     * stored and the image view set GONE.
     */
    private val avatarObserver = Observer<Bitmap?> { bitmap ->
        if (bitmap == null) {
            imageVisibility.value = VISIBLE
        } else {
            getAvatarBitmapLive().value = bitmap
            imageVisibility.value = GONE
        }
    }

    private val unitSystemLive = unitSystemResolver.unitSystemLiveData

    /**
     * On every unit-system change, posts the decimal places of the resolver's current unit,
     * replacing the kilogram default in unitLive.
     */
    private val unitObserver = Observer<UnitSystem> {
        unitLive.postValue(unitSystemResolver.metricUnit.decimalPlaces)
    }

    override fun getImageVisibilityLiveData(): LiveData<Int?> {
        return imageVisibilityLive
    }

    override fun getMinLength() = minLength

    override fun getMaxLength() = maxLength

    override fun getLoggedInEmail(): String? {
        return loginManager.getStoredProfile().email
    }

    override fun getTextVisibilityLive(): LiveData<Int> {
        return textVisibilityLive
    }

    override fun getFirstNameField(): EditTextViewState {
        return firstNameField
    }

    override fun getBodyWeightFieldState(): EditTextViewState {
        return bodyWeightField
    }

    override fun getLastNameField(): EditTextViewState {
        return lastNameField
    }

    /**
     * Returns the sync-running StateFlow built from userInfoRepo's sync status.
     */
    override fun getLoggedInState(): StateFlow<Boolean> {
        return proModeFlow
    }

    override fun getNickNameField(): EditTextViewState {
        return nickNameField
    }

    /**
     * VISIBLE only when loginManager reports password reset as available.
     */
    override fun getAvatarVisibility(): Int {
        return if (loginManager.isPasswordResetAvailable()) VISIBLE else GONE
    }

    override fun getAvatarBitmapLive() = avatarBitmap

    override fun getPreferredDealer(): Dealer? {
        return loginManager.getStoredProfile().getPreferredDealer()
    }

    override fun getProModeLive(): LiveData<Boolean> {
        return proModeLive
    }

    override fun getProFlagLive(): LiveData<Boolean> {
        return proFlagLive
    }

    override fun getRiderNumberField(): EditTextViewState {
        return riderNumberField
    }

    override fun getLoggedInId(): String {
        return loginManager.getStoredProfile()._id
    }

    override fun getEmailField(): EditTextViewState {
        return emailField
    }

    override fun getUnitIdLive(): LiveData<Int> {
        return unitIdLive
    }

    override fun getUserInfoText(): LiveData<String> {
        return userInfoText
    }

    /**
     * Only fires the logoff event; the screen observing it performs the actual logoff.
     */
    override fun onLogoffClicked() {
        platformLogger?.info("logoffButtonClicked()")
        logoffEvent().call()
    }

    /**
     * Compares the untrimmed input with the stored nickname. On success saveAllFields stores the
     * trimmed value. A null error does nothing. Error code 400106 posts the nickname-taken event;
     * any other code posts the general nickname error event.
     */
    override fun onNicknameSubmitted() {
        if (userProfile.nickName != nickName.value) {
            val nickname = nickName.value ?: ""
            AuthenticationManager.setNickname(nickname, {
                saveAllFields()
            }, { authenticationError ->
                authenticationError?.let { error ->
                    if (error.errorCode == 400106) {
                        nicknameTakenEvent().postCall()
                    } else {
                        nicknameErrorEvent().postCall()
                    }
                }
            })
        }
    }

    override fun onAdvancedSelected() {
        riderSkill.value = RiderSkill.ADVANCED
    }

    override fun onBeginnerSelected() {
        riderSkill.value = RiderSkill.BEGINNER
    }

    override fun onProSelected() {
        riderSkill.value = RiderSkill.PRO
    }

    override fun onTakePhotoClicked() {
        takePhoto()
    }

    override fun onRegisterClicked() {
        registerDevice()
    }

    override fun onRefresh() {
        saveAllFields()
    }

    /**
     * Each save opens its own transaction and returns early when its value is unchanged, so
     * calling this repeatedly writes nothing new. Realm throws when writing to an invalid object,
     * hence the isValid guard.
     */
    override fun saveAllFields() {
        if (userProfile.isValid()) {
            saveNickname()
            saveRiderNumber()
            saveBodyWeight()
            saveGearWeight()
            saveRiderSkill()
        }
    }

    override fun onDeleteClicked() {
        deleteEvent().call()
    }

    /**
     * observeForever observers are not tied to a lifecycle, so each one registered in init is
     * removed here; otherwise the sources would keep this ViewModel reachable.
     */
    override fun onCleared() {
        super.onCleared()
        platformLogger?.debug("onCleared()")

        loginEventSource.removeObserver(loginObserver)
        riderSkill.removeObserver(riderSkillObserver)
        ustProMode.removeObserver(ustProModeObserver)
        proModeMutable().removeObserver(proModeObserver)
        userInfoRepo.avatar.removeObserver(avatarObserver)
        unitSystemLive.removeObserver(unitObserver)
        if (userProfile.isValid()) {
            userProfile.removeChangeListener(profileChangeListener)
        }
    }

    private val profileChangeListener = RealmChangeListener<UserProfile> { updated ->
        loadProfile(updated)
    }

    override fun onResume() {
        saveAllFields()
    }

    /**
     * Refreshes only the name and email fields from the login manager and clears the search text;
     * nickname and the other profile values are overwritten again when loadProfile next runs.
     */
    override fun loadFromLoginManager() {
        val profile = loginManager.refreshProfile()

        firstName.value = profile.firstName
        lastName.value = profile.lastName
        email.value = profile.email
        nickName.value = profile.nickName

        searchField.editedText.value = ""
    }

    override fun onEditPhotoClicked() {
        editPhotoEvent().call()
    }

    override fun onDeleteAccountClicked() {
        platformLogger?.info("deleteAccountClicked()")
        deleteAccountEvent().call()
    }

    override fun onLogoutConfirmed() {
        logoutConfirmedEvent().call()
    }

    /**
     * Saves before posting the event, so the pending edits are written before the event goes out;
     * postCall allows any calling thread.
     */
    override fun onSaveSucceeded() {
        saveAllFields()
        saveSucceededEvent().postCall()
    }

    override fun getAdvancedFlagLive(): LiveData<Boolean> {
        return advancedFlagLive
    }

    override fun getBeginnerFlagLive(): LiveData<Boolean> {
        return beginnerFlagLive
    }

    override fun getGearWeightField(): EditTextViewState {
        return gearWeightField
    }

    override fun getSearchField(): EditTextViewState {
        return searchField
    }

    override fun getTextVisibility(): Int {
        return textVisibility
    }

    /**
     * Read-only field: its enabled LiveData is created false and never changed here.
     */
    private val firstNameField: EditTextViewState = object : EditTextViewState {

        private val state = MutableLiveData(Mode.NORMAL)

        override val editedText: MutableLiveData<String?> get() {
            return firstName
        }

        override val mode: LiveData<Mode> get() {
            return state
        }

        override val enabled: LiveData<Boolean> get() {
            return enabledState
        }

        private val enabledState: LiveData<Boolean> = MutableLiveData(false)
    }

    private val lastNameField: EditTextViewState = object : EditTextViewState {

        private val state = MutableLiveData(Mode.NORMAL)

        override val editedText: MutableLiveData<String?> get() {
            return lastName
        }

        override val mode: LiveData<Mode> get() {
            return state
        }

        override val enabled: LiveData<Boolean> get() {
            return enabledState
        }

        private val enabledState: LiveData<Boolean> = MutableLiveData(false)
    }

    /**
     * EnabledItemBase supplies the enabled state; only text and mode are bound here.
     */
    private val nickNameField = object : EnabledItemBase() {

        private val state = MutableLiveData(Mode.NORMAL)

        override val editedText: MutableLiveData<String?> get() {
            return nickName
        }

        override val mode: LiveData<Mode> get() {
            return state
        }
    }

    private val riderNumberField = object : EnabledItemBase() {

        private val state = MutableLiveData(Mode.NORMAL)

        override val editedText: MutableLiveData<String?> get() {
            return riderNumber
        }

        override val mode: LiveData<Mode> get() {
            return state
        }
    }

    private val emailField: EditTextViewState = object : EditTextViewState {

        private val state = MutableLiveData(Mode.NORMAL)

        override val editedText: MutableLiveData<String?> get() {
            return email
        }

        override val mode: LiveData<Mode> get() {
            return state
        }

        override val enabled: LiveData<Boolean> get() {
            return enabledState
        }

        private val enabledState: LiveData<Boolean> = MutableLiveData(false)
    }

    /**
     * Begins with the literal text shown in StartEmptyFieldState; loadFromLoginManager replaces it
     * with an empty string.
     */
    private val searchField = StartEmptyFieldState()

    /**
     * Null or empty email gives GONE, anything else VISIBLE; it recomputes only while the result
     * has an active observer.
     */
    private val textVisibilityLive = email.map { text ->
        if (text.isNullOrEmpty()) {
            GONE
        } else {
            VISIBLE
        }
    }

    /**
     * Constant, unlike textVisibilityLive, which follows the email.
     */
    private val textVisibility = GONE

    private val beginnerFlagLive: LiveData<Boolean> = beginnerFlag

    private val advancedFlagLive: LiveData<Boolean> = advancedFlag

    private val proFlagLive: LiveData<Boolean> = proFlag

    private val bodyWeightField = object : EnabledItemBase() {

        private val state = MutableLiveData(Mode.NORMAL)

        override val editedText: MutableLiveData<String?> get() {
            return bodyWeight
        }

        override val mode: LiveData<Mode> get() {
            return state
        }
    }

    private val gearWeightField = object : EnabledItemBase() {

        private val state = MutableLiveData(Mode.NORMAL)

        override val editedText: MutableLiveData<String?> get() {
            return gearWeight
        }

        override val mode: LiveData<Mode> get() {
            return state
        }
    }

    /**
     * Starts at the kilogram decimal places until unitObserver posts the current unit's value.
     */
    private val unitLive = MutableLiveData(WeightUnit.KILOGRAM.decimalPlaces)

    private val unitIdLive: LiveData<Int> = unitLive

    private val proModeLive: LiveData<Boolean> = proModeEditing

    /**
     * Maps the current skill to exactly one true flag; UNDEFINED or null clears all three.
     */
    private fun applyRiderSkillFlags() {
        when (riderSkill.value) {
            RiderSkill.BEGINNER -> setSkillFlags(
                beginnerFlag = true, advancedFlag = false, proFlag = false
            )

            RiderSkill.ADVANCED -> setSkillFlags(
                beginnerFlag = false, advancedFlag = true, proFlag = false
            )

            RiderSkill.PRO -> setSkillFlags(
                beginnerFlag = false, advancedFlag = false, proFlag = true
            )

            RiderSkill.UNDEFINED, null -> setSkillFlags(beginnerFlag = false, advancedFlag = false, proFlag = false)
        }
    }

    private fun setSkillFlags(
        beginnerFlag: Boolean,
        advancedFlag: Boolean,
        proFlag: Boolean,
    ) {
        this.beginnerFlag.value = beginnerFlag
        this.advancedFlag.value = advancedFlag
        this.proFlag.value = proFlag
    }

    /**
     * Reads the Android ID synchronously, then registers in a coroutine. A failed or null auth
     * token, or a null Firebase project id, ends it silently. Only a successful device-token fetch
     * stores the token in AppContainer.
     */
    private fun registerDevice() {
        val androidId = Settings.Secure.getString(
            MainApplication.context.contentResolver, Settings.Secure.ANDROID_ID
        )

        val registerJob = viewModelScope.launch {
            val tokenResult = userProfileRepo.fetchAuthToken()
            if (tokenResult.hasError) return@launch
            val token = tokenResult.authToken ?: return@launch

            val projectId = FirebaseApp.getInstance().options.projectId ?: return@launch

            when (val registerResult = resolverRepo.fetchDeviceToken(token, projectId, androidId)) {
                is Result.Success -> {
                    AppContainer.getInstance().setRegisteredToken(token)
                }
                is Result.Failure -> {
                    val throwable = registerResult.error
                    platformLogger?.info("registerDevice failed: ${throwable.message}")
                }
            }
        }

        // Runs in its own coroutine on the IO dispatcher once the registration coroutine above
        // has finished.
        viewModelScope.launch(Dispatchers.IO) {
            registerJob.join()
            loginManager.logout(MainApplication.context)
        }
    }

    /**
     * Called with the stored value. It marks editing done and updates the toggle only if it
     * differs, so the toggle observer sees an unchanged value and does not save again.
     */
    private fun applyEnabledState(enabled: Boolean) {
        proModeEditing.value = true
        if (proModeMutable().value == enabled) return

        proModeMutable().value = enabled
    }

    /**
     * Example: toggle set to true while ustProMode holds false. Editing goes false and saveProMode
     * writes true. The change listener reloads, ustProMode becomes true, and applyEnabledState
     * restores editing without another write.
     */
    private fun applyProModeChecked(checked: Boolean) {
        if (ustProMode.value == checked) return

        proModeEditing.value = false
        saveProMode(checked)
    }

    private fun takePhoto() {
        platformLogger?.debug("onTakePhoto()")
        takePhotoEvent().call()
    }

    /**
     * Returns null when the text does not parse. Otherwise it passes the number through
     * unitSystemResolver.convertToImperial before it is stored.
     */
    private fun parseWeight(text: String): Double? {
        return createDecimalFormat().parseDoubleOrNull(text)?.let { kilograms ->
            unitSystemResolver.convertToImperial(kilograms.toDouble())
        }
    }

    /**
     * BigDecimal(double) uses the exact binary value, not the printed text, so a value shown
     * ending in 5 can round down; 72.456 becomes 72.46.
     */
    private fun roundTo2Decimals(value: Double): Double {
        return BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toDouble()
    }

    private fun saveProMode(value: Boolean) {
        userProfileRepo.getRealm()?.executeTransaction {
            userProfile.ustProMode = value
        }
    }

    /**
     * Rule: null or blank text stores null, clearing the weight. Unparseable text returns from the
     * whole method, keeping the stored weight. Example: "abc" keeps the old value, "" clears it.
     */
    private fun saveBodyWeight() {
        if (getBodyWeightFieldState().mode.value != Mode.NORMAL) return

        val parsed = bodyWeight.value
            ?.takeIf { it.isNotBlank() }
            ?.let { parseWeight(it) ?: return }

        val newValue = parsed?.let { roundTo2Decimals(it) }
        // Skipping equal values keeps the change listener from firing and reloading for nothing.
        if (userProfile.weightBodyKg == newValue) return

        userProfileRepo.getRealm()?.executeTransaction {
            userProfile.weightBodyKg = newValue
        }
    }

    /**
     * Must run on the main thread, because the weights and ustProMode use setValue. The posted
     * name and skill values arrive later than those synchronous ones.
     */
    private fun loadProfile(user: UserProfile) {
        firstName.postValue(user.firstName)
        lastName.postValue(user.lastName)
        nickName.postValue(user.nickName)
        riderNumber.postValue(user.riderNumber)
        email.postValue(user.email)

        // Posted even when unchanged, so riderSkillObserver runs saveAllFields after every reload;
        // the unchanged-value checks keep that from writing.
        riderSkill.postValue(RiderSkillMapper.fromDbValue(user.riderSkill))

        val decimalFormat = createDecimalFormat()
        formatWeight(user.weightBodyKg, bodyWeight, decimalFormat)
        formatWeight(user.weightGearKg, gearWeight, decimalFormat)

        // Synchronous; triggers ustProModeObserver at once and so syncs the toggle.
        ustProMode.value = user.ustProMode
    }

    /**
     * Same rules as saveBodyWeight, applied to the gear weight and weightGearKg.
     */
    private fun saveGearWeight() {
        if (getGearWeightField().mode.value != Mode.NORMAL) return

        val parsed = gearWeight.value
            ?.takeIf { it.isNotBlank() }
            ?.let { parseWeight(it) ?: return }

        val newValue = parsed?.let { roundTo2Decimals(it) }
        if (userProfile.weightGearKg == newValue) return

        userProfileRepo.getRealm()?.executeTransaction {
            userProfile.weightGearKg = newValue
        }
    }

    /**
     * Skips a null value or a field whose mode is not NORMAL. Otherwise it stores the trimmed
     * text, so " Max " is saved as "Max".
     */
    private fun saveNickname() {
        val value = nickName.value ?: return
        if (getNickNameField().mode.value != Mode.NORMAL) return

        val trimmed = value.trim()
        if (userProfile.nickName == trimmed) return

        userProfileRepo.getRealm()?.executeTransaction {
            userProfile.nickName = trimmed
        }
    }

    /**
     * Same null, mode and trim rules as saveNickname, for the rider number.
     */
    private fun saveRiderNumber() {
        val value = riderNumber.value ?: return
        if (getRiderNumberField().mode.value != Mode.NORMAL) return

        val trimmed = value.trim()
        if (userProfile.riderNumber == trimmed) return

        userProfileRepo.getRealm()?.executeTransaction {
            userProfile.riderNumber = trimmed
        }
    }

    private fun saveRiderSkill() {
        val value = riderSkill.value ?: return
        val riderSkillDbValue = RiderSkillMapper.toDbValue(value)

        val current = userProfile.riderSkill
        // A null stored skill is always overwritten with the current selection.
        if (current != null && current == riderSkillDbValue) return

        userProfileRepo.getRealm()?.executeTransaction {
            userProfile.riderSkill = riderSkillDbValue
        }
    }

    /**
     * Builds a new DecimalFormat per call whose pattern is the current unit's symbol, so parsing
     * and formatting follow unit changes.
     */
    private fun createDecimalFormat(): DecimalFormat {
        return DecimalFormat(unitSystemResolver.metricUnit.symbol)
    }

    /**
     * Standalone field whose mode and enabled flag never change; its text is the only mutable
     * part.
     */
    private class StartEmptyFieldState : EditTextViewState {
        private val state: LiveData<Mode> = MutableLiveData(Mode.NORMAL)
        private val text: MutableLiveData<String?> = MutableLiveData("start-empty")
        private val enabledState: LiveData<Boolean> = MutableLiveData(false)

        override val editedText: MutableLiveData<String?> get() = text
        override val mode: LiveData<Mode> get() = state
        override val enabled: LiveData<Boolean> get() = enabledState
    }

    /**
     * A null weight becomes an empty string. Otherwise the value goes through
     * unitSystemResolver.convertToMiles, is snapped by roundWeight when the unit is POUND, and is
     * formatted with the given DecimalFormat.
     */
    private fun formatWeight(
        weightKg: Double?,
        outField: MutableLiveData<String?>,
        decimalFormat: DecimalFormat,
    ) {
        val rawValue = weightKg?.let { kg -> unitSystemResolver.convertToMiles(kg) }

        val formatted: String = if (rawValue != null) {
            if (unitSystemResolver.metricUnit == WeightUnit.POUND) {
                decimalFormat.format(roundWeight(rawValue)) ?: ""
            } else {
                decimalFormat.format(rawValue) ?: ""
            }
        } else {
            ""
        }

        outField.value = formatted
    }

    // Snaps values lying within 0.0111 of a whole number to that number.
    private fun roundWeight(weight: Double): Double {
        // valueOf uses the double's decimal text, unlike roundTo2Decimals, so 165.5 rounds up to
        // 166.
        val rounded = BigDecimal.valueOf(weight)
            .setScale(0, RoundingMode.HALF_UP)
            .toDouble()

        // Example: 165.99 rounds to 166, and the distance 0.01 is within the limit, so it returns
        // 166. 165.98 is 0.02 away and stays 165.98.
        return if (abs(weight - rounded) > 0.0111) weight else rounded
    }

    // Emits true while a sync is running and false once it has finished.
    class BooleanFlowAdapter(
        private val flow: Flow<SyncStatus>,
    ) : Flow<Boolean> {

        /**
         * Translates each upstream status into one Boolean emission, in order and with no
         * buffering.
         */
        private class RunStateToBooleanCollector(
            private val collector: FlowCollector<Boolean>,
        ) : FlowCollector<SyncStatus> {
            override suspend fun emit(value: SyncStatus) {
                // The when has no else branch, so it must cover every SyncStatus value to compile.
                val isRunning = when (value) {
                    SyncStatus.STARTED -> true
                    SyncStatus.FINISHED -> false
                }
                collector.emit(isRunning)
            }
        }

        /**
         * Each collect subscribes to the upstream flow anew; stateIn above keeps a single shared
         * collection.
         */
        override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
            flow.collect(RunStateToBooleanCollector(collector))
        }
    }

    init {
        platformLogger?.tag = "UserProfileViewModel"
        platformLogger?.debug("init")

        // Registered before the login check, so a customer-id event arriving later also reloads
        // the names.
        loginEventSource.observeForever(loginObserver)

        if (loginManager.isLoggedIn()) {
            loadFromLoginManager()
        }

        // riderSkill and ustProMode hold no value yet, so these observers do not run until
        // loadProfile sets them.
        riderSkill.observeForever(riderSkillObserver)
        ustProMode.observeForever(ustProModeObserver)
        proModeMutable().observeForever(proModeObserver)
        userInfoRepo.avatar.observeForever(avatarObserver)
        unitSystemLive.observeForever(unitObserver)

        // Must come before loadProfile, because the observers triggered by loadProfile's values
        // call saves that read userProfile.
        userProfile = userProfileRepo.getUserOrCreate()
        loadProfile(userProfile)
        // Realm calls this after each committed change to the object, including this class's own
        // writes, which re-run loadProfile with the new values.
        userProfile.addChangeListener(profileChangeListener)
    }
}
