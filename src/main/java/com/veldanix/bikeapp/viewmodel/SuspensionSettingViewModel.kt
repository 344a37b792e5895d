/*
 * Runs a screen that creates or edits one suspension setting for a garage entry. It loads the
 * entry, that entry's stored settings, the bike model and the user profile, and exposes each form
 * field and selection as LiveData. It also feeds the current selections to a recommender that
 * produces fork and shock values. Text fields reach private observers that parse weights to
 * metric, check the name against the other settings' names and call refresh. refresh reruns the
 * recommender only when its inputs changed and always republishes whether the form can be saved.
 * Saving goes through trySave's checks, replaces any setting with the same name, stamps the garage
 * entry and fires SAVED, and onCleared removes every observer and listener that init registered.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.impl.EnduroStyle
import com.veldanix.bikeapp.model.impl.RiderSkill
import com.veldanix.bikeapp.model.impl.SaveStateData
import com.veldanix.bikeapp.model.impl.SuspensionSettingsTrackType
import com.veldanix.bikeapp.model.impl.TerrainType
import com.veldanix.bikeapp.model.impl.UnitSystem
import com.veldanix.bikeapp.model.realm.CcuDevice
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.model.realm.SuspensionSetting
import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.mob.utils.EventLogger as AnalyticsLogger
import com.veldanix.bikeapp.platform.persistence.impl.RiderSkillMapper
import com.veldanix.bikeapp.platform.persistence.impl.TerrainAndStyleMapper
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.CcuDeviceRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.RealmFieldNames
import com.veldanix.bikeapp.repo.realm.SuspensionSettingRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.bikeapp.ui.customviews.EnabledItemBase
import com.veldanix.bikeapp.util.CalculatedValue
import com.veldanix.bikeapp.util.SuspensionHintsResult
import com.veldanix.bikeapp.util.SuspensionRecommender
import com.veldanix.bikeapp.util.SuspensionRecommender.SuspensionRecommendationInputs
import com.veldanix.bikeapp.util.units.impl.WeightUnit
import com.veldanix.mob.resolver.datamodel.BikeModel
import flags.FlagsStore
import io.realm.RealmResults
import app.text.parseDoubleOrNull
import app.units.UnitProvider
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale

/**
 * The class is itself a SuspensionRecommender whose recommend delegates to the injected
 * calculator. A suspensionSettingId of "NEW_SUSPENSION_SETTING" selects create mode, and any other
 * id loads that stored setting for editing.
 */
