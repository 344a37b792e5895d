package com.veldanix.bikeapp.ui.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.veldanix.R
import com.veldanix.bikeapp.services.bikelink.BikeLinkSteps.connectCuo
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.errors.AppErrors
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence
import com.veldanix.bikeapp.repo.realm.BikeModelDataRepository
import com.veldanix.bikeapp.repo.realm.EngineMapRepository
import com.veldanix.bikeapp.state.BikeScreenState
import com.veldanix.bikeapp.state.EngineMapState
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.idle
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.idleUntil
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.nodes
import com.veldanix.bikeapp.ui.fragment.GraphScreenSteps.texts
import com.veldanix.bikeapp.util.toEngineMap
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.services.rpc.models.rpc.core.datamanager.DataManager
import com.veldanix.mob.services.ust.params.LcParams
import com.veldanix.mob.services.ust.params.Profile
import com.veldanix.mob.services.ust.params.ProfileType
import com.veldanix.mob.services.ust.params.UstProfiles
import com.veldanix.mob.standin.StandInCuo
import com.veldanix.mobsdk.DeviceParams
import com.veldanix.mobsdk.DeviceType
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Garage -> a bike's engine settings: the rider picks a stored engine map, names it anew (the
 * screen asks for the name when it is empty) and the map is kept under that name in the rider's
 * Realm, with its settings; a name another map has is saved only after the overwrite question,
 * and replaces that map. Upload sends the map's levels, taken from the bike model's engine
 * profile, to the connected bike (stand-in CUO) and stamps the map as uploaded; a bike without a
 * connectivity unit is refused.
 */
@RunWith(RobolectricTestRunner::class)
class EngineMapJobTest {

