package com.veldanix.bikeapp.ui.fragment

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import app.nav.navigateDirectionsIfPresent
import app.sport.FlagStoreB
import app.units.addCurrentMarker
import app.units.createVectorIcon
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.veldanix.R
import com.veldanix.bikeapp.extension.androidx.navigation.ui.setupToolbarNavigation
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.BrandInfo
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.viewmodel.CaseViewModel
import com.veldanix.bikeapp.viewmodel.RsaCaseViewModel
import com.veldanix.databinding.FragmentRsaAssistanceInProgressBinding
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.IOException
import java.util.Locale

/**
 * Screen for a roadside assistance case in progress: it draws the rider's position and the help
 * vehicle on a map, opens the dialer or review screen when the case view model fires those events,
 * and polls case updates only while resumed.
 */
class RsaAssistanceInProgressFragment : Fragment() {

    /**
     * Assigned from the "caseId" argument in onCreateView; it must be set before caseViewModel is
     * first touched, because that view model's factory reads it.
     */
    private lateinit var caseId: String

    private var binding: FragmentRsaAssistanceInProgressBinding? = null

    private val platformService: AppLogger by inject()

    private val mainViewModel: RsaCaseViewModel by sharedViewModel()

    /**
     * The lazy delegate reads caseId on first access, which happens in onCreateView after caseId
     * has been assigned.
     */
    private val caseViewModel: CaseViewModel by viewModel { parametersOf(caseId) }

    private val logger: FirebaseEventLogger by inject()

    /**
     * Assigned only inside the getMapAsync callback in observeData; the caseDetails observer
     * passes it to drawRoute.
     */
    private lateinit var googleMap: GoogleMap

    /**
     * Holds the markers placed by the latest drawRoute call and is used only to compute the camera
     * bounds.
     */
    private val markers = mutableListOf<Marker>()

    private fun observeData() {
        binding!!.assistanceMapView.getMapAsync { map ->
            googleMap = map

            map.mapType = GoogleMap.MAP_TYPE_NORMAL
            // The night style is applied only when the brand display name matches this fixed
            // value; otherwise the default map style stays.
            if (BrandInfo().brandDisplayName == "KTM") {
                map.setMapStyle(
                    context?.let {
                        MapStyleOptions.loadRawResourceStyle(
                            it,
                            R.raw.mapstyle_night
                        )
                    }
                )
            }
            map.clear()

            // Padding is in pixels; the tall top value keeps the camera fit done in drawRoute
            // below the upper 600 pixels of the view.
            map.setPadding(70, 600, 70, 70)

            // Every case update redraws the map from the rider's location to the case's current
            // marker, so the help vehicle position follows the latest data.
            caseViewModel.caseDetails.observe(viewLifecycleOwner) { caseData ->
                val position = caseData.serviceExecution?.Patrol?.RealtimePosition
                val latitude = position?.Latitude
                drawRoute(
                    googleMap,
                    mainViewModel.location,
                    if (position != null && latitude != null) LatLng(
                        latitude,
                        position.Longitude
                    ) else null
                )
            }
        }

        caseViewModel.dialNumberEvent.observe(viewLifecycleOwner) { number ->
            logger.log("roadside_assistance_called", hashMapOf("state" to "RsaAssistanceInProgress"))
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$number")
            // startActivity throws when no app can handle ACTION_DIAL; the failure is logged and
            // shown as a generic error toast instead of crashing.
            try {
                startActivity(intent)
            } catch (exception: Exception) {
                platformService.error("couldn't start ACTION_DIAL Intent")
                Toast.makeText(context, getString(R.string.profile_generic_error), Toast.LENGTH_SHORT).show()
            }
        }

        // Refreshes the stored review timestamp before leaving for the review screen, which
        // receives 5 and the case id.
        caseViewModel.showReviewEvent.observe(viewLifecycleOwner) {
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                .edit()
                .putString("RSA_CASE_REVIEW_TIMESTAMP", DateTime().toString())
                .commit()

            findNavController().navigateDirectionsIfPresent(
                    AssistanceReviewDirections.toReview(5, caseId))
        }

        // Reverse-geocodes the rider's location, asking for at most one result; an IOException or
        // a null result both become an empty list, and then no address is pushed.
        val addresses: List<Address?> = try {
            Geocoder(requireContext(), Locale.getDefault()).getFromLocation(mainViewModel.location.latitude, mainViewModel.location.longitude, 1) ?: emptyList()
        } catch (exception: IOException) {
            emptyList()
        }
        if (addresses.isNotEmpty()) {
            addresses[0]?.let { caseViewModel.updateAddress(it) }
        }

        // The view model reports a country code, the shared view model maps it to that country's
        // assistance entry, and the entry is handed back to the case view model.
        caseViewModel.countryCodeEvent.observe(viewLifecycleOwner) { country ->
            val assistance = mainViewModel.roadsideAssistanceForCountry(country)

            caseViewModel.updateRoadsideAssistance(assistance)
        }
    }

