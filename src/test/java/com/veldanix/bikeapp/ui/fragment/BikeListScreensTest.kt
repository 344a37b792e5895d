/*
 * Runs MainActivity's garage tab under Robolectric against a local GarageBackendServer to check
 * the add-bike flow through the bike list. Each test signs a rider in with one backend bike and
 * opens the bike list from the add-bike card. It then searches, filters, types a VIN or picks a
 * model, and checks the list rows, the garage pages and the bikes the backend keeps. The helpers
 * read the tab's current destination and shown fragment view on every call, so polled steps follow
 * screen changes. tearDown closes the app and stops the server after every test.
 */
package com.veldanix.bikeapp.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.gson.JsonObject
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.AppStartSteps.BackendBike
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.adapter.BikeListAdapter
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.mob.resolver.datamodel.BikeModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start, the garage's add-bike card -> the bike list: the model search with its filter screen; a VIN the
 * backend knows adds its bike (kept by the backend, shown in the garage, its settings open and close), an unknown one
 * shows that it is invalid; a model chosen without its VIN asks for it, and a VIN the backend does not know shows why.
 */
@RunWith(RobolectricTestRunner::class)
class BikeListScreensTest {

    /**
     * The server starts when the test instance is created, before any test runs. A100 carries VIN
     * VBKTEST0000000001; B1 to B4 are the catalogue entries built below.
     */
    private val backend = GarageBackendServer().startServer().apply {
        models["A100"] = JsonObject().apply {
            addProperty("articleId", "A100"); addProperty("vin", "VBKTEST0000000001"); addProperty("segment", "Naked Bike")
            addProperty("brand", "1"); addProperty("articleDescription", "Duke 390"); addProperty("appEnabled", true)
        }
        // the catalogue of the app's brand (its code and its name); the VIN VBKTEST0000000125 is a Duke 125's
        listOf(
            listOf("B1", "Duke 390", 2024, "Naked"), listOf("B2", "Adventure 890", 2023, "Travel"),
            listOf("B3", "Duke 125", 2023, "Naked"), listOf("B4", "Duke 790", 2023, "Sport"),
        ).forEach { (id, name, year, segment) ->
            models[id as String] = JsonObject().apply {
                addProperty("articleId", id); addProperty("brand", "1"); addProperty("brandName", "RVX"); addProperty("articleDescription", name as String)
                addProperty("modelYear", year as Int); addProperty("segment", segment as String)
                // Only B3 gets a VIN, so the VIN dialog tests can type VBKTEST0000000125 in any
                // case and have it resolve to B3.
                if (id == "B3") addProperty("vin", "VBKTEST0000000125")
            }
        }
    }
    /**
     * Set by onTheBikeList; every test calls that first, before any helper that reads the
     * activity.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        // This runs after a failed test too, so the app never outlives its server.
        AppStartSteps.closeTheApp()
        backend.stop()
    }

    private fun garage() = AppStartSteps.tab(activity, R.id.navigation_graph_garage)
    /**
     * The tab host's primary navigation fragment is the screen currently shown; the view is null
     * while no such fragment exists.
     */
    private fun view() = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage).childFragmentManager.primaryNavigationFragment?.view
    private fun destination() = garage().currentDestination?.id

    /**
     * Returns an empty list unless the bike list is the current destination, so a polled step
     * cannot match rows left from an earlier screen. A null articleDescription becomes "".
     */
    private fun rows(): List<String> {
        if (destination() != R.id.bikeListFragment) return emptyList()
        val list = view()?.findViewById<RecyclerView>(R.id.bikeListRecyclerView) ?: return emptyList()
        return (list.adapter as? BikeListAdapter)?.items?.map { it.articleDescription ?: "" } ?: emptyList()
    }

    private fun type(text: String) {
        // Sets the field's text directly. The tests pass both cases: lower-case
        // "vbktest0000000001" is still expected to yield A100's Duke 390.
        view()!!.requireViewById<AppEditTextLayout>(R.id.vinEditText).editText.setText(text)
    }

    /** A rider with one bike in the backend taps the garage's add-bike card; the bike list shows the catalogue (with the bike's model). */
    private fun onTheBikeList(mail: String) {
        // The rider's one bike is nicknamed "Weekend"; later tests tell the added bike apart by
        // that title.
        activity = AppStartSteps.signedInWithBikes(mail, BackendBike(BikeModel().apply { articleId = "A-W1"; articleDescription = "Tourer 890" }, nickname = "Weekend"))
        // With one bike, the card is on page index 1. Once a second bike is added, garagePageCount
        // reaches 3.
        AppStartSteps.garagePage(activity, 1).requireViewById<View>(R.id.addBikeButton).performClick()
        // The catalogue is ready once five rows show.
        AppStartSteps.step("the catalogue in the bike list") { rows().size == 5 }
    }

    @Test
    fun searchThenFilterByYearAndSegmentNarrowTheModels() {
        onTheBikeList("bikelist-search@example.com")
        type("duke")
        AppStartSteps.step("found") { rows().size == 3 }
        assertEquals(setOf("Duke 390", "Duke 125", "Duke 790"), rows().toSet())

        view()!!.requireViewById<TextView>(R.id.filterButton).performClick()
        AppStartSteps.step("the filter screen") { view()?.findViewById<TextView>(R.id.autoCompleteYear) != null }
        val filter = view()!!
        // The year is written straight into the field rather than picked from its dropdown.
        filter.requireViewById<TextView>(R.id.autoCompleteYear).text = "2023"
        val segments = filter.requireViewById<RecyclerView>(R.id.bikeListRecyclerView)
        // The step also waits for laid-out children, because the click below needs child views,
        // not just an item count.
        AppStartSteps.step("segments") { segments.adapter?.itemCount == 3 && segments.childCount > 0 }
        (0 until segments.childCount).map { segments.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.articleDescriptionTextView).text == "Naked" }.performClick()
        filter.requireViewById<TextView>(R.id.showResultsButton).performClick()

        // Year 2023 with Naked leaves only B3. B1 is Naked but from 2024, B2 is Travel, and B4 is
        // Sport.
        AppStartSteps.step("filtered") { rows() == listOf("Duke 125") }
        assertEquals("Naked", view()!!.requireViewById<Chip>(R.id.segmentFilterChip).text.toString())
        assertEquals("2023", view()!!.requireViewById<Chip>(R.id.yearFilterChip).text.toString())
    }

    @Test
    fun aKnownVinAddsItsBikeWhoseSettingsOpenAndClose() {
        onTheBikeList("bikelist-vin@example.com")
        type("vbktest0000000001")
        AppStartSteps.step("the VIN's model") { rows() == listOf("Duke 390") }
        // The single row left, the Duke 390, is selected before the add button is tapped.
        view()!!.requireViewById<RecyclerView>(R.id.bikeListRecyclerView).getChildAt(0).performClick()
        view()!!.requireViewById<TextView>(R.id.addBikeButton).performClick()

        val rider = AppStartSteps.riderId()
        // The JsonNull check comes first because Gson's asString throws on JsonNull. A bike saved
        // without a VIN is skipped rather than failing the poll.
        AppStartSteps.step("the bike kept by the backend") { backend.garages[rider]?.bikes?.values?.any { it["vin"]?.takeIf { v -> !v.isJsonNull }?.asString == "VBKTEST0000000001" } == true }
        // On timeout, the rethrown error adds the current destination, the page count and the back
        // stack's destination names.
        try { AppStartSteps.step("back on the garage with both bikes") { destination() == R.id.garageFragment && AppStartSteps.garagePageCount(activity) == 3 } } catch (e: AssertionError) { throw AssertionError("at ${garage().currentDestination} pages ${AppStartSteps.garagePageCount(activity)} stack ${garage().currentBackStack.value.map { it.destination.displayName }}", e) }

        // the settings of the bike just added open, and close again to the garage, which does not open them again
        val added = (0..1).single { AppStartSteps.garagePage(activity, it).requireViewById<TextView>(R.id.titleTextView).text != "Weekend" }
        // The added bike is the one page among 0 and 1 whose title is not "Weekend". single fails
        // if both or neither match.
        AppStartSteps.garagePage(activity, added).requireViewById<View>(R.id.settingsIconClickableArea).performClick()
        AppStartSteps.step("bike settings") { destination() == R.id.bikeSettingsFragment }
        // This keeps checking for 1_000 ms that the settings stay the destination, so any
        // navigation away right after arriving fails the test.
        AppStartSteps.during("on the bike settings", 1_000) { destination() == R.id.bikeSettingsFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStartSteps.step("the garage") { destination() == R.id.garageFragment }
        // Likewise, the garage must not reopen the settings on its own within 1_000 ms.
        AppStartSteps.during("on the garage", 1_000) { destination() == R.id.garageFragment }
    }

    @Test
    fun anUnknownVinShowsTheErrorAndAddsNothing() {
        onTheBikeList("bikelist-unknown@example.com")
        type("VBKTEST0000000999")
        val invalid = activity.getString(R.string.addbike_list_invalid_vin)
        // The error is searched among all views under the VIN field, as any shown TextView with
        // exactly that text.
        AppStartSteps.step("the invalid VIN") { view()?.findViewById<View>(R.id.vinEditText)?.let(AppStartSteps::allViews).orEmpty().any { it is TextView && it.isShown && it.text.toString() == invalid } }
        // Only the rider's original bike is kept.
        assertEquals(1, backend.garages.getValue(AppStartSteps.riderId()).bikes.size)
    }

    /**
     * Takes the newest fragment of the tab host as the dialog on top; this relies on dialogs being
     * added last.
     */
    private fun dialog() = AppStartSteps.tabHost(activity, R.id.navigation_graph_garage).childFragmentManager.fragments.last().requireView()

    /** The rider chooses the Duke 125 of the bike list without its VIN: the app asks for it, the rider opens the VIN dialog. */
    private fun theVinDialogOfTheDuke125(mail: String) {
        onTheBikeList(mail)
        val list = view()!!.requireViewById<RecyclerView>(R.id.bikeListRecyclerView)
        // Rows are looked up again on each call, because RecyclerView rebinds its children as the
        // list changes.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.articleDescriptionTextView)?.text?.toString() == "Duke 125" }
        AppStartSteps.step("the model's row") { row() != null }
        row()!!.performClick()
        view()!!.requireViewById<TextView>(R.id.addBikeButton).performClick()
        // Choosing B3 without a VIN leads to vinMissingDialogFragment, and its confirmation button
        // opens vinEnterDialogFragment.
        AppStartSteps.step("the VIN is asked for") { destination() == R.id.vinMissingDialogFragment }
        dialog().requireViewById<View>(R.id.confirmationButton).performClick()
        AppStartSteps.step("the VIN dialog") { destination() == R.id.vinEnterDialogFragment }
    }

    @Test
    fun aModelChosenWithoutItsVinAsksForItAndAnUnknownVinShowsWhy() {
        theVinDialogOfTheDuke125("bikelist-vindialog@example.com")
        dialog().requireViewById<EditText>(R.id.vinInput).setText("VBKTEST0000000999")
        dialog().requireViewById<View>(R.id.confirmationButton).performClick()
        val invalid = activity.getString(R.string.addbike_list_invalid_vin)
        AppStartSteps.step("why") { dialog().findViewById<TextView>(R.id.vinErrorText)?.text?.toString() == invalid }
        // Only the Weekend bike is kept, so the refused VIN added nothing.
        assertEquals(1, backend.garages.getValue(AppStartSteps.riderId()).bikes.size)
    }

    @Test
    fun theModelsVinInTheVinDialogAddsItsBikeToTheGarage() {
        theVinDialogOfTheDuke125("bikelist-vindialog-known@example.com")
        // Lower-case input is expected to match B3's VIN VBKTEST0000000125.
        dialog().requireViewById<EditText>(R.id.vinInput).setText("vbktest0000000125")
        dialog().requireViewById<View>(R.id.confirmationButton).performClick()

        AppStartSteps.step("back on the garage with both bikes") { destination() == R.id.garageFragment && AppStartSteps.garagePageCount(activity) == 3 }
        // Both bike pages, 0 and 1, now carry the titles "Weekend" and "Duke 125", in either
        // order.
        assertEquals(setOf("Weekend", "Duke 125"), (0..1).map { AppStartSteps.garagePage(activity, it).requireViewById<TextView>(R.id.titleTextView).text.toString() }.toSet())
        val kept = backend.garages.getValue(AppStartSteps.riderId()).bikes.values.single { it["vin"]?.takeIf { v -> !v.isJsonNull }?.asString == "VBKTEST0000000125" }
        // The kept bike's product is B3, so the VIN typed in the dialog resolved to that catalogue
        // model.
        assertEquals("B3", kept["product"].asJsonObject["articleId"].asString)
    }
}
