/*
 * Builds and shows the scrollable content of a route planner bottom sheet from a RouteInfoData
 * value. The content is a buttons panel, route warnings, an overview title and one row per
 * waypoint with leg distance, leg duration and arrival time. Setting data or calling refresh
 * re-runs the whole pipeline. Waypoints become RouteSummaryItem values, with POI data loaded for
 * charging waypoints. These are mapped into a flat RoutePlannerContentItem list on the computation
 * scheduler and delivered on the main thread to setItems, which diffs it against the shown list.
 * Each item's viewType picks a RouteContentItemViewHolder subclass whose update method binds it,
 * and button taps are forwarded as notifications to the content model's streams.
 */
package com.brilabex.navi.routescreen.adapter

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.google.gson.Gson
import com.brilabex.navi.R
import com.brilabex.navi.databinding.ItemEmptySpacerBinding
import com.brilabex.navi.databinding.ItemLineDividerBinding
import com.brilabex.navi.databinding.ItemLineDividerTitleBinding
import com.brilabex.navi.databinding.ItemRouteplannerRouteButtonsBinding
import com.brilabex.navi.databinding.ItemRouteplannerRouteInfoBinding
import com.brilabex.navi.databinding.ItemRouteplannerRouteWaypointBinding
import com.brilabex.navi.databinding.ItemRouteplannerRouteWaypointInfoBinding
import com.brilabex.navi.feature.FeaturesManager
import com.brilabex.navi.managers.datetime.DateTimeFormatter
import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.poidetail.PoiResultManager
import com.brilabex.navi.routescreen.data.ButtonsPanelMetadata
import com.brilabex.navi.routescreen.data.RouteInfoData
import com.brilabex.navi.routescreen.data.RoutePlannerContentItem
import com.brilabex.navi.routescreen.model.RoutePlannerBottomSheetContentModel
import com.brilabex.navi.share.RouteSharingManager
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.CountryNameFormatter
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.MultiFormattedString
import com.brilabex.navi.utils.TextUtils
import com.brilabex.navi.utils.UiUtils
import com.brilabex.navi.utils.extensions.getPayload
import com.brilabex.navi.utils.extensions.toWaypointPayload
import com.brilabex.navi.utils.extensions.trafficColor
import com.brilabex.navi.utils.rx.RxUtils
import com.brilabex.navi.waypoint.WaypointPayload
import com.brilabex.sdk.route.ChargingWaypoint
import com.brilabex.sdk.route.Waypoint
import com.brilabex.sdk.route.WaypointDuration
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * The constructor's data seeds the property below through its backing field, not its setter, so
 * the first build is started by the init block instead.
 */
