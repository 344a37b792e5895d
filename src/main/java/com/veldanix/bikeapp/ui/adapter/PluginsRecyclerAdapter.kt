/*
 * Builds the row of plugin cards for the selected bike from its BikeData and garage entry, and
 * tracks which card is highlighted. updateButtons runs the visibility checks in a fixed order into
 * candidateButtons, copies them to visibleButtons only when the set differs, and then notifies the
 * RecyclerView. selectPosition moves the highlight by rewriting isHighlighted on the shared button
 * objects and throttles refreshes. PluginViewHolder.bind reads those flags to style each card and
 * remembers the highlighted card's shadow for updateShadowAlpha.
 */
package com.veldanix.bikeapp.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.veldanix.R
import com.veldanix.bikeapp.FeatureFlag
import com.veldanix.bikeapp.FeatureToggles
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.model.BikeData
import com.veldanix.bikeapp.model.GarageEntryWithModel
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.util.DeviceParamsMapper
import com.veldanix.bikeapp.util.manuals.ManualService
import com.veldanix.bikeapp.viewmodel.ScreenEvents
import com.veldanix.databinding.ItemBikePluginBinding
import com.veldanix.mob.type.ConnectivityUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.format.DateTimeFormat

/**
 * Creates a [RecyclerView.Adapter] that shows plugin buttons depending on the info provided by the
 * repository.
 *
 * This component has two main states:
 *      * Updated with new data
 *      * Tab selection changed
 *
 * When the state is updated with new data (method [updateButtons]), it analyses the new state and
 * sets a list of buttons that compares to the old one. If both lists are different, it refreshes
 * the UI showing/hiding and reordering the cards.
 *
 * The highlighted button must be manually set with [selectPosition]. Changes fade in/out when that
 * is done.
 *
 * @param logger Optional logger for the button visibility decisions
 */
