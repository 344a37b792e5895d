/*
 * Runs the screen that lists the user's devices and offers cards for pairing, refreshing and
 * linking outside accounts. Taps on device rows are routed to navigation, help dialogs or BLE
 * connect and disconnect actions through the adapter's Interaction callbacks. On view creation it
 * first consumes any launch intent and pending notifications, then wires BLE, the list and the
 * cards, and finally asks for the device list without a refresh. View-model updates and BLE
 * delegate callbacks all feed the same DeviceListAdapter. Picked data files are grouped, read into
 * byte arrays and passed to CUODecoder on a background coroutine, which checks each group before
 * decoding it.
 */
package com.zenribex.litpromx.modules.sync.ui

import android.app.Activity
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothProfile
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.JsonParser
import com.zenribex.ktmsync.classes.CUODecoder
import com.zenribex.litpromx.modules.lpmain.repository.LPCache
import com.zenribex.litpromx.modules.lpmain.session.LPNotificationHandler
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.session.RBBLEDelegate
import com.zenribex.litpromx.modules.lpmain.session.RBBLEInterface
import com.zenribex.litpromx.modules.lpmain.session.RBStatus
import com.zenribex.litpromx.modules.lpmain.session.RaceboxMode
import com.zenribex.litpromx.modules.lpmain.models.Device
import com.zenribex.litpromx.modules.lpmain.models.LPAccessory
import com.zenribex.litpromx.modules.lpmain.models.NewDeviceOwner
import com.zenribex.litpromx.modules.lpmain.ui.BluetoothBaseFragment
import com.zenribex.litpromx.modules.lpmain.ui.BottomSheetFragment
import com.zenribex.litpromx.modules.lpmain.ui.MenuOptionColorType
import com.zenribex.litpromx.modules.lpmain.util.BrowserUtils
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import com.zenribex.litpromx.modules.lpmain.util.HelpdeskKeywords
import com.zenribex.litpromx.modules.lpmain.util.LPFrameworkUtils
import com.zenribex.litpromx.modules.lpmain.util.Response
import com.zenribex.litpromx.modules.lpmain.util.launchHelpdesk
import com.zenribex.litpromx.modules.lpmain.viewmodels.AthleteManagerViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.PairViewModel
import com.zenribex.litpromx.modules.lpmain.views.set
import com.zenribex.litpromx.modules.lpmain.views.showLoadingScreen
import com.zenribex.litpromx.modules.lpmain.di.LPKoinComponent
import com.zenribex.litpromx.modules.lpmain.session.BKBLEInterface
import com.zenribex.litpromx.modules.sync.R
import com.zenribex.litpromx.modules.sync.adapters.DeviceListAdapter
import com.zenribex.litpromx.modules.sync.databinding.FragmentAddDataBinding
import com.zenribex.litpromx.modules.sync.util.SyncHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Base64
import java.util.Date

