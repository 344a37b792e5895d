/*
 * The content of one route page of the route planner bottom sheet (and of the navigation's route
 * info sheet): the route's data shown through RoutePlannerBottomSheetContentAdapter, and whether
 * the content list is scrolled away from its top.
 */
package com.brilabex.navi.routescreen.viewmodel

import androidx.databinding.Bindable
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.brilabex.navi.BR
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.routescreen.adapter.RoutePlannerBottomSheetContentAdapter
import com.brilabex.navi.routescreen.data.RouteInfoData
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetContentModel
import com.brilabex.navi.share.RouteSharingManager
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.canScrollUp

/**
 * Both the adapter and this view model start from the same routePlannerData, and the formatters,
 * managers, gson and country name formatter are only passed through to the adapter.
 */
class RoutePlannerBottomSheetContentViewModel<T : RouteInfoData>(
    routePlannerData: T?,
    contentModel: RoutePlannerBottomSheetContentModel,
    private val connectivityManager: ConnectivityManager,
    distanceFormatter: DistanceFormatter,
    durationFormatter: DateTimeFormatter,
    poiResultManager: PoiResultManager,
    routeSharingManager: RouteSharingManager,
    gson: Gson,
    featuresManager: FeaturesManager,
    countryNameFormatter: CountryNameFormatter
) : BindableViewModel() {

    /**
     * The adapter is built once and then kept; later data reaches it through the data setter
     * rather than through a new adapter, so views bound to itemAdapter stay attached to the same
     * instance.
     */
    val itemAdapter = RoutePlannerBottomSheetContentAdapter(
        routePlannerData, contentModel, distanceFormatter, durationFormatter, poiResultManager,
        routeSharingManager, gson, featuresManager, countryNameFormatter
    )

    /**
     * Setting new data rebuilds the adapter's rows for it.
     */
    var data: T? = routePlannerData
        set(value) {
            // The order matters: the backing field is written first and the adapter is updated
            // next, so when notifyChange makes the bindings re-read every property, both data and
            // the adapter already hold the new value.
            field = value
            itemAdapter.data = value
            notifyChange()
        }

    /**
     * The binding id is BR.contentScrolled because data binding drops the "is" prefix of the
     * getter name, so renaming the property also renames the id that the setter notifies.
     */
    @get:Bindable
    var isContentScrolled: Boolean = false
        /**
         * The setter is private, so only the scroll listener below changes the value. The equality
         * check limits notifications to real changes: many onScrolled calls while the list stays
         * away from its top fire a single notification.
         */
        private set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.contentScrolled)
            }
        }

    val contentScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // dx and dy are ignored, and the state comes from the list's position through
            // canScrollUp. Scrolling down and then back up clears the flag as soon as canScrollUp
            // turns false.
            isContentScrolled = recyclerView.canScrollUp()
        }
    }

    /**
     * The adapter is released here, so the owner must call destroy when this page goes away.
     */
    fun destroy() {
        itemAdapter.destroy()
    }
}
