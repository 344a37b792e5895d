package com.veldanix.bikeapp.ui.fragment

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renletra.profile.idleUntil
import com.veldanix.R
import com.veldanix.bikeapp.backend.GarageBackendServer
import com.veldanix.bikeapp.backend.customerservice.ServiceNowServer
import com.veldanix.bikeapp.backend.dealers.DealerServer
import com.veldanix.bikeapp.ui.AppStartSteps
import com.veldanix.bikeapp.ui.MainApplication
import com.veldanix.bikeapp.ui.activity.MainActivity
import com.veldanix.bikeapp.ui.customviews.AppEditTextLayout
import com.veldanix.mob.resolver.datamodel.BikeModel
import com.veldanix.mob.resolver.datamodel.Images
import java.io.ByteArrayInputStream
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Customer service, from the app's start (the settings tab offers it in the rider's country): the form's send stays
 * off while the subject is empty; a request with a photo from the phone's gallery, sent by a rider without a
 * preferred dealer, asks for a dealer on the dealer list and is filed as a ticket with that dealer, the app's version
 * the settings show, and the photo. A VIN the backend does not know is refused; a ticket not filed shows the error.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceFragmentTest {

    @get:Rule
    val temp = TemporaryFolder()

    private val tickets = ServiceNowServer().startServer()
    private val dealers = DealerServer().startServer()
        .add(DealerListSteps.dealer("d-linz", "S-100", "Moto Linz", "Linz", 48.3069, 14.2858))
        .add(DealerListSteps.dealer("d-wien", "S-200", "Moto Wien", "Wien", 48.2082, 16.3738))
    private val backend = GarageBackendServer().startServer()
    private val dealerList = DealerListSteps()

    @Before
    fun customerServiceOffered() {
        // the remote config the app reads: customer service in the rider's country
        val values = temp.newFile("remote-config.properties").apply { writeText("customerServiceCountries=DEU,AUT,CHE\n") }
        System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, values.path)
    }

    @After
    fun tearDown() {
        System.clearProperty(FirebaseRemoteConfig.VALUES_PROPERTY)
        AppStartSteps.closeTheApp()
        tickets.stop()
        dealers.stop()
        backend.stop()
    }

    @Test
    fun aRequestWithAPhotoIsFiledAsTicketWithItsAttachment() {
        phoneOnline()
        val activity = AppStartSteps.signedInOnTheGarage("customer-service@example.com")
        val (settings, version) = openTheForm(activity)
        fillIn(activity, subject = "")
        val send = activity.findViewById<View>(R.id.sendRequestButton)!!
        assertFalse("send is on with an empty subject", send.isEnabled)
        activity.findViewById<EditText>(R.id.subject)!!.setText("App closes")
        AppStartSteps.step("send on") { send.isEnabled }

        // a photo from the phone's gallery, which answers the form's file picker (the host's part)
        val grid = activity.findViewById<RecyclerView>(R.id.dataGrid)!!
        grid.getChildAt(0).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val photo = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 1, 2, 3, 4, 0xFF.toByte(), 0xD9.toByte())
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(galleryPhoto(photo)))
        AppStartSteps.step("photo attached") { grid.adapter!!.itemCount == 2 }

        send.performClick()
        idleUntil { settings.currentDestination?.id == R.id.dealerListFragment }
        dealerList.pick("Moto Wien", settings)
        AppStartSteps.step("request sent") { settings.currentDestination?.id == R.id.uploadedRequestSuccessDialog }

        val (id, ticket) = tickets.tickets.entries.single()
        assertEquals("S-200", ticket["dealerID"].asString)
        assertEquals("App closes", ticket["issue"].asJsonObject["subject"].asString)
        assertEquals(version, ticket["general"].asJsonObject["appVersion"].asString)
        AppStartSteps.step("photo uploaded") { tickets.attachments[id].orEmpty().keys.any { it.endsWith(".jpg") } }
        assertArrayEquals(photo, tickets.attachments.getValue(id).entries.first { it.key.endsWith(".jpg") }.value)
    }

    /** A bike of the rider's garage in the backend without its VIN: a VIN the backend does not know is refused. */
    @Test
    fun anUnknownVinIsRefused() {
        val activity = AppStartSteps.signedInWithBikes("customer-service-vin@example.com", AppStartSteps.BackendBike(
            BikeModel().apply { articleId = "A100"; articleDescription = "Tourer 2024"; images = Images() }, nickname = "Tourer",
        ))
        openTheForm(activity)
        choose(activity, R.id.autoCompleteCategory, 1)
        choose(activity, R.id.autoCompleteBike, 0)
        val vin = activity.findViewById<AppEditTextLayout>(R.id.vinEditText)!!
        vin.editText.setText("VBKTEST0000000999")
        val refused = activity.getString(R.string.addbike_list_invalid_vin)
        AppStartSteps.step("the VIN refused") { AppStartSteps.allViews(vin).any { it is TextView && it.isShown && it.text.toString() == refused } }
        assertFalse(activity.findViewById<View>(R.id.sendRequestButton)!!.isEnabled)
    }

    /** The ticket service does not answer: the error dialog shows, and its OK leaves the form as it was, to be sent again. */
    @Test
    fun aTicketNotFiledShowsTheErrorDialog() {
        val address = System.getProperty("bikeapp.customerservice.url")
        tickets.stop()
        System.setProperty("bikeapp.customerservice.url", address)
        val activity = AppStartSteps.signedInOnTheGarage("customer-service-down@example.com")
        val (settings) = openTheForm(activity)
        fillIn(activity, subject = "App closes")
        activity.findViewById<View>(R.id.sendRequestButton)!!.performClick()
        idleUntil { settings.currentDestination?.id == R.id.dealerListFragment }
        dealerList.pick("Moto Linz", settings)
        val message = activity.getString(R.string.profile_error_generic)
        fun texts(): List<TextView> = dealerList.windowViews().flatMap(AppStartSteps::allViews).filterIsInstance<TextView>().filter { it.isShown }
        AppStartSteps.step("the error dialog") { texts().any { it.text.toString() == message } }
        texts().first { it is Button && it.text.toString() == activity.getString(R.string.button_ok) }.performClick()
        AppStartSteps.step("back on the form") { settings.currentDestination?.id == R.id.customerServiceFragment }
        activity.findViewById<EditText>(R.id.subject)!!.setText("App still closes")
        AppStartSteps.step("send on again") { activity.findViewById<View>(R.id.sendRequestButton)!!.isEnabled }
    }

    /** Settings -> customer service; returns the settings tab's navigation and the app version the settings show. */
    private fun openTheForm(activity: MainActivity): Pair<NavController, String> {
        activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!.selectedItemId = R.id.navigation_graph_settings
        idleUntil { activity.findViewById<View>(R.id.customerServiceButton)?.isShown == true }
        val version = activity.findViewById<TextView>(R.id.appVersionContent)!!.text.toString()
        val entry = activity.findViewById<View>(R.id.customerServiceButton)!!
        val settings = Navigation.findNavController(entry)
        entry.performClick()
        idleUntil { settings.currentDestination?.id == R.id.customerServiceFragment }
        return settings to version
    }

    /** The form's first category (about the app), [subject], a description, and its terms accepted. */
    private fun fillIn(activity: MainActivity, subject: String) {
        choose(activity, R.id.autoCompleteCategory, 0)
        activity.findViewById<EditText>(R.id.subject)!!.setText(subject)
        activity.findViewById<EditText>(R.id.description)!!.setText("The app closes when I open the garage.")
        activity.findViewById<CheckBox>(R.id.termsCheckbox)!!.performClick()
        AppStartSteps.step("terms accepted") { activity.findViewById<CheckBox>(R.id.termsCheckbox)!!.isChecked }
    }

    /** The rider taps the [field] and picks the item at [position] of the list it opens. */
    private fun choose(activity: MainActivity, field: Int, position: Int) {
        val view = activity.findViewById<AutoCompleteTextView>(field)!!
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        fun list() = dealerList.windowViews().flatMap(AppStartSteps::allViews).filterIsInstance<ListView>().firstOrNull { it.isShown && it.adapter === view.adapter }
        AppStartSteps.step("the list of the field") { (list()?.childCount ?: 0) > position }
        list()!!.run { performItemClick(getChildAt(position), position, getItemIdAtPosition(position)) }
    }

    /** The host: the phone's mobile network is connected and reaches the internet (validated), as the uploads wait for. */
    private fun phoneOnline() {
        val network = ApplicationProvider.getApplicationContext<MainApplication>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED
        ))
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
    }

    /** Puts a JPEG photo into the phone's gallery (the media store and the photo's content), as the gallery app holds it; returns its address. */
    private fun galleryPhoto(bytes: ByteArray) = ApplicationProvider.getApplicationContext<MainApplication>().contentResolver.let { resolver ->
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "crack.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        })!!
        shadowOf(resolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        uri
    }
}