class AddDataFragment : BluetoothBaseFragment<FragmentAddDataBinding>(),
    LPKoinComponent,
    DeviceListAdapter.Interaction,
    RBBLEDelegate {

    /**
     * Obtained with sharedViewModel, so the device list and loading state are shared with the host
     * activity's other fragments rather than owned by this screen.
     */
    private val viewModel: AthleteManagerViewModel by sharedViewModel()
    /**
     * Scoped to this fragment, so pairing results and messages are dropped when the fragment is
     * destroyed.
     */
    internal val pairViewModel: PairViewModel by viewModel()
    /**
     * Assigned in initRecyclerView. The observers and BLE callbacks all call it, so reaching it
     * before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var recyclerAdapter: DeviceListAdapter
    /**
     * Must be assigned before powerDownBkOnLongClick runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bkbleInterface: BKBLEInterface
    /**
     * Assigned in initBLE from the host activity. All RB connect, record and disconnect actions go
     * through this single interface.
     */
    private lateinit var rbbleInterface: RBBLEInterface
    private lateinit var filePickerRequest: ActivityResultLauncher<Intent>

    override fun bind() = FragmentAddDataBinding.inflate(layoutInflater)

    /**
     * Observers use recyclerAdapter, so initRecyclerView must run before subscribeObservers. The
     * intent is checked first so a deep link is consumed before the normal screen setup.
     */
    override fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onSafeViewCreated(view, savedInstanceState)

        checkForIntent()
        checkForImmediateNavigation()

        initBLE()
        initRecyclerView()
        initMenuCards()
        subscribeObservers()
        viewModel.getDevices(shouldRefresh = false)
    }

    /**
     * The account-creation coroutine is launched whatever the result code is. Files are processed
     * only when the picker returns RESULT_OK, so a cancelled pick changes nothing.
     */
    private fun onActivityResultReceived(activityResult: ActivityResult) {
        lifecycleScope.launch {
            LPFrameworkUtils().createKTMAccountIfNeeded()
        }
        if (activityResult.resultCode == Activity.RESULT_OK) {
            processSelectedFiles(activityResult.data)
        }
    }

    override fun onDestroyView() {
        // Dropping the adapter here lets the view's reference to it, and through it to this
        // fragment as its Interaction, go away with the view.
        binding.recycler.adapter = null

        super.onDestroyView()
    }

    private fun initRecyclerView() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this.context)
            // With no item animator, frequent in-place status updates redraw rows without running
            // change animations.
            itemAnimator = null
            recyclerAdapter = DeviceListAdapter(this@AddDataFragment)
            // Seeds the list from the cache, so rows show before the view model delivers a fresh
            // list.
            recyclerAdapter.submitList(LPCache.devices)
            adapter = recyclerAdapter
        }
    }

    private fun subscribeObservers() {
        // Each emission hides the loading overlay, which is the counterpart of the refresh card
        // turning it on.
        viewModel.deviceList.observe(viewLifecycleOwner, { deviceList ->
            binding.loading.showLoadingScreen(false)
            recyclerAdapter.submitList(deviceList)
        })

        // LiveData hands its last value to every new observer. Resetting newDeviceOwner to null
        // after navigating stops a return to this screen from navigating to the success screen
        // again. Only a NullPointerException from navigation is caught.
        pairViewModel.newDeviceOwner.observe(viewLifecycleOwner, { newDeviceOwner: NewDeviceOwner? ->
            if (newDeviceOwner != null) {
                binding.loading.showLoadingScreen(false)
                val bundle = Bundle().apply {
                    putString("deviceUDID", newDeviceOwner.deviceUDID)
                    putString("deviceNickname", newDeviceOwner.deviceNickname)
                    putBoolean("navMobileOnCompletion", true)
                }

                try {
                    findNavController().navigate(R.id.action_addDataFragment_to_pairSuccessFragment, bundle)
                } catch (e: NullPointerException) {
                    Timber.d("APP_NAV: action_addDataFragment_to_pairSuccessFragment: Fail")
                }
                pairViewModel.setNewDeviceOwner(null)
            }
        })

        pairViewModel.message.observe(viewLifecycleOwner, { message: Response? ->
            binding.loading.showLoadingScreen(false)
            // Non-null responses go to onResponseReceived together with a lambda that forces a
            // device refresh. A null message still hides the loading overlay.
            message?.let { onResponseReceived(it) { viewModel.getDevices(shouldRefresh = true) } }
        })

        // Only a REFRESH_DEVICES entry triggers a refresh. It is removed right after handling, so
        // the refresh is not repeated the next time the list is observed.
        LPNotificationHandler.persistedNotifications.observe(viewLifecycleOwner, { persistedNotifications ->
            if (!persistedNotifications.isNullOrEmpty()) {
                val notification = persistedNotifications.firstOrNull {
                    it.notificationID == LPNotificationHandler.NotificationID.REFRESH_DEVICES
                }

                if (notification != null) {
                    Timber.d("APP_DEBUG: persistedNotification observed. ID: ${notification.notificationID}")
                    viewModel.getDevices(shouldRefresh = true)
                    LPNotificationHandler.removePersistedNotification(notification.notificationID)
                }
            }
        })
    }

    /**
     * Whatever notification arrives is cleared by posting null, even when its ID matches neither
     * branch, so each one is acted on at most once. A past-syncs notification whose data has no
     * String deviceUDID is cleared without navigating.
     */
    private fun checkForImmediateNavigation() {
        LPNotificationHandler.notificationLD.observe(viewLifecycleOwner, { notification ->
            if (notification != null) {
                if (notification.notificationID == LPNotificationHandler.NotificationID.VIEW_PAST_SYNCS_FOR_UDID) {
                    val deviceUDID = notification.data["deviceUDID"] as? String
                    if (deviceUDID != null) {
                        LPSessionManager.selectedDeviceUDID = deviceUDID

                        this.findNavController()
                            .navigate(R.id.action_addDataFragment_to_pastSyncsFragment, bundleOf("deviceUDID" to deviceUDID))
                    }
                } else if (notification.notificationID == LPNotificationHandler.NotificationID.VIEW_PAIR_GPS_RECEIVER) {
                    this.findNavController()
                        .navigate(R.id.action_addDataFragment_to_pairDeviceFragment)
                }
                LPNotificationHandler.postNotification(null)
            }
        })
    }

    /**
     * The activity's intent outlives this fragment, so without the reset below, every recreation
     * of this view would relaunch the offline session. firstSegment is null when the link has no
     * path segments.
     */
    private fun checkForIntent() {
        val intent = requireActivity().intent
        if (intent != null) {
            val intentData = intent.data
            if (intentData != null && intentData.host == "bkOfflineSession") {
                Timber.d("APP_BKOS: caught intent2")
                val pathSegments = intentData.pathSegments
                val firstSegment = pathSegments.firstOrNull()
                SyncHelper.launchQSOffline(requireActivity(), firstSegment)
                requireActivity().intent = null // This resets the intent so that it doesnt get used again.
            }
        }
    }

    private fun initMenuCards() {
        // The front icon is set to the background colour, and the visible add icon is supplied as
        // a compound drawable just below.
        binding.pairDeviceCard.set(
            title = getString(R.string.pair_a_gps_receiver),
            backgroundColor = resources.getColor(R.color.dark_grey, null),
            iconColor = resources.getColor(R.color.dark_grey, null)
        )
        binding.pairDeviceCard.textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
        binding.pairDeviceCard.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_baseline_add_circle_24),
            null,
            null,
            null
        )
        binding.pairDeviceCard.root.setOnClickListener {
            try {
                findNavController().navigate(R.id.action_addDataFragment_to_pairDeviceFragment)
            } catch (e: NullPointerException) {
                Timber.d("APP_ERROR: action_addDataFragment_to_pairDeviceFragment")
            }
        }

        // The title is chosen from the linked-account flag once, at view creation. It does not
        // change until the view is built again.
        binding.linkPolarCard.set(
            title = resources.getString(if (LPSessionManager.hasLinkedPolarAccount) R.string.manage_polar_account else R.string.link_polar_account)
        )
        binding.linkPolarCard.root.setOnClickListener {
            // Launched in lifecycleScope, so the work is cancelled if the fragment is destroyed
            // before it runs.
            lifecycleScope.launch(Dispatchers.IO) {
                BrowserUtils().openBrowserWithLink(
                    "https://app.vendor.example/about-polar",
                    requireContext(), firebaseAnalytics, getString(R.string.link_click_gps_watch)
                )
            }
        }

        binding.refreshDataCard.set(
            title = getString(R.string.refresh_devices),
            frontIconEnabled = false
        )
        binding.refreshDataCard.textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_medium)
        val icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_baseline_refresh_24)
        // The tint is applied to the drawable before it is attached, and it is skipped when the
        // drawable cannot be loaded.
        icon?.setTint(resources.getColor(R.color.dark_grey, null))

        binding.refreshDataCard.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            icon,
            null,
            null,
            null
        )
        binding.refreshDataCard.root.setOnClickListener {
            // The loading overlay stays up until the deviceList observer or a pair message hides
            // it.
            binding.loading.showLoadingScreen(true)
            viewModel.getDevices(shouldRefresh = true)
        }

        binding.linkGarminCard.set(
            title = resources.getString(if (LPSessionManager.hasLinkedGarminAccount) R.string.manage_garmin_account else R.string.link_garmin_account)
        )
        binding.linkGarminCard.root.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                BrowserUtils().openBrowserWithLink(
                    "https://app.vendor.example/about-garmin",
                    requireContext(), firebaseAnalytics, getString(R.string.link_click_gps_watch))
            }
        }
    }

    /**
     * The same UDID is stored as the session selection and passed in the bundle, so the next
     * screen can read it from either place.
     */
    override fun pastSyncsSelected(position: Int, item: Device) {
        LPSessionManager.selectedDeviceUDID = item.deviceUDID
        val bundle = Bundle().apply {
            putString("deviceUDID", item.deviceUDID)
        }
        try {
            findNavController().apply {

                navigate(
                    R.id.action_addDataFragment_to_pastSyncsFragment,
                    bundle
                )
            }
        } catch (e: NullPointerException) {
            Timber.e("pastSyncsSelected: failed action_addDataFragment_to_pastSyncsFragment")
        }
    }

    /**
     * The device is not used. The diagnostics screen opens with no arguments.
     */
    override fun bkPrefsSeleced(device: Device) {
        findNavController().navigate(
            R.id.action_addDataFragment_to_BKDiagnosticsFragment)
    }

    /**
     * Returning true consumes the long click, so no ordinary click follows it.
     */
    private fun powerDownBkOnLongClick(view: View): Boolean {
        bkbleInterface.powerDownBK()
        return true
    }

    /**
     * Asks for any number of octet-stream files through a chooser. The result goes to the callback
     * that filePickerRequest was registered with.
     */
    private fun pickFilesOnLongClick(view: View): Boolean {
        val intent = Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        filePickerRequest.launch(Intent.createChooser(intent, getString(R.string.choose_bcl_files)))

        return true
    }

    private fun showSecurityDialog(view: View) {
        DialogHelper.displayDialog(requireActivity(), null,
            "Hello tester! this data belongs to tester+1@mail.example. If you aren't logged into that address, you will received a security violation error as you try to use his data with the incorrect jwt : 1/18/23",
            "not so fast", false, null, null, null, null, null, false)
    }

    /**
     * The callback is registered before permissions are requested, so the mode menu appears only
     * once Bluetooth permissions are granted.
     */
    override fun rbConnect(device: Device, index: Int) {
        setBTPermissionsGrantedCallback {
            Timber.d("APP_DEBUG: addDataFragment setBTPermissionsGrantedCallback")
            showRBConnectOptions(device, index)
        }
        requestBluetoothPermissions()
    }

    /**
     * Delegates to showRBDisconnectOptions, which decides by the current mode whether a
     * confirmation is needed.
     */
    override fun rbDisconnect(device: Device, index: Int) {
        Timber.d("APP_RBLE: rbDisconnect")
        showRBDisconnectOptions(device, index)
    }

    override fun rbInfoSelected(device: Device) {
        Timber.d("APP_RBLE: rbInfoSelected")
        // The lambda fills the second callback slot and opens the helpdesk entry; the dialog's
        // remaining callbacks are null.
        DialogHelper.displayDialog(requireActivity(), null,
            getString(R.string.help_using_racebox_detail),
            getString(R.string.help_using_racebox), false,
            null, {
                launchHelpdesk(lifecycleScope, HelpdeskKeywords.BEGIN_RACEBOX, requireContext(), firebaseAnalytics)
            },
            null,
            getString(R.string.ok), getString(R.string.detailed_instructions), false)
    }

    /**
     * The device and index are ignored; recording stops on whatever peripheral rbbleInterface is
     * currently attached to.
     */
    override fun rbTapEndRecording(device: Device, index: Int) {
        Timber.d("APP_RBLE: rbTapEndRecording")
        rbbleInterface.stopRecording()

    }

    /**
     * As with ending, the row arguments are unused and the command goes to the currently attached
     * peripheral.
     */
    override fun rbTapStartRecording(device: Device, index: Int) {
        Timber.d("APP_RBLE: rbTapStartRecording")
        rbbleInterface.startRecording()
    }

    /**
     * Only the two watch types set helpTitle. The mobile type navigates and returns early, and
     * every other type falls through to a toast. helpKeyword is assigned in the same branches as
     * helpTitle, so it is set whenever the dialog is built.
     */
    override fun syncSelected(position: Int, item: Device) {
        LPSessionManager.selectedDeviceUDID = item.deviceUDID
        var helpTitle = ""
        var helpMessage = ""
        var helpKeyword: HelpdeskKeywords? = null
        if (LPAccessory.isDevicePolarWatchType(item.deviceUDID)) {
            helpTitle = getString(R.string.polar_help_title)
            helpMessage = getString(R.string.polar_help)
            helpKeyword = HelpdeskKeywords.BEGIN_POLAR
        } else if (LPAccessory.isDeviceGarminWatchType(item.deviceUDID)) {
            helpTitle = getString(R.string.garmin_help_title)
            helpMessage = getString(R.string.garmin_help)
            helpKeyword = HelpdeskKeywords.BEGIN_GARMIN
        } else if (LPAccessory.isDeviceMobileType(item.deviceUDID)) {
            try {
                findNavController().apply {
                    val arguments = Bundle()
                    arguments.putString("selectedDeviceUDID", item.deviceUDID)
                    navigate(
                        R.id.action_addDataFragment_to_mobileTrackingFragment,
                        arguments
                    )
                }
            } catch (e: NullPointerException) {
                Timber.d("APP_ERROR: action_addDataFragment_to_mobileTrackingFragment")
            }
            return
        }

        if (helpTitle.isNotBlank()) {
            MaterialAlertDialogBuilder(requireContext(), R.style.ThemeOverlay_App_MaterialAlertDialog)
            .setCancelable(true)
            .setTitle(helpTitle)
            .setMessage(helpMessage)
            .setPositiveButton(resources.getString(R.string.done)) { dialog, which ->
                dialog.dismiss()
            }
            .apply {
                // Only the second watch type gets the extra lap-help button, which opens a
                // different helpdesk entry than the neutral button.
                if (LPAccessory.isDeviceGarminWatchType(item.deviceUDID)) {
                    setNegativeButton(resources.getString(R.string.not_seeing_laps)) { dialog, which ->
                        launchHelpdesk(lifecycleScope, HelpdeskKeywords.GARMIN_CUSTOM_ACTIVITY, requireContext(), firebaseAnalytics)
                        dialog.dismiss()
                    }
                }


            }.setNeutralButton(resources.getString(R.string.detailed_instructions)) { dialog, which ->
                launchHelpdesk(lifecycleScope, helpKeyword!!, requireContext(), firebaseAnalytics)
                dialog.dismiss()
            }.show()
        } else {
            // A blank helpTitle means no watch type matched, so one of two toasts is shown
            // depending on whether the device is an XGPS accessory.
            if (LPAccessory.isDeviceXGPSAccessoryType(item.deviceUDID)) {
                Toast.makeText(context, "Not supported on Android. Sorry.", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), getString(R.string.coming_soon), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * A null cursor, an empty cursor or a missing display-name column all end as null, because
     * runCatching turns the thrown exception into a failure.
     */
    private fun getContentFileName(context: Context, uri: Uri): String? = runCatching {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            cursor.moveToFirst()
            return@use cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
        }
    }.getOrNull()

    /**
     * Non-content URIs take the last path component through File.name. For example, a path of
     * /x/y/AB_CD_1.bcl gives AB_CD_1.bcl, and a URI with no path gives null.
     */
    private fun getFileName(context: Context, uri: Uri): String? = when (uri.scheme) {
        ContentResolver.SCHEME_CONTENT -> getContentFileName(context, uri)
        else -> uri.path?.let(::File)?.name
    }

    /**
     * Picked URIs are grouped by the first two underscore-separated name parts, and each group is
     * decoded as its own session. For example, AB_CD_2, AB_CD_1 and AB_EF_1 sort and split into
     * [AB_CD_1, AB_CD_2] and [AB_EF_1]. A name with no underscore is grouped by its whole name.
     */
    private fun processMultipleFiles(clipData: ClipData) {
        val fileGroups = mutableListOf<MutableList<Uri>>()

        var uriList = mutableListOf<Uri>()
        for (i in 0 until clipData.itemCount) {
            // Clip items without a URI are skipped.
            clipData.getItemAt(i)?.uri?.let { uri ->
                uriList.add(uri)
            }
        }

        val fileNames = uriList.map { uri -> Pair(getFileName(requireContext(), uri), uri) }

        // Files whose names cannot be resolved are dropped. The lexicographic sort puts names with
        // the same prefix next to each other, which the single-pass grouping below relies on.
        val filteredSorted = fileNames.filter { it.first != null }.sortedBy { it.first!! }

        // Files sharing the first two "_"-separated name parts belong to the same session
        var cachedName = ""
        // Starting at -1 means the first new prefix moves the index to 0, matching the first group
        // that was added.
        var sessionIndex = -1
        filteredSorted.forEach { pair ->
            val segments = pair.first!!.split("_")
            val name = "${segments[0]}_${segments.getOrElse(1) { "" }}"
            if (name != cachedName) {
                fileGroups.add(mutableListOf())
                sessionIndex++
                cachedName = name
            }

            fileGroups[sessionIndex].add(pair.second)
        }

        Timber.d("APP_CUO: session count: ${fileGroups.size}")

        var sessionBytes = mutableListOf<ByteArray>()

        // A file that cannot be opened or read is logged and skipped, and its group is still
        // processed with the files that remain.
        fileGroups.forEach { sessionUris ->
            sessionUris.forEach { uri ->
                try {
                    val fileStream: InputStream = LPSessionManager.appContext.contentResolver.openInputStream(uri)!!
                    sessionBytes.add(fileStream.readBytes())
                    fileStream.close()
                } catch (e: Exception) {
                    Timber.d("APP_CUO: Failed to read data for file $uri")
                    e.printStackTrace()
                }
            }

            // The same fixed device identifier is used for every group.
            val ktmDeviceIEEE = "KTM0123456789"
            processSyncedBCLFiles(sessionBytes, LPSessionManager.ktmCustomerID, ktmDeviceIEEE)
            // A new list is created rather than clearing the old one. processSyncedBCLFiles reads
            // the list it was given inside a coroutine that may still be running, and clear()
            // would empty it under that coroutine.
            sessionBytes = mutableListOf<ByteArray>()
        }
    }

    /**
     * Multi-selection arrives as clipData and single selection as data. Each is handled when
     * present.
     */
    private fun processSelectedFiles(resultData: Intent?) {
        val fileCount = resultData?.clipData?.itemCount
        Timber.d("APP_CUO: file count: $fileCount")

        resultData?.clipData?.let { clipData -> processMultipleFiles(clipData) }

        val uri = resultData?.data
        if (uri != null) {
            try {
                val bclFiles = mutableListOf<ByteArray>()
                val ktmDeviceIEEE = "KTM0123456789"
                var decodedFiles: List<String>? = null
                // The file is first read as a JSON array of objects. From each object, only the
                // value of its first key is taken, as a string.
                val jsonStream = LPSessionManager.appContext.contentResolver.openInputStream(uri)
                try {
                    val jsonReader = InputStreamReader(jsonStream!!, Charsets.UTF_8)
                        .buffered()
                        .let { JsonParser.parseReader(it).asJsonArray }
                    // For example, [{"f":"QUJD"}] yields ["QUJD"]. Any parse or shape error leaves
                    // decodedFiles null.
                    decodedFiles = jsonReader.map { it.asJsonObject.get(it.asJsonObject.keySet().first()).asString }
                } catch (e: Exception) {
                    Timber.d("APP_CUO: Not base 64 encoded json obj")
                }
                jsonStream?.close()

                // Strings that are not valid Base64 are skipped silently.
                decodedFiles?.forEach { fileString ->
                    tryBase64Decode(fileString)?.let { bclFiles.add(it) }
                }

                // When nothing decoded, the file is opened a second time and its raw bytes are
                // used as a single BCL file.
                if (bclFiles.isEmpty()) {
                    val fileStream: InputStream = LPSessionManager.appContext.contentResolver.openInputStream(uri)!!
                    bclFiles.add(fileStream.readBytes())
                    fileStream.close()
                }

                processSyncedBCLFiles(bclFiles, LPSessionManager.ktmCustomerID, ktmDeviceIEEE)
            } catch (e: Exception) {
                Timber.d("APP_CUO: Failed to read data for file $uri")
                e.printStackTrace()
            }
        }
    }

    /**
     * java.util.Base64's basic decoder throws IllegalArgumentException on characters outside its
     * alphabet or bad padding, and that case is reported here as null.
     */
    private fun tryBase64Decode(fileString: String): ByteArray? {
        try {
            val decodedBytes = Base64.getDecoder().decode(fileString)
            return decodedBytes
        } catch (e: IllegalArgumentException) {
            return null
        }
    }

    private fun processSyncedBCLFiles(bclFiles: List<ByteArray>, ktmCustomerID: String, deviceIEEE: String) {
        // Runs on the Default dispatcher inside lifecycleScope, so decoding is cancelled if the
        // fragment is destroyed partway through.
        lifecycleScope.launch(Dispatchers.Default) {
            val deviceIEEEformatted = LPFrameworkUtils.getSanitizedIEEE(deviceIEEE)
            val isKTM = (deviceIEEEformatted.startsWith("KTM") || deviceIEEEformatted.startsWith("HQV") || deviceIEEEformatted.startsWith("GAS")) && deviceIEEEformatted.length == 16

            /*
                Step 1: Determine if the File group is valid for the proposed device type.
             */
            val cuoDecoder = CUODecoder()
            val (syncID, syncStatus) = cuoDecoder.syncIdForBCLFiles(ktmCustomerID = ktmCustomerID,
                deviceIEEE = deviceIEEEformatted,
                bclFiles = bclFiles)
            Timber.d("APP_DEBUG: syncID: $syncID syncStatus: ${syncStatus.description}")

            /*
            Step 2: If all is good, process the group of files for the device IEEE type.
             */
            if (syncID != null && syncStatus == CUODecoder.SyncDataStatus.Good) {
                Timber.d("APP_DEBUG: syncID for this group of BCL files is: ${syncID})...  If nil is returned then there's no data to process anyway  ${Date().time}")
                cuoDecoder.decodeBCLFiles(ktmCustomerID = ktmCustomerID, deviceIEEE = deviceIEEEformatted, bclFiles = bclFiles)
            } else {
                Timber.d("APP_DEBUG: no valid syncID and or see syncStatus descripion above")
            }
        }

    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached. That case
     * becomes null, so the delegate callbacks skip the row update.
     */
    private fun getRBBLEInterface(): RBBLEInterface? = try {
        requireActivity() as RBBLEInterface
    } catch (e: IllegalStateException) {
        Timber.e("Fragment is not attached to an activity!")
        null
    }

    /**
     * The host activity must implement RBBLEInterface, or the cast throws ClassCastException.
     * Registering this fragment as delegate is what routes the did* callbacks here.
     */
    private fun initBLE() {
        rbbleInterface = requireActivity() as RBBLEInterface
        rbbleInterface.setDelegate(this)
    }

    /**
     * Manual mode connects with no duration. The row is marked connecting at once, before any BLE
     * callback confirms the connection.
     */
    private fun connectRacebox(index: Int, deviceUDID: String) {
        Timber.d("APP_RBLE: connectRacebox with deviceUDID: $deviceUDID MANUAL MODE")
        rbbleInterface.connectPreviouslyPaired(deviceUDID)
        recyclerAdapter.onRaceboxConnecting(index)
    }

    /**
     * Smart mode passes a duration in minutes along with the UDID. The row is likewise marked
     * connecting before confirmation.
     */
    private fun connectRacebox(durationMinutes: Long, index: Int, deviceUDID: String) {
        Timber.d("APP_RBLE: connectRacebox with deviceUDID: $deviceUDID durationMinutes: $durationMinutes SMART MODE")
        rbbleInterface.connectPreviouslyPaired(deviceUDID, durationMinutes)
        recyclerAdapter.onRaceboxConnecting(index)
    }

    /**
     * The row is marked disconnecting before the disconnect is requested, so the UI changes even
     * if no callback arrives.
     */
    private fun disconnectRacebox(index: Int) {
        recyclerAdapter.onRaceboxDisconnecting(index)
        rbbleInterface.disconnect()
    }

    override fun didConnectedRBPeripheral(connectedPeripheral: BluetoothGatt) {
        super.didConnectedRBPeripheral(connectedPeripheral)
        Timber.d("APP_RBLE: delegate callback didConnectedRBPeripheral. Address: ${connectedPeripheral.device.address}")
        Timber.d("TIME END ${System.currentTimeMillis()}")
        // The row to update is found from the interface's current device UDID and overall status,
        // not from the peripheral passed in.
        getRBBLEInterface()?.apply {
            recyclerAdapter.updateRaceboxDevice(getDeviceUDID(), status)
        }
    }

    override fun didDisconnectRBPeripheral(peripheral: BluetoothGatt) {
        super.didDisconnectRBPeripheral(peripheral)
        getRBBLEInterface()?.apply {
            // Here the UDID is derived from the disconnected peripheral's device, so the right row
            // is updated even after the interface has moved on.
            recyclerAdapter.updateRaceboxDevice(getDeviceUDID(peripheral.device), status)
        }
    }

    override fun didUpdateRBState(state: BluetoothProfile) {
        super.didUpdateRBState(state)
        Timber.d("APP_RBLE: delegate callback didUpdateRBState ${state.connectedDevices}")
    }

    override fun didUpdateRBStatus(deviceUDID: String, status: RBStatus) {
        super.didUpdateRBStatus(deviceUDID, status)
        // Status pushes carry their own UDID, so any row can be refreshed directly.
        recyclerAdapter.updateRaceboxDevice(deviceUDID, status)
    }

    private fun showRBDisconnectOptions(device: Device, index: Int) {
        // Only SMART mode asks for confirmation. In other modes, disconnect is called straight
        // away and the row changes only through later status callbacks.
        if (rbbleInterface.status.raceboxMode == RaceboxMode.SMART) {
            DialogHelper.displayDialog(requireActivity(), null,
                getString(R.string.racebox_mode_smart_exit_description),
                getString(R.string.racebox_mode_smart_exit),
                false, {
                    disconnectRacebox(index)
                }, null, null,
                getString(R.string.disconnect),
                getString(R.string.nevermind),
                false
            )
        } else {
            rbbleInterface.disconnect()
        }
    }

    private fun showRBConnectOptions(device: Device, index: Int) {
        val options: MutableList<BottomSheetFragment.MenuOption> = mutableListOf()
        options.add(
            BottomSheetFragment.MenuOption(getString(R.string.racebox_mode_manual), null, {
                connectRacebox(index, device.deviceUDID)
            }, MenuOptionColorType.NORMAL)
        )

        options.add(
            BottomSheetFragment.MenuOption(getString(R.string.racebox_mode_smart), null, {
                // 8 * 60 gives durationMinutes = 480.
                connectRacebox(8 * 60, index, device.deviceUDID) // 8 hours
            }, MenuOptionColorType.NORMAL)
        )

        // The sheet offers the two mode options plus a dismiss option; each option's lambda runs
        // the matching connectRacebox overload.
        BottomSheetFragment.newInstance(
            canPickImage = false,
            title = getString(R.string.racebox_mode_type_prompt),
            message = getString(R.string.racebox_mode_type_prompt_description),
            options = options,
            negativeOption = getString(R.string.nevermind)
        ).show(childFragmentManager, "dialog")
    }
}
