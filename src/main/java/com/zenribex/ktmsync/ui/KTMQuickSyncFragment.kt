/*
 * The KTM quick-sync sheet: binds fragment_ktm_quick_sync, hands its views to
 * AbstractQuickSyncFragment and picks the offline session to show (the one of selectedSessionID,
 * else the newest pending one). KTM sessions are not uploaded from the sheet: their upload is
 * followed through KTMSyncManager's upload status.
 */
package com.zenribex.ktmsync.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenribex.ktmsync.databinding.FragmentKtmQuickSyncBinding
import com.zenribex.sharedsync.views.AbstractQuickSyncFragment
import com.zenribex.sharedsync.views.TrackWizardParameters
import timber.log.Timber

open class KTMQuickSyncFragment(
    override var selectedSessionID: String? = null,
    override var onShowCallback: () -> Unit = {}
) : AbstractQuickSyncFragment(selectedSessionID, onShowCallback) {

    init {
        isKTM = true
    }

    override fun bind(): FragmentKtmQuickSyncBinding = FragmentKtmQuickSyncBinding.inflate(layoutInflater)

    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding as FragmentKtmQuickSyncBinding
        allLeaderboardSessionsCountLabel = b.allLeaderboardSessionsCountLabel
        allUsersCountLabel = b.allUsersCountLabel
        allUsersCountLabelTxt = b.allUsersCountLabelTxt
        applyButton = b.applyButton
        applyButtonLoadingView = b.applyButtonLoadingView
        bestLapTimeLabel = b.bestLapTimeLabel
        description = b.description
        dismissButton = b.dismissButton
        heartRateChartView = b.heartRateChartView
        heartRateStatsView = b.heartRateStatsView
        heightEnforcement = b.heightEnforcement
        lapBars = b.lapBars
        linkedUsersCountLabel = b.linkedUsersCountLabel
        linkedUsersCountLabelTxt = b.linkedUsersCountLabelTxt
        mapContainer = b.mapContainer
        moreOptionsButton = b.moreOptionsButton
        nextTrackButton = b.nextTrackButton
        noLapDataTxt = b.noLapDataTxt
        noLeaderboardsBtn = b.noLeaderboardsBtn
        selectedTrackLabel = b.selectedTrackLabel
        sessionStartTimeLabel = b.sessionStartTimeLabel
        title = b.title
        tmpDebug = b.tmpDebug
        trackStatsView = b.trackStatsView
        super.onSafeViewCreated(view, savedInstanceState)
        showSession()
    }

    /** Picks the offline session and loads its readings. */
    protected open fun showSession() {
        initSelectedSess()
    }

    /** No track wizard is part of the KTM module: a circuit cannot be created from the sheet. */
    override fun launchTW(activity: FragmentActivity, trackWizardParams: TrackWizardParameters) {
        Timber.d("NZN_QS: no track wizard for KTM sessions")
        displayCircuitTrackCongifCreationImpossibleAlert(0)
    }
}