class RoutePlannerBottomSheetContentAdapter(
    data: RouteInfoData?,
    private val contentModel: RoutePlannerBottomSheetContentModel,
    private val distanceFormatter: DistanceFormatter,
    private val dateTimeFormatter: DateTimeFormatter,
    private val poiResultManager: PoiResultManager,
    private val routeSharingManager: RouteSharingManager,
    private val gson: Gson,
    private val featuresManager: FeaturesManager,
    private val countryNameFormatter: CountryNameFormatter
) : RecyclerView.Adapter<RoutePlannerBottomSheetContentAdapter.RouteContentItemViewHolder>() {

    /**
     * Values 0 to 6 are RecyclerView view types returned by getItemViewType and accepted by
     * onCreateViewHolder.
     */
    companion object ItemTypes {
        const val BUTTONS_PANEL: Int = 0
        const val DIVIDER: Int = 1
        const val INFO: Int = 2
        const val TITLE: Int = 3
        const val WAYPOINT: Int = 4
        const val WAYPOINT_INFO: Int = 5
        const val FOOTER: Int = 6

        /**
         * These are not view types: they are carried by Info items as their subtype, which
         * setItems compares to tell one warning row from another.
         */
        const val INFO_TOLL_ROADS_ON_ROUTE: Int = 21
        const val INFO_SPEEDCAM_ON_ROUTE: Int = 22
        const val INFO_DELAY_ON_ROUTE: Int = 23
        const val INFO_DESTINATION_RESTRICTED: Int = 24
        const val INFO_INSTRUCTION: Int = 25

        /**
         * Source retention means this only lets lint check the viewType argument of
         * onCreateViewHolder; nothing is enforced at run time.
         */
        @IntDef(BUTTONS_PANEL, DIVIDER, INFO, TITLE, WAYPOINT, WAYPOINT_INFO,
            FOOTER, INFO_TOLL_ROADS_ON_ROUTE, INFO_SPEEDCAM_ON_ROUTE, INFO_DELAY_ON_ROUTE,
            INFO_DESTINATION_RESTRICTED, INFO_INSTRUCTION)
        @Retention(AnnotationRetention.SOURCE)
        annotation class ItemViewType
    }

    /**
     * Subscription of the list build currently running; it is disposed before each new build and
     * by destroy, so a stale result never reaches setItems.
     */
    private var disposable: Disposable? = null

    /**
     * Assigning a value rebuilds the list asynchronously; the rows keep showing the old content
     * until the new list arrives on the main thread.
     */
    var data: RouteInfoData? = data
        set(value) {
            field = value
            refresh()
        }

    /**
     * List currently shown; it is replaced only in setItems, and every position RecyclerView
     * passes in indexes into it.
     */
    private var items: List<RoutePlannerContentItem> = listOf()

    /**
     * Runs after items is initialised above, so the first result finds an empty list and takes the
     * notifyDataSetChanged path.
     */
    init {
        refresh()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The viewType stored on each item drives both holder creation and the cast in
     * onBindViewHolder, so an item and its holder must agree on it.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    /**
     * The as? casts skip a mismatched holder without error; FOOTER has no branch because its empty
     * spacer has nothing to bind.
     */
    override fun onBindViewHolder(holder: RouteContentItemViewHolder, position: Int) {
        val item = items[position]
        when (item.viewType) {
            DIVIDER -> (holder as? RouteContentItemViewHolder.Divider)?.update(item as RoutePlannerContentItem.Divider)
            BUTTONS_PANEL -> (holder as? RouteContentItemViewHolder.ButtonsPanel)?.update(item as RoutePlannerContentItem.ButtonsPanel)
            INFO -> (holder as? RouteContentItemViewHolder.Info)?.update(item as RoutePlannerContentItem.Info)
            TITLE -> (holder as? RouteContentItemViewHolder.Title)?.update(item as RoutePlannerContentItem.Title)
            WAYPOINT -> (holder as? RouteContentItemViewHolder.Waypoint)?.update(item as RoutePlannerContentItem.Waypoint)
            WAYPOINT_INFO -> (holder as? RouteContentItemViewHolder.WaypointInfo)?.update(item as RoutePlannerContentItem.WaypointInfo)
        }
    }

    /**
     * Maps each view type to its binding and holder; an unknown value throws
     * IllegalArgumentException, so every viewType an item reports must be handled here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, @ItemViewType viewType: Int): RouteContentItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            DIVIDER -> RouteContentItemViewHolder.Divider(ItemLineDividerBinding.inflate(inflater, parent, false))
            INFO -> RouteContentItemViewHolder.Info(ItemRouteplannerRouteInfoBinding.inflate(inflater, parent, false))
            TITLE -> RouteContentItemViewHolder.Title(ItemLineDividerTitleBinding.inflate(inflater, parent, false))
            WAYPOINT -> RouteContentItemViewHolder.Waypoint(ItemRouteplannerRouteWaypointBinding.inflate(inflater, parent, false))
            WAYPOINT_INFO -> RouteContentItemViewHolder.WaypointInfo(ItemRouteplannerRouteWaypointInfoBinding.inflate(inflater, parent, false))
            FOOTER -> RouteContentItemViewHolder.Footer(ItemEmptySpacerBinding.inflate(inflater, parent, false))
            // Click listeners are set once when the panel is inflated, not in update, so rebinding
            // never stacks them; each tap emits a Notification on the matching content model
            // stream.
            BUTTONS_PANEL -> RouteContentItemViewHolder.ButtonsPanel(ItemRouteplannerRouteButtonsBinding.inflate(inflater, parent, false).apply {
                saveButton.setOnClickListener { contentModel.saveRoute.onNext(RxUtils.Notification) }
                shareButton.setOnClickListener { contentModel.shareRoute.onNext(RxUtils.Notification) }
                optionsButton.setOnClickListener { contentModel.optionsRoute.onNext(RxUtils.Notification) }
                previewButton.setOnClickListener { contentModel.previewRoute.onNext(RxUtils.Notification) }
            })
            else -> throw IllegalArgumentException("Unsupported view type: $viewType")
        }
    }

    /**
     * A waypoint paired with its display payload and, when a timing entry matched, its duration; a
     * null duration gives intermediate waypoints the title without an arrival time.
     */
    data class RouteSummaryItem(
        val waypoint: Waypoint,
        val waypointPayload: WaypointPayload,
        val waypointDuration: WaypointDuration? = null
    )

    /**
     * Emits an empty list when data is null; otherwise one item per waypoint, in waypoint order.
     */
    private fun generateRouteSummaryItems(): Single<List<RouteSummaryItem>> {
        val data = data
        if (data != null) {
            // During navigation the live route progress timings are used; when that chain yields
            // null, the route's own waypoint durations are used.
            val waypointTimes = (data as? RouteInfoData.Navi)?.routeProgress?.waypointTimes
                ?: data.routeWaypointsDuration()
            // concatMapSingle subscribes to one waypoint's Single at a time and keeps route order,
            // and a failing POI load fails the whole list. Timing entries are matched by navigable
            // position: the first match wins, and no match leaves the duration null.
            return Observable.fromIterable(data.waypoints()).concatMapSingle { waypoint ->
                val duration = waypointTimes.firstOrNull {
                    it.waypoint.navigablePosition == waypoint.navigablePosition
                }

                // Charging waypoints take their payload from the POI lookup of their link; all
                // others build it with getPayload and the Gson instance.
                if (waypoint is ChargingWaypoint) {
                    poiResultManager.loadPoiData(waypoint.link!!).map { poiData ->
                        RouteSummaryItem(waypoint, poiData.toWaypointPayload(), duration)
                    }
                } else {
                    Single.just<RouteSummaryItem>(RouteSummaryItem(waypoint, waypoint.getPayload(gson), duration))
                }
            }.toList()

        } else {
            return Single.just<List<RouteSummaryItem>>(listOf())
        }
    }

    /**
     * Builds rows in a fixed order: buttons panel, optional warnings, overview title and divider,
     * waypoint rows, then a footer. With null data, only the buttons panel is produced. The work,
     * including POI loading, runs on the computation scheduler, and the result is observed on the
     * main thread.
     */
    private fun refreshItems(): Single<List<RoutePlannerContentItem>> {
        return generateRouteSummaryItems().map<List<RoutePlannerContentItem>> { routeSummaryItems ->
            val items = mutableListOf<RoutePlannerContentItem>()
            val data = data
            val isTrackPlanner = data is RouteInfoData.TrackPlanner
            val isNavi = data is RouteInfoData.Navi

            val shareButtonText: Int
            val shareButtonIcon: Int
            // A navigation route offers route sharing, labelled by whether sharing is already
            // active; every other case offers GPX sharing with the share icon.
            if (!isTrackPlanner && isNavi) {
                if (routeSharingManager.isSharing()) {
                    shareButtonText = R.string.sharing
                    shareButtonIcon = R.drawable.ic_export
                } else {
                    shareButtonText = R.string.share_route
                    shareButtonIcon = R.drawable.ic_export
                }
            } else {
                shareButtonText = R.string.share_gpx
                shareButtonIcon = R.drawable.ic_share
            }

            val saveButtonText = if (isTrackPlanner) R.string.track_planner_save_track else R.string.save
            // Preview appears only for data that is neither navigation nor a track plan, and
            // options only during navigation. Share depends only on the feature manager allowing
            // GPX sharing, whatever the data type.
            val usePreviewButton = !isNavi && !isTrackPlanner
            val useOptionsButton = isNavi
            val useShareButton = featuresManager.isShareGpxAllowed

            // isRouteSaved falls back to false when data is null, so the save button starts in its
            // unsaved colour.
            items.add(RoutePlannerContentItem.ButtonsPanel(
                data?.isRouteSaved() ?: false,
                ButtonsPanelMetadata(
                    saveButtonText = saveButtonText,
                    usePreviewButton = usePreviewButton,
                    useOptionsButton = useOptionsButton,
                    useShareButton = useShareButton,
                    shareButtonText = shareButtonText,
                    shareButtonIcon = shareButtonIcon
                )
            ))

            // Info

            data?.let {
                // Each flag adds at most one Info row, in the order toll roads, speed cameras,
                // traffic delay. The speed camera and delay rows carry a value that the holder
                // formats into the title.
                val tollRoadsOnRoute = it.isTollRoadOnRoute()
                val speedcamsOnRoute = it.isSpeedcamOnRoute()
                val delayOnRoute = it.isDelayOnRoute()

                if (tollRoadsOnRoute) {
                    items.add(
                        RoutePlannerContentItem.Info(INFO_TOLL_ROADS_ON_ROUTE, R.drawable.ic_tollroad, R.string.toll_roads_on_route,
                            ColorInfo.PRIMARY, ColorInfo.TRANSPARENT)
                    )
                }

                if (speedcamsOnRoute) {
                    items.add(
                        RoutePlannerContentItem.Info(INFO_SPEEDCAM_ON_ROUTE, R.drawable.ic_speedcam, R.string.speedcams_count,
                            ColorInfo.PRIMARY, ColorInfo.TRANSPARENT, bold = true, value = it.speedcamsOnRoute())
                    )
                }

                if (delayOnRoute) {
                    items.add(
                        RoutePlannerContentItem.Info(INFO_DELAY_ON_ROUTE, R.drawable.ic_report_traffic, R.string.traffic_delay,
                            it.routeTraffic?.let { traffic -> ColorInfo.fromColor(traffic.trafficColor)} ?: ColorInfo.PRIMARY, ColorInfo.TRANSPARENT,
                            bold = true, value = it.delayOnRoute(), durationFormatter = dateTimeFormatter)
                    )
                }

                // Overview

                items.add(RoutePlannerContentItem.Title(R.string.overview))
                // Created with its default arguments; the holder reads its extraSpace to choose
                // the bottom margin.
                items.add(RoutePlannerContentItem.Divider())

                // Waypoints

                // distance already driven along the route
                var routeProgressDistance = 0
                (it as? RouteInfoData.Navi)?.routeProgress?.let { routeProgress ->
                    routeProgressDistance = it.route.routeInfo.length - routeProgress.distanceToEnd
                }

                // The previous waypoint's distance from start and cumulative time; they turn
                // cumulative values into per-leg values.
                var lastWaypointDistance = 0
                var lastWaypointDuration = 0

                routeSummaryItems.forEachIndexed { i, (waypoint, waypointPayload, waypointDuration) ->
                    val waypointDistance = waypoint.distanceFromStart - lastWaypointDistance
                    val totalDuration = waypointDuration?.withSpeedProfileAndTraffic ?: 0
                    // Leg time is the cumulative time minus the previous waypoint's cumulative
                    // time and its stop delay. Example: cumulative 0, 600 and 1500 s with delays 0
                    // and 120 s gives legs 0, then 600 - 0 - 0 = 600, then 1500 - 600 - 120 = 780.
                    val legDuration = totalDuration -
                            lastWaypointDuration -
                            (routeSummaryItems.getOrNull(i - 1)?.waypoint?.delay?.toInt() ?: 0)

                    // infos
                    if (waypoint.status == 0 && totalDuration > 0) {
                        // Reached only for status 0 and a positive cumulative time, so waypoints
                        // without timing (null counts as 0) get no info row. It subtracts the part
                        // of this leg already driven, clamped at zero. Example: 12000 m driven and
                        // the previous waypoint at 10000 m on a 15000 m leg shows 13000 m; a leg
                        // starting at 20000 m subtracts 0.
                        val passedDistance = max(routeProgressDistance - lastWaypointDistance, 0)
                        val infoText: MultiFormattedString = MultiFormattedString.from(
                            FormattedString.from(distanceFormatter.formatDistance(waypointDistance - passedDistance)),
                            FormattedString.from(R.string.dot_delimiter),
                            FormattedString.from(dateTimeFormatter.formatDuration(legDuration))
                        )

                        items.add(RoutePlannerContentItem.WaypointInfo(infoText))
                    }

                    // Dividers go only between waypoint rows and after the leg's info row, so each
                    // leg reads info, divider, waypoint.
                    if (i != 0) {
                        items.add(RoutePlannerContentItem.Divider())
                    }

                    // Type 0 selects the start title and type 1 the destination title; any other
                    // type is an intermediate waypoint, titled with a time only when timing was
                    // found.
                    val waypointTitle = when (waypoint.type) {
                        0 -> R.string.start
                        1 -> R.string.destination_with_time
                        else -> {
                            if (waypointDuration != null) R.string.waypoint_with_time
                            else R.string.waypoint
                        }
                    }

                    // Arrival time is the current clock plus the cumulative seconds; for example,
                    // 1500 s gives a time 25 minutes from now.
                    val title = if (waypointDuration != null) {
                        FormattedString.from(waypointTitle, dateTimeFormatter.formatTime(Date(dateTimeFormatter.currentTimeMillis() + TimeUnit.SECONDS.toMillis(waypointDuration.withSpeedProfileAndTraffic.toLong()))))
                            ?: FormattedString.from(waypointTitle)
                    } else {
                        FormattedString.from(waypointTitle)
                    }

                    val subtitle = waypointPayload.getMultidayPlannerTitle(countryNameFormatter, waypoint.navigablePosition).run { FormattedString.from(this) }
                    // The pin label comes from the list index, so it follows waypoint order
                    // whatever the waypoint's type.
                    val pinChar = TextUtils.routePointLabel(i)

                    items.add(RoutePlannerContentItem.Waypoint(title, subtitle, pinChar))

                    // The totals advance only after the row is built, because this iteration's leg
                    // values must be measured from the previous waypoint.
                    lastWaypointDuration = totalDuration
                    lastWaypointDistance += waypointDistance
                }

                // The footer is added only when data is present; it binds nothing and acts as an
                // empty spacer at the end.
                items.add(RoutePlannerContentItem.Footer())
            }

            items
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Receives each finished build on the main thread.
     */
    private fun setItems(value: List<RoutePlannerContentItem>) {
        // An empty current list, which is the case on the first build, skips diffing and redraws
        // everything.
        if (items.isEmpty()) {
            items = value
            notifyDataSetChanged()
        } else {
            val previousItems = items
            items = value
            val callback = object : DiffUtil.Callback() {
                override fun getOldListSize() = previousItems.size
                override fun getNewListSize() = value.size

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = previousItems[oldItemPosition] == value[newItemPosition]

                // Rows are the same when their view types match, and Info rows must also share a
                // subtype. Example: old [Panel, Info(21), Title] and new [Panel, Info(23), Title]
                // give a removal and an insertion at position 1, not a content change.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = previousItems[oldItemPosition]
                    val newItem = value[newItemPosition]
                    return oldItem.viewType == newItem.viewType && when {
                        oldItem is RoutePlannerContentItem.Info && newItem is RoutePlannerContentItem.Info -> oldItem.subtype == newItem.subtype
                        else -> true
                    }
                }
            }
            // Move detection is off, so reordered rows are reported as removals and insertions.
            DiffUtil.calculateDiff(callback, false).dispatchUpdatesTo(this)
        }
    }

    /**
     * Cancels a pending build so it cannot call setItems afterwards; no other teardown is done
     * here.
     */
    fun destroy() {
        disposable?.dispose()
    }

    /**
     * Disposes the previous build first, so when data changes quickly only the latest list is
     * applied.
     */
    fun refresh() {
        disposable?.dispose()
        disposable = refreshItems()
            .subscribe({ setItems(it) }, { })
    }

    /**
     * Each subclass matches one view type and has an update method taking the matching item class;
     * Footer has none.
     */
    sealed class RouteContentItemViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        class Divider(binding: ItemLineDividerBinding) : RouteContentItemViewHolder(binding) {
            /**
             * The margin is set on every bind, so a recycled divider drops a 24 dp extra space
             * left over from an earlier item.
             */
            fun update(divider: RoutePlannerContentItem.Divider) {
                (itemView.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                    if (divider.extraSpace) UiUtils.dpToPixels(itemView.context, 24) else 0
            }
        }
        class Info(val binding: ItemRouteplannerRouteInfoBinding) : RouteContentItemViewHolder(binding) {
            /**
             * Subtype of the last bound Info item; it starts as INFO before any bind.
             */
            var type: Int = INFO

            fun update(info: RoutePlannerContentItem.Info) {
                type = info.subtype
                with(itemView.context) {
                    info.bgColor?.let { itemView.setBackgroundColor(it.toColorInt(this)) }
                    // The tinted drawable is used when an icon colour is set and tinting returns
                    // non-null; otherwise the plain vector drawable is used.
                    val icon = info.iconColor?.let {
                        UiUtils.getVectorDrawableWithTint(this, info.icon, it.toColorInt(this))
                            ?: UiUtils.getVectorDrawable(this, info.icon)
                    } ?: UiUtils.getVectorDrawable(this, info.icon)
                    binding.icon.setImageDrawable(icon)
                    // A positive value fills the string's placeholder. It is formatted as a
                    // distance when a distance formatter is set, else as a duration, else inserted
                    // raw. Zero or a negative value uses the string without arguments. Example: a
                    // delay of 300 with the duration formatter gives the traffic delay text with
                    // formatDuration(300).
                    val title = info.value.let {
                        if (it > 0) {
                            if (info.distanceFormatter != null) {
                                getString(info.title, info.distanceFormatter.formatDistance(it))
                            } else if (info.durationFormatter != null) {
                                getString(info.title, info.durationFormatter.formatDuration(it))
                            } else {
                                getString(info.title, it)
                            }
                        } else {
                            getString(info.title)
                        }
                    }
                    info.textColor?.let { binding.title.setTextColor(it.toColorInt(this)) }
                    // The bold span covers the whole title, from 0 to its length.
                    if (info.bold) {
                        SpannableString(title).apply {
                            setSpan(StyleSpan(Typeface.BOLD), 0, title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            binding.title.text = this
                        }
                    } else {
                        binding.title.text = title
                    }
                    // The end icon is shown only for rows that have a click listener.
                    if (info.clickListener != null) {
                        itemView.setOnClickListener(info.clickListener)
                        binding.endIcon.visibility = View.VISIBLE
                    } else {
                        binding.endIcon.visibility = View.GONE
                    }
                }
            }
        }
        /**
         * The title item holds a string resource, which is set directly.
         */
        class Title(val binding: ItemLineDividerTitleBinding) : RouteContentItemViewHolder(binding) {
            fun update(title: RoutePlannerContentItem.Title) {
                binding.title.setText(title.title)
            }
        }
        /**
         * Title and subtitle are FormattedString values, resolved to text here using the view's
         * context.
         */
        class Waypoint(val binding: ItemRouteplannerRouteWaypointBinding) : RouteContentItemViewHolder(binding) {
            fun update(waypoint: RoutePlannerContentItem.Waypoint) {
                with(itemView.context) {
                    binding.waypointTitle.text = waypoint.title.getFormattedString(this)
                    binding.waypointSubtitle.text = waypoint.subtitle.getFormattedString(this)
                    binding.waypointPin.text = waypoint.pinChar.toString()
                }
            }
        }
        /**
         * The multi-part distance, dot and duration text is resolved against the view's context.
         */
        class WaypointInfo(val binding: ItemRouteplannerRouteWaypointInfoBinding) : RouteContentItemViewHolder(binding) {
            fun update(waypointInfo: RoutePlannerContentItem.WaypointInfo) {
                with(itemView.context) {
                    binding.waypointInfoText.text = waypointInfo.text.getFormattedString(this)
                }
            }
        }
        /**
         * Has no update method; the spacer layout needs no data.
         */
        class Footer(binding: ItemEmptySpacerBinding) : RouteContentItemViewHolder(binding)
        /**
         * Order matters: the save title is first set from the saved state, then overwritten by the
         * metadata text when the save button is used.
         */
        class ButtonsPanel(val binding: ItemRouteplannerRouteButtonsBinding) : RouteContentItemViewHolder(binding) {
            fun update(panel: RoutePlannerContentItem.ButtonsPanel) {
                // A saved route tints the save button with the sharing-active colour; otherwise it
                // uses the theme's primary navigation colour attribute.
                if (panel.routeSaved) {
                    binding.saveButton.apply {
                        val saveBtnColor = ContextCompat.getColor(itemView.context, R.color.sharingActive)
                        backgroundTintList = ColorStateList.valueOf(saveBtnColor)
                    }
                    binding.saveButtonTitle.setText(R.string.saved)
                } else {
                    binding.saveButton.apply {
                        val primaryColor = MaterialColors.getColor(itemView, R.attr.primaryNaviColor)
                        backgroundTintList = ColorStateList.valueOf(primaryColor)
                    }
                    binding.saveButtonTitle.setText(R.string.save)
                }

                val metadata = panel.metadata

                val context = binding.root.context

                // When metadata disables saving, both the button and its title are hidden.
                if (!metadata.useSaveButton) {
                    binding.saveButton.visibility = View.GONE
                    binding.saveButtonTitle.visibility = View.GONE
                } else {
                    binding.saveButtonTitle.text = context.getText(metadata.saveButtonText)
                }

                // Optional buttons are hidden together with their titles when metadata disables
                // them.
                if (!metadata.usePreviewButton) {
                    binding.previewButton.visibility = View.GONE
                    binding.previewButtonTitle.visibility = View.GONE
                } else {
                    binding.previewButton.visibility = View.VISIBLE
                    binding.previewButtonTitle.visibility = View.VISIBLE
                }

                if (!metadata.useOptionsButton) {
                    binding.optionsButton.visibility = View.GONE
                    binding.optionsButtonTitle.visibility = View.GONE
                } else {
                    binding.optionsButton.visibility = View.VISIBLE
                    binding.optionsButtonTitle.visibility = View.VISIBLE
                }

                // When share is enabled, its label and icon come from the choice made in
                // refreshItems.
                if (!metadata.useShareButton) {
                    binding.shareButton.visibility = View.GONE
                    binding.shareButtonTitle.visibility = View.GONE
                } else {
                    binding.shareButton.visibility = View.VISIBLE
                    binding.shareButtonTitle.visibility = View.VISIBLE
                    binding.shareButtonTitle.text = context.getText(metadata.shareButtonText)
                    binding.shareButton.setImageResource(metadata.shareButtonIcon)
                }
            }
        }
    }
}
