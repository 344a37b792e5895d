/*
 * Drives a suspension sag assistant screen for one garage entry. It loads the entry synchronously,
 * finds the bike model by article id, and derives spinner option ranges and default span values
 * from the model's sag recommendation. Three spinner texts (on stand, without rider, with rider)
 * are observed, and each change is parsed back into an integer span. That span then refreshes the
 * option lists, the sag deltas, the hint pair and whether the values differ from the saved record.
 * A saved SuspensionSag, if present, overrides the computed defaults once the model arrives.
 * Saving writes spans and notes in a Realm transaction, touches the garage entry, posts
 * completion, logs analytics and may launch a sync.
 */
package com.veldanix.bikeapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.veldanix.R
import com.veldanix.bikeapp.actions.GarageSyncAction
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.impl.UnitSystem
import com.veldanix.bikeapp.model.realm.SuspensionSag
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.repo.BikeServiceRepository
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.EngineMapRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.bikeapp.repo.realm.RealmFieldNames
import com.veldanix.bikeapp.repo.realm.SagDataRepository
import com.veldanix.bikeapp.repo.realm.SuspensionSettingRepository
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.ui.customviews.SagSpinnerHolder
import com.veldanix.bikeapp.util.units.impl.LengthUnit
import com.veldanix.mob.resolver.datamodel.BikeModel
import app.sport.FlagStore
import java.text.DecimalFormat
import java.util.Date
import java.util.HashMap
import kotlin.math.roundToInt
import kotlinx.coroutines.runBlocking
import app.text.parseDoubleOrNull
import app.units.UnitProvider

/**
 * Every observer here is attached with observeForever in init rather than to a lifecycle owner, so
 * detaching them falls to onCleared.
 */
