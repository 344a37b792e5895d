/*
 * Shows a full-screen, two-button dialog whose title and body come from navigation arguments, and
 * adapts it to the rider's eligible garage entries. On view creation it reads those entries once.
 * If the list is empty, it offers a single confirm action that only closes the dialog. Otherwise,
 * confirm opens the plan-choice screen and cancel closes the dialog. Each exit path cancels the
 * same system notification, and analytics events carry an article id chosen from the same entry
 * list. Logging and analytics run on a main-thread coroutine scope owned by the fragment.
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
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.nav.navigateDirectionsIfPresent
import com.veldanix.R
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.services.NotificationPersistenceService
import com.veldanix.bikeapp.services.RidingCoachNotificationService
import com.veldanix.bikeapp.util.toUpperCaseIfSet
import com.veldanix.bikeapp.viewmodel.dialog.FirmwareAvailableViewModel
import com.veldanix.databinding.DialogInfoTwoButtonsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

class RiderSubscriptionNotificationDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "[RiderSubscriptionNotificationDialogFragment]"
    }

    private val navArgs: RiderSubscriptionNotificationDialogFragmentArgs by navArgs()

    val viewModel: FirmwareAvailableViewModel by viewModel()

    /**
     * The call passes true to getEligibleGarageEntries, and the result alone decides which buttons
     * appear and which article id is reported.
     */
    private val garageService: RidingCoachNotificationService = get()

    /**
     * The scope uses its own Job on the main dispatcher, so the launched analytics and log calls
     * are tied to this fragment rather than to the view lifecycle.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + Job())
    private val analyticsLogger: FirebaseEventLogger = get()

    private val logger: AppLogger = get()

    private val subscriptionHelper: NotificationPersistenceService = get()


    private var binding: DialogInfoTwoButtonsBinding? = null


    private val args get() = navArgs

    /**
     * Throws if read before onCreateView assigns the binding, so any view access must come after
     * inflation.
     */
    private val binder get() = binding!!

    /**
     * Sorts by article id and takes the first. If that id is null, it falls back to the unsorted
     * first entry's id, and an empty list yields the string "null". Example: ids "B" and "A" give
     * "A".
     */
    private fun createArticleMap(cuoGarageEntries: List<GarageEntry>): HashMap<String, String> {

        // sort and get article id of first entry
        val selectedArticleId = cuoGarageEntries
            .sortedWith(ArticleComparator())
            .firstOrNull()?.articleId
            ?: cuoGarageEntries.firstOrNull().let { entry -> if (entry != null) entry.articleId else "null" }

        return hashMapOf(Pair("article_id", selectedArticleId.toString()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        isCancelable = true
        binding = DialogInfoTwoButtonsBinding.inflate(inflater, container, false)
        // The layout binds its buttons to this view model, and the confirm and later events
        // observed in onViewCreated come from it.
        binder.viewModel = viewModel
        binder.lifecycleOwner = viewLifecycleOwner
        return binder.root
    }

    override fun onResume() {
        super.onResume()

        // The window is only reliably present once the dialog is showing, so the full-screen size
        // and centering are applied here rather than at creation.
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.MATCH_PARENT

        // the dialog's window
        val params = dialog!!.window

        //set layout for the dialog
        params?.setLayout(width, height)

        // set the center position
        params?.setGravity(Gravity.CENTER)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.info("$TAG Showing popup after receiving a firebase notification")

        // Clears the window's default background so only the inflated layout is drawn on top of
        // the screen.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent);
        val notificationManager = this.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Read once per view creation. The same list is captured by the observers below, so button
        // labels and click behaviour always agree.
        val cuoGarageEntries = garageService.getEligibleGarageEntries(true)

        binder.titleText.text = args.title
        binder.textViewInfoText.text = args.body
        binder.errorImg.visibility = View.VISIBLE

        // show "got it" without compatible bikes, else "view options" and "later"
        if (cuoGarageEntries.isEmpty()) {
            logger.info("$TAG Not showing View Options Button, there are no compatible bikes in garage")
            binder.btnConfirm.text = this.requireContext().resources.getString(R.string.got_it).toUpperCaseIfSet()
            // With no text and disabled, the cancel button leaves confirm ("got it") as the only
            // action.
            binder.btnCancel.text = ""
            binder.btnCancel.isEnabled = false
        } else {
            binder.btnConfirm.text = this.requireContext().resources.getString(R.string.view_options).toUpperCaseIfSet()
            binder.btnCancel.text = this.requireContext().resources.getString(R.string.later).toUpperCaseIfSet()
        }

        // Add analytics for popup shown
        scope.launch {
            analyticsLogger.log(
                "rider_monthly_update_received",
                createArticleMap(cuoGarageEntries)
            )
        }

        // Called on every view creation, after the analytics event for showing the popup has been
        // launched.
        subscriptionHelper.onPopupShown()

        viewModel.confirmEvent().observe(viewLifecycleOwner) {
            logger.info("$TAG Confirm button of notification popup pressed")
            // Notification id 3 is cancelled on confirm, later and back alike, so any user exit
            // removes it from the tray.
            notificationManager.cancel(3)

            // No compatible bikes in garage list
            if (cuoGarageEntries.isEmpty()) {
                logger.info("$TAG 'Got it' button pressed")
                findNavController().navigateUp() // finish this dialog
                // Returning here skips the options analytics event and the navigation to the plan
                // screen.
                return@observe
            }

            scope.launch {
                analyticsLogger.log(
                    "rider_monthly_options_viewed",
                    createArticleMap(cuoGarageEntries)
                )
                logger.info("$TAG Navigating to purchase screen")
            }

            // redirect to purchase screen
            findNavController().navigateDirectionsIfPresent(
                RiderSubscriptionNotificationDialogFragmentDirections
                    .ridingCoachChoosePlan()
            )
        }

        viewModel.cancelEvent().observe(viewLifecycleOwner) {
            scope.launch {
                logger.info("$TAG 'Later' pressed.")
            }
            notificationManager.cancel(3)
            findNavController().navigateUp() // finish this dialog
        }

        /** If back button pressed, navigate back */
        view.apply {
            // The view must be focusable and hold focus to receive key events, otherwise the
            // listener below never fires.
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        scope.launch {
                            logger.info("$TAG 'Back button' pressed.")
                        }
                        // remove notification on explicit user action (pressing back)
                        notificationManager.cancel(3)
                        findNavController().navigateUp()
                    }
                    // Returning true consumes the back key; every other key returns false and
                    // passes on.
                    true
                } else {
                    false
                }
            }
        }
    }

    /** Orders garage entries by their article id. */
    private class ArticleComparator : Comparator<GarageEntry> {
        /**
         * compareValues orders a null article id before any non-null id, so an entry without an id
         * sorts first.
         */
        override fun compare(first: GarageEntry, second: GarageEntry): Int =
            compareValues(first.articleId, second.articleId)
    }
}
