/*
 * Shows a hot-lap panel: a themed profile header, two date-range tabs and a mini leaderboard list,
 * all bound to a HotLapViewModel. The host must call configure first, because it sets the view
 * models, listener and adapter that every later method uses. Selecting a tab persists a range
 * string and, when the range changes, tells the listener. When the host later calls
 * infoIsAvailable, the view loads the rider's picture, fills the list and scrolls to the rider.
 * Row taps go back to the host through HotLapPanelInteraction.
 */
package com.zenribex.litpromx.modules.lpmain.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.adapters.HotLapRiderAdapter
import com.zenribex.litpromx.modules.lpmain.adapters.HotLapRiderListener
import com.zenribex.litpromx.modules.lpmain.databinding.ViewHotLapPanelBinding
import com.zenribex.litpromx.modules.lpmain.models.HotLapRider
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.session.LPKeyValueData
import com.zenribex.litpromx.modules.lpmain.session.LPKeys
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.HotLapThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.KTMTheme
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.util.addThemedItemDecoration
import com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel
import kotlin.math.min
import timber.log.Timber
import org.koin.core.component.KoinComponent

@SuppressLint("ViewConstructor")
class HotLapPanelView : ConstraintLayout, KoinComponent, HotLapRiderListener {

    /**
     * Set in configure and used by tabSelect and onRiderTapped, so neither can run before
     * configure.
     */
    private lateinit var listener: HotLapPanelInteraction
    private lateinit var lapDetailViewModel: LapDetailViewModel
    private lateinit var sessionsViewModel: SessionsViewModel
    private lateinit var hotLapViewModel: HotLapViewModel
    /**
     * Assigned in the constructor, so it is always ready before configure.
     */
    private var binding: ViewHotLapPanelBinding

    /**
     * May stay null, in which case the profile picture is never loaded and the adapter gets null.
     */
    private var requestManager: RequestManager? = null

    private fun isKTM(): Boolean {
        return lapDetailViewModel.isKTM
    }

