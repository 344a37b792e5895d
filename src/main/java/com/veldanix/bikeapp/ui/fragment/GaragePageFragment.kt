/*
 * Shows one garage entry's bike page and wires its page view model to the activity-wide
 * MainViewModel and to navigation. The entry id is read from the fragment arguments in
 * onCreateView, before anything touches the page view model, because that id is passed to the view
 * model when it is first created. onViewCreated then subscribes to the view model's events, which
 * turn into navigation, shared-model updates, Glide image loads and permission requests.
 * Permission requests keep one pending continuation that runs only when every requested permission
 * comes back granted.
 */
package com.veldanix.bikeapp.ui.fragment

import android.Manifest
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.veldanix.R
import com.veldanix.bikeapp.dialogs.ErrorMessageResolver
import com.veldanix.bikeapp.model.impl.AppBikeData
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.services.ClaimViewModel
import com.veldanix.bikeapp.services.ccuservices.CcuConnectionService
import com.veldanix.bikeapp.ui.SnackbarHelper
import com.veldanix.bikeapp.util.AppSettingsIntent
import com.veldanix.bikeapp.util.BluetoothStatus
import com.veldanix.bikeapp.util.isNotOffRoadSegment
import com.veldanix.bikeapp.util.isOffRoadSegment
import com.veldanix.bikeapp.util.tbt.AthleteSyncWorker
import com.veldanix.bikeapp.viewmodel.BikeGaragePageViewModel
import com.veldanix.bikeapp.viewmodel.MainViewModel
import com.veldanix.databinding.ItemBikeGarageBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import storage.AnnouncementPrefs
import storage.LocalStorage

class GaragePageFragment : Fragment() {
    private val garageEntryIdKey = "garageEntryId"
    private var garageEntryId: String? = null
    /**
     * Lazy: the id is captured when the view model is first accessed, so garageEntryId must
     * already be assigned by then; onCreateView assigns it before binding the view model.
     */
    private val viewModel by viewModel<BikeGaragePageViewModel> { parametersOf(garageEntryId) }
    private val garageViewModel by sharedViewModel<MainViewModel>()
    private val platformService: AppLogger by inject()
    private val preferenceNotifier: LocalStorage = get()
    private var binding: ItemBikeGarageBinding? = null

