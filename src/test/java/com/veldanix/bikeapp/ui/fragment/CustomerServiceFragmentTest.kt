package com.veldanix.bikeapp.ui.fragment

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.provider.MediaStore
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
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
import java.io.ByteArrayInputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * the settings show, and the photo.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerServiceFragmentTest {

    @get:Rule
    val temp = TemporaryFolder()

    @Test
    fun aRequestWithAPhotoIsFiledAsTicketWithItsAttachment() {
        val tickets = ServiceNowServer().startServer()
        val dealers = DealerServer().startServer()
            .add(DealerListSteps.dealer("d-linz", "S-100", "Moto Linz", "Linz", 48.3069, 14.2858))
            .add(DealerListSteps.dealer("d-wien", "S-200", "Moto Wien", "Wien", 48.2082, 16.3738))
        val backend = GarageBackendServer().startServer()
        val values = temp.newFile("remote-config.properties").apply { writeText("customerServiceCountries=DEU,AUT,CHE\n") }
        System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, values.path)
        try {
            phoneOnline()
            val dealerList = DealerListSteps()
            val activity = AppStartSteps.signedInOnTheGarage("customer-service@example.com")
            activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)!!.selectedItemId = R.id.navigation_graph_settings
            idleUntil { activity.findViewById<View>(R.id.customerServiceButton)?.isShown == true }
            val version = activity.findViewById<TextView>(R.id.appVersionContent)!!.text.toString()
            val entry = activity.findViewById<View>(R.id.customerServiceButton)!!
            val settings = Navigation.findNavController(entry)
            entry.performClick()
            idleUntil { settings.currentDestination?.id == R.id.customerServiceFragment }

            activity.findViewById<AutoCompleteTextView>(R.id.autoCompleteCategory)!!.run { onItemClickListener.onItemClick(null, this, 0, 0) }
            activity.findViewById<EditText>(R.id.description)!!.setText("The app closes when I open the garage.")
            activity.findViewById<CheckBox>(R.id.termsCheckbox)!!.performClick()
            val send = activity.findViewById<View>(R.id.sendRequestButton)!!
            AppStartSteps.step("terms accepted") { activity.findViewById<CheckBox>(R.id.termsCheckbox)!!.isChecked }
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
        } finally {
            System.clearProperty(FirebaseRemoteConfig.VALUES_PROPERTY)
            AppStartSteps.closeTheApp()
            tickets.stop()
            dealers.stop()
            backend.stop()
        }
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
