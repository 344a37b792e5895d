package com.pelverix.bikeapp.navigation

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.Gson
import com.mapbox.geojson.Point
import com.mapbox.search.SearchPlace
import com.mapbox.search.SearchPlaces
import com.mapbox.search.result.SearchAddress
import com.pelverix.bikeapp.navigation.state.NaviState
import com.pelverix.bikeapp.navigation.sync.RouteTransferProvider
import com.pelverix.bikeapp.navigation.sync.entities.TransferRouteData
import com.pelverix.navigation.ccu.ccu3.CHARACTERISTIC_UUID_DATA
import com.pelverix.navigation.ccu.ccu3.CHARACTERISTIC_UUID_FILE_START
import com.pelverix.navigation.ccu.ccu3.CHARACTERISTIC_UUID_STATUS
import com.pelverix.navigation.ccu.ccu3.Ccu3BleDiscoveryService
import com.pelverix.navigation.ccu.ccu3.SERVICE_UUID_KTM_ROUTE_RECEIVER
import com.pelverix.navigation.ccu.mock.MockRouteTransferProvider
import com.pelverix.navigation.common.geo.GeoPoint
import com.pelverix.navigation.common.place.PlaceData
import com.pelverix.navigation.core.geo.distanceTo
import com.pelverix.navigation.core.navi.RawLocationInfo
import com.pelverix.navigation.data.Place
import com.pelverix.navigation.data.PlaceType
import com.pelverix.navigation.data.PmagNavigationData
import com.pelverix.navigation.data.state.NavigationDataActions
import com.pelverix.navigation.data.state.NavigationDataState
import com.pelverix.navigation.state.NavigationState
import com.veldanix.bikeapp.login.LoginEventNotifier
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.GarageEntryRepository
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.type.ConnectivityUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import kotlin.math.abs

