/*
 * Provides one bottom-sheet pager page per planned route. Assigning routes diffs the old and new
 * lists by routeId and dispatches the changes. Each bind builds a fresh
 * RoutePlannerBottomSheetContentViewModel for that page's route, and recycling the view calls
 * destroy on it. Each page reports its header height to the pager through a subscription that is
 * stored in the base holder's disposables.
 */
package com.brilabex.navi.routescreen.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.Gson
import com.brilabex.navi.databinding.LayoutBottomsheetRoutePlannerBinding
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.routescreen.data.RouteInfoData
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetModel
import com.brilabex.navi.routescreen.viewmodel.RoutePlannerBottomSheetContentViewModel
import com.brilabex.navi.share.RouteSharingManager
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.observeHeight
import com.brilabex.navi.utils.rx.plusAssign
import com.brilabex.navi.viewmodel.BrilabexBottomSheetViewModel
import com.brilabex.navi.views.BottomSheetPager2Adapter

class RoutePlannerBottomSheetAdapter(
        private val bottomSheetViewModel: BrilabexBottomSheetViewModel,
        private val bottomSheetModel: RoutePlannerBottomSheetModel,
        private val connectivityManager: ConnectivityManager,
        private val distanceFormatter: DistanceFormatter,
        private val durationFormatter: DateTimeFormatter,
        private val poiResultManager: PoiResultManager,
        private val routeSharingManager: RouteSharingManager,
        private val gson: Gson,
        private val featuresManager: FeaturesManager,
        private val countryNameFormatter: CountryNameFormatter) : BottomSheetPager2Adapter<RoutePlannerBottomSheetAdapter.RoutePlannerPageViewHolder>() {

    var routes: List<RouteInfoData> = emptyList()
        set(value) {
            val oldList = field
            val newList = value
            // The callback receives the new list first, then the old one. Routes with the same
            // routeId are treated as the same page, and a page counts as unchanged only when the
            // data objects are equal.
            val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(RoutePlannerDataDiffCallback(newList, oldList), false)
            // The field is set before dispatching, so binds caused by the update read the new
            // routes.
            field = value
            diffResult.dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoutePlannerPageViewHolder {
        val itemBinding = LayoutBottomsheetRoutePlannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoutePlannerPageViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RoutePlannerPageViewHolder, position: Int) {
        // The base class handling runs first, before this page's bindings are set.
        super.onBindViewHolder(holder, position)
        with(holder) {
            itemBinding.bottomSheetViewModel = bottomSheetViewModel
            // A new view model is created on every bind. If position has no route, getOrNull
            // yields null and the page gets no content view model.
            itemBinding.contentViewModel?.destroy()
            itemBinding.contentViewModel = routes.getOrNull(position)?.let {
                RoutePlannerBottomSheetContentViewModel(it, bottomSheetModel, connectivityManager, distanceFormatter,
                    durationFormatter, poiResultManager, routeSharingManager, gson, featuresManager, countryNameFormatter)
            }
        }
    }

    override fun onViewRecycled(holder: RoutePlannerPageViewHolder) {
        super.onViewRecycled(holder)
        with(holder) {
            // This releases the view model created in onBindViewHolder. The next bind of this
            // holder creates a new one.
            itemBinding.contentViewModel?.destroy()
            itemBinding.contentViewModel = null
        }
    }

    override fun getItemCount(): Int {
        return routes.size
    }

    inner class RoutePlannerPageViewHolder(val itemBinding: LayoutBottomsheetRoutePlannerBinding) : BottomSheetPager2Adapter.ViewHolder(itemBinding.root) {

        override fun update(position: Int, heightCallback: (heightPx: Int) -> Unit) {
            // distinctUntilChanged stops repeated equal heights from calling back. A header that
            // emits 200, 200 and then 240 triggers only two callbacks.
            disposables.plusAssign(itemBinding.header.observeHeight()
                .distinctUntilChanged()
                .subscribe(heightCallback::invoke))
        }
    }

    private inner class RoutePlannerDataDiffCallback(private val newList: List<RouteInfoData>, private val oldList: List<RouteInfoData>)
        : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Routes are matched by routeId.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition].routeId() == newList[newItemPosition].routeId()

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                oldList[oldItemPosition] == newList[newItemPosition]
    }
}