class SagAssistantViewModel(
    private val garageEntryId: String,
    private val resolverRepository: BikeServiceRepository,
    private val garageEntriesRepository: GarageEntryRepository,
    private val sagDataRepository: SagDataRepository,
    private val bikeModelDataRepository: BikeModelDataRepository,
    private val userProfileRepository: UserProfileRepository,
    private val unitSystemResolver: UnitProvider,
    private val engineMapRepository: EngineMapRepository,
    private val logger: AppLogger?,
    private val analyticsLogger: FirebaseEventLogger,
    private val suspensionSettingRepository: SuspensionSettingRepository,
    private val loginManager: LoginManager,
    private val garageSyncAction: GarageSyncAction
) : ViewModel() {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the tag is set
     * before the garage entry and saved sag are loaded below.
     */
    init {
        logger?.tag = "SagAssistantViewModel"
        logger?.debug("init")
    }

    /**
     * Blocks the constructing thread until the repository returns the entry. The !! throws when no
     * entry exists for garageEntryId, so construction fails for an unknown id.
     */
    private val garageEntry = runBlocking { garageEntriesRepository.findById(garageEntryId)!! }
    /**
     * Null until a sag has been stored for this entry. saveSag creates and stores it on first
     * save, and updateSaveState compares the current values against it.
     */
    private var savedSag: SuspensionSag? =sagDataRepository.getSuspensionSag(garageEntryId)

    private val unitSystemLive = unitSystemResolver.unitSystemLiveData
    /**
     * Set by bikeModelObserver. Until then, onSpinnerChanged and clampSpinnerValues do nothing.
     */
    private var bikeModel: BikeModel? = null
    /**
     * True while applySagValues writes spinner texts. During that time the three text observers
     * return early instead of re-parsing each write and re-running onSpinnerChanged.
     */
    private var updatingSag = false

    /**
     * Starts with millimetre decimal places. unitSystemObserver replaces it with the resolver's
     * imperialUnit decimal places on each unit system emission.
     */
    private val unitTypeId = MutableLiveData(LengthUnit.MILLIMETER.decimalPlaces)
    val unitTypeIdLive: LiveData<Int> = unitTypeId

    /**
     * Ignores the emitted UnitSystem and reads the resolver directly. postValue makes the update
     * land asynchronously on the main thread.
     */
    private val unitSystemObserver = Observer<UnitSystem> {
        unitTypeId.postValue(unitSystemResolver.imperialUnit.decimalPlaces)
    }

    /**
     * True when the current spans or notes differ from savedSag (see updateSaveState). Forced to
     * false when any spinner text is missing.
     */
    private val hintVisible = MutableLiveData<Boolean>(false)
    val hintVisibleLive:  LiveData<Boolean> = hintVisible

    /**
     * Holds the raw integer delta onStandL0 minus withoutRiderL1, posted by updateSpanTexts. The
     * text twin holds the same delta converted and formatted.
     */
    private val withoutRiderSpanData = MutableLiveData<Int>()
    val withoutRiderSpanLive: LiveData<Int> = withoutRiderSpanData
    private val withoutRiderSpanText = MutableLiveData("")
    val withoutRiderSpanTextLive: LiveData<String> = withoutRiderSpanText

    private val withRiderSpanData = MutableLiveData<Int>()
    val withRiderSpanLive: LiveData<Int> = withRiderSpanData
    private val withRiderSpanText = MutableLiveData("")
    val withRiderSpanTextLive: LiveData<String> = withRiderSpanText

    private val withoutRiderHintVisible = MutableLiveData<Boolean>(false)
    val withoutRiderHintVisibleLive: LiveData<Boolean> = withoutRiderHintVisible

    private val withRiderHintVisible = MutableLiveData<Boolean>(false)
    val withRiderHintVisibleLive: LiveData<Boolean> = withRiderHintVisible

    private val hintSectionVisible = MutableLiveData<Boolean>(false)
    val hintSectionVisibleLive: LiveData<Boolean> = hintSectionVisible

    /**
     * Both hint resources start as the ok string. updateHintText replaces them with ok, too little
     * or too much.
     */
    private val secondaryHintRes = MutableLiveData<Int>(R.string.sag_adj_ok)
    val secondaryHintResLive: LiveData<Int> = secondaryHintRes

    private val primaryHintRes = MutableLiveData<Int>(R.string.sag_adj_ok)
    val primaryHintResLive: LiveData<Int> = primaryHintRes

    /**
     * Public and two-way. Every change runs onSpinnerChanged so the save state follows edited
     * notes, and restoreSavedSag posts the saved notes here.
     */
    val notes = MutableLiveData<String>()

    /**
     * Last accepted integer spans. readSpinnerValues falls back to them when a text doesn't parse,
     * and saveSag persists them rather than re-reading the texts.
     */
    private var onStandSpan: Int = 0
    private var withRiderSpan: Int = 0
    private var withoutRiderSpan: Int = 0

    /**
     * Feeds bikeModelObserver and every derived LiveData below. It is set once, by loadBikeModel.
     */
    private val bikeModelData = MutableLiveData<BikeModel>()

    /**
     * Selected texts the view writes through the holders. The text observers parse them into the
     * span fields.
     */
    private var withoutRiderSpinnerText = MutableLiveData<String>()
    private var withRiderSpinnerText = MutableLiveData<String>()
    private var onStandSpinnerText = MutableLiveData<String>()

    /**
     * Option lists shown by each spinner, rebuilt by updateSpinnerOptions on every change.
     */
    private var withoutRiderSpinnerOptions = MutableLiveData<List<String>>()
    private var withRiderSpinnerOptions = MutableLiveData<List<String>>()
    private var onStandSpinnerOptions = MutableLiveData<List<String>>()

    /**
     * Shared by all three holders, so a single reset post reaches every spinner at once.
     */
    private var resetSpinnersEvent = MutableLiveData<Void>()


    /**
     * Adapts the view model's LiveData to the SagSpinnerHolder interface the view binds to.
     * selected and options are the outer instances, while input is a per-holder LiveData that
     * applySagValues and clampSpinnerValues write to set the shown value.
     */
    class SagSpinnerHolderImpl(
        private val selectedValue: MutableLiveData<String>,
        private val options: MutableLiveData<List<String>>,
        private val resetSpinnerEvent: MutableLiveData<Void>
    ) : SagSpinnerHolder {
        private var inputValue= MutableLiveData<String>()
        override fun input() = inputValue
        override fun reset() {
            // The value is null, so only the emission itself carries meaning, and every holder
            // sharing the event sees it.
            resetSpinnerEvent.postValue(null)
        }
        override fun selected() = selectedValue
        override fun options() = options
        override fun resetEvent() = resetSpinnerEvent
    }

    val onStandSpinner: SagSpinnerHolder = SagSpinnerHolderImpl(onStandSpinnerText, onStandSpinnerOptions, resetSpinnersEvent)
    val withoutRiderSpinner: SagSpinnerHolder = SagSpinnerHolderImpl(withoutRiderSpinnerText, withoutRiderSpinnerOptions, resetSpinnersEvent)
    val withRiderSpinner: SagSpinnerHolder = SagSpinnerHolderImpl(withRiderSpinnerText, withRiderSpinnerOptions, resetSpinnersEvent)

    /**
     * Fires resetEvent, which is a separate event from resetSpinnersEvent used by the holders'
     * reset().
     */
    fun triggerReset() = resetEvent.call()

    fun onSaveClicked() {
        saveSag()
    }

    /**
     * The trigger functions below just fire SingleLiveEvents for the view to handle. The view
     * model itself never observes them.
     */
    val onStandClickEvent = SingleLiveEvent<Void>()
    fun triggerOnStandClick() = onStandClickEvent.call()

    val clearNotesEvent = SingleLiveEvent<Void>()
    fun triggerClearNotes() = clearNotesEvent.call()

    val shareEvent = SingleLiveEvent<Void?>()
    fun triggerShare() = shareEvent.call()


    val withoutRiderClickEvent = SingleLiveEvent<Void>()
    fun triggerWithoutRiderClick() = withoutRiderClickEvent.call()

    val saveEvent = SingleLiveEvent<Void>()
    fun triggerSaveEvent() = saveEvent.call()

    val hintCloseEvent = SingleLiveEvent<Void>()
    fun triggerHintClose() = hintCloseEvent.call()

    val withRiderClickEvent = SingleLiveEvent<Void>()
    fun triggerWithRiderClick() = withRiderClickEvent.call()

    /**
     * Clamping follows the refresh because the rider ranges are L0 minus the sag bounds, so a new
     * on-stand span can leave the L1 and L2 texts out of range. The clamp writes run with
     * updatingSag false, so the other two observers then pick up the corrected spans.
     */
    private val onStandTextObserver = Observer<String> {
        if (updatingSag) return@Observer
        onStandSpinnerText.value?.parseSpanText()?.let {
            onStandSpan = it
            onSpinnerChanged()
            clampSpinnerValues()
        }
    }

    /**
     * Only stores the span and refreshes. No clamp is needed, since the rider ranges depend on L0
     * alone.
     */
    private val withoutRiderTextObserver = Observer<String> {
        if (updatingSag) return@Observer
        withoutRiderSpinnerText.value?.parseSpanText()?.let {
            withoutRiderSpan = it
            onSpinnerChanged()
        }
    }

    private val withRiderTextObserver = Observer<String> {
        if (updatingSag) return@Observer
        withRiderSpinnerText.value?.parseSpanText()?.let {
            withRiderSpan = it
            onSpinnerChanged()
        }
    }

    /**
     * Refreshes everything on any notes change, so hintVisible tracks unsaved note edits as well
     * as spans.
     */
    private val notesObserver = Observer<String> {
        onSpinnerChanged()
    }

    /**
     * Order matters here. onStandSpan must be set before updateSpinnerOptions because the rider
     * ranges derive from it. The computed defaults are applied next and then overwritten by any
     * saved sag. A single onSpinnerChanged at the end refreshes derived state, because updatingSag
     * silenced the observers during those writes.
     */
    private val bikeModelObserver = Observer<BikeModel> {
        bikeModel = it

        val initialSagValues = calculateSagValues(it)
        onStandSpan = initialSagValues.onStandL0

        updateSpinnerOptions(it)

        applySagValues(initialSagValues)
        restoreSavedSag(savedSag)
        onSpinnerChanged()
    }

    /**
     * Observers are registered before loadBikeModel, whose synchronous setValue then runs
     * bikeModelObserver during construction. LiveData's observeForever requires the main thread,
     * so the view model must be built there.
     */
    init {
        onStandSpinnerText.observeForever(onStandTextObserver)
        withoutRiderSpinnerText.observeForever(withoutRiderTextObserver)
        withRiderSpinnerText.observeForever(withRiderTextObserver)
        notes.observeForever(notesObserver)
        unitSystemLive.observeForever(unitSystemObserver)
        bikeModelData.observeForever(bikeModelObserver)
        loadBikeModel(garageEntry.articleId)
    }


    /**
     * These mappings recompute only while observed and only when bikeModelData emits. A model
     * without a sag block yields 0 for the bounds and null for the optimum values.
     */
    val formattedSagValues: LiveData<BikeModelLabels> = bikeModelData.map { formatSagValues(it) }
    val riderMaxValue: LiveData<Int> = bikeModelData.map { riderMax(it) }
    val riderMinValue: LiveData<Int> = bikeModelData.map { riderMin(it) }
    val riderOptimumMaxValue: LiveData<Int?> = bikeModelData.map { riderOptimumMax(it) }
    val riderOptimumMinValue: LiveData<Int?> = bikeModelData.map { riderOptimumMin(it) }
    val staticMaxValue: LiveData<Int> = bikeModelData.map { staticMax(it) }
    val staticMinValue: LiveData<Int> = bikeModelData.map { staticMin(it) }
    val staticOptimumMaxValue: LiveData<Int?> = bikeModelData.map { staticOptimumMax(it) }
    val staticOptimumMinValue: LiveData<Int?> = bikeModelData.map {  staticOptimumMin(it)  }

    /**
     * Always posts false. The view decides what to do with the back press.
     */
    val onBackPressedEvent = SingleLiveEvent<Boolean>()
    fun onBackPressed() {
        onBackPressedEvent.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        unitSystemLive.removeObserver(unitSystemObserver)
        bikeModelData.removeObserver(bikeModelObserver)
        onStandSpinnerText.removeObserver(onStandTextObserver)
        withoutRiderSpinnerText.removeObserver(withoutRiderTextObserver)
        withRiderSpinnerText.removeObserver(withRiderTextObserver)
        notes.removeObserver(notesObserver)
    }

    /**
     * Treats a null length as 0 before converting it with the unit provider's convertToMetric.
     */
    private fun convertLength(length: Int?) = unitSystemResolver.convertToMetric((length ?: 0).toDouble())

    /**
     * Returns null when any of the three texts has never been set, and hides all hint views in
     * that case. A text that is present but unparsable falls back to the last stored span for that
     * spinner.
     */
    private fun readSpinnerValues(): SagSpinnerValues? {
        val onStandSpinnerTextValue = onStandSpinnerText.value
        val withoutRiderSpinnerTextValue = withoutRiderSpinnerText.value
        val withRiderSpinnerValue = withRiderSpinnerText.value
        if (onStandSpinnerTextValue != null && withoutRiderSpinnerTextValue != null && withRiderSpinnerValue != null) {
            return SagSpinnerValues(
                onStandSpinnerTextValue.parseSpanText() ?: onStandSpan,
                withoutRiderSpinnerTextValue.parseSpanText() ?: withoutRiderSpan,
                withRiderSpinnerValue.parseSpanText() ?: withRiderSpan
            )
        } else {
            hintSectionVisible.postValue(false)
            withoutRiderHintVisible.postValue(false)
            withRiderHintVisible.postValue(false)
            hintVisible.postValue(false)
            logger?.debug("One or more spinner values are null, shouldn't show hint section")
            return null
        }
    }

    /**
     * A missing wheel diameter gives 0, which makes the on-stand range start at 0.
     */
    private fun wheelDiameterRear(it: BikeModel): Int {
        val suspensionRecommendation = it.plugins.suspensionRecommendation
        return suspensionRecommendation.wheelDiameterRear?.toInt() ?: 0
    }

    /**
     * Requires bikeModel to be set, since the !! throws otherwise. All attributes are sent as
     * strings under the sag_adjusted event.
     */
    private fun logSagAdjusted(newSagValues: SagSpinnerValues) {
        val eventCustomAttributes = HashMap<String, String>()
        eventCustomAttributes["onStandSpan"] = newSagValues.onStandL0.toString()
        eventCustomAttributes["withoutRiderSpan"] = newSagValues.withoutRiderL1.toString()
        eventCustomAttributes["withRiderSpan"] = newSagValues.withRiderL2.toString()
        eventCustomAttributes["article_id"] = bikeModel!!.articleId
        analyticsLogger.log("sag_adjusted", eventCustomAttributes)
    }

    /**
     * Null counts as 0. The integer passes through convertToMetric before the pattern is applied,
     * and parseSpanText reverses this through convertToKilometers.
     */
    private fun formatLength(format: DecimalFormat, number: Int?) =
        format.format(unitSystemResolver
            .convertToMetric((number ?: 0).toDouble()))

    /**
     * Produces one string per integer from currentMin to currentMax inclusive, e.g. 565..570
     * yields six entries. The list is empty when currentMin exceeds currentMax.
     */
    private fun buildSpinnerOptions(sagRangeData: SagSpinnerRange) = mutableListOf<String>().apply {
        for (value in sagRangeData.currentMin..sagRangeData.currentMax)  add(formatLength(createDecimalFormat(), value))
    }

    /**
     * Uses setValue, so it must run on the main thread, and it dispatches straight to
     * bikeModelObserver.
     */
    private fun loadBikeModel(articleId: String) {
        bikeModelData.value = bikeModelDataRepository.findModelByArticleId(articleId)?.bikeModel
    }

    /**
     * Uses the imperial unit's symbol as the DecimalFormat pattern. Every format and parse in this
     * class goes through it, and a new instance is built per call.
     */
    private fun createDecimalFormat() = DecimalFormat(unitSystemResolver.imperialUnit.symbol)

    /**
     * Puts each rider span at the midpoint of its sag band below the on-stand maximum. For
     * example, with on-stand max 600, static 25..35 gives L1 = 600 - 30 = 570, and rider 90..110
     * gives L2 = 600 - 100 = 500. An odd sum is truncated: (25+36)/2.0 = 30.5 becomes 30.
     */
    private fun calculateSagValues(it: BikeModel): SagSpinnerValues {
        val onStandSpanFromDb = getBikeOnStandMax(it)
        val calculatedWithoutRiderSpanMin = onStandSpanFromDb - ((staticMin(it)
                + staticMax(it)) / 2.0).toInt()
        val calculatedWithRiderSpanMin = onStandSpanFromDb - ((riderMin(it)
                + riderMax(it)) / 2.0).toInt()
        return SagSpinnerValues(onStandSpanFromDb,
            calculatedWithoutRiderSpanMin,
            calculatedWithRiderSpanMin)
    }

    /**
     * Returns null when the text doesn't parse with the current pattern. Otherwise the number goes
     * through convertToKilometers and is rounded to the nearest Int.
     */
    private fun String.parseSpanText(): Int? {
        return createDecimalFormat().parseDoubleOrNull(this)
            ?.let { unitSystemResolver.convertToKilometers(it.toDouble()).roundToInt() }
    }

    /**
     * Does nothing if the garage entry can no longer be found. The first save builds a record
     * scoped to the logged-in customer id and keeps the instance the repository returns, which is
     * then edited below.
     */
    private fun saveSag() {
        val newSagValues = SagSpinnerValues(onStandSpan, withoutRiderSpan, withRiderSpan)


        garageEntriesRepository.findById(garageEntryId)?.let { garageEntry ->
            if (savedSag == null) {
                val userId =
                    RealmFieldNames.createUserScopedId(loginManager.getStoredProfile().customerId)
                savedSag = SuspensionSag(userId, garageEntryId)
                savedSag = sagDataRepository.saveSuspensionSag(savedSag!!)
            }

            // Realm managed objects may only be changed inside a write transaction. When realm is
            // null, the record's fields are left as they were.
            sagDataRepository.getRealm()?.executeTransaction {
                savedSag?.let {
                    it.l0 = newSagValues.onStandL0
                    it.l1 = newSagValues.withoutRiderL1
                    it.l2 = newSagValues.withRiderL2
                    it.notes = notes.value ?: ""
                    it.updatedAt = Date()
                }
            }

            // Touches the entry fetched in this call, not the one loaded at construction.
            garageEntriesRepository.getRealm()?.executeTransaction {
                garageEntry.updatedAt = Date()
            }

            // Completion is posted before analytics and the optional sync, so the view reacts
            // whether or not a sync starts.
            saveCompletedEvent.postCall()
            logSagAdjusted(newSagValues)
            if (FlagStore.isEnabled())  garageSyncAction.launchSync()
        }
    }

    val saveCompletedEvent = SingleLiveEvent<Boolean>()
    val resetEvent = SingleLiveEvent<Void>()

    /**
     * A missing sag block or bikeOnStandMax gives 0. That makes the default L0 0 and the default
     * rider spans negative (0 minus the band midpoints).
     */
    private fun getBikeOnStandMax(it: BikeModel) = it.plugins.suspensionRecommendation.let { it.sag }?.bikeOnStandMax?.toInt() ?: 0


    /**
     * Each value is written to the holder's input (what the spinner shows) and to the selected
     * text. The span fields are also set directly, because the observers skip these writes while
     * updatingSag is true.
     */
    private fun applySagValues(newSagValues: SagSpinnerValues) {
        updatingSag = true
        onStandSpinner.input().value =
            formatLength(createDecimalFormat(), newSagValues.onStandL0)
        onStandSpinnerText.value = formatLength(createDecimalFormat(), newSagValues.onStandL0)
        onStandSpan = newSagValues.onStandL0

        withoutRiderSpinner.input().value =
            formatLength(createDecimalFormat(), newSagValues.withoutRiderL1)
        withoutRiderSpinnerText.value =
            formatLength(createDecimalFormat(), newSagValues.withoutRiderL1)
        withoutRiderSpan = newSagValues.withoutRiderL1

        withRiderSpinner.input().value =
            formatLength(createDecimalFormat(), newSagValues.withRiderL2)
        withRiderSpinnerText.value =
            formatLength(createDecimalFormat(), newSagValues.withRiderL2)
        withRiderSpan = newSagValues.withRiderL2
        updatingSag = false
    }

    /**
     * Label order is staticMin, staticMax, riderMin, riderMax, all formatted with one shared
     * DecimalFormat.
     */
    private fun formatSagValues(it: BikeModel) =
        createDecimalFormat().let { format ->
            BikeModelLabels(
                formatLength(format, staticMin(it)),
                formatLength(format, staticMax(it)),
                formatLength(format, riderMin(it)),
                formatLength(format, riderMax(it))
            )
        }

    private fun riderMax(it: BikeModel) =
        it.plugins.suspensionRecommendation.sag?.riderMax?.toInt() ?: 0

    /**
     * Each sag is the on-stand span minus a loaded span. Each is classed as below, within or above
     * its optimum band, and the pair of hints is chosen by the combination. If any of the four
     * optimum bounds is null, the section is hidden instead.
     */
    private fun updateHintText(it: BikeModel, newSagValues: SagSpinnerValues) {
        val staticOptimumMin = staticOptimumMin(it)
        val staticOptimumMax = staticOptimumMax(it)
        val riderOptimumMin = riderOptimumMin(it)
        val riderOptimumMax = riderOptimumMax(it)

        if (staticOptimumMin != null &&
            staticOptimumMax != null &&
            riderOptimumMin != null &&
            riderOptimumMax != null) {
            val okHintRes = R.string.sag_adj_ok
            val tooLittleHintRes = R.string.sag_adj_too_little
            val tooMuchHintRes = R.string.sag_adj_too_much

            val onStandSpan = newSagValues.onStandL0
            val withoutRiderSpan = newSagValues.withoutRiderL1
            val withRiderSpan = newSagValues.withRiderL2
            val withoutRiderSag = onStandSpan - withoutRiderSpan
            val withRiderSag = onStandSpan - withRiderSpan


            val isWithoutRiderSagInOptimumRange = staticOptimumMin <= withoutRiderSag && withoutRiderSag <= staticOptimumMax
            val isWithoutRiderSagAboveOptimum = withoutRiderSag > staticOptimumMax
            val isWithoutRiderSagBelowOptimum = withoutRiderSag < staticOptimumMin

            val isWithRiderSagInOptimumRange = riderOptimumMin <= withRiderSag && withRiderSag <= riderOptimumMax
            val isWithRiderSagAboveOptimum = withRiderSag > riderOptimumMax
            val isWithRiderSagBelowOptimum = withRiderSag < riderOptimumMin


            // first: hint for the sag without rider, second: hint for the sag with rider
            val (withoutRiderHint, withRiderHint) = when {
                // Worked example: static optimum 25..35, rider optimum 90..110, L0 600, L1 570, L2
                // 480. Sags are 30 (in band) and 120 (above). The deltas are 30 - 25 = 5 and 120 -
                // 110 = 10, and since 5 > 10 is false the result is Pair(tooLittle, ok).
                isWithoutRiderSagInOptimumRange && isWithRiderSagAboveOptimum -> {
                    val deltaFromOptimumWoutRider = withoutRiderSag - staticOptimumMin
                    val deltaFromOptimumWithRider = withRiderSag - riderOptimumMax
                    if (deltaFromOptimumWoutRider > deltaFromOptimumWithRider) {
                        Pair(okHintRes, tooLittleHintRes)
                    } else {
                        Pair(tooLittleHintRes, okHintRes)
                    }
                }
                // When one sag is in band and the other is not, comparing the two distances
                // decides which side of the pair carries the correction.
                isWithoutRiderSagInOptimumRange && isWithRiderSagBelowOptimum -> {
                    val deltaFromOptimumWoutRider = staticOptimumMax - withoutRiderSag
                    val deltaFromOptimumWithRider = riderOptimumMin - withRiderSag
                    if (deltaFromOptimumWoutRider > deltaFromOptimumWithRider) {
                        Pair(okHintRes, tooMuchHintRes)
                    } else {
                        Pair(tooMuchHintRes, okHintRes)
                    }
                }
                isWithoutRiderSagBelowOptimum && isWithRiderSagInOptimumRange -> {
                    val deltaFromOptimumWoutRider = staticOptimumMin - withoutRiderSag
                    val deltaFromOptimumWithRider = riderOptimumMax - withRiderSag
                    if (deltaFromOptimumWoutRider < deltaFromOptimumWithRider) {
                        Pair(okHintRes, tooMuchHintRes)
                    } else {
                        Pair(tooLittleHintRes, tooMuchHintRes)
                    }
                }
                isWithoutRiderSagAboveOptimum && isWithRiderSagInOptimumRange -> {
                    val deltaFromOptimumWoutRider = withoutRiderSag - staticOptimumMax
                    val deltaFromOptimumWithRider = withRiderSag - riderOptimumMin
                    if (deltaFromOptimumWoutRider < deltaFromOptimumWithRider) {
                        Pair(okHintRes, tooLittleHintRes)
                    } else {
                        Pair(tooMuchHintRes, tooLittleHintRes)
                    }
                }
                // Both sags in band gives ok for both.
                isWithoutRiderSagInOptimumRange && isWithRiderSagInOptimumRange -> {
                    Pair(okHintRes, okHintRes)
                }
                // With both above or both below, only the with-rider hint carries a correction,
                // and the without-rider hint stays ok.
                isWithoutRiderSagAboveOptimum && isWithRiderSagAboveOptimum -> {
                    Pair(okHintRes, tooLittleHintRes)
                }
                isWithoutRiderSagBelowOptimum && isWithRiderSagBelowOptimum -> {
                    Pair(okHintRes, tooMuchHintRes)
                }
                // When the sags miss in opposite directions, both hints carry a correction.
                isWithoutRiderSagAboveOptimum && isWithRiderSagBelowOptimum -> {
                    Pair(tooMuchHintRes, tooLittleHintRes)
                }
                isWithoutRiderSagBelowOptimum && isWithRiderSagAboveOptimum -> {
                    Pair(tooLittleHintRes, tooMuchHintRes)
                }
                else -> Pair(okHintRes, okHintRes)
            }
            // The with-rider hint goes to secondary and the without-rider hint goes to primary.
            secondaryHintRes.postValue(withRiderHint)
            primaryHintRes.postValue(withoutRiderHint)
            hintSectionVisible.postValue(true)
        } else {
            hintSectionVisible.postValue(false)
            logger?.debug("One or more of the values from bike model are null, shouldn't show hint section")
        }
    }

    /**
     * These optimum bounds keep their nullability with no default, which lets updateHintText skip
     * the hint. The plain bounds below default to 0 instead.
     */
    private fun staticOptimumMin(it: BikeModel) = it.plugins.suspensionRecommendation.sag?.staticOptimumMin?.toInt()
    private fun staticOptimumMax(it: BikeModel) = it.plugins.suspensionRecommendation.sag?.staticOptimumMax?.toInt()
    private fun riderOptimumMin(it: BikeModel) = it.plugins.suspensionRecommendation.sag?.riderOptimumMin?.toInt()
    private fun riderOptimumMax(it: BikeModel) = it.plugins.suspensionRecommendation.sag?.riderOptimumMax?.toInt()

    private fun staticMax(it: BikeModel) =
        it.plugins.suspensionRecommendation.sag?.staticMax?.toInt() ?: 0

    private fun staticMin(it: BikeModel) =
        it.plugins.suspensionRecommendation.sag?.staticMin?.toInt() ?: 0

    private fun riderMin(it: BikeModel) =
        it.plugins.suspensionRecommendation.sag?.riderMin?.toInt() ?: 0

    /**
     * With no saved sag, both comparisons default to false, so hintVisible is true. Otherwise it
     * is true when any span or the notes differ. Null notes arrive here as "", so they match saved
     * empty notes.
     */
    private fun updateSaveState(
        newSagValues: SagSpinnerValues,
        notesText: String,
    ) {
        val isSagEqual = savedSag?.let {
            it.l0 == newSagValues.onStandL0 &&
                    it.l1 == newSagValues.withoutRiderL1 &&
                    it.l2 == newSagValues.withRiderL2
        } ?: false
        val isNotesEqual = savedSag?.let {
            it.notes == notesText
        } ?: false
        hintVisible.postValue(!(isSagEqual && isNotesEqual))
    }

    /**
     * Each delta is L0 minus a rider span, e.g. 600 - 570 = 30. The Int LiveData gets the raw
     * delta, while the text gets it after convertToMetric and formatting.
     */
    private fun updateSpanTexts(newSagValues: SagSpinnerValues) {
        val withoutRiderDelta = newSagValues.onStandL0 - newSagValues.withoutRiderL1
        val withoutRiderDeltaMetric = unitSystemResolver.convertToMetric(withoutRiderDelta.toDouble())
        withoutRiderSpanText.postValue(createDecimalFormat().format(withoutRiderDeltaMetric))
        withoutRiderSpanData.postValue(withoutRiderDelta)
        withoutRiderHintVisible.postValue(true)

        val withRiderDelta = newSagValues.onStandL0 - newSagValues.withRiderL2
        val withRiderDeltaMetric = unitSystemResolver.convertToMetric(withRiderDelta.toDouble())
        withRiderSpanText.postValue(createDecimalFormat().format(withRiderDeltaMetric))
        withRiderSpanData.postValue(withRiderDelta)
        withRiderHintVisible.postValue(true)
    }

    /**
     * Rebuilds all three lists from the current onStandSpan each time. The rider lists shift with
     * L0, while the on-stand list depends only on the model.
     */
    private fun updateSpinnerOptions(it: BikeModel) {
        sagRanges(it, onStandSpan).let { ranges ->
            onStandSpinnerOptions.value = buildSpinnerOptions(ranges.onStandL0)
            withoutRiderSpinnerOptions.value = buildSpinnerOptions(ranges.withoutRiderL1)
            withRiderSpinnerOptions.value = buildSpinnerOptions(ranges.withRiderL2)
        }
    }

    /**
     * Applies the saved spans over the defaults. The notes are posted, so notesObserver refreshes
     * the save state afterwards on the main thread.
     */
    private fun restoreSavedSag(savedSagData: SuspensionSag?) {
        savedSagData?.let { sag ->
            applySagValues(SagSpinnerValues(sag.l0, sag.l1, sag.l2))
            notes.postValue(sag.notes)
        }
    }

    /**
     * Keeps the L1 and L2 texts within ranges derived from the current onStandSpan, and returns
     * unchanged if either text doesn't parse. For example, with L0 600 and static 25..35 the L1
     * range is 565..575, so 580 becomes 575.
     */
    private fun clampSpinnerValues() {
        bikeModel?.let { model ->
            val ranges = sagRanges(model, onStandSpan)
            val withoutRiderMin = ranges.withoutRiderL1.currentMin
            val withoutRiderMax = ranges.withoutRiderL1.currentMax
            val withRiderMin = ranges.withRiderL2.currentMin
            val withRiderMax = ranges.withRiderL2.currentMax

            val withoutRiderText = withoutRiderSpinnerText.value?.parseSpanText() ?: return
            val withRiderText = withRiderSpinnerText.value?.parseSpanText() ?: return

            if (withoutRiderText > withoutRiderMax) {
                withoutRiderSpinnerText.value = formatLength(createDecimalFormat(), withoutRiderMax)
            }
            if (withoutRiderText < withoutRiderMin) {
                withoutRiderSpinnerText.value = formatLength(createDecimalFormat(), withoutRiderMin)
            }
            if (withRiderText > withRiderMax) {
                withRiderSpinnerText.value = formatLength(createDecimalFormat(), withRiderMax)
            }
            if (withRiderText < withRiderMin) {
                withRiderSpinnerText.value = formatLength(createDecimalFormat(), withRiderMin)
            }

            // Copies the possibly clamped texts into the holders' inputs so the spinners display
            // them.
            withoutRiderSpinner.input().value = withoutRiderSpinnerText.value
            withRiderSpinner.input().value = withRiderSpinnerText.value
        }
    }

    /**
     * Nothing runs before bikeModel is set. Options are rebuilt first, and if any text is missing
     * the remaining updates are skipped.
     */
    private fun onSpinnerChanged() {
        bikeModel?.let { model ->
            updateSpinnerOptions(model)
            val newSagValues = readSpinnerValues() ?: return
            val notesText = notes.value ?: ""
            updateSpanTexts(newSagValues)
            updateHintText(model, newSagValues)
            updateSaveState(newSagValues, notesText)
        }
    }

    /**
     * Inclusive integer bounds, defaulting to 0..0.
     */
    data class SagSpinnerRange(val currentMin: Int = 0,
                               val currentMax: Int = 0)

    /**
     * Turns the sag band into a span band: a larger sag means a smaller span, so the maximum sag
     * gives the minimum span. For example, L0 600 with rider 90..110 gives 490..510.
     */
    private fun riderSagRange(
        bikeModel: BikeModel,
        currentL0onStand: Int,
    ): SagSpinnerRange {
        val riderMin = riderMin(bikeModel)
        val riderMax = riderMax(bikeModel)

        val onStandRiderMin = currentL0onStand - riderMax
        val onStandRiderMax = currentL0onStand - riderMin

        return SagSpinnerRange(onStandRiderMin, onStandRiderMax)
    }

    /**
     * Uses the same inversion as riderSagRange with the static band. For example, L0 600 with
     * static 25..35 gives 565..575.
     */
    private fun staticSagRange(
        bikeModel: BikeModel,
        currentL0onStand: Int,
    ): SagSpinnerRange {
        val staticMin = staticMin(bikeModel)
        val staticMax = staticMax(bikeModel)

        val onStandStaticMin = currentL0onStand - staticMax
        val onStandStaticMax = currentL0onStand - staticMin

        return SagSpinnerRange(onStandStaticMin, onStandStaticMax)
    }


    /**
     * Spans as integers, in the units parseSpanText produces and formatLength consumes.
     */
    data class SagSpinnerValues(val onStandL0: Int, val withoutRiderL1: Int, val withRiderL2: Int)


    data class SagSpinnerRanges(val onStandL0: SagSpinnerRange, val withoutRiderL1: SagSpinnerRange, val withRiderL2: SagSpinnerRange)
    /**
     * The on-stand range ignores currentL0onStand. Only the two rider ranges move with it.
     */
    private fun sagRanges(
        bikeModel: BikeModel, currentL0onStand: Int
    ): SagSpinnerRanges {
        val onStandRange = onStandRange(bikeModel)
        val withoutRiderRange = staticSagRange(bikeModel, currentL0onStand)
        val withRiderRange = riderSagRange(bikeModel, currentL0onStand)

        return SagSpinnerRanges(onStandRange, withoutRiderRange, withRiderRange)
    }

    /**
     * The minimum is truncated, e.g. a diameter of 18 gives 18/2.0*25.4 = 228.6, which becomes
     * 228. If the model lacks an on-stand max, the maximum is 0 and the range is empty unless the
     * diameter is also 0.
     */
    private fun onStandRange(bikeModel: BikeModel): SagSpinnerRange {
        val wheelDiametr: Int = wheelDiameterRear(bikeModel)
        val onStandSpanMax = getBikeOnStandMax(bikeModel)

        // half of the rear wheel diameter, inches to millimetres
        val wheelDiameterToMM = wheelDiametr / 2.0 * 25.4

        return SagSpinnerRange(wheelDiameterToMM.toInt(), onStandSpanMax)
    }
}