/** The map navigation's jobs on the screens of MbNavigationActivity, opened the way the garage opens it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MbNavigationJobsTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<MbNavigationActivity>
    private val activity get() = controller.get()
    /** Windows of the activities of earlier tests (they stay in the process): not this test's screen. */
    private var earlierWindows = emptySet<View>()

    @Before
    fun setUp() {
        // frames come with the clock (idleFor), not at once: the screens' endless animations would otherwise never let the looper idle
        ShadowChoreographer.setPaused(true)
        PmagNavigationData.defaultSource = PmagNavigationData.defaultSource ?: "test"
        if (runCatching { PmagNavigationData.default }.isFailure) PmagNavigationData.initDefault(PmagNavigationData(app))
        // each test starts the activity afresh; the app's state objects live as long as the process
        NaviState.current = NaviState()
        NavigationState.navi.calculatedRoutes.reset()
        NavigationState.navi.savedActiveRoute = null
        place("linz-hauptplatz", "Hauptplatz", 14.2858, 48.3069, "Linz")
        place("wels-stadtplatz", "Stadtplatz", 14.0245, 48.1575, "Wels")
        place("salzburg-residenzplatz", "Residenzplatz", 13.0476, 47.7981, "Salzburg")
    }

    @After
    fun tearDown() {
        // the screen goes and its last frames run: compose's frame dispatcher outlives the test and waits for a pending frame
        if (::controller.isInitialized) { controller.pause().stop().destroy(); repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        SearchPlaces.clear()
    }

    private fun place(id: String, name: String, lng: Double, lat: Double, town: String) =
        SearchPlaces.add(SearchPlace(id, name, Point.fromLngLat(lng, lat), SearchAddress(place = town, country = "Austria")))

    /** launchNavigation as GarageFragment calls it, then the activity it starts. */
    private fun openFromGarage(entry: String = "garage-entry-1", transfer: RouteTransferProvider = MockRouteTransferProvider()): View {
        launchNavigation(app, entry, "naked", transfer, false, true, true)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MbNavigationActivity::class.java.name, intent.component?.className)
        earlierWindows = windows().toSet()
        controller = Robolectric.buildActivity(MbNavigationActivity::class.java, intent).setup()
        idle()
        // the rider's position in Linz, as the location provider reports it
        NavigationState.navi.activeGuidance.rawLocationInfo =
            RawLocationInfo(GeoPoint(longitude = 14.2858, latitude = 48.3069), System.currentTimeMillis(), 0f)
        return activity.window.decorView
    }

    /** Runs the main looper for [millis], laying out the compose views after each step (nothing draws here, and compose lays out on draw). */
    private fun idle(millis: Long = 0) {
        repeat(20) { step(millis / 20 + 10); Thread.sleep(10) }
    }

    private fun step(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        (listOf<View>(activity.window.decorView) + windows()).distinct().flatMap { composeViews(it) }
            .forEach { it.javaClass.getMethod("measureAndLayout", Boolean::class.java).invoke(it, true) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { g ->
        g.getDeclaredField("mViews").apply { isAccessible = true }.get(g.getMethod("getInstance").invoke(null)) as List<View>
    } - earlierWindows

    private fun composeViews(v: View): List<View> =
        if (runCatching { v.javaClass.getMethod("getSemanticsOwner") }.isSuccess) listOf(v)
        else if (v is ViewGroup) (0 until v.childCount).flatMap { composeViews(v.getChildAt(it)) } else emptyList()

    /** The semantics nodes of every compose root in every window (the activity's and its popups'), in tree order. */
    private fun nodes(view: View): List<SemanticsNode> {
        fun flat(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { flat(it) }
        return (listOf(view) + windows()).distinct().flatMap { composeViews(it) }.map { v ->
            v.javaClass.getMethod("getSemanticsOwner").invoke(v).let { it.javaClass.getMethod("getUnmergedRootSemanticsNode").invoke(it) as SemanticsNode }
        }.flatMap { flat(it) }
    }

    private fun SemanticsNode.hasText(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    private fun SemanticsNode.hasDescription(d: String) = config.getOrNull(SemanticsProperties.ContentDescription)?.contains(d) == true

    private fun View.screen(): List<String> = nodes(this).flatMap {
        it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } +
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { d -> "[$d]" } +
            listOfNotNull(it.config.getOrNull(SemanticsProperties.EditableText)?.let { t -> "<${t.text}>" })
    }

    private fun View.waitForText(text: String) {
        repeat(200) {
            step(50)
            if (nodes(this).any { it.hasText(text) }) return
            Thread.sleep(20)
        }
        throw AssertionError("no \"$text\" on screen: ${screen()}")
    }

    /** Clicks (or long-clicks) the first node matching [which] (after the first node matching [after], when given), or its clickable parent. */
    private fun View.clickNode(what: String, long: Boolean = false, after: ((SemanticsNode) -> Boolean)? = null, which: (SemanticsNode) -> Boolean) {
        idle()
        val key = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        val all = nodes(this)
        val from = after?.let { a -> all.indexOfFirst(a).takeIf { it >= 0 } ?: throw AssertionError("no anchor for $what on screen: ${screen()}") } ?: 0
        var node = all.drop(from).firstOrNull(which) ?: throw AssertionError("no $what on screen: ${screen()}")
        while (node.config.getOrNull(key) == null) node = node.parent ?: throw AssertionError("$what is not clickable")
        node.config[key].action!!.invoke()
        idle(300)
    }

    private fun View.click(text: String) = clickNode("\"$text\"") { it.hasText(text) }

    private fun View.type(text: String) {
        // the newest screen's field (a screen that is leaving may still be drawn under it)
        val field = nodes(this).lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
            ?: throw AssertionError("no text field on screen: ${screen()}")
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle(1000)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(200) {
            step(50)
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** From the home sheet: search [name], open its card and ask for directions. */
    private fun View.directionsTo(name: String) {
        type(name)
        waitForText(name)
        click(name)
        click("Get directions")
        waitForText("Lets go")
    }

    /** The menu (the first icon button of the main screen), then [item]. */
    private fun View.openMenu(item: String = "My trips") {
        idle(1000)
        clickNode("menu button") { it.hasDescription("Circle") }
        click(item)
        idle(1000)
    }

    /** My trips' upload button; the document picker answers with [gpx]. */
    private fun View.pickGpx(gpx: File) {
        openMenu()
        clickNode("upload button") { it.hasDescription("Circle") && it.boundsInRoot.left > 160 && it.boundsInRoot.top < 100 }
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(gpx)))
    }

    /** From the home sheet: a route to [name], saved with [description]; saving opens My trips with it. */
    private fun View.saveRouteTo(name: String, description: String) {
        directionsTo(name)
        click("Save route")
        type(description)
        click("Save")
        waitForText(description)
    }

    @Test(timeout = 60000)
    fun openNavigationFromTheGarage() {
        val root = openFromGarage()

        assertEquals("garage-entry-1", PmagNavigationApp.activeGarageEntry?.garageEntryId)
        root.waitForText("Add home")
    }

    @Test(timeout = 60000)
    fun searchAPlaceAndOpenItsCard() {
        val root = openFromGarage()

        root.type("Residenzplatz")
        root.waitForText("Residenzplatz")
        root.click("Residenzplatz")

        assertEquals("Residenzplatz", NaviState.current.selectedSearchResult?.placeData?.name)
        root.waitForText("Get directions")
    }

    @Test(timeout = 60000)
    fun planARouteWithAWaypointStartGuidanceAndStop() {
        val root = openFromGarage()
        root.directionsTo("Residenzplatz")

        // the plus button on the route overview's first row adds a waypoint
        root.clickNode("add waypoint button", after = { it.hasDescription("position icon") }) { it.hasDescription("Circle") }
        root.type("Stadtplatz")
        root.waitForText("Stadtplatz")
        root.click("Stadtplatz")
        waitFor("route through the waypoint") { NaviState.current.routeCreation.requestedRoute.data?.waypoints?.map { it.name } == listOf("Stadtplatz") }
        val linz = GeoPoint(longitude = 14.2858, latitude = 48.3069)
        val wels = GeoPoint(longitude = 14.0245, latitude = 48.1575)
        val salzburg = GeoPoint(longitude = 13.0476, latitude = 47.7981)
        val viaWels = linz.distanceTo(wels) + wels.distanceTo(salzburg)
        waitFor("route via the waypoint") { NavigationState.navi.calculatedRoutes.data?.firstOrNull()?.distanceMeters?.let { abs(it - viaWels) < viaWels * 0.01 } == true }
        root.waitForText("Lets go")
        root.click("Lets go")
        waitFor("guidance started") { NavigationState.navi.activeGuidance.navigationActive }

        root.click("End ride")
        waitFor("guidance stopped") { !NavigationState.navi.activeGuidance.navigationActive }
        // back from the route preview drops the route
        activity.onBackPressedDispatcher.onBackPressed()
        root.waitForText("Add home")
    }

    @Test(timeout = 60000)
    fun changeTheDestinationToAFavourite() {
        // the favourites tab works only online; the rider has a favourite in Wels
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val wels = GeoPoint(longitude = 14.0245, latitude = 48.1575)
        val favourite = Place(type = PlaceType.Favorite, name = "Stadtplatz", coordinates = wels, placeData = PlaceData(wels, "Stadtplatz"))
        val dataActions = GlobalContext.get().get<NavigationDataActions>()
        dataActions.saveFavoritePlaceAction!!.dispatch(favourite)
        try {
            val root = openFromGarage()
            root.directionsTo("Residenzplatz")

            // the destination's row in the route overview, then the favourite's card
            root.clickNode("destination row", after = { it.hasDescription("position icon") }) { it.hasText("Residenzplatz") }
            root.click("Favorites")
            root.click("Stadtplatz")
            root.click("Change waypoint")
            waitFor("destination changed") { NaviState.current.routeCreation.requestedRoute.data?.destination?.name == "Stadtplatz" }
            waitFor("route to the favourite") { NavigationState.navi.calculatedRoutes.data?.firstOrNull()?.routeRequest?.destination?.name == "Stadtplatz" }
            // back from the route preview drops the route
            activity.onBackPressedDispatcher.onBackPressed()
            root.waitForText("Add home")
        } finally {
            dataActions.deletePlaceAction!!.dispatch(favourite.id)
        }
    }

    @Test(timeout = 60000)
    fun saveARouteThenListRenameAndDeleteIt() {
        val root = openFromGarage()
        root.saveRouteTo("Stadtplatz", "morning ride")

        // its description is edited in My trips
        root.clickNode("context menu") { it.hasDescription("context menu") }
        root.click("Edit description")
        root.type("evening ride")
        root.click("Save")
        waitFor("description saved") { NavigationDataState.routes.single().description == "evening ride" }

        root.openMenu()
        root.waitForText("evening ride")
        root.clickNode("context menu") { it.hasDescription("context menu") }
        root.click("Delete")
        waitFor("route deleted") { NavigationDataState.routes.isEmpty() }
    }

    @Test(timeout = 60000)
    fun importAGpxFileAsSavedRoute() {
        val gpx = File(app.cacheDir, "tour.gpx").apply {
            writeText(
                """<?xml version="1.0"?><gpx version="1.1"><trk><name>Tour</name><trkseg>
                <trkpt lat="48.3069" lon="14.2858"/><trkpt lat="48.1575" lon="14.0245"/></trkseg></trk></gpx>"""
            )
        }
        val root = openFromGarage()
        root.pickGpx(gpx)
        root.waitForText("Continue")
        root.click("Continue")
        root.waitForText("Import gpx")
        // the track's marker on the map selects it for import
        val items = NaviState.current.gpxImportState.gpxImportItemStates
        waitFor("track marker") { items.singleOrNull()?.annotation != null }
        items.single().annotation!!.performClick()
        root.click("Import gpx")
        waitFor("gpx route saved") { NavigationDataState.routes.size == 1 }
    }

    @Test(timeout = 60000)
    fun importABrokenGpxFileShowsItsError() {
        val broken = File(app.cacheDir, "broken.gpx").apply { writeText("<gpx><trk><trkpt lat=\"x\"") }
        openFromGarage().pickGpx(broken)
        waitFor("the parser's error on screen") { ShadowToast.getTextOfLatestToast() == "The file is not a valid GPX or is corrupted." }
    }

    /**
     * The rider's garage: a claimed CCU3 bike, [bike], in reach over Bluetooth; on the garage page, once the rider
     * allowed Bluetooth, a route is saved and sent to the bike from its context menu.
     */
    private fun sendASavedRouteTo(bike: StandInCcu3): View {
        val koin = GlobalContext.get()
        koin.get<LoginEventNotifier>().customerIdEvents.value = "rider-route"
        koin.get<BikeModelDataRepository>().saveModel(BikeModelData().map(BikeModel().apply {
            articleId = "A3"; articleDescription = "Adventure 2024"; modelYear = 2024; supportedConnectivityUnits = listOf(ConnectivityUnit.CCU3)
        }))
        koin.get<GarageEntryRepository>().saveEntry(
            GarageEntry(_id = "e1", bikeId = "b1", articleId = "A3", deviceId = bike.address, isReallyConnected = true, connectivityUnit = "CCU3")
        )
        koin.get<Ccu3BleDiscoveryService>().setPermissionReady()

        val root = openFromGarage("e1", koin.get())
        root.saveRouteTo("Stadtplatz", "to the bike")
        root.clickNode("context menu") { it.hasDescription("context menu") }
        root.click("Transferring route to bike")
        return root
    }

    @Test(timeout = 60000)
    fun sendASavedRouteToTheBike() {
        val bike = StandInCcu3(app, "AA:BB:CC:DD:EE:03", "CCU3 route receiver")
        val root = sendASavedRouteTo(bike)

        waitFor("the route on the bike") { bike.routes.isNotEmpty() }
        assertEquals(NavigationDataState.routes.single { it.description == "to the bike" }.name, Gson().fromJson(bike.routes.single(), TransferRouteData::class.java).name)
        root.waitForText("Trip send success")
        bike.advertising = false
    }

    @Test(timeout = 60000)
    fun aFailedTransferShowsTheFailure() {
        // the same garage, with a bike that refuses the link the transfer opens
        val bike = StandInCcu3(app, "AA:BB:CC:DD:EE:03", "CCU3 route receiver").apply { refusing = true }
        val root = sendASavedRouteTo(bike)

        root.waitForText("Trip send failed")
        assertTrue("Trip send success" !in root.screen())
        assertTrue(bike.routes.isEmpty())
        bike.advertising = false
    }

    @Test(timeout = 60000)
    fun addAnOfflineRegionListItAndDeleteIt() {
        // the download button works only online: the default network has internet
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val root = openFromGarage()
        root.openMenu("Offline maps")
        root.waitForText("You have no downloaded maps")

        // Add Map lists the regions of the app's region index, nearest to the rider (Linz) first: Oberösterreich, and its download button
        root.click("Add Map")
        root.waitForText("Oberösterreich")
        root.clickNode("download button of Oberösterreich", after = { it.hasText("Oberösterreich") }) { it.hasDescription("place list item icon") }
        waitFor("Oberösterreich downloaded") { NavigationState.offline.offlineTileRegions.any { it.regionDefinitionId == "AT-4" && it.downloaded } }

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("Oberösterreich listed under Offline maps: ${root.screen()}") { root.screen().let { "Oberösterreich" in it && "Add Map" in it && "SUGGESTED" !in it } }
        assertEquals(listOf("Oberösterreich"), NavigationState.offline.offlineTileRegions.map { it.name })

        root.clickNode("Oberösterreich row", long = true) { it.hasText("Oberösterreich") }
        root.click("Delete")
        root.waitForText("You have no downloaded maps")
        assertTrue(NavigationState.offline.offlineTileRegions.isEmpty())
    }
}

/*
 * Stand-in for a CCU3 bike's route receiver at the Android Bluetooth boundary (Robolectric's Bluetooth shadows): a bonded
 * device advertising the route receiver service every 2 s while [advertising]; it accepts a GATT connection with that
 * service, keeps the file start (size, CRC32 of the route) and the data chunks the app writes, and answers the status read
 * from what it got: 0 no file started, 1 waiting for data, 2 data not complete, 3 hash does not match, 4 success,
 * 5 other error. The routes it got whole are kept, as JSON. While [refusing], it refuses the connection.
 */
class StandInCcu3(context: Context, val address: String, name: String) {
    private val service = UUID.fromString(SERVICE_UUID_KTM_ROUTE_RECEIVER)
    private val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val device: BluetoothDevice = adapter.getRemoteDevice(address)
    private val advertisement: ScanResult
    private val handler = Handler(Looper.getMainLooper())
    private var start: ByteArray? = null
    private val data = ByteArrayOutputStream()
    private var status: Byte = 0
    val routes = mutableListOf<String>()
    var advertising = true
    /** When set, the bike refuses the GATT connection: the app's connectGatt call throws. */
    var refusing = false

    init {
        listOf(adapter, BluetoothAdapter.getDefaultAdapter()).distinct().forEach { shadowOf(it).setEnabled(true); shadowOf(it).setBondedDevices(setOf(device)) }
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON))
        shadowOf(device).setName(name)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(device).setGattConnectionInterceptor { accept(it) }
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putLong(service.leastSignificantBits).putLong(service.mostSignificantBits).array()
        @Suppress("DEPRECATION")
        advertisement = ScanResult(device, ScanRecord.parseFromBytes(byteArrayOf(17, 0x07) + uuid), -60, 0)
        Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner).addScanResult(advertisement)
        handler.post(object : Runnable {
            override fun run() {
                if (!advertising) return
                Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner).activeScans
                    .filter { p -> p.scanFilters().isNullOrEmpty() || p.scanFilters().any { it.matches(advertisement) } }
                    .forEach { it.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement) }
                handler.postDelayed(this, 2000)
            }
        })
    }

    private fun accept(gatt: BluetoothGatt) {
        check(!refusing) { "the bike refuses the connection" }
        val receiver = BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY)
        receiver.addCharacteristic(Written(CHARACTERISTIC_UUID_FILE_START) { start = it; data.reset(); status = 1 })
        receiver.addCharacteristic(Written(CHARACTERISTIC_UUID_DATA) { data.write(it); received() })
        receiver.addCharacteristic(object : BluetoothGattCharacteristic(UUID.fromString(CHARACTERISTIC_UUID_STATUS), PROPERTY_READ, PERMISSION_READ) {
            override fun getValue() = byteArrayOf(status)
        })
        Shadow.extract<ShadowBluetoothGatt>(gatt).addDiscoverableService(receiver)
        handler.post { Shadow.extract<ShadowBluetoothGatt>(gatt).notifyConnection(address) }
    }

    private fun received() {
        val size = ByteBuffer.wrap(start ?: return).int
        val got = data.toByteArray()
        if (got.size < size) { status = 2; return }
        // a raw deflate stream: nowrap inflation may want one byte past its end
        val route = runCatching { InflaterInputStream((got + 0).inputStream(), Inflater(true)).readBytes() }.getOrElse { status = 5; return }
        status = if (CRC32().apply { update(route) }.value.toInt() == ByteBuffer.wrap(start!!, 4, 4).int) 4 else 3
        if (status == 4.toByte()) routes += route.decodeToString()
    }

    private class Written(uuid: String, val onWrite: (ByteArray) -> Unit) :
        BluetoothGattCharacteristic(UUID.fromString(uuid), PROPERTY_WRITE, PERMISSION_WRITE) {
        override fun setValue(value: ByteArray?): Boolean = super.setValue(value).also { value?.let(onWrite) }
    }
}
