/*
 * Shows the selected device's past syncs in a paged list and routes a tapped sync to track review,
 * the quick-start screens or an error dialog. The view model owns the sync list and offline
 * sessions; the fragment forwards refresh, paging and notification events to it and redraws the
 * adapter on each syncList emission. Setup order matters: the adapter must exist before observers
 * start, because the list observer writes straight into it.
 */
package com.zenribex.litpromx.modules.sync.ui

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import com.zenribex.litpromx.modules.lpmain.models.SyncRowStatus
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import com.zenribex.litpromx.modules.lpmain.util.MessageType
import com.zenribex.litpromx.modules.lpmain.util.safeNavigateWithBundle
import com.zenribex.litpromx.modules.lpmain.viewmodels.PastSyncsViewModel
import com.zenribex.litpromx.modules.lpmain.views.DividerItemDecoration
import com.zenribex.litpromx.modules.lpmain.views.set
import com.zenribex.litpromx.modules.lpmain.views.showLoadingScreen
import com.zenribex.litpromx.modules.sync.R
import com.zenribex.litpromx.modules.sync.adapters.PastSyncsListAdapter
import com.zenribex.litpromx.modules.sync.databinding.FragmentPastSyncsBinding
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Receives row taps from PastSyncsListAdapter through its Interaction callbacks.
 */
