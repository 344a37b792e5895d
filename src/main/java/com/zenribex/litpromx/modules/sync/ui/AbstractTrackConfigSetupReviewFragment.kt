/*
 * Shows a review screen for one past sync. It reads the sync row and file URL from the fragment
 * arguments, asks the view model for the sync's details, and fills in the track name, date range,
 * lap and start counts, tags and a satellite map. The map and the details arrive independently,
 * through onMapReady and the success handler of loadSyncDetails, so each path checks whether the
 * other has already finished. Whichever finishes second draws the route and then the gates,
 * waiting for the map container's layout if needed. Subclasses supply the views through the
 * lateinit fields and the loading overlay through showLoadingScreen.
 */
package com.zenribex.litpromx.modules.sync.ui

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.TileProvider
import com.google.android.gms.maps.model.UrlTileProvider
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.models.LPSyncTableRow
import com.zenribex.litpromx.modules.lpmain.models.TrackConfigName
import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.ui.BaseFragment
import com.zenribex.litpromx.modules.lpmain.util.DateUtils
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import com.zenribex.litpromx.modules.lpmain.util.EventNotification
import com.zenribex.litpromx.modules.lpmain.util.KTMThemeHelper
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import com.zenribex.litpromx.modules.lpmain.util.ShaOne
import com.zenribex.litpromx.modules.lpmain.util.animateViewClick
import com.zenribex.litpromx.modules.lpmain.util.longFromJsonPrimitive
import com.zenribex.litpromx.modules.lpmain.util.postEventNotification
import com.zenribex.litpromx.modules.lpmain.viewmodels.TrackConfigSetupReviewViewModel
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.net.MalformedURLException
import java.net.URL
import kotlin.math.pow

/**
 * The fragment is its own map-ready and marker-click listener; getMapAsync in onSafeViewCreated
 * and setOnMarkerClickListener in onMapReady register this instance.
 */