@StabilityInferred(parameters = 0)
class PluginsRecyclerAdapter(
    private val logger: AppLogger? = null,
    private val featureToggles: FeatureToggles,
    private val manualService: ManualService,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
): RecyclerView.Adapter<PluginsRecyclerAdapter.PluginViewHolder>()
{
    /**
     * Describes one card. The seven instances below are created once per adapter and reused across
     * updates, so isHighlighted carries over between updateButtons calls. Equality is by
     * reference, which hasSameButtons relies on.
     */
    inner class PluginButton (
        val nameRes: Int,
        val imageRes: Int,
        val liveEvent: SingleLiveEvent<Nothing>,
        var isHighlighted: Boolean = false
    )

    /**
     * Shadow view of the most recently bound highlighted card. updateShadowAlpha fades only this
     * view, and it stays null until a highlighted card has been bound.
     */
    var shadowImage: ImageView? = null

    // Buttons list
    private val visibleButtons = mutableListOf<PluginButton>()
    /**
     * Rebuilt from scratch on each updateButtons call, and its insertion order becomes the display
     * order when it replaces visibleButtons.
     */
    private val candidateButtons = mutableListOf<PluginButton>()
    /**
     * Returns the live list itself, so changes made through it affect what getItemCount and
     * onBindViewHolder see.
     */
    val buttons: MutableList<PluginButton> get() = visibleButtons
    /**
     * Last index passed to selectPosition, stored before its range check. updateShadowAlpha
     * compares pager positions against it.
     */
    private var selectedPosition: Int = 0

    /**
     * False for 67 ms after a selectPosition call. During that time, further calls update the
     * highlight flags without posting another refresh.
     */
    private var readyToNotify = true

    // Buttons
    private val navigationButton = PluginButton(
        R.string.garage_action_service_ccu_navigation,
        R.drawable.ic_navigation,
        ScreenEvents.loadEvent
    )
    private val userSettingsButton = PluginButton(
        R.string.garage_action_service_user_settings,
        R.drawable.ic_motor_tuning,
        ScreenEvents.refreshEvent
    )
    private val suspensionButton = PluginButton(
        R.string.garage_action_service_suspension,
        R.drawable.ic_suspension_recommendation,
        ScreenEvents.deleteEvent
    )
    private val ridingCoachButton = PluginButton(
        R.string.garage_action_service_riding_coach,
        R.drawable.ic_riding_coach,
        ScreenEvents.retryEvent
    )
    private val rsaButton = PluginButton(
        R.string.garage_action_rsa,
        R.drawable.ic_assistance,
        ScreenEvents.errorEvent
    )
    private val ownersManualButton = PluginButton(
        R.string.garage_action_owners_manual,
        R.drawable.ic_owners_manual,
        ScreenEvents.closeEvent
    )
    private val serviceBookletButton = PluginButton(
        R.string.garage_action_service_booklet,
        R.drawable.maintenance,
        ScreenEvents.resetEvent
    )

    /**
     * Colors and backgrounds are resolved once from the application context when the class is
     * first used. The same two Drawable instances are shared by every bound card.
     */
    companion object {
        val appContext: Context = MainApplication.AppContextHolder.appContext()

        val imageActiveColor: Int = appContext.getColor(R.color.pluginCardImageActiveColor)
        val imageInactiveColor: Int = appContext.getColor(R.color.pluginCardImageInactiveColor)
        val textActiveColor: Int = appContext.getColor(R.color.pluginCardTextActiveColor)
        val textInactiveColor: Int = appContext.getColor(R.color.pluginCardTextInactiveColor)
        val restingBackground: Drawable = appContext.resources.getDrawable(R.drawable.plugin_card_bg_resting, null)
        val selectedBackground: Drawable = appContext.resources.getDrawable(R.drawable.plugin_card_bg_selected, null)
    }
    /**
     * Compares only by count and membership, ignoring order. Both lists hold the same fixed button
     * objects and no button is added twice, so equal size plus containment means the same set.
     */
    private fun hasSameButtons(): Boolean {
        if (visibleButtons.size != candidateButtons.size) {
            return false
        }
        for (button in visibleButtons) {
            if (!candidateButtons.contains(button)) {
                return false
            }
        }
        return true
    }

    /**
     * The checks run in order and the first match decides. The bike must have a CUO unit and the
     * Cuo flag must be on. After that, either the backend must report logging support or the
     * WhitelistFeatures flag must be on. Each outcome is logged with the article id and
     * description.
     */
    private fun shouldShowRidingCoach(bikeData: BikeData, garageEntryWithModel: GarageEntryWithModel): Boolean {
        val deviceType = garageEntryWithModel.garageEntry.connectivityUnitType

        val supportsLoggingService = bikeData.supportsLoggingService
        val loggingPrefix = "[PluginsAdapter][" + bikeData.articleId + "][" + bikeData.articleDescription + "]"

        return when {
            deviceType != ConnectivityUnit.CUO -> {
                logger?.info("$loggingPrefix hiding RidingCoach because the bike does not have a CUO")
                false
            }
            !featureToggles.isEnabled(FeatureFlag.Cuo) -> {
                logger?.info("$loggingPrefix hiding RidingCoach for CUO because feature is not active")
                false
            }
            !supportsLoggingService && !featureToggles.isEnabled(FeatureFlag.WhitelistFeatures) -> {
                logger?.info("$loggingPrefix hiding RidingCoach because backend says not supported (user is not whitelisted)")
                false
            }
            else -> {
                if (supportsLoggingService) {
                    logger?.info("$loggingPrefix showing RidingCoach because backend says supported")
                } else {
                    logger?.info("$loggingPrefix showing RidingCoach because the user is whitelisted (backend says not supported)")
                }
                true
            }
        }
    }

    /**
     * Hides the card for a null entry, an entry with no model, or a null current value from
     * manualService.getManuals().
     */
    private fun shouldShowOwnersManual(garageEntryWithModel: GarageEntryWithModel?): Boolean {

        val bikeModel = garageEntryWithModel?.model
        val garageEntry = garageEntryWithModel?.garageEntry

        if (garageEntry == null || bikeModel == null) {
            return false
        }

        val availableManuals = manualService.manuals.value ?: return false

        // Shows the card when a manual's description equals the model's articleDescription, or
        // when any manual has isManual set and the garage entry reports a CUO.
        val show = availableManuals.any { it.articleDescription == bikeModel.articleDescription } ||
                (availableManuals.any { it.isCuoManual } && garageEntry.hasCuo)

        return show
    }

    private fun shouldShowRsa(garageEntryWithModel: GarageEntryWithModel) : Boolean {
        val rsaActive = garageEntryWithModel.garageEntry.roadSideAssistanceType == "RSA"
        val rsaEndDate = garageEntryWithModel.garageEntry.roadsideAssistanceServiceEndDate

        // Needs roadSideAssistanceType "RSA", and with no end date the card always shows.
        // Otherwise the end date is parsed with this pattern and whole months from today are
        // counted, so the card stays until six months after expiry. An end date 6 months ago gives
        // -6 and shows, while 7 months ago gives -7 and hides. A string that does not match the
        // pattern makes parse throw, and nothing here catches it.
        return if(!rsaActive) false else if (rsaEndDate == null) true else
            Months.monthsBetween(LocalDate.now(), LocalDate.parse(rsaEndDate, DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))).months >= -6
    }

    private fun shouldShowUserSettings(bikeData: BikeData, garageEntryWithModel: GarageEntryWithModel?): Boolean {

        if (garageEntryWithModel == null) {
            return false
        }

        val loggingPrefix = "[PluginsAdapter][" + bikeData.articleId + "][" + bikeData.articleDescription + "]"
        val bikeModel = garageEntryWithModel.model
        val ustProfiles = bikeModel?.plugins?.userSettings?.ustprofiles
        val deviceType = DeviceParamsMapper.resolveDeviceType(garageEntryWithModel.garageEntry, featureToggles.enabledFeatures.value)
        val supportsUserSettingsService = bikeData.supportsUserSettingsService
        val model = garageEntryWithModel.garageEntry.connectivityUnitType

        // The first matching branch wins. CUO bikes are hidden while the Cuo flag is off. With
        // backend support, the card shows only for CUO or CCU2 units. Without backend support, it
        // shows only when the model has UST profiles and WhitelistFeatures is on. For example, a
        // CCU2 bike with support shows, and a CUO bike with support but Cuo off hides. deviceType
        // only feeds the log text.
        return if (!featureToggles.isEnabled(FeatureFlag.Cuo) && model == ConnectivityUnit.CUO) {
            logger?.info("$loggingPrefix hiding UST for CUO because feature is not active")
            false
        } else if (supportsUserSettingsService && (model != ConnectivityUnit.CUO && model != ConnectivityUnit.CCU2)) {
            logger?.info("$loggingPrefix hiding UST because deviceType is not CUO or CCU2 even though backend says supported")
            false
        } else if (supportsUserSettingsService) {
            val type = deviceType?.name ?: "invalid (which is a bug)"
            logger?.info("$loggingPrefix showing UST because backend says supported and device is $type")
            true
        } else if (ustProfiles == null || !featureToggles.isEnabled(FeatureFlag.WhitelistFeatures)) {
            logger?.info("$loggingPrefix hiding UST because backend says not supported")
            false
        } else {
            logger?.info("$loggingPrefix showing UST because user is whitelisted and bikeModel contains valid UST profiles (even backend says it is not supported)")
            true
        }    }

    override fun getItemCount(): Int {
        return visibleButtons.size
    }

    override fun onBindViewHolder(holder: PluginViewHolder, position: Int) {
        holder.bind(visibleButtons[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PluginViewHolder {
        val binding = ItemBikePluginBinding.inflate(LayoutInflater.from(parent.context), parent,false)

        return PluginViewHolder(binding)
    }

    inner class PluginViewHolder(val binding: ItemBikePluginBinding): RecyclerView.ViewHolder(binding.root)
    {
        /**
         * Sets the text, icon and click handling on every bind because holders are recycled, then
         * applies the active or resting style according to isHighlighted.
         */
        fun bind(pluginButton: PluginButton, position: Int) {
            val context = binding.root.context

            binding.pluginTitle.text        = context.getString(pluginButton.nameRes)
            binding.pluginImage.setImageDrawable(context.getDrawable(pluginButton.imageRes))
            // The listener reads isHighlighted at tap time, not bind time. A highlighted card
            // fires its own event, while any other card posts the position captured at its last
            // bind.
            binding.pluginFrame.setOnClickListener {
                if (pluginButton.isHighlighted) {
                    pluginButton.liveEvent.postCall()
                }
                else {
                    ScreenEvents.progressEvent.postValue(position)
                }
            }

            if (pluginButton.isHighlighted) {
                binding.pluginImage.setColorFilter(imageActiveColor)
                binding.pluginImage.isSelected = true
                binding.pluginFrame.isSelected = true
                binding.pluginTitle.setTextColor(textActiveColor)
                binding.pluginShadow.setImageDrawable(selectedBackground)
                // Each bind of a highlighted card overwrites this reference, so it points at
                // whichever highlighted holder was bound last.
                shadowImage = binding.pluginShadow
            }
            else {
                binding.pluginImage.setColorFilter(imageInactiveColor)
                binding.pluginImage.isSelected = false
                binding.pluginFrame.isSelected = false
                binding.pluginTitle.setTextColor(textInactiveColor)
                binding.pluginShadow.setImageDrawable(restingBackground)
                // Resting cards get full opacity back, which clears any fade that
                // updateShadowAlpha left on a recycled view.
                binding.pluginShadow.imageAlpha = 0xFF
            }
        }
    }

    /**
     * Fades the highlighted card's background as the pager scrolls: on the selected page the alpha
     * falls with the offset, and on other pages it rises. With an offset of 0.25, the selected
     * page gives (1 - 0.25) * 255 = 191 and another page gives 0.25 * 255 = 63 after truncation.
     */
    fun updateShadowAlpha(position: Int, positionOffset: Float) {
        shadowImage?.imageAlpha = if (position == selectedPosition) ((1f - positionOffset) * 255).toInt() else (positionOffset * 255).toInt()
    }

    /**
     * Verifies which buttons show according to the current state of the bike/profile. In the end,
     * the list gets reordered and refreshed, if needed.
     *
     * If no button is highlighted, the first one is highlighted before the [RecyclerView] is
     * refreshed.
     *
     * @param bikeData Repository data of the current bike
     * @param garageEntryWithModel Profile info
     */
    fun updateButtons(bikeData: BikeData?, garageEntryWithModel: GarageEntryWithModel?) {
        // Gets new card data
        candidateButtons.clear()
        // Both arguments must be non-null for any card to appear. Otherwise the candidate list
        // stays empty and the row is cleared.
        if (bikeData != null && garageEntryWithModel != null) {
            if (shouldShowRidingCoach(bikeData, garageEntryWithModel)) {
                candidateButtons.add(ridingCoachButton)
            }
            if (bikeData.supportsNavigation) {
                candidateButtons.add(navigationButton)
            }
            if (shouldShowUserSettings(bikeData, garageEntryWithModel)) {
                candidateButtons.add(userSettingsButton)
            }
            if (bikeData.supportsSuspensionRecommendation) {
                candidateButtons.add(suspensionButton)
            }
            if (shouldShowRsa(garageEntryWithModel)) {
                candidateButtons.add(rsaButton)
            }
            if (featureToggles.isEnabled(FeatureFlag.ServiceBooklet)) {
                candidateButtons.add(serviceBookletButton)
            }
            if (shouldShowOwnersManual(garageEntryWithModel)) {
                candidateButtons.add(ownersManualButton)
            }
        }

        // If lists are different, updates
        val sameButtons = hasSameButtons()
        // Replacing the list only on a real change avoids a full rebind when repeated updates
        // carry the same cards.
        if (!sameButtons) {
            visibleButtons.clear()
            visibleButtons.addAll(candidateButtons)
        }

        // Runs even when the set is unchanged, so a non-empty row with no highlight gets its first
        // card highlighted. If the set is unchanged, no refresh follows, and the change shows at
        // the next bind.
        if (visibleButtons.size > 0 && visibleButtons.all { !it.isHighlighted }) {
            visibleButtons[0].isHighlighted = true
        }

        if (!sameButtons) {
            notifyDataSetChanged()
        }
    }

    /**
     * Tells the adapter which button must be highlighted.
     *
     * @param position Index of the highlighted button inside [visibleButtons]
     */
    fun selectPosition(position: Int) {
        // Sets the selected position
        selectedPosition = position
        // Rewrites every visible button's flag so that only the button at position stays
        // highlighted.
        if (position >= 0 && position < visibleButtons.size) {
            for (i in visibleButtons.indices) {
                visibleButtons[i].isHighlighted = (i == position)
            }

            // Refreshes at most once until the delayed reset re-enables notifying
            if (readyToNotify) {
                // The refresh is posted to the calling thread's Looper rather than run inline, and
                // only the first call in a 67 ms window posts one. Flag changes made before that
                // post runs are still drawn.
                Handler().post { notifyDataSetChanged() }
            }
            readyToNotify = false
            // Each call schedules its own reset, so the earliest pending reset reopens notifying
            // 67 ms after the call that closed it.
            Handler().postDelayed({ readyToNotify = true }, 67)
        } else {
            logger?.info("PluginsRecyclerAdapter prevented an ArrayIndexOutOfBoundsException. User acting too fast?")
        }
    }
}
