/*
 * The roadside assistance request form: what happened (a category), the rider's phone number and a
 * description. Sending it checks the form, then the location permission and the phone's location,
 * and sends the case from the phone's last known position; the new case's id opens the processing
 * screen. A failed send, location services that are off and a refused permission each open their
 * dialog.
 */
package com.veldanix.bikeapp.ui.fragment

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import app.rsa.RsaCategories
import com.google.android.gms.maps.model.LatLng
import com.veldanix.R
import com.veldanix.bikeapp.util.AndroidGeocoder
import com.veldanix.bikeapp.util.LocationStateChecker
import com.veldanix.bikeapp.viewmodel.RoadsideRequestViewModel
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Sending runs as a chain of events: the send button calls submit, the view model answers with
 * initEvent, phoneErrorEvent or submitEvent, submitEvent checks the location permission, and
 * sendRequest posts the new case id into caseId, whose observer opens the processing screen.
 */
class RsaCreateRequestFragment : Fragment() {

    /**
     * The view model is created lazily on first use in onViewCreated; requireArguments throws when
     * the fragment has no arguments bundle, while a missing "garageEntryId" key only passes null
     * as the Koin parameter.
     */
    private val viewModel: RoadsideRequestViewModel by viewModel {
        parametersOf(requireArguments().getString("garageEntryId"))
    }

    /** Receives the id of the case the backend created for this request. */
    private val caseId = MutableLiveData<String?>()

    /**
     * Registered as a field initializer because the Activity Result API needs launchers registered
     * before the fragment starts; a granted answer takes the same sendRequest path as an already
     * granted permission.
     */
    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            sendRequest()
        } else {
            findNavController().navigate(CreateRequestDirections.toPermissionDismissedDialog())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_rsa_create_request, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categories = view.requireViewById<RadioGroup>(R.id.rsaCategoryGroup)
        // selectedIndex is the label's position in getLabels' list, so tapping the third label
        // sets 2; each button gets a generated id so the RadioGroup can tell the buttons apart
        // when checking one.
        RsaCategories.getLabels(requireContext()).forEachIndexed { index, label ->
            categories.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = label
                setOnClickListener { viewModel.selectedIndex = index }
            })
        }
        val phone = view.requireViewById<EditText>(R.id.rsaPhoneInput)
        // Every edit stores the text (null when the editable is null) and clears the phone error,
        // so a stale "invalid" message goes away as soon as the rider types.
        phone.doAfterTextChanged {
            viewModel.phoneField.editedText.value = it?.toString()
            viewModel.clearPhoneError()
        }
        view.requireViewById<EditText>(R.id.rsaDescriptionInput).doAfterTextChanged {
            viewModel.description.value = it?.toString()
        }
        // The button only asks the view model to check the form; sending happens only if that
        // check emits submitEvent.
        view.requireViewById<View>(R.id.rsaSendButton).setOnClickListener { viewModel.submit() }

        // initEvent is taken here as the sign that no category was chosen and shows that toast.
        viewModel.initEvent.observe(viewLifecycleOwner) {
            Toast.makeText(context, getString(R.string.rsa_category_missing), Toast.LENGTH_SHORT).show()
        }
        viewModel.phoneErrorEvent.observe(viewLifecycleOwner) {
            phone.error = getString(R.string.rsa_phone_invalid)
        }
        // With the permission already granted the request is sent at once; otherwise the launcher
        // asks, and its callback continues the flow.
        viewModel.submitEvent.observe(viewLifecycleOwner) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                sendRequest()
            } else {
                locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
        viewModel.syncEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(CreateRequestDirections.toCreateRequestFailedDialog())
        }
        // The value is reset to null before navigating because LiveData hands its last value to a
        // new observer, so without the reset returning to this screen would open the processing
        // screen again for the same case.
        caseId.observe(viewLifecycleOwner) { id ->
            if (id != null) {
                caseId.value = null
                findNavController().navigate(CreateRequestDirections.toProcessingRequest(id))
            }
        }
    }

    /** Sends the request from the phone's last known position; without one, asks to turn location on. */
    private fun sendRequest() {
        // Location is only read while LocationStateChecker reports it enabled; the GPS provider's
        // last fix is tried first and the network provider's is the fallback.
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val location = if (LocationStateChecker.isEnabled(requireContext())) {
            try {
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    ?: locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            } catch (exception: SecurityException) {
                null
            }
        } else {
            null
        }
        // A null location here covers location off, no cached fix from either provider and the
        // caught exception; each shows the location-off dialog, and nothing is sent.
        if (location == null) {
            findNavController().navigate(CreateRequestDirections.toLocationOffDialog())
            return
        }
        // The view model gets caseId to post the new case's id into, together with the position
        // and a geocoder for the device's default locale.
        viewModel.submitRoadsideRequest(
            caseId,
            LatLng(location.latitude, location.longitude),
            AndroidGeocoder(requireContext(), Locale.getDefault())
        )
    }
}