abstract class AbstractTrackConfigSetupReviewFragment : BaseFragment<ViewDataBinding>(), LPKoinComponent,
    OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    /**
     * Holds the loaded details (gpxDict, mapCoords, mapCamBounds) that both map drawing paths
     * read, as well as the sync row and file URL taken from the arguments.
     */
    private val viewModel: TrackConfigSetupReviewViewModel by viewModel()

    /**
     * These views are used from onSafeViewCreated onward, so every one must be assigned before
     * that runs; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mapContainer: FragmentContainerView
    lateinit var viewSessionAnalysisBtn: TextView
    lateinit var changeSetupButton: TextView
    lateinit var attachDataTxt: TextView
    lateinit var sessionTag: TextView
    lateinit var addSessionTagBtn: TextView
    lateinit var editSessionTag: TextView
    lateinit var bikeInfoTag: TextView
    lateinit var addBikeInfoTagBtn: TextView
    lateinit var editBikeInfoTag: TextView
    lateinit var container: ConstraintLayout
    lateinit var trackName: TextView
    lateinit var date: TextView
    lateinit var lapsFound: TextView

    lateinit var startsFound: TextView
    /**
     * Assigned only in onMapReady; onGPXDictLoad checks ::map.isInitialized so it never touches
     * the map before that callback.
     */
    private lateinit var map: GoogleMap
    /**
     * Kept so addTileOverlay can lift the route above the tile layer. polyline2 is set only in the
     * isKTMUser outline style, and both are replaced each time drawRouteLine draws.
     */
    private var polyline: Polyline? = null
    private var polyline2: Polyline? = null

    abstract fun showLoadingScreen(show: Boolean)

    /**
     * Builds its tile URLs from the hdTrackMap object's tileServerName and tileMapKey. Both are
     * read with !!, so a missing key throws when the first in-range tile is requested, not when
     * the overlay is added.
     */
    private fun addTileOverlay(trackMap: JsonObject) {
        Timber.d("TRACK_DEBUG: addTileOverlay() trackMap: $trackMap")

        // Define a new tile provider that fetches map tiles from a custom URL
        val tileProvider: TileProvider = object : UrlTileProvider(256, 256) {
            // Limits the HD tiles to a zoom range; outside it the plain satellite imagery is left
            // visible.
            private fun checkTileExists(zoom: Int): Boolean {
                var tileExists = false

                // Only display HD map tiles for zoom levels 14 to 28
                if (zoom in 14..28) {
                    tileExists = true
                }

                return tileExists
            }

            override fun getTileUrl(x: Int, y: Int, zoom: Int): URL? {

                val tileServerName = trackMap["tileServerName"]!!.jsonPrimitive.content
                val mapName = trackMap["tileMapKey"]!!.jsonPrimitive.content
                // The row index is flipped from the map's top-origin numbering to a bottom-origin
                // one. For example, zoom 14 has 2^14 = 16384 rows, so y = 5 becomes 16384 - 5 - 1
                // = 16378.
                val tileUrlPath = "https://${tileServerName}/${x}/${mapName}/${zoom}/${x}/" +
                        (2.0.pow(zoom.toDouble()) - y - 1).toInt().toString() + ".png"

                // Returning null tells the tile provider that no tile exists at this position.
                return if (!checkTileExists(zoom)) {
                    null
                } else {
                    try {
                        URL(tileUrlPath)
                    } catch (e: MalformedURLException) {
                        // A malformed URL is rethrown as an AssertionError rather than skipping
                        // the tile.
                        throw AssertionError(e)
                    }
                }
            }
        }

        map.addTileOverlay(TileOverlayOptions().tileProvider(tileProvider))
        // Raising the route's z-index keeps it drawn above the tile layer that was just added.
        polyline?.zIndex = 99F
        polyline2?.zIndex = 99F
    }

    /**
     * Shows the bike model and reattaches addSessionTagBtn below the tag with a 20dp top margin,
     * which is 60 px at density 3.0. clone copies the container's current constraints, so only
     * this one connection changes.
     */
    private fun displayBikeInfoTag(bikeModel: String) {
        bikeInfoTag.text = bikeModel
        val constraintSet = ConstraintSet()
        constraintSet.clone(container)
        constraintSet.connect(addSessionTagBtn.id, ConstraintSet.TOP, bikeInfoTag.id, ConstraintSet.BOTTOM, 0)
        constraintSet.applyTo(container)
        val params = addSessionTagBtn.layoutParams as? ViewGroup.MarginLayoutParams
        params?.setMargins(0, (20 * addSessionTagBtn.resources.displayMetrics.density).toInt(), 0, 0)
    }

    /**
     * Hides the loading overlay first so the screen does not stay in its loading state behind the
     * failure dialog.
     */
    private fun displayErrorDialog() {
        showLoadingScreen(false)
        DialogHelper.displayDialog(requireActivity(),
            message = getString(R.string.loading_failure_msg),
            title = getString(R.string.loading_failure),
            isKTM = LPSessionManager.isKTMUser()
        )
    }

    /**
     * The colour is matched against each SessionTagColors name in lower case, so "red" matches but
     * "Red" does not, and any unmatched colour falls back to YELLOW. After that, addBikeInfoTagBtn
     * is chained under the tag with a 20dp margin.
     */
    private fun displaySessionTag(sessionTagColor: String, sessionTagLabel: String) {
        val sessionTagColorRGB: Int
        val sessionTagColorEnum = LPFrameworkUtils.SessionTagColors.values().find { it.name.lowercase() == sessionTagColor }
        sessionTagColorRGB = if (sessionTagColorEnum == null) LPFrameworkUtils.SessionTagColors.YELLOW.rgbColorID else sessionTagColorEnum.rgbColorID
        sessionTag.text = sessionTagLabel
        sessionTag.setBackgroundTintList(ColorStateList.valueOf(sessionTagColorRGB))

        val constraintSet = ConstraintSet()
        constraintSet.clone(container)
        constraintSet.connect(addBikeInfoTagBtn.id, ConstraintSet.TOP, sessionTag.id, ConstraintSet.BOTTOM, 0)
        constraintSet.applyTo(container)
        val params = addBikeInfoTagBtn.layoutParams as? ViewGroup.MarginLayoutParams
        params?.setMargins(0, (20 * addBikeInfoTagBtn.resources.displayMetrics.density).toInt(), 0, 0)
    }

    /**
     * Opens the setup flow through SyncHelper for the row read from the arguments. It is reached
     * from the positive button of the change-setup dialog.
     */
    internal fun displayQSFragment() {
        SyncHelper.launchQSU(requireActivity(), viewModel.syncTableRow)
    }

    /**
     * With fewer than two points the map is left untouched, including any route drawn earlier.
     */
    private fun drawRouteLine(coords: List<LatLng>, mapCamBounds: LatLngBounds) {
        // A route needs at least two points
        if (coords.size <= 1) {
            return
        }

        // clear removes every polyline, marker and tile overlay. For that reason both drawing
        // paths call renderTrackConfigurationForGPXDict only after this method.
        map.clear()

        var options: PolylineOptions
        // In this style a 4dp white line is added first and a 3dp gray line over it, leaving a
        // 0.5dp white edge on each side. The other style is one 4dp yellow line whose dash pattern
        // repeats every 2+2+10+2+2+6 = 24 px.
        if (LPSessionManager.isKTMUser()) {
            options = PolylineOptions().addAll(coords).color(Color.WHITE).width(resources.displayMetrics.density*4F)
            polyline2 = map.addPolyline(options)
            options = PolylineOptions().addAll(coords).color(ResourcesCompat.getColor(resources, R.color.ktm_gray_light, null)).width(resources.displayMetrics.density*3F)
            polyline = map.addPolyline(options)
        } else {
            // Create a dotted patterned polyline for path and draw it on the route
            options = PolylineOptions().pattern(
                listOf(
                    Dash(2f), Gap(2f),
                    Dash(10f), Gap(2f),
                    Dash(2f), Gap(6f)
                )
            ).addAll(coords).color(resources.getColor(R.color.bright_yellow, null)).width(resources.displayMetrics.density*4F)
            polyline = map.addPolyline(options)
        }

        // newLatLngBounds with padding needs the map view's size, which is why callers wait for
        // mapContainer's layout. The second argument is the padding in pixels around the bounds.
        val cu = CameraUpdateFactory.newLatLngBounds(mapCamBounds, 14)
        map.moveCamera(cu)
    }

    /**
     * Both tag actions only show a "coming soon" toast; each tag's add and edit buttons share one
     * of them.
     */
    private fun editBikeInfoTag() {
        displayToast(getString(R.string.coming_soon), true)
    }

    private fun editSessionTag() {
        displayToast(getString(R.string.coming_soon), true)
    }

    /**
     * Converts dp to pixels and scales the bitmap to a square: 24dp at density 2.0 gives 48 x 48
     * px. Filtering is off, so scaling samples the nearest pixels.
     */
    private fun generateSmallIcon(bitmapToResize: Bitmap, sizeDP: Int): Bitmap {
        val width = (sizeDP * resources.displayMetrics.density).toInt()
        return Bitmap.createScaledBitmap(bitmapToResize, width, width, false)
    }

    /**
     * Decodes the drawable at full size on every call and then shrinks it. The default is 60dp;
     * the callers here pass 24 for finish gates and 18 for segment gates.
     */
    private fun getGateIconBitmap(gateDrawableID: Int, sizeDP: Int = 60): BitmapDescriptor {
        return BitmapDescriptorFactory.fromBitmap(generateSmallIcon(BitmapFactory.decodeResource(resources, gateDrawableID), sizeDP))
    }

    private fun initClickListeners() {
        // Changing the setup has to be confirmed; only the positive button launches
        // displayQSFragment.
        changeSetupButton.setOnClickListener { view: View ->
            view.animateViewClick()
            DialogHelper.displayDialog(requireActivity(),
                message = getString(R.string.change_track_cfg_msg),
                title = getString(R.string.change_track_cfg_title),
                positiveCallback = { displayQSFragment() },
                negativeText = getString(R.string.nevermind),
                positiveText = getString(R.string.change_cfg_btn),
                isKTM = LPSessionManager.isKTMUser())
        }
        addSessionTagBtn.setOnClickListener { view: View ->
            view.animateViewClick()
            editSessionTag()
        }
        editSessionTag.setOnClickListener { view: View ->
            view.animateViewClick()
            editSessionTag()
        }
        addBikeInfoTagBtn.setOnClickListener { view: View ->
            view.animateViewClick()
            editBikeInfoTag()
        }
        editBikeInfoTag.setOnClickListener { view: View ->
            view.animateViewClick()
            editBikeInfoTag()
        }
        // The event post, the metadata check and the navigation run in that order, so the
        // opened-session event is posted even when the metadata file turns out to be missing and
        // the dialog is shown instead.
        viewSessionAnalysisBtn.setOnClickListener(View.OnClickListener {

            // Post an event with the track name of the session being opened
            val sessionOpeningTrackName = viewModel.gpxDict?.get("trackConfiguration")?.let {
                it.jsonObject["trackName"]?.let { it1 ->
                    it1.jsonPrimitive.content
                }
            }
            // Nothing is posted when there is no lpInterface or when trackConfiguration or its
            // trackName is absent.
            lpInterface?.let { lpInterface ->
                sessionOpeningTrackName?.let { lpInterface.postEventNotification(EventNotification.SESSION_OPENED_FROM_PAST_SYNCS, it) }
            }

            // Without a metadataFile entry, the click ends at the unavailable dialog and never
            // navigates.
            val metadataFileSyncFilter = viewModel.gpxDict?.get("metadataFile")?.let {
                it.jsonPrimitive.content
            } ?: run {
                DialogHelper.displayDialog(requireActivity(),
                    message = getString(R.string.session_unavailable_msg),
                    title = getString(R.string.session_unavailable_title),
                    isKTM = LPSessionManager.isKTMUser())
                return@OnClickListener
            }

            // Open analytics and filter its sessions by this sync's metadata file
            lpInterface?.let {
                // The filter notification is posted right after navigating and carries the
                // metadata file string under "metadataFileSyncFilter".
                it.navigateToLPAnalytics()
                LPNotificationHandler.postNotification(
                    LPNotificationHandler.LPNotification(
                        LPNotificationHandler.NotificationID.VIEW_SESSIONS_USING_SYNC_FILTER,
                        mapOf("metadataFileSyncFilter" to metadataFileSyncFilter)
                    )
                )
            } ?: run {
                DialogHelper.displayDialog(requireActivity(),
                    message = getString(R.string.nav_error_msg),
                    title = getString(R.string.nav_error_title),
                    isKTM = LPSessionManager.isKTMUser())
                return@OnClickListener
            }
        })
    }

    /**
     * The view model decides which handler runs. Success passes the details JSON to onGPXDictLoad,
     * and failure shows the error dialog.
     */
    private fun loadSyncDetails() {
        viewModel.getSyncDetailsReview(
            failureHandler = {
                displayErrorDialog()
            },
            successHandler = { gpxDict: JsonObject -> onGPXDictLoad(gpxDict) }
        )
    }

    /**
     * Fills the text views and prepares the map coordinates. The keys trackConfiguration,
     * startDate, endDate, numLaps, numGatedrops and trackSegment are read with !!, so a missing
     * one throws; only a missing trackName leads to the error dialog.
     */
    private fun onGPXDictLoad(gpxDict: JsonObject) {
        showLoadingScreen(false)
        gpxDict["trackConfiguration"]!!.jsonObject.let {
            // This return leaves onGPXDictLoad entirely, so no counts, tags or map are shown for
            // that sync.
            it["trackName"] ?: run{
                trackName.text = getString(R.string.session_unavailable)
                displayErrorDialog()
                return
            }
            // The park name may be absent or JSON null (contentOrNull); the trailing 0 and 0L are
            // passed as they stand.
            trackName.text = LPFrameworkUtils.getFancyTrackName(TrackConfigName(it["parkName"]?.jsonPrimitive?.contentOrNull, it["trackName"]!!.jsonPrimitive.content, 0, 0L))
            val startDate = gpxDict["startDate"]!!.jsonPrimitive.longFromJsonPrimitive()
            // endDate is parsed as a double and truncated, so a fractional part is dropped: 1500.9
            // becomes 1500.
            val endDate = gpxDict["endDate"]!!.jsonPrimitive.double.toLong()

            date.text = DateUtils.ktmDateInterval(startDate, endDate)
            lapsFound.text = gpxDict["numLaps"]!!.jsonPrimitive.int.toString()
            startsFound.text = gpxDict["numGatedrops"]!!.jsonPrimitive.int.toString()

            // Display session tag
            val intLPTag = gpxDict["sessionNickname"]
            // The tag is split on colons; the first part is the colour and the last part is the
            // label, so "red:Practice" gives "red" and "Practice". split always yields at least
            // one element, so text without a colon is used as both colour and label.
            intLPTag?.let {tag ->
                toggleSessionTagVisibilty(true)
                tag.jsonPrimitive.content.split(":").let {sessionTagElements ->
                    if (sessionTagElements.isNotEmpty()) displaySessionTag(sessionTagElements.first(), sessionTagElements.last())
                }
            } ?: run {
                toggleSessionTagVisibilty(false)
            }

            // Display bike info tag
            gpxDict["sessionBikeInfo"]?.let {tag ->
                // The bike model is the seventh colon-separated field
                tag.jsonPrimitive.content.split(":").let {bikeInfoElements ->
                    if (bikeInfoElements.size > 6) {
                        toggleBikeInfoTagVisibilty(true)
                        displayBikeInfoTag(bikeInfoElements[6])
                    }
                }
            } ?: run {
                toggleBikeInfoTagVisibilty(false)
            }

            // Collect the route coordinates from the track segment
            val coords = mutableListOf<LatLng>()
            // Each element is read as a [latitude, longitude] pair. Extra entries are ignored, and
            // fewer than two throw.
            gpxDict["trackSegment"]!!.jsonArray.forEach {
                val coordPair = it.jsonArray
                coords.add(LatLng(coordPair[0].jsonPrimitive.double, coordPair[1].jsonPrimitive.double))
            }

            // The change-setup button is enabled only when the hash derived from the selected
            // device's UDID equals ShaOne.hash of the signed-in email. selectedDeviceUDID was set
            // from the sync row in onSafeViewCreated.
            val sessionDeviceUDIDHash = LPConstants.getEmailHashFromDeviceUDID(LPSessionManager.selectedDeviceUDID)
            toggleChangeSetupButton(sessionDeviceUDIDHash == ShaOne.hash(LPSessionManager.authEmail))

            // Save off the map coords for later use
            viewModel.mapCoords = coords

            // If the map is not ready yet, onMapReady draws later from viewModel.mapCoords, which
            // was set just above.
            if(::map.isInitialized) {
                // Together these checks mean the container has its size and no relayout is
                // pending; otherwise drawing waits for the next layout pass.
                if (mapContainer.isLaidOut && !mapContainer.isLayoutRequested) {
                    drawRouteLine(coords, viewModel.mapCamBounds!!)
                    renderTrackConfigurationForGPXDict(gpxDict)
                } else {
                    mapContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first makes the drawing run once; later layout
                            // changes do not redraw.
                            view.removeOnLayoutChangeListener(this)
                            drawRouteLine(coords, viewModel.mapCamBounds!!)
                            renderTrackConfigurationForGPXDict(gpxDict)
                        }
                    })
                }
            }


        }
    }

    /**
     * Adds HD tiles, the start/finish and the segment gates on top of the route. If
     * trackConfiguration has autoFixerVer, each line's third entry holds a pinPoint with lat/lon
     * for a single marker. Otherwise the first two entries are endpoints with latitude/longitude,
     * drawn as two icons joined by a dashed line.
     */
    private fun renderTrackConfigurationForGPXDict(gpxDict: JsonObject) {
        val trackCfg = gpxDict["trackConfiguration"]!!.jsonObject

        // Add the HD track map tiles if available
        gpxDict["hdTrackMap"]?.jsonObject?.let {
            addTileOverlay(trackMap = it)
        }

        // autoFixerVer is present for auto-fixed track configurations
        val autoFixerVer = trackCfg["autoFixerVer"]
        autoFixerVer?.let {
            val afStartLine = trackCfg["startingLine"]?.jsonArray
            afStartLine?.let {
                val pollPoint1Coords = trackCfg["startingLine"]?.jsonArray?.get(2)!!
                    .jsonObject["pinPoint"]!!.jsonObject
                val startMarkerCoord = LatLng(
                    pollPoint1Coords["lat"]!!.jsonPrimitive.double,
                    pollPoint1Coords["lon"]!!.jsonPrimitive.double)
                // isCircuit is read with !! whenever startingLine exists; the start marker is
                // added only when it equals 1.
                val isCircuit = trackCfg["isCircuit"]!!.jsonPrimitive.int
                if (isCircuit == 1) {
                    val deltaY = (trackCfg["startingLine"]!!.jsonArray[1].jsonObject["latitude"]!!.jsonPrimitive.double
                            - trackCfg["startingLine"]!!.jsonArray.get(0).jsonObject["latitude"]!!.jsonPrimitive.double)
                    val deltaX = (trackCfg["startingLine"]!!.jsonArray[1].jsonObject["longitude"]!!.jsonPrimitive.double
                            - trackCfg["startingLine"]!!.jsonArray.get(0).jsonObject["longitude"]!!.jsonPrimitive.double)
                    // This is the negated ratio of the latitude change to the longitude change
                    // between endpoints 0 and 1. For latitudes 10.0 to 10.2 and longitudes 20.0 to
                    // 20.1 it gives -(0.2 / 0.1) = -2.0.
                    val startLineVectorAngle = -1f * (deltaY / deltaX).toFloat()
                    map.addMarker(
                        MarkerOptions()
                            .anchor(0.5f, 0.5f)
                            .position(startMarkerCoord)
                            .icon(
                                KTMThemeHelper.getStartFinishBitmap(
                                    requireContext(),
                                    startLineVectorAngle
                                )
                            )
                    )
                }
            }
        }

        // Without autoFixerVer, draw the finish line gate
        if (autoFixerVer == null) {
            // A missing finishLine gives an empty list, so no gate icons are drawn.
            val gateCoords = trackCfg["finishLine"]?.jsonArray?.let {
                val finishLineEndA = it[0].jsonObject
                val finishLineEndB = it[1].jsonObject
                listOf(
                    LatLng(finishLineEndA["latitude"]!!.jsonPrimitive.double, finishLineEndA["longitude"]!!.jsonPrimitive.double),
                    LatLng(finishLineEndB["latitude"]!!.jsonPrimitive.double, finishLineEndB["longitude"]!!.jsonPrimitive.double)
                )
            } ?: emptyList()

            for (i in gateCoords) {
                map.addMarker(MarkerOptions().anchor(0.5f, 0.5f)
                    .position(i)
                    .icon(getGateIconBitmap(R.drawable.finishlinesymbolicon, sizeDP = 24))
                )
            }
            val options = PolylineOptions().pattern(
                listOf(
                    Dash(2f), Gap(2f),
                    Dash(10f), Gap(2f),
                    Dash(2f), Gap(6f)
                )
            ).addAll(gateCoords).color(Color.BLACK).width(resources.displayMetrics.density*4F)
            map.addPolyline(options)
        }

        // Segment gates
        val segments = trackCfg["segments"]
        segments?.let {
            it.jsonArray.forEachIndexed { index, element ->
                if (autoFixerVer != null) {
                    val afGate = element.jsonObject["coords"]
                    afGate?.let {
                        // Do a marker for the autoFixer segment gates
                        val gateKeypointCoords = afGate.jsonArray[2].jsonObject["pinPoint"]!!.jsonObject
                        val gateMarkCoord = LatLng(
                            gateKeypointCoords["lat"]!!.jsonPrimitive.double,
                            gateKeypointCoords["lon"]!!.jsonPrimitive.double)
                        map.addMarker(MarkerOptions().anchor(0.5f, 0.5f)
                            .position(gateMarkCoord)
                            .icon(KTMThemeHelper.getSegmentGateBitmap(requireContext(), index + 1))
                        )
                    }
                } else {
                    // Otherwise each gate gets two 18dp icons joined by an orange dashed line.
                    val gateVertCoords = element.jsonObject["coords"]?.let { coords ->
                        val gateEndA = coords.jsonArray[0].jsonObject
                        val gateEndB = coords.jsonArray[1].jsonObject
                        listOf(
                            LatLng(gateEndA["latitude"]!!.jsonPrimitive.double, gateEndA["longitude"]!!.jsonPrimitive.double),
                            LatLng(gateEndB["latitude"]!!.jsonPrimitive.double, gateEndB["longitude"]!!.jsonPrimitive.double)
                        )
                    } ?: emptyList()

                    for (i in gateVertCoords) {
                        map.addMarker(MarkerOptions().anchor(0.5f, 0.5f)
                            .position(i)
                            .icon(getGateIconBitmap(R.drawable.segmentsymbolicon, sizeDP = 18))
                        )
                    }
                    val options = PolylineOptions().pattern(
                        listOf(
                            Dash(2f), Gap(2f),
                            Dash(10f), Gap(2f),
                            Dash(2f), Gap(6f)
                        )
                    ).addAll(gateVertCoords).color(resources.getColor(R.color.seg_gate_orange, null)).width(resources.displayMetrics.density*4F)
                    map.addPolyline(options)
                }
            }
        }
    }

    private fun toggleBikeInfoTagVisibilty(tagIsAvailable: Boolean) {}

    /**
     * A disabled button is dimmed to 30% opacity.
     */
    internal fun toggleChangeSetupButton(isEnabled: Boolean) {
        changeSetupButton.isEnabled = isEnabled
        if (isEnabled) changeSetupButton.alpha = 1F else changeSetupButton.alpha = 0.3F
    }

    private fun toggleSessionTagVisibilty(tagIsAvailable: Boolean) {}

    /**
     * Satellite view with gestures and the toolbar turned off, so the map stays where
     * drawRouteLine's camera placed it.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.setAllGesturesEnabled(false)
        map.setOnMarkerClickListener(this)

        // Draw the route now if the sync details have already been loaded
        if (viewModel.gpxDict != null && viewModel.mapCoords != null) {
            if (mapContainer.isLaidOut && !mapContainer.isLayoutRequested) {
                drawRouteLine(viewModel.mapCoords!!, viewModel.mapCamBounds!!)
                renderTrackConfigurationForGPXDict(viewModel.gpxDict!!)
            } else {
                mapContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        drawRouteLine(viewModel.mapCoords!!, viewModel.mapCamBounds!!)
                        renderTrackConfigurationForGPXDict(viewModel.gpxDict!!)
                    }
                })
            }
        }
    }

    /**
     * The markers here have no titles, and returning true keeps the camera from moving to a tapped
     * marker.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // Consume the event so the default marker behaviour does not occur
        return true
    }

    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)
        // The overlay is shown only when no details were kept from an earlier load; onGPXDictLoad
        // hides it again.
        if (viewModel.gpxDict == null) showLoadingScreen(true)

        // Both keys are required: !! throws if the bundle lacks them. selectedDeviceUDID must be
        // set here, before onGPXDictLoad compares hashes.
        arguments?.let {
            viewModel.syncTableRow = it.getParcelable<LPSyncTableRow>("syncTableRow")!!
            viewModel.gpxFileURL = it.getString("gpxFileURL")!!
            LPSessionManager.selectedDeviceUDID = viewModel.syncTableRow.deviceUDID
        }

        // The map request starts before the details load, so either one may complete first.
        mapContainer.getFragment<SupportMapFragment>().getMapAsync(this)
        loadSyncDetails()

        // The add-tag buttons are dimmed and then hidden along with the attach-data text.
        addSessionTagBtn.alpha = 0.3F
        addBikeInfoTagBtn.alpha = 0.3F

        // Hide the tag UI for now
        attachDataTxt.visibility = View.GONE
        addSessionTagBtn.visibility = View.GONE
        addBikeInfoTagBtn.visibility = View.GONE

        // Setup the toolbar UI
        setToolbarTitle(getString(R.string.track_config_setup_review))
        initClickListeners()
    }
}