    private lateinit var hotLapRiderAdapter: HotLapRiderAdapter


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Every constructor ends here, and the context must be an Activity because its layoutInflater
     * is used, otherwise the cast throws. The binding is attached to this view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = ViewHotLapPanelBinding.inflate(
            (context as Activity).layoutInflater,
            this,
            true
        )
    }


    /**
     * Builds a top-to-bottom linear gradient from transparent through the given colour and back to
     * transparent, so the divider fades out at both ends and is solid in the middle.
     */
    private fun changeGradientColor(view: View, newCenterColor: Int, resources: Resources) {
        val genericBackground = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                resources.getColor(android.R.color.transparent, null),
                newCenterColor,
                resources.getColor(android.R.color.transparent, null)
            )
        )

        genericBackground.gradientType = GradientDrawable.LINEAR_GRADIENT
        genericBackground.setGradientCenter(0.5f, 0.5f)
        genericBackground.gradientRadius = 0.5f
        view.background = genericBackground
    }




    fun configure(
        viewLifecycleOwner:LifecycleOwner,
        requestManager: RequestManager?,
        viewModel: LapDetailViewModel,
        sessionsViewModel: SessionsViewModel,
        hotLapViewModel: HotLapViewModel,
        listener: HotLapPanelInteraction
    ) {
        // All fields must be set before the init calls below, since initTabs may call the listener
        // and initRecyclerView reads isKTM from lapDetailViewModel.
        this.requestManager = requestManager
        this.listener = listener
        this.lapDetailViewModel = viewModel
        this.sessionsViewModel = sessionsViewModel
        this.hotLapViewModel = hotLapViewModel
        // Both the panel and the included profile layout bind to the same HotLapViewModel, and the
        // lifecycle owner lets their bindings observe it.
        binding.viewModel = hotLapViewModel
        binding.includeProfile.viewModel = hotLapViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        initTabs()
        initViews()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.leaderboardRiderRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            // With no item animator, resubmitted lists change in place without row animations.
            itemAnimator = null
            binding.leaderboardRiderRecycler.addThemedItemDecoration(
                R.drawable.list_divider_1dp,
                ContextCompat.getColor(context,R.color.rule)
            )
            // The adapter is created once per configure and gets this view as its row listener;
            // infoIsAvailable assumes it exists.
            hotLapRiderAdapter = HotLapRiderAdapter(isKTM(), requestManager, this@HotLapPanelView)
            adapter = hotLapRiderAdapter
        }
    }

    private fun initViews(){
        changeGradientColor(binding.includeProfile.verticalDividerStart,KTMThemeHelper.primaryThemeColor, resources)
        changeGradientColor(binding.includeProfile.verticalDividerEnd,KTMThemeHelper.primaryThemeColor, resources)

        // Picks the header background and logo tint per theme: HQV and GG use white with a black
        // tint, LP uses bright yellow with black, and KTM uses a radial gradient drawable with
        // white.
        val (drawable, tintColor) = when (KTMThemeHelper.selectedTheme) {
            KTMTheme.HQV,
            KTMTheme.GG -> Pair(ResourcesCompat.getDrawable(resources, R.color.white, null), resources.getColor(R.color.black, null))
            KTMTheme.LP -> Pair(ResourcesCompat.getDrawable(resources, R.color.bright_yellow, null), resources.getColor(R.color.black, null))
            KTMTheme.KTM -> Pair(ResourcesCompat.getDrawable(resources, R.drawable.shape_gradient_radial_team_ktm, null), resources.getColor(R.color.white, null))
        }
        binding.includeProfile.run {
            bg.setImageDrawable(drawable)
            logo.setColorFilter(tintColor)
            likesIcon.setColorFilter(HotLapThemeHelper.likesIconTint)
            // The logo is hidden only under the LP theme.
            logo.visibility = if (KTMThemeHelper.isLP.not()) View.VISIBLE else View.GONE
        }

        binding.includeProfile.logo.run{
            setImageResource(R.drawable.logo_hqv_white)
            layoutParams = layoutParams.apply{
                height = resources.getDimension(R.dimen.team_ktm_logo_ht_hqv).toInt()
            }
        }
    }

    private fun initTabs() {
        binding.tabAllTime.tabType = TabType.LEFT
        binding.tabAllTime.tabText = resources.getString(R.string.filter_all_time).uppercase()
        binding.tabSameDay.tabType =  TabType.RIGHT
        binding.tabSameDay.tabText = resources.getString(R.string.hot_lap_same_day).uppercase()
        binding.tabAllTime.setOnClickListener {
            tabSelect(HotLapViewModel.Tabs.ALL_TIME)
        }
        binding.tabSameDay.setOnClickListener {
            tabSelect(HotLapViewModel.Tabs.SAME_DAY)
        }
        // Restores the last persisted range. A missing or unknown value falls back to ALL_TIME.
        val dateRange =  LPKeyValueData.getPersistedString(LPSessionManager.appContext, LPKeys.GOLD_LAP_DATE_RANGE_KEY)
        when(dateRange){
            "alltime" ->tabSelect(HotLapViewModel.Tabs.ALL_TIME)
            "sameday" -> tabSelect(HotLapViewModel.Tabs.SAME_DAY)
            else -> tabSelect(HotLapViewModel.Tabs.ALL_TIME)
        }
    }


    /**
     * These strings are the values stored under GOLD_LAP_DATE_RANGE_KEY and read back in initTabs,
     * so the two places must agree.
     */
    private fun getDateRangeStringFromTabPosition(tab: HotLapViewModel.Tabs): String{
        return when(tab){
            HotLapViewModel.Tabs.SAME_DAY ->
                "sameday"
            HotLapViewModel.Tabs.ALL_TIME -> "alltime"

        }
    }

    private fun initSelectedDateRangeTab() {

    }

    private fun tabSelect(tabToSelect: HotLapViewModel.Tabs) {
        if (hotLapViewModel.tabSelected != null) {
            tabUnselect()
        }
        // The selection and the widgets are updated before the persistence check, so the UI always
        // reflects the tab even when the range has not changed.
        hotLapViewModel.tabSelected = tabToSelect
        updateTabWidgets()
        Timber.d("NZN_KTMTABS: selectTab(" + tabToSelect.name + ")")
        // A missing value counts as "alltime". So on first launch, restoring ALL_TIME neither
        // writes nor notifies, while an unknown stored value such as "x" is replaced with
        // "alltime".
        val currentRange = LPKeyValueData.getPersistedString(LPSessionManager.appContext, LPKeys.GOLD_LAP_DATE_RANGE_KEY) ?: "alltime"
        val newRange = getDateRangeStringFromTabPosition(tabToSelect)
        if(currentRange == newRange)
            return
        LPKeyValueData.putLPValue(LPSessionManager.appContext, LPKeys.GOLD_LAP_DATE_RANGE_KEY, newRange)
        // The listener is notified only when info is already loaded, so a range change made before
        // the first data arrives is only persisted.
        hotLapViewModel.info?.let { listener.onDateRangeChanged(it) }
    }

    private fun updateTabWidgets(){
        binding.tabAllTime.isSelected =  hotLapViewModel.tabSelected == HotLapViewModel.Tabs.ALL_TIME
        binding.tabSameDay.isSelected =  hotLapViewModel.tabSelected == HotLapViewModel.Tabs.SAME_DAY
        // The selected tab is disabled so tapping it again does nothing.
        binding.tabAllTime.isEnabled =  !binding.tabAllTime.isSelected
        binding.tabSameDay.isEnabled =  !binding.tabSameDay.isSelected
    }

    private fun tabUnselect(){
        Timber.d("NZN_KTMTABS: unselectTab(" + hotLapViewModel.tabSelected?.name + ")")
    }

    fun infoIsAvailable() {
        // Does nothing until the view model holds info.
        hotLapViewModel.info?.let { info->
            Timber.d("NZN_HOTLAP: HotLapPanelView.infoIsAvailable()")

            val rider = info.miniLeaderboard.firstOrNull { hotLapRider ->
                hotLapRider.uhash == info.uhash
            }
            // The profile picture source is the partner picture of the rider whose uhash matches
            // info.uhash. If that is missing it falls back to a built URL, and demo devices always
            // get the theme's demo data instead.
            var urlProfile: Any? = rider?.partnerProfilePic
            if(urlProfile == null){
                urlProfile = LPConstants.getProfilePicUrlOptimized(info.uhash, true)
            }
            if(LPAccessory.isDeviceDemoDataType(LPSessionManager.selectedDeviceUDID)){
                urlProfile = KTMThemeHelper.profileDemoData
            }
            requestManager?.load(urlProfile)?.into(binding.includeProfile.hotLapProfileImage)

            // Pro ring and thumb flags come from the cached metrics for this uhash; without them
            // they are cleared.
            val athleteActivityMetrics = LPCache.athleteActivityMap[info.uhash]
            binding.includeProfile.hotLapProfileImage.hasProRing = athleteActivityMetrics?.hasProStatusRing ?: false
            binding.includeProfile.hotLapProfileImage.hasThumbsUp = athleteActivityMetrics?.hasProStatusThumb ?: false

            // The highlight hash and metadata are set before submitList so the new rows bind with
            // them.
            hotLapRiderAdapter.myHash = info.baseLapUHash.orEmpty()
            hotLapRiderAdapter.hotLapMetadata = info
            // The scroll runs in the commit callback, after the list has been applied. Riders at
            // index 0 to 3 are already visible and a missing rider (-1) causes no scroll. For
            // example, index 5 in a 7-row list becomes 7 and is capped to 6.
            hotLapRiderAdapter.submitList(info.miniLeaderboard){
                var index = info.miniLeaderboard.indexOfFirst { hotLapRider ->
                    info.uhash == hotLapRider.uhash
                }
                if(index > 3){
                    // Scroll two rows past the rider so it is not at the edge of the viewport
                    index+=2
                    index =
                        min(index, info.miniLeaderboard.lastIndex)
                    binding.leaderboardRiderRecycler.scrollToPosition(index)
                }
            }
            // Forces the data binding to re-evaluate at once with the new info.
            binding.invalidateAll()
        }
    }

    override fun onRiderTapped(hotLapRider: HotLapRider) {
        // Rows exist only after infoIsAvailable has run with non-null info, and that current info
        // is forwarded with the tapped rider.
        listener.onHotLapRiderTapped(hotLapRider, hotLapViewModel.info!!)
    }

}