    private fun drawRoute(map: GoogleMap, userLocation: LatLng, helpVehicleLocation: LatLng?) {
        // Both the map and the list are cleared, so the bounds below only cover markers from this
        // call.
        map.clear()
        markers.clear()
        val markerPinDescriptor = createVectorIcon(requireContext(), R.drawable.ic_marker_pin)
        markers.add(addCurrentMarker(map, userLocation, markerPinDescriptor!!))
        if (helpVehicleLocation != null) {
            val truckVectorDescriptor = createVectorIcon(requireContext(), R.drawable.ic_truck)
            val helpVehicleMarker = addCurrentMarker(map, helpVehicleLocation, truckVectorDescriptor!!)
            helpVehicleMarker?.let { markers.add(it) }
        }
        // A single straight segment between the two points, 6 pixels wide, in the primary flavor
        // color.
        val polylineOptions = PolylineOptions().add(userLocation, helpVehicleLocation).width(6f).color(resources.getColor(R.color.primaryFlavorColor))
        map.addPolyline(polylineOptions)
        val boundsBuilder = LatLngBounds.Builder()
        for (marker in markers) {
            boundsBuilder.include(marker.position)
        }
        // Edge padding is 0 because the map padding set in observeData already frames the bounds.
        val cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 0)
        map.animateCamera(cu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back press pops to the garage screen and keeps it on the stack, because
                // inclusive is false.
                findNavController().popBackStack(R.id.garageFragment, false)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let {
            // If arguments is null, caseId stays unassigned.
            caseId = it.getString("caseId")!!
        }
        // commit writes synchronously, so the case id and start timestamp are stored before the
        // view is built.
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .edit()
            .putString("RSA_CASE_REVIEW_ID", caseId)
            .commit()
        PreferenceManager.getDefaultSharedPreferences(requireContext())
            .edit()
            .putString("RSA_CASE_REVIEW_TIMESTAMP", DateTime().toString())
            .commit()
        binding = FragmentRsaAssistanceInProgressBinding.inflate(inflater, container, false)
        // The layout binds directly to caseViewModel; using the view lifecycle owner lets its
        // LiveData bindings stop when the view is destroyed.
        binding!!.setViewModel(caseViewModel)
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment itself
        // stays alive.
        binding?.assistanceMapView?.onDestroy()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // FlagStoreB.isEnabled and case polling are switched off here and back on in onResume, so
        // both stay active only while the fragment is resumed.
        FlagStoreB.isEnabled = false
        caseViewModel.stopUpdates()
        binding?.assistanceMapView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        FlagStoreB.isEnabled = true
        caseViewModel.startUpdates()
        binding?.assistanceMapView?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setupToolbarNavigation(findNavController())
        binding!!.toolbar.setNavigationOnClickListener { findNavController().popBackStack(R.id.garageFragment, false) }

        // The MapView's lifecycle is forwarded by hand here, and observers are registered before
        // loadCase so the first case result is not missed.
        binding!!.assistanceMapView.onCreate(savedInstanceState)
        binding!!.assistanceMapView.onResume()
        observeData()
        // The case is loaded with the shared view model's caseId, not the caseId argument field.
        caseViewModel.loadCase(mainViewModel.caseId)
    }
}