    /**
     * Every status emission from AthleteSyncWorker becomes one BLE tick on the page view model;
     * the emitted string itself is ignored.
     */
    private val bikeDataObserver = androidx.lifecycle.Observer<String> {
        viewModel.signalBleTick()
    }

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            handlePermissionResult(granted)
        }

    /**
     * Holds only one continuation, so a second request made before the first result arrives
     * replaces the earlier action.
     */
    private var pendingPermissionAction: (() -> Unit)? = null
    /**
     * Fragment field rather than view state, so it survives view recreation and keeps the prompt
     * from being pushed twice or popped when this page never pushed it.
     */
    private var navigatedToPrompt = false

    companion object Factory {
        /**
         * Stores the id as a String under the same key that onCreateView reads with getString.
         */
        fun newInstance(id: String): GaragePageFragment {
            val args = Bundle()
            args.putString("garageEntryId", id)
            val fragment = GaragePageFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        garageEntryId = arguments?.getString(garageEntryIdKey)
        binding = DataBindingUtil.inflate(
            /* inflater = */ inflater,
            /* layoutId = */ R.layout.item_bike_garage,
            /* parent = */ container,
            /* attachToParent = */ false
        )

        requireBinding().lifecycleOwner = viewLifecycleOwner
        // Only bound when an id exists, which is also the point where the lazy view model is first
        // created with that id.
        if (garageEntryId != null) requireBinding().viewModel = viewModel
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Posted rather than set, so observers see the change on a later main-thread pass.
        viewModel.pageState.postValue(8)
    }

    override fun onResume() {
        super.onResume()
        val cuoTitle = preferenceNotifier.getAnnouncementTitle(AnnouncementPrefs.CUO_UPDATE_PREFS)
        val cuoMessage = preferenceNotifier.getAnnouncementBody(AnnouncementPrefs.CUO_UPDATE_PREFS)
        // Each alert is forwarded only when both its title and body are stored; a missing half
        // skips it silently and nothing is cleared here.
        if (cuoTitle != null && cuoMessage != null) {
            val cuoMessageMap = hashMapOf(
                "title" to cuoTitle, "body" to cuoMessage
            )
            garageViewModel.cuoUpdatesAlert.postValue(cuoMessageMap)
        }

        val monthlyReportNotificationTitle =
            preferenceNotifier.getAnnouncementTitle(AnnouncementPrefs.RIDER_MONTHLY_PREFS)
        val monthlyReportNotificationMessage =
            preferenceNotifier.getAnnouncementBody(AnnouncementPrefs.RIDER_MONTHLY_PREFS)
        if (monthlyReportNotificationTitle != null && monthlyReportNotificationMessage != null) {
            garageViewModel.monthlyReportAlert.postValue(
                hashMapOf(
                    "title" to monthlyReportNotificationTitle,
                    "body" to monthlyReportNotificationMessage
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (garageEntryId != null) {
            observeViewModel()
        }


        // Observed even without an entry id. Re-registering the same observer with the same owner
        // is ignored by LiveData, so repeated non-off-road models add no duplicate subscriptions.
        viewModel.bikeModel.observe(viewLifecycleOwner) { model ->
            if (model != null && model.isNotOffRoadSegment) {
                AthleteSyncWorker.statusUpdates().observe(viewLifecycleOwner, bikeDataObserver)
            }
        }

        binding?.let {
            val hrmActiveIndication = it.hrmActiveIndication
            // The layout may lack this view, so the pulse starts only when it exists: alpha 0 to 1
            // over 1000 ms, then back, forever.
            hrmActiveIndication?.let {
                val anim = AlphaAnimation(0.0f, 1.0f).apply {
                    duration = 1000
                    repeatMode = Animation.REVERSE
                    repeatCount = Animation.INFINITE
                }
                hrmActiveIndication.startAnimation(anim)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.bikeModel
            .observe(viewLifecycleOwner) {
                // A model is switched only while attached; otherwise an error is logged. The
                // garage update is posted in both cases, and also for a null model.
                if (context != null) {
                    it?.let { viewModel.switchBike(it, this@GaragePageFragment) }

                } else platformService.error("CONTEXT IS NULL")

                garageViewModel.garageUpdateEvent.postCall()
            }

        viewModel.bikeNotConnected.observe(viewLifecycleOwner, Observer {
            garageViewModel.bikeNotConnected.call()
        })

        viewModel.settingsEvent.observe(viewLifecycleOwner, Observer { bikeModelEntry ->
            garageViewModel.bikeModelEntryLiveData.postValue(bikeModelEntry)
        })

        // The shared model supplies the observer, so visibility changes on this page flow straight
        // into MainViewModel.
        viewModel.operatingConditionsVisibility.observe(
            viewLifecycleOwner,
            garageViewModel.operatingConditionsVisibility()
        )

        viewModel.registrationEvent.observe(viewLifecycleOwner, Observer {
            Navigator.navigate(findNavController(), GarageDirections.toRegistration())
        })

        viewModel.registrationErrorEvent.observe(viewLifecycleOwner, Observer {
            Navigator.navigate(
                findNavController(),
                GarageDirections.toErrorDialog(
                    messageRes = R.string.settings_register_error,
                    message = ErrorMessageResolver.resolve(context, it)
                )
            )
        })

        viewModel.infoEvent.observe(viewLifecycleOwner, Observer {
            Navigator.navigate(
                findNavController(),
                GarageDirections.toInfo()
            )
        })

        viewModel.entryDetailsEvent.observe(viewLifecycleOwner, Observer {
            // Navigates only when this page has an id; with a null id the event is dropped.
            garageEntryId?.let { garageEntry ->
                Navigator.navigate(
                    findNavController(),
                    GarageDirections.toEntryDetails(garageEntry)
                )
            }
        })

        viewModel.promptVisibility.observe(viewLifecycleOwner, Observer { shouldShow ->
            if (shouldShow && !navigatedToPrompt) {
                Navigator.navigate(findNavController(), GarageDirections.toPrompt())
                navigatedToPrompt = true
            } else if (!shouldShow && navigatedToPrompt) {
                findNavController().navigateUp()
                navigatedToPrompt = false
            }
        })

        viewModel.bikeImageUrl.observe(viewLifecycleOwner) { url ->
            val bikeModel = (viewModel.bikeData.value as? AppBikeData)?.bikeModel
            val isOffRoadSegment = bikeModel?.isOffRoadSegment ?: false
            val fallbackRes =
                if (isOffRoadSegment) R.drawable.placeholder_offroad else R.drawable.placeholder_bike
            // The same drawable serves as error image and as fallback for a null URL, and results
            // are cached both original and transformed on disk.
            Glide.with(this)
                .asBitmap()
                .load(url)
                .error(fallbackRes)
                .fallback(fallbackRes)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(object : RequestListener<Bitmap> {
                    override fun onResourceReady(
                        resource: Bitmap, model: Any,
                        target: Target<Bitmap>?, dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide still put the bitmap into the target; only
                        // the loading flag is changed here.
                        viewModel.setImageLoading(false)
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?, model: Any?,
                        target: Target<Bitmap>, isFirstResource: Boolean
                    ): Boolean {
                        // Cleared on failure too, so the spinner never waits for an image that
                        // will not come; false keeps Glide's error drawable display.
                        viewModel.setImageLoading(false)
                        return false
                    }
                }).into(requireBinding().bikeImageView)
        }

        viewModel.bluetoothStatus.observe(viewLifecycleOwner, Observer {
            // Set synchronously on the main thread, so the garage update posted below already sees
            // the new label; unmapped statuses show an empty string.
            viewModel.garageConnectivityUiString.value = when (it) {
                BluetoothStatus.SUPPORTED -> getString(R.string.bluetooth_label_not_connected)
                BluetoothStatus.CLAIMED -> getString(R.string.bluetooth_label_claimed)
                BluetoothStatus.OUT_OF_RANGE -> getString(R.string.bluetooth_label_not_in_range)
                BluetoothStatus.CONNECTING -> getString(R.string.bluetooth_label_connecting)
                BluetoothStatus.CONNECTED -> getString(R.string.bluetooth_label_connected)
                BluetoothStatus.NEARBY -> getString(R.string.bluetooth_label_nearby)
                BluetoothStatus.BLUETOOTH_DISABLED -> getString(R.string.bluetooth_label_disabled)
                else -> ""
            }
            garageViewModel.garageUpdateEvent.postCall()
        })

        viewModel.btPermissionEvent.observe(viewLifecycleOwner, Observer {
            // Android 12 and later need the Bluetooth scan and connect permissions; older versions
            // gate scanning behind fine location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    viewModel.tapToConnect()
                }
            } else {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    viewModel.tapToConnect()
                }
            }
        })

        // Asks for the same permissions as btPermissionEvent but continues with
        // ensureBluetoothReady instead of tapToConnect.
        viewModel.permissionRequestEvent.observe(viewLifecycleOwner, Observer {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.BLUETOOTH_SCAN,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )
                ) {
                    viewModel.ensureBluetoothReady()
                }
            } else {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    viewModel.ensureBluetoothReady()
                }
            }
        })

        // An entry without a paired unit: its claim opens the pairing screen for it.
        viewModel.claimEvent.observe(viewLifecycleOwner, Observer {
            val bikeModel = (viewModel.bikeData.value as? AppBikeData)?.bikeModel ?: return@Observer
            val entryId = garageEntryId ?: return@Observer
            ClaimViewModel(
                bikeModel, entryId, this, get(), get(), requireContext(), get(),
                CcuConnectionService(requireContext(), bikeModel, getKoin().getOrNull()), get(), get()
            ).checkClaimState()
        })

        viewModel.entryEditEvent.observe(viewLifecycleOwner, Observer {
            garageEntryId?.let { garageEntry ->
                Navigator.navigate(
                    findNavController(),
                    GarageDirections.toEntryEdit(garageEntry)
                )
            }
        })

        // Fires regardless of entry id, unlike the entry details and edit events.
        viewModel.ccuConnectEvent.observe(viewLifecycleOwner, Observer {
            Navigator.navigate(
                findNavController(),
                GarageDirections.toCcuConnect()
            )
        })
    }

    private fun requireBinding(): ItemBikeGarageBinding {
        // Throws NullPointerException if called before onCreateView inflated the binding.
        return binding!!
    }

    private fun handlePermissionResult(granted: Map<String, Boolean>) {
        // Any single denial blocks the action, and so does an empty result map from an
        // interrupted request.
        val denied = granted.isEmpty() || granted.any { !it.value }
        if (denied) {
            // Offers a shortcut to the app's system settings. The pending action is kept on denial
            // and only replaced by the next request.
            SnackbarHelper.createActionSnackbar(
                binding!!.root,
                requireContext(),
                getString(R.string.location_permission_needed)
            ) {
                ContextCompat.startActivity(
                    requireContext(),
                    AppSettingsIntent.create(requireContext()),
                    null
                )
            }?.show()
            return
        }
        // Cleared after running so a later result without a new request cannot repeat it.
        pendingPermissionAction?.invoke()
        pendingPermissionAction = null
    }

    private fun requestPermissions(
        permissions: Array<String>,
        action: () -> Unit
    ) {
        // Stored before launch because the launcher answers asynchronously through
        // handlePermissionResult.
        pendingPermissionAction = action
        permissionLauncher.launch(permissions)
    }

    fun setGarageEntryId(articleDataId: Long) {
        // Creates arguments when none exist; stores the value as a String under the same key that
        // onCreateView reads with getString.
        if (arguments == null) arguments = Bundle()
        arguments?.putString(garageEntryIdKey, articleDataId.toString())
    }
}