    private val rider = "rider-em-${System.nanoTime()}"
    private var controller: ActivityController<AppCompatActivity>? = null
    private var mainActivity: AppCompatActivity? = null

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        idle()
    }

    /**
     * From the app's start: the garage page's engine card of a claimed CUO bike opens its engine settings, where the
     * chosen map is renamed.
     */
    @Test
    fun aChosenEngineMapIsKeptUnderItsNewName() {
        val server = GarageBackendServer().startServer()
        try {
            // the engine screens' state is app-wide and static: a map an earlier test of this sandbox chose stays chosen
            BikeScreenState.instance = BikeScreenState()
            val activity = AppStartSteps.signedInOnTheGarage("engine@example.com").also { mainActivity = it }
            val entry = GarageEntry(bikeId = "bike-$rider", articleId = "A-EM", name = "Tuned", connectivityUnit = "CUO",
                deviceId = "cuo-em", isReallyConnected = true)
            AppStartSteps.addBike(BikeModel().apply { articleId = "A-EM"; plugins.userSettings.available = true }, entry)
            val maps = GlobalContext.get().get<EngineMapRepository>()
            maps.saveEngineMap(
                EngineMapState(id = "map-$rider-0", garageId = entry._id, name = "Track", mappingMode = 1, engineStyle = 2,
                    trackType = 1, trackCondition = 1, tractionControlPos = 4).toEngineMap(),
            )
            AppStartSteps.openPlugin(activity, R.string.garage_action_service_user_settings)
            val host = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage)
            AppStartSteps.step("engine settings") { host.childFragmentManager.primaryNavigationFragment is EngineFragment }
            renameThroughTheNamePrompt(host.childFragmentManager.primaryNavigationFragment!!.requireView(), "map-$rider-0", "Race")
            idleUntil { maps.findEngineMapById("map-$rider-0")?.name == "Race" }

            val kept = maps.findEngineMapById("map-$rider-0")!!
            assertEquals("Race", kept.name)
            assertEquals(4, kept.tractionControlPos)
            assertEquals(listOf("Race"), BikeScreenState.getInstance().items.items.mapNotNull { it.value?.name })
        } finally {
            AppStartSteps.closeTheApp()
            server.stop()
        }
    }

    @Test
    fun aNameAnotherMapHasAsksFirstThenReplacesThatMap() {
        val maps = garageWithMaps("Track", "Sand")
        val view = openEngineSettings("bike-$rider")
        renameThroughTheNamePrompt(view, "map-$rider-0", "Sand")

        val overwrite = nodes(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(overwrite.any { node -> texts(node).contains(activity().getString(R.string.ust_save_overwrite_dialog_title)) })
        assertEquals("Track", maps.findEngineMapById("map-$rider-0")!!.name)
        click(overwrite.first { node -> texts(node).any { it == activity().getString(R.string.ok) } && node.config.getOrNull(SemanticsActions.OnClick) != null })
        idleUntil { maps.findEngineMapById("map-$rider-1") == null }

        assertNull(maps.findEngineMapById("map-$rider-1"))
        assertEquals("Sand", maps.findEngineMapById("map-$rider-0")!!.name)
        assertEquals(listOf("Sand"), BikeScreenState.getInstance().items.items.mapNotNull { it.value?.name })
    }

    @Test
    fun theChosenMapIsUploadedToTheBike() {
        val address = "AA:BB:CC:DD:EE:85"
        val cuo = connectedCuo(address)
        val maps = garageWithMaps("Track")
        GlobalContext.get().get<BikeModelDataRepository>().saveModel(BikeModelData(articleId = "A-UST-$rider"))
        val bike = AppContainer.getInstance().bikes().first().apply {
            deviceParams = DeviceParams(address, DeviceType.CUO)
            model = BikeModel().apply {
                articleId = "A-UST-$rider"
                plugins.userSettings.ustprofiles = UstProfiles().apply { profiles[ProfileType.STANDARD] = standardProfile() }
            }
        }
        AppContainer.getInstance().currentBike = bike
        upload(openEngineSettings(bike.id), "map-$rider-0")
        idleUntil { maps.findEngineMapById("map-$rider-0")?.uploadedTs != null }

        // a BASIC map: traction control at its level 4, launch control at the profile's default level 3
        assertEquals(4.5f, floatOf(cuo, "tcParamIgnitionTimingLevels"))
        assertEquals(2.0f, floatOf(cuo, "lcParamsLevels"))
        assertTrue(cuo.received.any { it.first.toInt() == 7 })
        assertNotNull(maps.findEngineMapById("map-$rider-0")!!.uploadedTs)
        assertTrue(BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState.isSuccess)
    }

    @Test
    fun aBikeWithoutAConnectivityUnitIsRefused() {
        val maps = garageWithMaps("Track")
        AppContainer.getInstance().currentBike = AppContainer.getInstance().bikes().first()
        upload(openEngineSettings("bike-$rider"), "map-$rider-0")
        val state = BikeScreenState.getInstance().engineMapViewState.uploadProgressViewState
        idleUntil { state.error != null }

        assertEquals(AppErrors.ErrorCodes.connectivityNotSupported(), state.error?.error)
        assertNull(maps.findEngineMapById("map-$rider-0")!!.uploadedTs)
    }

    /** Picks the map in the list and taps Upload. */
    private fun upload(view: View, mapId: String) {
        idleUntil { nodes(view).any { it.config.getOrNull(SemanticsProperties.TestTag) == "EngineMapList_$mapId" } }
        click(nodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == "EngineMapList_$mapId" })
        click(nodes(view).first { node -> texts(node).any { it.equals(activity().getString(R.string.upload_tuning_values), true) } && node.config.getOrNull(SemanticsActions.OnClick) != null })
    }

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

    private fun floatOf(cuo: StandInCuo, name: String): Float? =
        cuo.values[DataManager.dataPoints.first { it.name == name }.id]?.let { ByteBuffer.wrap(it).order(ByteOrder.LITTLE_ENDIAN).float }

    /** The stand-in CUO at that address, connected through the app's client registry. */
    private fun connectedCuo(address: String): StandInCuo = StandInCuo().also { connectCuo(address, it) }

    /** The rider's Realm with the named maps (ids map-<rider>-0, -1, ...) of one bike's garage entry; that bike in the garage. */
    private fun garageWithMaps(vararg names: String): EngineMapRepository {
        val koin = GlobalContext.get()
        koin.get<RealmPersistence>().initializeRealm2(rider)
        val maps = koin.get<EngineMapRepository>()
        val entryId = "entry-$rider"
        names.forEachIndexed { index, name ->
            maps.saveEngineMap(
                EngineMapState(id = "map-$rider-$index", garageId = entryId, name = name, mappingMode = 1, engineStyle = 2,
                    trackType = 1, trackCondition = 1, tractionControlPos = 4).toEngineMap(),
            )
        }
        val bike = Bike().apply { id = "bike-$rider"; garageEntryId = entryId }
        AppContainer.register(AppContainer().also { it.getBikes().add(bike) })
        BikeScreenState.instance = BikeScreenState()
        return maps
    }

    /** Picks the map in the list, empties its name and uploads: the screen asks for a name, which is given. */
    private fun renameThroughTheNamePrompt(view: View, mapId: String, name: String) {
        idleUntil { nodes(view).any { it.config.getOrNull(SemanticsProperties.TestTag) == "EngineMapList_$mapId" } }
        click(nodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == "EngineMapList_$mapId" })
        setText(nodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == "EngineMapName" }, "")
        click(nodes(view).first { node -> texts(node).any { it.equals(activity().getString(R.string.upload_tuning_values), true) } && node.config.getOrNull(SemanticsActions.OnClick) != null })
        setText(nodes(ShadowDialog.getLatestDialog().window!!.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "NameInputDialog_Name" }, name)
        click(nodes(ShadowDialog.getLatestDialog().window!!.decorView).first { node -> texts(node).any { it == activity().getString(R.string.ok) } && node.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    /** The garage graph's engine settings destination, as GarageFragmentDirections.actionToEngineSettingsList opens it. */
    private fun openEngineSettings(bikeId: String): View {
        controller = GraphScreenSteps.themedActivity()
        return GraphScreenSteps.openInGraph(activity(), R.navigation.navigation_graph_garage, R.id.engineSettingsListFragment,
            EngineFragmentArgs(bikeId).toBundle())
    }

    private fun activity(): AppCompatActivity = controller?.get() ?: mainActivity!!

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun setText(node: SemanticsNode, text: String) {
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
