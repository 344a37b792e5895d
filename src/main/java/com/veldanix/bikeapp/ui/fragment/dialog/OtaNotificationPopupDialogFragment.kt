/*
 * Shows a full-screen popup whose title and body come from navigation arguments, and offers either
 * a firmware update or a plain acknowledgement, depending on whether any eligible garage entries
 * exist. In onViewCreated, the eligible entries are looked up with the persisted compatibility
 * value, the button labels are set, the popup is recorded as shown and an analytics event is
 * logged. Confirm, cancel and the hardware back key each pick one bike id, clear notification 2,
 * log an analytics event from a coroutine, and then navigate to the update screen or back up.
 * Navigation never waits for the analytics coroutines, which each pause eight seconds before
 * building their parameters.
 */
package com.veldanix.bikeapp.ui.fragment.dialog

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.veldanix.R
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.services.CuoFirmwarePushNotificationService
import com.veldanix.bikeapp.util.toUpperCaseIfSet
import com.veldanix.bikeapp.viewmodel.dialog.FirmwareAvailableViewModel
import com.veldanix.databinding.DialogInfoTwoButtonsBinding
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.nav.navigateDirectionsIfPresent
import notification.NotificationPersistenceService
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class OtaNotificationPopupDialogFragment : DialogFragment() {
    companion object {
        const val TAG = "[OtaNotificationPopupDialogFragment]"
    }

    /**
     * Supplies titleText and bodyText for the popup texts; it is read lazily, so it is first
     * resolved in onViewCreated.
     */
    private val navArgs by navArgs<LocationDisabledWarningArgs>()

    private val viewModel by viewModel<FirmwareAvailableViewModel>()

    /**
     * These dependencies are resolved from the Koin scope while the fragment is being constructed,
     * before any lifecycle callback runs.
     */
    private val garageService = getKoinScope().get<CuoFirmwarePushNotificationService>()
    /**
     * Coroutines launched here run on the main thread under their own Job, not viewLifecycleOwner,
     * so they can keep running after the dialog has navigated away.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())
    private val analytics = getKoinScope().get<FirebaseEventLogger>()
    private val logger = getKoinScope().get<AppLogger>()
    private val notificationPersistenceService = getKoinScope().get<NotificationPersistenceService>()

    private var binding: DialogInfoTwoButtonsBinding? = null
    /**
     * Throws if accessed before onCreateView assigns binding.
     */
    private val requireBinding get() = binding!!

    /**
     * Suspends for eight seconds, then picks an article id in order: the connected entry's id,
     * then the entry with the latest lastConnected, then the first entry, then the literal "null".
     * For example, with two unconnected entries where B connected more recently than A, it returns
     * article_id of B and active_connection "false".
     */
    private suspend fun buildLogParams(garageEntries: List<GarageEntry>): HashMap<String, String> {
        delay(8.toDuration(DurationUnit.SECONDS))

        val connectedBike = garageEntries.firstOrNull { it.isConnected }
        val articleId =
            connectedBike?.articleId
                ?: garageEntries.sortedByDescending { it.lastConnected }.firstOrNull()?.articleId
                ?: garageEntries.firstOrNull()?.articleId ?: "null"

        return hashMapOf(
            "active_connection" to if (connectedBike != null) "true" else "false",
            "article_id" to articleId,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = true

        binding = DialogInfoTwoButtonsBinding.inflate(inflater, container, false)
        requireBinding.viewModel = viewModel
        requireBinding.lifecycleOwner = viewLifecycleOwner

        return requireBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Reapplied on every resume so the dialog window always fills the screen with its content
        // centred.
        val lidWindow: Window? = dialog!!.window
        lidWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        lidWindow?.setGravity(Gravity.CENTER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        logger.info("$TAG Showing popup after receiving a firebase notification")

        // A transparent window background leaves only the layout's own drawing visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        val notificationManager =
            requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val cuoCompatibleValue = notificationPersistenceService.getCuoCompatibleValue()
        // Computed once per view creation; every button handler below closes over this same list.
        val garageEntries =
            garageService.findEligibleGarageEntries(cuoCompatibleValue, false)

        requireBinding.titleText.text = navArgs.title
        requireBinding.textViewInfoText.text = navArgs.body
        requireBinding.errorImg.visibility = View.VISIBLE

        // With no eligible bikes, confirm acts as "got it" and the cancel button is blanked and
        // disabled, so only confirm responds.
        if (garageEntries.isEmpty()) {
            logger.info("$TAG Not showing Update button, there are no paired bikes in garage")
            requireBinding.btnConfirm.text =
                requireContext().resources.getString(R.string.got_it).toUpperCaseIfSet()
            requireBinding.btnCancel.text = ""
            requireBinding.btnCancel.isEnabled = false
        } else {
            logger.info("$TAG Showing Update button for bikes ${garageEntries.map { it._id }}")
            requireBinding.btnConfirm.text =
                requireContext().resources.getString(R.string.update_now).toUpperCaseIfSet()
            requireBinding.btnCancel.text =
                requireContext().resources.getString(R.string.do_it_later).toUpperCaseIfSet()
        }

        // Because buildLogParams delays first, this event is logged at least eight seconds after
        // the popup appears.
        scope.launch {
            analytics.log("ota_cuo_show_popup", buildLogParams(garageEntries))
        }

        notificationPersistenceService.onPopupShown()

        viewModel.confirmEvent().observe(viewLifecycleOwner) {
            logger.info("$TAG Confirm button of notification popup pressed")

            // Removes system notification 2 as soon as the user acts on the popup.
            notificationManager.cancel(2)
            if (garageEntries.isNotEmpty()) {
                val garageEntry = garageEntries.firstOrNull { it.isConnected }

                //In case of multiple firmware updates, use the connected bike first
                //If no bike in garage is connected, use the most recently connected bike
                //If the user never connected to their bike, use the first available
                var id = garageEntry?._id
                // Falls back when no entry is connected or the connected one has a null _id. The
                // next choice is the most recent lastConnected, then the first entry, and "" if
                // all ids are null. For example, with entries X (lastConnected older) and Y
                // (newer), neither connected, id becomes Y's _id.
                if (garageEntry == null || id == null) {
                    id = garageEntries.sortedByDescending { it.lastConnected }.firstOrNull()?._id
                        ?: garageEntries.firstOrNull()?._id ?: ""
                }

                scope.launch {
                    val params = buildLogParams(garageEntries)

                    analytics.log("popup_ok_pressed", params)

                    logger.info(
                        "$TAG Navigating to update screen. Bike: $id, " +
                            "active Connection: ${params["active_connection"]}"
                    )
                }
                // Runs right away on the main thread; the launched logging above completes later,
                // independently.
                this.findNavController().navigateDirectionsIfPresent(
                    DialogFragmentDirections.toCuoOtaUpdate(id),
                )
            } else {
                logger.info("$TAG 'Got it' button pressed")
                // Reached only when the list was empty, so confirm just closes the popup.
                findNavController().navigateUp()
            }
        }
        // Picks the id the same way as confirm but without the "" fallback, so id can be null; it
        // is only used in the log message.
        viewModel.cancelEvent().observe(viewLifecycleOwner) {
            //In case of multiple firmware updates, use the connected bike first
            //If no bike in garage is connected, use the most recently connected bike
            //If the user never connected to their bike, use the first available
            val garageEntry = garageEntries.firstOrNull { it.isConnected }
            var id = garageEntry?._id
            if (garageEntry == null || id == null) {
                id = garageEntries.sortedByDescending { it.lastConnected }.firstOrNull()?._id
                    ?: garageEntries.firstOrNull()?._id
            }

            scope.launch {
                val params = buildLogParams(garageEntries)

                analytics.log("popup_cancel_pressed", params)

                logger.info(
                    "$TAG 'Do it later' pressed. Bike: $id, " +
                        "active Connection: ${params["active_connection"]}"
                )
            }
            // Clears the notification and closes the popup straight away, without waiting for the
            // logging coroutine.
            notificationManager.cancel(2)
            findNavController().navigateUp()
        }

        // The view must be focusable in touch mode and hold focus, or the key listener below never
        // receives the back key.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { v, keyCode, _ ->
            handleBackKey(
                garageEntries,
                notificationManager,
                v,
                keyCode
            )
        }
    }

    private fun handleBackKey(
        garageEntries: List<GarageEntry>,
        notificationManager: NotificationManager,
        v: View,
        keyCode: Int
    ): Boolean {
        // Back behaves like "do it later": same id choice, same analytics event name, notification
        // cleared and popup closed. Returning true consumes the key; returning false for any other
        // key lets normal handling continue.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            val garageEntry = garageEntries.firstOrNull { it.isConnected }

            //In case of multiple firmware updates, use the connected bike first
            //If no bike in garage is connected, use the most recently connected bike
            //If the user never connected to their bike, use the first available
            var id = garageEntry?._id
            if (garageEntry == null || id == null) {
                id = garageEntries.sortedByDescending { it.lastConnected }.firstOrNull()?._id
                    ?: garageEntries.firstOrNull()?._id
            }

            // Launched before navigateUp, but its eight-second delay means the log line and event
            // appear well after the popup is gone.
            scope.launch {
                val params = buildLogParams(garageEntries)

                analytics.log("popup_cancel_pressed", params)

                logger.info(
                    "$TAG 'Back button' pressed. Bike: $id, " +
                        "active Connection: ${params["active_connection"]}"
                )
            }

            notificationManager.cancel(2)
            findNavController().navigateUp()
            true
        } else {
            false
        }
    }
}
