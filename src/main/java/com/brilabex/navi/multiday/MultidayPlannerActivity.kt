/*
 * Hosts the multi-day trip planner, with a map fragment and a planner fragment in separate
 * containers and an optional trip id passed in through the starting intent.
 */
package com.brilabex.navi.multiday

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.brilabex.navi.R
import com.brilabex.navi.BrilabexCommonActivity
import com.brilabex.navi.managers.persistence.FavoritesManager
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.map.MapFragment
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.routescreen.RoutePlannerRequest
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager

import dagger.android.AndroidInjection

import javax.inject.Inject

class MultidayPlannerActivity : BrilabexCommonActivity() {

    companion object {
        /**
         * Key under which newInstance stores the trip id and addPlannerFragment reads it back.
         */
        private const val EXTRA_TRIP_ID = "EXTRA_MULTIDAY_TRIP_ID"

        /**
         * A null tripId is stored as a null extra, so getLongExtra later returns its -1L default.
         */
        fun newInstance(context: Context, tripId: Long? = null) =
                Intent(context, MultidayPlannerActivity::class.java).apply {
                    putExtra(EXTRA_TRIP_ID, tripId)
                }
    }

    @Inject
    lateinit var favoritesManager: FavoritesManager

    @Inject
    lateinit var persistenceManager: PersistenceManager

    private fun addMapFragment() {
        val mapFragment = MapFragment.newInstance(0, null)

        // Committed at once, unlike the planner fragment below, which goes through the builder's
        // normal add.
        BrilabexFragmentManager.getBuilder(supportFragmentManager, mapFragment, "fragment_map_tag",
                Container.MAP_CONTAINER)
                .setCommitNow()
                .add()
    }

    private fun addPlannerFragment() {
        // The starting point comes from persistenceManager.lastKnownPosition, so injection must
        // already have run.
        val routePlannerRequest = RoutePlannerRequest.RouteSelection(
                null, PoiData(persistenceManager.lastKnownPosition), false, emptyList(), 2
        )
        val fragment = MultidayPlannerFragment.newInstance(
                routePlannerRequest, 8120,
                intent.getLongExtra(EXTRA_TRIP_ID, -1L)
        )

        BrilabexFragmentManager.getBuilder(supportFragmentManager, fragment, "fragment_multiday_planner_tag",
                Container.FRAGMENT_CONTAINER)
                .add()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected managers are set before any
        // creation step, including the fragments added below, uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_multiday_planner)

        // add fragments only on fresh start
        if (savedInstanceState == null) {
            // After recreation the fragment manager restores both fragments itself, so adding them
            // again would put duplicates in the containers.
            addMapFragment()
            addPlannerFragment()
        }
    }
}