@Suppress("MemberVisibilityCanBePrivate")
class SuspensionSettingViewModel(
    private val garageEntryId: String,
    private val suspensionSettingId: String,
    private val garageEntriesRepository: GarageEntryRepository,
    private val ccuDeviceRepository: CcuDeviceRepository,
    private val suspensionSettingRepository: SuspensionSettingRepository,
    userProfileRepository: UserProfileRepository,
    private val bikeModelDataRepository: BikeModelDataRepository,
    private val suspensionHintsCalculator: SuspensionRecommender,
    private val unitSystemResolver: UnitProvider,
    private val loginManager: LoginManager,
    private val logger: AppLogger?,
    private val analyticsLogger: AnalyticsLogger,
    private val garageSyncAction: GarageSyncAction,
) : ViewModel(),
    SuspensionRecommender {
    /**
     * Assigned once in init with !!, so construction throws when no garage entry has
     * garageEntryId.
     */
    private lateinit var garageEntry: GarageEntry
    /**
     * Starts as the constructor's id and is moved to the saved setting's id by save.
     * updateExistingSuspensions leaves the setting with this id out of the duplicate-name set.
     */
    private var currentSettingsId: String
    private val bikeModel: MutableLiveData<BikeModel> = MutableLiveData()
    /**
     * Live query of every setting of this garage entry. Its change listener keeps
     * existingSettingNames current, and save searches it for a same-named setting to delete.
     */
    private val existingSuspensionSettings: RealmResults<SuspensionSetting>?
    private val unitSystemLiveData: LiveData<UnitSystem>
    private val userProfile: UserProfile
    /**
     * Names of the other settings of this garage entry. A typed name whose trimmed form is in this
     * set puts namePicker into ERROR.
     */
    private var existingSettingNames: Set<String> = emptySet()
    private val mx: MutableLiveData<Boolean> = MutableLiveData(true)
    private val mxEvent: LiveData<Boolean> = mx
    val suspensionNameMaxLength = 10
    /**
     * Set to false for ENDURO and true for MX, only by applyTrackTypeToUi.
     */
    private val mxAvailable: MutableLiveData<Boolean> = MutableLiveData(true)
    private val enduro: MutableLiveData<Boolean> = MutableLiveData(false)
    private val sand: MutableLiveData<Boolean> = MutableLiveData(false)
    private val soft: MutableLiveData<Boolean> = MutableLiveData(false)
    private val medium: MutableLiveData<Boolean> = MutableLiveData(true)
    private val hard: MutableLiveData<Boolean> = MutableLiveData(false)
    private val crossCountry: MutableLiveData<Boolean> = MutableLiveData(false)
    private val classic: MutableLiveData<Boolean> = MutableLiveData(false)
    private val hardEnduro: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * beginner, advanced and pro start without a value, and applyRiderToUi sets exactly one of
     * them to true. The select*Skill methods change only riderSkill, not these three.
     */
    private val beginner = MutableLiveData<Boolean>()
    private val advanced = MutableLiveData<Boolean>()
    private val pro = MutableLiveData<Boolean>()
    private val notes: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds whether createSuspensionSettings can build a setting from the current selections.
     * refresh posts it after every change, and the view reads it as SAVE.
     */
    private val saveState: MutableLiveData<Boolean> = MutableLiveData(false)
    private val saveEvent: LiveData<Boolean> = saveState
    private val name = MutableLiveData<String>()
    /**
     * Input state of the name field, ERROR while the name duplicates another setting. isNameNull
     * reads it before saving.
     */
    private val namePicker = MutableLiveData(AppEditTextLayout.Mode.NORMAL)
    private val nameEnabledItem: EnabledItemBase
    private val riderWeight = MutableLiveData<String>()
    private val riderWeightPicker = MutableLiveData(AppEditTextLayout.Mode.NORMAL)
    private val riderWeightEnabledItem: EnabledItemBase
    private val gearWeight = MutableLiveData<String>()
    private val gearWeightPicker = MutableLiveData(AppEditTextLayout.Mode.NORMAL)
    private val gearWeightEnabledItem: EnabledItemBase
    /**
     * Index of the weight unit shown to the user. It starts at the KILOGRAM index and
     * unitSystemObserver replaces it with metricUnit's index whenever the unit system changes.
     */
    private val unitSystemPicker = MutableLiveData(WeightUnit.KILOGRAM.decimalPlaces)
    private val unitSystemEvent: LiveData<Int>
    /**
     * Null until a stored setting, the profile or a selection sets it. createSuspensionSettings
     * refuses to build a setting while it is null.
     */
    private var riderSkill: RiderSkill? = null
    /**
     * Null only when applyTrackTypeToUi receives a null mapped value, and null blocks saving.
     */
    private var trackType: SuspensionSettingsTrackType? = SuspensionSettingsTrackType.UNDEFINED
    /**
     * terrainType must not be UNDEFINED when the track is MX, and enduroStyle must not be
     * UNDEFINED when it is ENDURO; otherwise createSuspensionSettings returns null.
     */
    private var terrainType: TerrainType = TerrainType.UNDEFINED
    private var enduroStyle: EnduroStyle = EnduroStyle.UNDEFINED
    /**
     * Baseline that onBackPressed compares the form against. In edit mode it is the loaded
     * setting. In create mode it is built from the initial values at the end of init. After each
     * save it becomes the stored copy.
     */
    private var newSuspensionSettings: SuspensionSetting? = null
    private val unitSystemObserver: Observer<UnitSystem>
    /**
     * Weights in kilograms as parsed by parseWeight, null when the text does not parse.
     * buildHintInputs adds the two together and createSuspensionSettings stores them unchanged.
     */
    private var riderWeightNullable: Double? = null
    private var gearWeightNullable: Double? = null
    private val nameObserver: Observer<String>
    private val riderWeightObserver: Observer<String>
    private val gearWeightObserver: Observer<String>
    private val notesObserver: Observer<String>
    private val refreshObserver: Observer<Boolean>
    private val profileObserver: Observer<BikeModel?>
    /**
     * One-shot signals to the view, each fired by the matching request or validation method and
     * exposed under an upper-case name below.
     */
    private val nameChanged = SingleLiveEvent<Void>()
    private val riderWeightChanged = SingleLiveEvent<Void>()
    private val delete = SingleLiveEvent<Void>()
    private val reset = SingleLiveEvent<Void>()
    private val close = SingleLiveEvent<Void>()
    private val sameName = SingleLiveEvent<Void>()
    private val nameEmpty = SingleLiveEvent<Void>()
    private val riderWeightEmpty = SingleLiveEvent<Void>()
    private val nameError = SingleLiveEvent<Void>()
    private val backPressed = SingleLiveEvent<Boolean>()

    /**
     * Fired by save right after the setting is stored, before analytics logging and upload.
     */
    @Suppress("PropertyName")
    val SAVED: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * Every hint value starts as CalculatedValue(0, false) and stays so until the recommender
     * first runs with a loaded bike model.
     */
    private val hintsBody: MutableLiveData<CalculatedValue<Int>> = MutableLiveData(CalculatedValue(0, false))
    private val hintsBodyEvent: LiveData<CalculatedValue<Int>>
    private val hintsGear: MutableLiveData<CalculatedValue<Int>> = MutableLiveData(CalculatedValue(0, false))
    private val hintsGearEvent: LiveData<CalculatedValue<Int>>
    private val weightPressure: MutableLiveData<CalculatedValue<Double>> = MutableLiveData(CalculatedValue(0.0, false))
    private val weightPressureEvent: LiveData<CalculatedValue<Double>>
    private val hintsFront: MutableLiveData<CalculatedValue<Int>> = MutableLiveData(CalculatedValue(0, false))
    private val hintsFrontEvent: LiveData<CalculatedValue<Int>>
    private val hintsRear: MutableLiveData<CalculatedValue<Int>> = MutableLiveData(CalculatedValue(0, false))
    private val hintsRearEvent: LiveData<CalculatedValue<Int>>
    /**
     * Holds shockCompressionHsTurns as text with two decimals. For example, 1.5 becomes "1.50", and
     * Locale.ROOT keeps the decimal point a dot in every locale.
     */
    private val hintsText: MutableLiveData<CalculatedValue<String>> =
        MutableLiveData(CalculatedValue(valueFormatted(0.0), false))
    private val hintsTextEvent: LiveData<CalculatedValue<String>>
    private val hintsSag: MutableLiveData<CalculatedValue<Int>> = MutableLiveData(CalculatedValue(0, false))
    private val hintsSagEvent: LiveData<CalculatedValue<Int>>

    private val deviceConnected: MutableLiveData<Boolean> = MutableLiveData(false)

    private var ccuDevice: CcuDevice? = null

    /**
     * Inputs of the last recommendation; refresh skips the recommender when the new inputs are
     * equal to these.
     */
    private var lastHintInputs: SuspensionRecommendationInputs? = null

    private var nameString: String? = null

    /**
     * Builds a new DecimalFormat on every read, using the current metricUnit's symbol as the
     * pattern, so parsing follows unit system changes.
     */
    private val weightFormat: DecimalFormat
        get() = DecimalFormat(unitSystemResolver.metricUnit.symbol)

    /**
     * Formats with FORMAT_TWO_DECIMALS, e.g. 12.0 gives "12.00".
     */
    private fun valueFormatted(value: Double): String = String.format(Locale.ROOT, FORMAT_TWO_DECIMALS, value)

    /**
     * Parses the text with the current weightFormat, converts it to metric and rounds half-up to
     * two decimals. For example, a converted 80.126 is stored as 80.13.
     */
    private fun parseWeight(weightString: String): Double? {
        val weight = weightFormat.parseDoubleOrNull(weightString)
        return if (weight != null) {
            BigDecimal(unitSystemResolver.convertToMetric(weight.toDouble()))
                .setScale(2, RoundingMode.HALF_UP)
                .toDouble()
        } else {
            // Text that parseDoubleOrNull cannot read clears the weight, so it counts as 0 in the
            // hint total and is saved as null.
            null
        }
    }

    /**
     * Converts a kilogram value to the display unit and writes the text into the field's LiveData.
     * That fires the field's observer, which parses the text back to metric and calls refresh.
     */
    private fun weightFormatted(
        decimalFormat: DecimalFormat,
        weight: Double,
        mutableWeight: MutableLiveData<String>,
    ) {
        mutableWeight.value = decimalFormat.format(unitSystemResolver.convertToImperial(weight))
    }

    /**
     * Order matters here. Stored or profile values are written into the LiveData before their
     * observers are registered, and the bike model is loaded before its observer, so each
     * registration delivers the value already present.
     */
    init {
        // The !! makes construction fail with an exception when the garage entry is missing.
        garageEntry = garageEntriesRepository.findById(garageEntryId)!!
        currentSettingsId = suspensionSettingId
        existingSuspensionSettings = suspensionSettingRepository.findAllByGarageId(garageEntryId)
        unitSystemLiveData = unitSystemResolver.unitSystemLiveData
        userProfile = userProfileRepository.getUserOrCreate()
        unitSystemEvent = unitSystemPicker
        hintsBodyEvent = hintsBody
        hintsGearEvent = hintsGear
        weightPressureEvent = weightPressure
        hintsFrontEvent = hintsFront
        hintsRearEvent = hintsRear
        hintsTextEvent = hintsText
        hintsSagEvent = hintsSag
        unitSystemObserver =
            Observer {
                // postValue delivers the new index on the main thread later, not during this call.
                unitSystemPicker.postValue(unitSystemResolver.metricUnit.decimalPlaces)
            }
        nameObserver = createNameObserver()
        riderWeightObserver =
            Observer {
                // Every edit of the rider weight text re-parses it to kilograms and recalculates.
                setRiderWeight(parseWeight(it))
                refresh()
            }
        gearWeightObserver =
            Observer {
                setGearWeight(parseWeight(it))
                refresh()
            }
        notesObserver =
            Observer {
                refresh()
            }
        // Edit mode copies the stored setting into the form. Create mode starts on an MX track
        // with medium terrain, matching the initial true values of mx and medium.
        if (suspensionSettingId != "NEW_SUSPENSION_SETTING") {
            newSuspensionSettings = suspensionSettingRepository.findById(suspensionSettingId)
            applySettings(newSuspensionSettings)
        } else {
            terrainType = TerrainType.MEDIUM
            trackType = SuspensionSettingsTrackType.MX
            mx.value = true
        }
        // Only new settings take skill and weights from the profile. A null profile skill becomes
        // ADVANCED in applyRiderToUi.
        if (suspensionSettingId == "NEW_SUSPENSION_SETTING") applyUserProfile(userProfile)
        // Later profile changes refill the form only in create mode; edited settings keep their
        // stored values.
        userProfile.addChangeListener<UserProfile> { profile ->
            if (suspensionSettingId == "NEW_SUSPENSION_SETTING") applyUserProfile(profile)
        }
        refreshObserver =
            Observer {
                refresh()
            }
        nameEnabledItem =
            object : EnabledItemBase() {
                @Suppress("UNCHECKED_CAST")
                override val editedText = name as MutableLiveData<String?>
                override val mode = namePicker
            }
        riderWeightEnabledItem =
            object : EnabledItemBase() {
                @Suppress("UNCHECKED_CAST")
                override val editedText = riderWeight as MutableLiveData<String?>
                override val mode = riderWeightPicker
            }
        gearWeightEnabledItem =
            object : EnabledItemBase() {
                @Suppress("UNCHECKED_CAST")
                override val editedText = gearWeight as MutableLiveData<String?>
                override val mode = gearWeightPicker
            }
        // observeForever delivers the value already set, so the name and weights set above are
        // processed now. Their refresh calls only update saveState, because bikeModel is still
        // empty.
        name.observeForever(nameObserver)
        riderWeight.observeForever(riderWeightObserver)
        gearWeight.observeForever(gearWeightObserver)
        notes.observeForever(notesObserver)
        unitSystemLiveData.observeForever(unitSystemObserver)

        // A null bikeModel from loadBikeData leaves the hint values at their defaults, because
        // refresh needs a model.
        loadBikeData(garageEntry.articleId)

        profileObserver =
            Observer {
                updateDeviceConnection()
                refresh()
            }
        // Registering hands over the model loaded above at once, so the device state is read and
        // the first hints are calculated here.
        bikeModel.observeForever(profileObserver)
        // Fills existingSettingNames from the current query result, since the change listener
        // below fires only on later changes.
        if (existingSuspensionSettings != null) {
            setNotExistsSuspensionSettings(existingSuspensionSettings)
        }
        existingSuspensionSettings?.addChangeListener {
            setNotExistsSuspensionSettings(it)
        }
        // Taken after all initial values are applied, so onBackPressed reports changes made after
        // opening. createSuspensionSettings returns null when a required selection is missing.
        if (suspensionSettingId == "NEW_SUSPENSION_SETTING") {
            newSuspensionSettings = createSuspensionSettings()
        }
    }

    // region Validation & persistence

    // Hints are recalculated only when the inputs changed since the last calculation.
    private fun refresh() {
        // The inputs come from the skill, track, terrain, style and total weight. Name and notes
        // do not take part, so editing them only refreshes saveState.
        val inputs = buildHintInputs()
        bikeModel.value?.takeIf { inputs != lastHintInputs }?.let { model ->
            lastHintInputs = inputs
            applyHints(hints = recommend(inputs, model))
        }
        // Runs whether or not the hints were recalculated. The setting built here is discarded,
        // and only whether it is non-null is posted.
        saveState.postValue(createSuspensionSettings() != null)
    }

    override fun recommend(
        inputs: SuspensionRecommendationInputs,
        bikeModel: BikeModel,
    ): SuspensionHintsResult = suspensionHintsCalculator.recommend(inputs, bikeModel)

    private fun loadBikeData(articleId: String) {
        // A missing model or a model without bikeModel stores null.
        val model = bikeModelDataRepository.findModelByArticleId(articleId)
        bikeModel.value = model?.bikeModel
    }

    private fun updateDeviceConnection() {
        // Only entries with a deviceId are checked. deviceConnected becomes true when the found
        // device has a non-empty _id and false when no device is found.
        garageEntry.deviceId?.let {
            val foundDevice = ccuDeviceRepository.getByDeviceId(it)
            ccuDevice = foundDevice
            deviceConnected.value = foundDevice?._id?.isNotEmpty() ?: false
        }
    }

    private fun setGearWeight(gearWeight: Double?) {
        gearWeightNullable = gearWeight
    }

    private fun setRiderWeight(riderWeight: Double?) {
        riderWeightNullable = riderWeight
    }

    private fun setNameString(n: String) {
        nameString = n
    }

    private fun setNameError(currentName: String) {
        // The typed name is trimmed before the lookup, so "Track " matches a stored "Track". Saved
        // names are trimmed by createSuspensionSettings, so stored names match the trimmed form.
        if (existingSettingNames.contains(currentName.trim())) {
            namePicker.value = AppEditTextLayout.Mode.ERROR
        } else {
            namePicker.value = AppEditTextLayout.Mode.NORMAL
        }
    }

    private fun createNameObserver() =
        Observer<String> {
            setNameString(it)
            setNameError(it)
            refresh()
        }

    /**
     * Returns true and posts nameError when the name duplicates another setting's name, which
     * stops trySave.
     */
    private fun isNameNull(): Boolean =
        if (namePicker.value == AppEditTextLayout.Mode.ERROR) {
            nameError.postCall()
            true
        } else {
            false
        }

    /**
     * A null, empty or whitespace-only name puts the name field into its error, fires nameEmpty and
     * blocks saving.
     */
    private fun isNameEmpty(): Boolean =
        if (name.value.isNullOrBlank()) {
            namePicker.value = AppEditTextLayout.Mode.ERROR
            nameEmpty.call()
            true
        } else {
            false
        }

    /**
     * The rider weight text is required for saving even though an unparsable value is stored as
     * null.
     */
    private fun isNameRiderWeightEmpty(): Boolean =
        if (riderWeight.value.isNullOrBlank()) {
            riderWeightEmpty.call()
            true
        } else {
            false
        }

    /**
     * Logs the terrain when the stored trackType equals 1 and the enduro style otherwise, then
     * skill, track type, both weights and the entry's article id under "ssr_saved".
     */
    private fun logSaved(newSettings: SuspensionSetting) {
        val logData = HashMap<String, String>()
        if (newSettings.trackType == 1) {
            logData["terrainType"] = newSettings.terrainType.toString()
        } else {
            logData["enduroStyle"] = newSettings.enduroStyle.toString()
        }
        logData["riderSkill"] = newSettings.riderSkill.toString()
        logData["trackType"] = newSettings.trackType.toString()
        logData["riderWeight"] = newSettings.riderWeight.toString()
        logData["gearWeight"] = newSettings.gearWeight.toString()
        logData["article_id"] = garageEntry.articleId
        analyticsLogger.log("ssr_saved", logData)
        logger?.info("saved $newSettings, id: $suspensionSettingId")
    }

    private fun updateExistingSuspensions(list: List<SuspensionSetting>) {
        // The setting with currentSettingsId is left out, so a setting being edited does not clash
        // with its own name. The current name is then checked again against the new set.
        existingSettingNames = list.filter { it._id != currentSettingsId }.map { it.name }.toSet()
        name.value?.let { setNameError(it) }
    }

    /**
     * Missing weights count as 0. A total within EPSILON of zero is passed as null: both fields
     * empty gives null, while 70 kg rider plus 8 kg gear gives 78.0.
     */
    private fun buildHintInputs(): SuspensionRecommendationInputs {
        val total = (riderWeightNullable ?: 0.0) + (gearWeightNullable ?: 0.0)
        return SuspensionRecommendationInputs(
            riderSkill,
            trackType,
            terrainType,
            enduroStyle,
            if (total in -EPSILON..EPSILON) null else total,
        )
    }

    /**
     * Returns null when the track type is null, MX lacks a terrain, ENDURO lacks a style, or no
     * skill is set. Otherwise it builds a setting with the trimmed name, or an empty name when
     * null, empty notes when none, and the current time.
     */
    private fun createSuspensionSettings(): SuspensionSetting? {
        val name = (this.name.value ?: "").trim()
        val currentTrackType = trackType
        if (currentTrackType == null) {
            logger?.info("trackType is null")
            return null
        }
        if (currentTrackType == SuspensionSettingsTrackType.MX && terrainType == TerrainType.UNDEFINED) {
            logger?.info("terrainType is UNDEFINED but MX selected")
            return null
        }
        if (currentTrackType == SuspensionSettingsTrackType.ENDURO && enduroStyle == EnduroStyle.UNDEFINED) {
            logger?.info("enduroStyle is UNDEFINED but ENDURO selected")
            return null
        }
        val currentRiderSkill = riderSkill
        if (currentRiderSkill == null) {
            logger?.info("riderSkill is null")
            return null
        }
        return SuspensionSetting(
            if (currentSettingsId == "NEW_SUSPENSION_SETTING") {
                RealmFieldNames.createUserScopedId(loginManager.getStoredProfile().customerId)
            } else {
                currentSettingsId
            },
            garageEntryId,
            name,
            riderWeightNullable,
            gearWeightNullable,
            RiderSkillMapper.toDbValue(currentRiderSkill),
            TerrainAndStyleMapper.trackTypeToDbValue(currentTrackType),
            TerrainAndStyleMapper.terrainTypeToDbValue(terrainType),
            TerrainAndStyleMapper.enduroStyleToDbValue(enduroStyle),
            notes.value ?: "",
            Date(),
        )
    }

    /**
     * Builds the setting again from the current form, so the saved values are exactly what refresh
     * last judged complete.
     */
    private fun save() {
        val newSettings = createSuspensionSettings()
        if (newSettings != null) {
            // Any stored setting with the same name is deleted first. When an edited setting keeps
            // its name, that is the setting itself, and saveSetting then stores it again under the
            // same id.
            existingSuspensionSettings?.firstOrNull { it.name == newSettings.name }?.let {
                suspensionSettingRepository.deleteById(it._id)
            }
            // Set before storing, so when the live query's listener runs, the new setting's own
            // name is left out of the duplicate-name set.
            currentSettingsId = newSettings._id
            newSuspensionSettings = suspensionSettingRepository.save(newSettings)
            // Only touches updatedAt when the repository has a realm, inside a write transaction.
            garageEntriesRepository.getRealm()?.executeTransaction {
                garageEntry.updatedAt = Date()
            }
            SAVED.call()
            logSaved(newSettings)
            // The garage upload runs only when the feature flag is on.
            if (FlagsStore.isEnabled) garageSyncAction.launchSync()
        } else {
            logger?.info("current settings is null")
        }
    }

    /**
     * Checks run in order: empty name, empty rider weight, then duplicate name unless
     * skipDuplicateCheck is set. The first check that fails fires its event and stops the save.
     */
    private fun trySave(data: SaveStateData = SaveStateData()) {
        if (isNameEmpty()) return
        if (isNameRiderWeightEmpty()) return
        if (!data.skipDuplicateCheck && isNameNull()) return
        save()
    }

    /**
     * The LiveData names do not follow the hint fields: hintsBody gets fork compression clicks,
     * hintsGear fork rebound clicks, hintsFront shock compression, hintsRear shock rebound and hintsSag
     * fork height rings.
     */
    private fun applyHints(hints: SuspensionHintsResult) {
        hintsBody.postValue(hints.forkCompressionClicks)
        hintsGear.postValue(hints.forkReboundClicks)
        weightPressure.postValue(hints.forkPressure)
        hintsFront.postValue(hints.shockCompressionClicks)
        hintsRear.postValue(hints.shockReboundClicks)
        hintsText.postValue(
            CalculatedValue(valueFormatted(hints.shockCompressionHsTurns.value), hints.shockCompressionHsTurns.hasValue),
        )
        hintsSag.postValue(hints.forkHeightRings)
    }

    private fun applyRiderToUi(
        riderSkill: RiderSkill?,
        riderWeightKg: Double?,
        gearWeightKg: Double?,
    ) {
        // A null skill defaults to ADVANCED, so applying a profile or setting always leaves
        // riderSkill set.
        val skill = riderSkill ?: RiderSkill.ADVANCED
        this.riderSkill = skill
        when (skill) {
            RiderSkill.ADVANCED -> advanced.value = true
            RiderSkill.BEGINNER -> beginner.value = true
            RiderSkill.PRO -> pro.value = true
            else -> {}
        }
        // Each weight is written only when present, and writing fires that field's observer. An
        // absent weight leaves the field's previous text in place.
        val decimalFormat = DecimalFormat(unitSystemResolver.metricUnit.symbol)
        riderWeightKg?.let { weightFormatted(decimalFormat, it, riderWeight) }
        gearWeightKg?.let { weightFormatted(decimalFormat, it, gearWeight) }
    }

    private fun applyTrackTypeToUi(type: SuspensionSettingsTrackType?) {
        trackType = type
        // ENDURO disables and clears MX. MX enables it and clears enduro. Null or any other type
        // only stores the value.
        when (type) {
            SuspensionSettingsTrackType.ENDURO -> {
                enduro.value = true
                mxAvailable.value = false
                mx.value = false
            }
            SuspensionSettingsTrackType.MX -> {
                enduro.value = false
                mxAvailable.value = true
                mx.value = true
            }
            else -> {}
        }
    }

    private fun applyTerrainTypeToUi(type: TerrainType) {
        terrainType = type
        // setSandSoftMediumHard sets every flag it is not given to false, so exactly one terrain
        // flag ends up true. UNDEFINED leaves all four unchanged.
        when (type) {
            TerrainType.SAND -> setSandSoftMediumHard(sand = true)
            TerrainType.SOFT -> setSandSoftMediumHard(soft = true)
            TerrainType.MEDIUM -> setSandSoftMediumHard(medium = true)
            TerrainType.HARD -> setSandSoftMediumHard(hard = true)
            else -> {}
        }
    }

    private fun applyEnduroStyleToUi(style: EnduroStyle) {
        enduroStyle = style
        // Only the matching style flag is set to true; the other two keep their values.
        when (style) {
            EnduroStyle.CROSS_COUNTRY -> crossCountry.value = true
            EnduroStyle.CLASSIC -> classic.value = true
            EnduroStyle.HARD_ENDURO -> hardEnduro.value = true
            else -> {}
        }
    }

    private fun applyBikeParametersToUi(setting: SuspensionSetting) {
        // Maps the stored values back to enums in a fixed order: track type, terrain, then style.
        applyTrackTypeToUi(TerrainAndStyleMapper.trackTypeFromDbValue(setting.trackType))
        applyTerrainTypeToUi(TerrainAndStyleMapper.terrainTypeFromDbValue(setting.terrainType))
        applyEnduroStyleToUi(TerrainAndStyleMapper.enduroStyleFromDbValue(setting.enduroStyle))
    }

    private fun setNotExistsSuspensionSettings(list: List<SuspensionSetting>) {
        updateExistingSuspensions(list)
    }

    private fun setSandSoftMediumHard(
        sand: Boolean = false,
        soft: Boolean = false,
        medium: Boolean = false,
        hard: Boolean = false,
    ) {
        this.sand.value = sand
        this.soft.value = soft
        this.medium.value = medium
        this.hard.value = hard
    }

    private fun applySettings(settings: SuspensionSetting?) {
        // A null setting, such as an id the repository cannot find, leaves the defaults in place.
        if (settings != null) {
            applyBikeParametersToUi(settings)
            applyRiderToUi(
                RiderSkillMapper.fromDbValue(settings.riderSkill),
                settings.riderWeight,
                settings.gearWeight,
            )
            name.value = settings.name
            notes.value = settings.notes
            // During init this refresh finds no bike model yet, so only saveState is updated.
            refresh()
        }
    }

    private fun applyUserProfile(profile: UserProfile) {
        applyRiderToUi(
            RiderSkillMapper.fromDbValue(profile.riderSkill),
            profile.weightBodyKg,
            profile.weightGearKg,
        )
    }

    /**
     * Removes every observeForever registration and change listener added in init. The ViewModel
     * would otherwise stay referenced by the LiveData and query results.
     */
    override fun onCleared() {
        super.onCleared()
        bikeModel.removeObserver(profileObserver)
        name.removeObserver(nameObserver)
        riderWeight.removeObserver(riderWeightObserver)
        gearWeight.removeObserver(gearWeightObserver)
        notes.removeObserver(notesObserver)
        unitSystemLiveData.removeObserver(unitSystemObserver)
        userProfile.removeAllChangeListeners()
        existingSuspensionSettings?.removeAllChangeListeners()
    }

    @Suppress("unused")
    fun onBackPressed() {
        // Posts true only when a complete setting can be built and compareSuspensionSetting
        // reports it differs from newSuspensionSettings. An incomplete form or a missing baseline
        // posts false.
        createSuspensionSettings()?.let {
            if (newSuspensionSettings?.compareSuspensionSetting(it) == false) {
                backPressed.postValue(true)
                return
            }
        }
        backPressed.postValue(false)
    }

    //endregion

    //region Suspension Settings event listeners

    @Suppress("unused")
    fun selectEnduroTrack() {
        // Changes trackType and mx only; the enduro and mxAvailable flags are set only by
        // applyTrackTypeToUi.
        trackType = SuspensionSettingsTrackType.ENDURO
        refresh()
        mx.value = false
    }

    @Suppress("unused")
    fun selectMxTrack() {
        trackType = SuspensionSettingsTrackType.MX
        refresh()
        mx.value = true
    }

    @Suppress("unused")
    fun selectCrossCountryStyle() {
        // The enduro style selectors change only enduroStyle, not the style LiveData flags.
        enduroStyle = EnduroStyle.CROSS_COUNTRY
        refresh()
    }

    @Suppress("unused")
    fun selectClassicStyle() {
        enduroStyle = EnduroStyle.CLASSIC
        refresh()
    }

    @Suppress("unused")
    fun selectHardEnduroStyle() {
        enduroStyle = EnduroStyle.HARD_ENDURO
        refresh()
    }

    @Suppress("unused")
    fun selectSandTerrain() {
        // The terrain selectors change only terrainType; the four terrain LiveData keep their
        // values.
        terrainType = TerrainType.SAND
        refresh()
    }

    @Suppress("unused")
    fun selectSoftTerrain() {
        terrainType = TerrainType.SOFT
        refresh()
    }

    @Suppress("unused")
    fun selectMediumTerrain() {
        terrainType = TerrainType.MEDIUM
        refresh()
    }

    @Suppress("unused")
    fun selectHardTerrain() {
        terrainType = TerrainType.HARD
        refresh()
    }

    @Suppress("unused")
    fun selectBeginnerSkill() {
        // The skill selectors change only riderSkill, and a non-null skill is all
        // createSuspensionSettings needs from it.
        riderSkill = RiderSkill.BEGINNER
        refresh()
    }

    @Suppress("unused")
    fun selectAdvancedSkill() {
        riderSkill = RiderSkill.ADVANCED
        refresh()
    }

    @Suppress("unused")
    fun selectProSkill() {
        riderSkill = RiderSkill.PRO
        refresh()
    }

    //endregion

    @Suppress("unused")
    fun saveAndCheck() = trySave()

    @Suppress("unused")
    fun notifyNameChanged() = nameChanged.call()

    @Suppress("unused")
    fun requestRiderWeightReset() = riderWeightChanged.call()

    /**
     * Fires the event exposed as DELETE.
     */
    @Suppress("unused")
    fun requestGearWeightReset() = delete.call()

    @Suppress("unused")
    fun requestReset() = reset.call()

    @Suppress("unused")
    fun requestClose() = close.call()

    @Suppress("unused")
    fun notifySameName() = sameName.call()

    @Suppress("unused")
    fun noOp() {}

    @Suppress("unused")
    fun noOpAgain() {}

    /**
     * Skips the duplicate-name check, so save replaces the stored setting that has the same name.
     */
    @Suppress("unused")
    fun saveSettingNow() = trySave(SaveStateData(true))

    /**
     * Posted by isNameNull when saving is attempted with a duplicate name.
     */
    val SHOW_ERROR_NAME = nameError

    @Suppress("unused")
    val NAME_CHANGED = nameChanged

    @Suppress("unused")
    val RIDER_WEIGHT_CHANGED = riderWeightChanged

    @Suppress("unused")
    val DELETE = delete

    @Suppress("unused")
    val RESET = reset

    @Suppress("unused")
    val CLOSE = close

    @Suppress("unused")
    val SAME_NAME = sameName

    val NAME_EMPTY = nameEmpty

    @Suppress("unused")
    val RIDER_WEIGHT_EMPTY = riderWeightEmpty

    @Suppress("unused")
    val BACK_PRESSED = backPressed

    /**
     * The HINTS_ values are read-only views of the values set by applyHints.
     */
    @Suppress("unused")
    val HINTS_BODY = hintsBodyEvent

    @Suppress("unused")
    val HINTS_GEAR = hintsGearEvent

    @Suppress("unused")
    val HINTS_WEIGHT_PRESSURE = weightPressureEvent

    @Suppress("unused")
    val HINTS_FRONT = hintsFrontEvent

    @Suppress("unused")
    val HINTS_REAR = hintsRearEvent

    @Suppress("unused")
    val HINTS_TEXT = hintsTextEvent

    @Suppress("unused")
    val HINTS_SAG = hintsSagEvent

    /**
     * True while the current selections form a complete setting.
     */
    @Suppress("unused")
    val SAVE = saveEvent

    @Suppress("unused")
    val NOTES = notes

    @Suppress("unused")
    val ENDURO = enduro

    @Suppress("unused")
    val SAND = sand

    @Suppress("unused")
    val SOFT = soft

    @Suppress("unused")
    val MEDIUM = medium

    @Suppress("unused")
    val HARD = hard

    @Suppress("unused")
    val BEGINNER = beginner

    @Suppress("unused")
    val ADVANCED = advanced

    @Suppress("unused")
    val PRO = pro

    @Suppress("unused")
    val CLASSIC = classic

    @Suppress("unused")
    val CROSS_COUNTRY = crossCountry

    @Suppress("unused")
    val HARD_ENDURO = hardEnduro

    /**
     * Read-only view of mx for the view.
     */
    @Suppress("unused")
    val MX = mxEvent

    /**
     * Pairs the name text with its input state so one view can show both.
     */
    @Suppress("unused")
    val NAME_ITEM = nameEnabledItem

    @Suppress("unused")
    val RIDER_WEIGHT_ITEM = riderWeightEnabledItem

    @Suppress("unused")
    val GEAR_WEIGHT_ITEM = gearWeightEnabledItem

    /**
     * Read-only view of the current weight unit index.
     */
    @Suppress("unused")
    val UNIT_SYSTEM = unitSystemEvent

    @Suppress("unused")
    val MX_AVAILABLE = mxAvailable

    companion object {
        /**
         * Two decimals for the fork height text.
         */
        const val FORMAT_TWO_DECIMALS = "%.2f"
        /**
         * A total weight within this distance of zero counts as no weight in buildHintInputs.
         */
        const val EPSILON = 0.00001
    }
}