internal class PastSyncsFragment : BaseFragment<FragmentPastSyncsBinding>(),
    PastSyncsListAdapter.Interaction, LPKoinComponent {

    /**
     * Scoped by Koin to this fragment, so a fetched list outlives view recreation.
     */
    private val viewModel: PastSyncsViewModel by viewModel()
    /**
     * Rebuilt each time the view is created; the list observer uses it, so it must be set first.
     */
    private lateinit var syncRecViewAdapter: PastSyncsListAdapter

    override fun bind() = FragmentPastSyncsBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)

        // When no cached device matches the selected UDID, the nickname is null and toString()
        // turns it into the text "null".
        setToolbarTitle(LPCache.devices.find { device -> device.deviceUDID == LPSessionManager.selectedDeviceUDID }?.deviceNickname.toString())
        binding.deviceNickname.text = requireContext().getString(R.string.device_spec, LPCache.devices.find { device -> device.deviceUDID == LPSessionManager.selectedDeviceUDID }?.deviceNickname.toString())

        // initRecView must run before subscribeObservers, otherwise an early syncList emission
        // would reach the lateinit adapter before it is set and throw.
        initRecView()
        initPagination()
        initMenuCards()
        subscribeObservers()

        // Elvis binds tighter than ==, so this reads (size ?: 0) == 0 and fetches only when the
        // list is null or empty; a list kept across recreation is not fetched again.
        if (viewModel.syncList.value?.size ?: 0 == 0)
            viewModel.refreshData()
    }

    private fun initPagination() {
        binding.scrollView.setOnScrollChangeListener { view: NestedScrollView, scrollX:Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val topDetector = -1*(view.measuredHeight - view.getChildAt(0).measuredHeight)

            if (scrollY == topDetector) {
                viewModel.nextPage()
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter, which holds this fragment as its Interaction, from the destroyed
        // view.
        binding.recycler.adapter = null
        super.onDestroyView()
    }

    private fun initRecView() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            // To prevent animation on data change
            itemAnimator = null
            syncRecViewAdapter = PastSyncsListAdapter(this@PastSyncsFragment)
            val dividerHorz = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.line_thin_grey_horizontal
            )
            dividerHorz?.let {
                val itemDecoration =
                    DividerItemDecoration(
                        it,
                        resources.getDimension(R.dimen.margin_outer_horz)
                            .toInt()
                    )
                removeItemDecoration(itemDecoration)
                addItemDecoration(itemDecoration)
            }
            adapter = syncRecViewAdapter
        }
    }

    private fun subscribeObservers() {
        viewModel.syncList.observe(viewLifecycleOwner) { syncList ->
            binding.loading.showLoadingScreen(false)
            // Offline sessions are read from the view model at each emission and submitted
            // together with the sync rows.
            syncRecViewAdapter.submitList(
                syncList = syncList,
                offlineSessions = viewModel.offlineSessions
            )
        }

        LPNotificationHandler.persistedNotifications.observe(viewLifecycleOwner) { persistedNotifications ->
            val syncRelatedNotification = persistedNotifications?.firstOrNull { pNoti ->
                pNoti.notificationID == LPNotificationHandler.NotificationID.NEW_SESSION
                || pNoti.notificationID == LPNotificationHandler.NotificationID.REFRESH_PAST_SYNCS
            }

            syncRelatedNotification?.let {
                Timber.d("ACME_DEBUG: observed noti in pastSyncs. ID: ${syncRelatedNotification.notificationID}")
                viewModel.getSyncs(true)

                // Both the refresh entry and the matched entry are removed, so a NEW_SESSION match
                // also clears a pending refresh and the list is fetched only once.
                LPNotificationHandler.removePersistedNotification(
                    LPNotificationHandler.NotificationID.REFRESH_PAST_SYNCS
                )
                LPNotificationHandler.removePersistedNotification(syncRelatedNotification.notificationID)
            }
        }

        viewModel.message.observe(viewLifecycleOwner) { response ->
            binding.loading.showLoadingScreen(false)
            response?.let {
                // The lambda is the retry action handed to onResponseReceived, which reloads from
                // the first page.
                onResponseReceived(it) { viewModel.refreshData() }
            }
        }
    }

    private fun initMenuCards() {
        binding.refreshDataCard.set(getString(R.string.refresh_syncs))
        // Tinted dark grey and set as the start drawable of the card's text.
        var icon: Drawable? =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_baseline_refresh_24)
        icon?.setTint(
            resources.getColor(
                R.color.dark_grey,
                null
            )
        )
        binding.refreshDataCard.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            icon,
            null,
            null,
            null
        )
        binding.refreshDataCard.root.setOnClickListener {
            binding.loading.showLoadingScreen(true)
            viewModel.getSyncs(isRefreshing = true)
        }
    }

    override fun syncItemSelected(position: Int, item: LPSyncTableRow) {
        // The highlight runs even for rows that are still processing and then ignore the tap.
        animateRecyclerItemSelection(position)

        if (SyncHelper.getSyncStatusForSyncRow(item) == SyncRowStatus.PROCESSING){
            return
        }

        // generatedGPXFiles holds a JSON array; only exactly one file is supported, so an empty or
        // multi-file sync shows the incompatibility dialog.
        val gpxFiles = Json.decodeFromString<JsonArray>(item.generatedGPXFiles)
        if (gpxFiles.size == 1){
            // A complete sync opens review with its single GPX URL, picking the destination from
            // isKTMUser; any other non-processing status goes to launchQSU.
            if (SyncHelper.getSyncStatusForSyncRow(item) == SyncRowStatus.COMPLETE) {
                findNavController().safeNavigateWithBundle(
                    if (LPSessionManager.isKTMUser()){
                        PastSyncsFragmentDirections.actionPastSyncsFragmentToKTMTrackConfigSetupReviewFragment()
                    }else{
                        PastSyncsFragmentDirections.actionPastSyncsFragmentToLPTrackConfigSetupReviewFragment()
                    },
                    bundleOf("syncTableRow" to item, "gpxFileURL" to gpxFiles[0].jsonPrimitive.content)
                )
            } else {
                SyncHelper.launchQSU(requireActivity(), item)
            }
        } else {
            DialogHelper.displayDialog(
                requireActivity(),
                MessageType.Error,
                getString(R.string.sync_incompatible),
                null,
                true
            )
        }
    }

    override fun offlineSessionSelected(position: Int, offlineSession: BKOfflineSession) {
        animateRecyclerItemSelection(position)
        SyncHelper.launchQSOffline(requireActivity(), offlineSession.sessionID)
    }

    private fun animateRecyclerItemSelection(position: Int) {
        // ofArgb blends the view's background from light grey back to white, giving a short flash
        // on the tapped row.
        val swipeColor: ObjectAnimator =
            ObjectAnimator.ofArgb(
                (binding.recycler.layoutManager as LinearLayoutManager).findViewByPosition(
                    position
                ),
                "backgroundColor",
                Color.LTGRAY, Color.WHITE
            )
        swipeColor.apply {
            interpolator = DecelerateInterpolator()
            duration = 350L
        }.start()
    }

    /**
     * State counts as lost when the process was restarted or no device is selected, since the
     * title lookup and the syncs depend on the selected device.
     */
    override fun hasLostState(savedInstanceState: Bundle?, arguments: Bundle?) =
        !LPSessionManager.isProcessAlive || LPSessionManager.safeSelectedDeviceUDID == null
}
