package com.veldanix.bikeapp.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.AppStartSteps.step
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.nodes
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.texts
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.services.ust.params.LcParams
import com.veldanix.mob.services.ust.params.Profile
import com.veldanix.mob.services.ust.params.ProfileType
import com.veldanix.mob.services.ust.params.UstProfiles
import com.veldanix.mob.standin.StandInCuo
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.BikesInRange

/**
 * Garage -> a bike's engine settings, from the app's start: the backend stand-in holds the rider's CUO bike with its
 * engine maps (the bike's engineMaps property, where the app's sync keeps them), the stand-in CUO is in the phone's
 * Bluetooth range. Until the rider has paired the bike's unit, its engine card says so and opens nothing. Once it is
 * paired, the card opens the bike's maps: the rider picks one, empties its name and taps Upload; the screen asks for
 * a name and the map is kept under it in the backend; Upload then sends its levels, taken from the bike model's
 * engine profile, to the bike. A name another map has is taken only after the overwrite question, and replaces that map.
 */
@RunWith(RobolectricTestRunner::class)
class EngineMapJobTest {

    private val backend = GarageBackendServer().startServer()
    private lateinit var rider: String

    @After
    fun tearDown() {
        AppStartSteps.closeTheApp()
        backend.stop()
    }

    @Test
    fun anUnpairedBikesEngineCardOpensNothingButSaysWhy() {
        val activity = signedInWithMaps("engine-unpaired@example.com", "Track")
        AppStartSteps.openPlugin(activity, R.string.garage_action_service_user_settings)

        val garage = AppStartSteps.tab(activity, R.id.navigation_graph_garage)
        step("the error dialog") { garage.currentDestination?.id == R.id.customErrorDialog }
        val shown = AppStartSteps.allViews(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(shown.toString(), activity.getString(R.string.ust_no_vin_entered) in shown)
    }

    @Test
    fun aMapRenamedAtUploadIsKeptUnderItsNewNameAndReachesTheBike() {
        val activity = signedInWithMaps("engine@example.com", "Track")
        val cuo = pairedCuo(activity, "AA:BB:CC:DD:EE:85")
        val view = openEngineSettings(activity)

        renameThroughTheNamePrompt(activity, view, "map-0", "Race")
        step("the new name in the backend") { mapsInTheBackend() == mapOf("map-0" to "Race") }
        tapUpload(activity, view)
        tasksUntil("the levels on the bike", { "dialogs " + ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { nodes(it.window!!.decorView).flatMap(::texts) } }) { floatOf(cuo, "tcParamIgnitionTimingLevels") != null }

        // a BASIC map: traction control at its level 4, launch control at the profile's default level 3
        assertEquals(4.5f, floatOf(cuo, "tcParamIgnitionTimingLevels"))
        assertEquals(2.0f, floatOf(cuo, "lcParamsLevels"))
    }

    @Test
    fun theUploadThatAskedForANameGoesOnOnceItIsGiven() {
        val activity = signedInWithMaps("engine-named-upload@example.com", "Track")
        val cuo = pairedCuo(activity, "AA:BB:CC:DD:EE:87")
        val view = openEngineSettings(activity)

        renameThroughTheNamePrompt(activity, view, "map-0", "Race")
        tasksUntil("the levels on the bike, with no second Upload") { floatOf(cuo, "tcParamIgnitionTimingLevels") != null }
        step("the new name in the backend") { mapsInTheBackend() == mapOf("map-0" to "Race") }
    }

    @Test
    fun aNameAnotherMapHasAsksFirstThenReplacesThatMap() {
        val activity = signedInWithMaps("engine-overwrite@example.com", "Track", "Sand")
        pairedCuo(activity, "AA:BB:CC:DD:EE:86")
        val view = openEngineSettings(activity)

        renameThroughTheNamePrompt(activity, view, "map-0", "Sand")
        val overwrite = nodes(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(overwrite.any { node -> texts(node).contains(activity.getString(R.string.ust_save_overwrite_dialog_title)) })
        assertEquals(mapOf("map-0" to "Track", "map-1" to "Sand"), mapsInTheBackend())
        click(overwrite.first { node -> texts(node).any { it == activity.getString(R.string.ok) } && node.config.getOrNull(SemanticsActions.OnClick) != null })

        step("the other map replaced in the backend") { mapsInTheBackend() == mapOf("map-0" to "Sand") }
    }

    /**
     * Signs in a rider whose backend garage holds a CUO bike (its model offering engine settings, with one engine
     * profile) and, in its engineMaps property, maps of these names (ids map-0, map-1, ...); returns once the garage
     * shows the bike.
     */
    private fun signedInWithMaps(mail: String, vararg names: String): MainActivity {
        val model = BikeModel().apply {
            articleId = "A-EM"
            articleDescription = "Adventure 890"
            plugins.userSettings.available = true
            plugins.userSettings.ustprofiles = UstProfiles().apply { profiles[ProfileType.STANDARD] = standardProfile() }
        }
        val maps = JsonArray().apply {
            names.forEachIndexed { index, name ->
                add(JsonObject().apply {
                    addProperty("_id", "map-$index"); addProperty("name", name); addProperty("mappingMode", 1)
                    addProperty("engineStyle", 2); addProperty("trackType", 1); addProperty("trackCondition", 1)
                    addProperty("tractionControlPos", 4)
                })
            }
        }
        val activity = AppStartSteps.signedIn(mail) { id ->
            rider = id
            AppStartSteps.keepInTheBackend(id, BackendBike(model, nickname = "Tuned", vin = "VBKTEST0000000085", connectivityUnit = "CUO", id = "bike-em"))
            bike()["properties"].asJsonArray.add(JsonObject().apply { addProperty("key", "engineMaps"); addProperty("value", Gson().toJson(maps)) })
        }
        step("the garage shows the bike") { AppStartSteps.garagePageCount(activity) == 2 }
        return activity
    }

    private fun bike(): JsonObject = backend.garages.getValue(rider).bikes.getValue("bike-em")

    /** The engine maps the backend keeps for the bike: name by id. */
    private fun mapsInTheBackend(): Map<String, String> =
        bike()["properties"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["key"].asString == "engineMaps" }
            ?.let { JsonParser.parseString(it["value"].asString).asJsonArray.associate { map -> map.asJsonObject.let { m -> m["_id"].asString to m["name"].asString } } }
            .orEmpty()

    /**
     * The stand-in CUO comes into range; the rider taps the bike's connection indicator on its garage page, then the
     * unit the pairing screen lists, and goes back to the garage once it is paired.
     */
    private fun pairedCuo(activity: MainActivity, address: String): StandInCuo {
        val cuo = StandInCuo(mapOf("vin" to "VBKTEST0000000085".toByteArray()), "CUO 8585")
        BikesInRange.put(address, cuo)
        val garage = AppStartSteps.tab(activity, R.id.navigation_graph_garage)
        fun page() = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage).childFragmentManager.primaryNavigationFragment?.view
            ?.findViewById<ViewPager2>(R.id.garageViewPager)?.let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView }
        step("the bike's unit to pair") {
            page()?.findViewById<TextView>(R.id.connIndicatorText)?.text == activity.getString(R.string.bluetooth_label_not_connected)
        }
        page()!!.requireViewById<View>(R.id.connIndicatorClickableArea).performClick()
        // the pairing screen's spinners are infinite animations (each frame asks for the next): the main looper never
        // idles there, so a bounded number of its tasks runs between checks
        tasksUntil("the pairing screen") { garage.currentDestination?.id == R.id.bluetoothPairingFragment }
        fun screen() = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage).childFragmentManager.primaryNavigationFragment?.view
        fun unit() = screen()?.let(::nodes).orEmpty().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && "CUO 8585" in texts(it) }
        tasksUntil("the unit listed") { unit() != null }
        unit()!!.config[SemanticsActions.OnClick].action!!.invoke()
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::nodes).orEmpty()
        tasksUntil("the pairing's success", { "screen " + screen()?.let(::nodes).orEmpty().flatMap(::texts) + " dialog " + dialog().flatMap(::texts) }) { dialog().any { activity.getString(R.string.pairing_success) in texts(it) } }
        dialog().first { node -> activity.getString(R.string.button_close) in texts(node) && node.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        tasksUntil("back on the garage") { garage.currentDestination?.id == R.id.garageFragment }
        step("the bike paired") {
            page()?.findViewById<TextView>(R.id.connIndicatorText)?.text in
                listOf(activity.getString(R.string.bluetooth_label_claimed), activity.getString(R.string.bluetooth_label_connected))
        }
        return cuo
    }

    /** The garage page's engine card, tapped: the bike's engine settings with its maps. */
    private fun openEngineSettings(activity: MainActivity): View {
        AppStartSteps.openPlugin(activity, R.string.garage_action_service_user_settings)
        val host = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
        step("engine settings") { host.childFragmentManager.primaryNavigationFragment is EngineFragment }
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /** Picks the map in the list, empties its name and taps Upload: the screen asks for a name, which is given. */
    private fun renameThroughTheNamePrompt(activity: MainActivity, view: View, mapId: String, name: String) {
        fun tagged(tag: String) = nodes(view).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        tasksUntil("map $mapId listed", { nodes(view).flatMap(::texts).toString() }) { tagged("EngineMapList_$mapId") != null }
        click(tagged("EngineMapList_$mapId")!!)
        step("the map's name") { tagged("EngineMapName") != null }
        setText(tagged("EngineMapName")!!, "")
        tapUpload(activity, view)
        setText(nodes(ShadowDialog.getLatestDialog().window!!.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "NameInputDialog_Name" }, name)
        click(nodes(ShadowDialog.getLatestDialog().window!!.decorView).first { node -> texts(node).any { it == activity.getString(R.string.ok) } && node.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    private fun tapUpload(activity: MainActivity, view: View) =
        click(nodes(view).first { node -> texts(node).any { it.equals(activity.getString(R.string.upload_tuning_values), true) } && node.config.getOrNull(SemanticsActions.OnClick) != null })

    /** Five levels of every adjustable function; the default levels stay 3. */
    private fun standardProfile() = Profile().apply {
        tcParamIgnitionTimingLevels = arrayOf(1.5, 2.5, 3.5, 4.5, 5.5)
        lcParamsLevels = Array(5) { LcParams(it, 0.5, 0.25) }
        icParamsAccelerationLevels = arrayOf(0.1, 0.2, 0.3, 0.4, 0.5)
        icParamsAdjustPointsLevels = Array(5) { level -> Array(4) { row -> Array(5) { column -> level + row * 0.1 + column * 0.01 } } }
        fcParamsAcceleration = arrayOf(1.0, 1.0, 1.0, 1.0, 1.0)
        fcParamsAdjustPoints = arrayOf(Array(4) { Array(5) { 1.0 } })
        mapPointsFcIcThSuppPoints = arrayOf(10.0, 20.0)
    }

    private fun tasksUntil(what: String, seen: () -> String = { "" }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("not reached: $what; seen: ${seen()}")
            repeat(50) { shadowOf(Looper.getMainLooper()).runOneTask() }
            Thread.sleep(10)
        }
    }

    private fun floatOf(cuo: StandInCuo, name: String): Float? =
        cuo.values[DataManager.dataPoints.first { it.name == name }.id]?.let { ByteBuffer.wrap(it).order(ByteOrder.LITTLE_ENDIAN).float }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        step { true }
    }

    private fun setText(node: SemanticsNode, text: String) {
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        step { true }
    }
}
