/*
 * Provides a common base for data-binding fragments: it inflates the binding through bind(), gives
 * it the view lifecycle, routes system back presses through handleBackPress(), and releases the
 * binding when the view goes away. The host activity is kept as an LPInterface when it implements
 * one, and toolbar title and subtitle changes go through it, with a navigation listener that
 * clears them on the next destination change. A subclass may register a SwipeRefreshLayout whose
 * pull shows the spinner and calls its listener until refreshFinished() runs. The call order is
 * onCreateView (state check, bind), onViewCreated (setupBinding, back callback,
 * onSafeViewCreated), onDestroyView(binding), and every resume logs a screen view to Firebase
 * Analytics.
 */
package com.zenribex.litpromx.modules.lpmain.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.zenribex.litpromx.modules.lpmain.R
import com.zenribex.litpromx.modules.lpmain.util.DialogHelper
import com.zenribex.litpromx.modules.lpmain.util.LPInterface
import com.zenribex.litpromx.modules.lpmain.util.MessageType
import com.zenribex.litpromx.modules.lpmain.util.Response
import com.zenribex.litpromx.modules.lpmain.util.UIComponentType
import timber.log.Timber

/**
 * This is the base fragment that facilitates common functions and variables.
 *
 * @constructor Create empty Base fragment
 */
abstract class BaseFragment<BINDING : ViewDataBinding> : Fragment() {

    /**
     * Null when the host activity does not implement LPInterface, so every use below goes through
     * a safe call and does nothing in that case.
     */
    var lpInterface: LPInterface? = null

    var firebaseAnalytics: FirebaseAnalytics = Firebase.analytics

    private var _binding: BINDING? = null
    /**
     * Only valid between onCreateView and the base onDestroyView(binding); reading it outside that
     * window throws a NullPointerException, so delayed callbacks should use bindingNullable() or
     * isBindingAvailable().
     */
    val binding: BINDING get() = _binding!!
    fun bindingNullable(): BINDING? = _binding

    /**
     * Set only by setSwiper() and cleared in onDestroyView and onDestroy, so it does not outlive
     * the view.
     */
    private var swiper: SwipeRefreshLayout? = null
    private var swipeRefreshListener: SwipeRefreshListener? = null

    private var titleChangeListener: NavController.OnDestinationChangedListener? = null

    private var subtitleChangeListener: NavController.OnDestinationChangedListener? = null

    /**
     * Once set, onViewCreated skips onSafeViewCreated, so subclass setup does not run on a
     * fragment that is being navigated away from.
     */
    private var isResetNavigationPending = false

    // region Private Functions
    private fun killSwiper() {
        swiper?.let {
            Timber.d("APP_SWIPER: ${javaClass.simpleName}.killSwiper()" )
            // Detaching the listener stops further pulls from reaching the cleared refresh
            // listener.
            it.setOnRefreshListener(null)
        }
        swiper = null
        swipeRefreshListener = null
    }

    private fun requestRefresh(usage: String) {
        swiper?.let {
            Timber.d("APP_SWIPER: ${javaClass.simpleName}.requestRefresh() from $usage" )
            // The spinner is turned on before the listener runs, so it stays visible until the
            // subclass calls refreshFinished(); with no swiper set, nothing happens at all.
            it.isRefreshing = true
            swipeRefreshListener?.onRefreshRequested()
        }
    }

    private fun safeNavigateToStart() {
        Timber.e("APP_DEBUG: onCreate() safeNavigateToStart()")
        findNavController().apply {
            // Pop-up-to the start destination with inclusive true removes the whole back stack
            // including any existing start entry, so a single fresh start screen remains and back
            // leaves the graph; saveState false discards the popped entries.
            navigate(
                resId = graph.startDestinationId,
                args = null,
                navOptions = NavOptions.Builder()
                    .setPopUpTo(graph.startDestinationId, true, false)
                    .build(),
            )
        }
        isResetNavigationPending = true
    }

    // endregion Private Functions

    // region Lifecycle Functions
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement LPInterface makes the cast throw ClassCastException,
        // which is caught here and turns into a null interface instead of a crash.
        lpInterface = try {
            context as LPInterface
        } catch (e: ClassCastException) {
            Timber.d("LP_DEBUG: $context must implement LPInterface\n\t(Doesn't apply to auth activity fragments)")
            null
        }
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The state check runs before inflation; navigation is only requested here, so the binding
        // is still created and returned because the framework needs a view.
        if (hasLostState(savedInstanceState, arguments)) {
            safeNavigateToStart()
        }
        _binding = bind()
        return binding.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the back callback and onSafeViewCreated, so subclass code always sees a
        // binding that already has its lifecycle owner.
        setupBinding(binding)

        // Handle back press
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Registered with viewLifecycleOwner, so the callback is removed automatically
                // when the view is destroyed.
                override fun handleOnBackPressed() {
                    // Disabling first makes the onBackPressed() dispatched inside
                    // conditionalBackNavigation reach the next enabled callback or the activity
                    // default instead of re-entering this handler; afterwards it stays disabled
                    // when the press was allowed and is re-enabled when it was blocked.
                    isEnabled = false
                    isEnabled = !conditionalBackNavigation()
                }
            }
        )

        if (!isResetNavigationPending) {
            onSafeViewCreated(view, savedInstanceState)
        }
    }

    @CallSuper
    override fun onDestroyView() {
        // Destination listeners are removed here so a later destination change does not clear the
        // toolbar through a fragment whose view is gone.
        titleChangeListener?.let { findNavController().removeOnDestinationChangedListener(it) }
        subtitleChangeListener?.let { findNavController().removeOnDestinationChangedListener(it) }
        killSwiper()
        // The hook still receives the binding before the base version nulls it, so overrides must
        // call super to release it.
        onDestroyView(binding)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The swiper is also released with the view, so nothing from an old view stays held
        // while the fragment sits on the back stack.
        killSwiper()
    }

    // endregion Lifecycle Functions

    // region Public Functions

    abstract fun bind(): BINDING

    /**
     * Override and return false to block back navigation. FALSE IS A BLOCK, TRUE IS BASIC BEHAVIOR!
     */
    protected open fun handleBackPress(): Boolean = true

    /**
     * Conditional back navigation
     *
     * @return Returns true if it handles the back navigation
     */
    fun conditionalBackNavigation(): Boolean {
        val simpleName = javaClass.simpleName
        // True means the press was passed on to the dispatcher; false means it was consumed here
        // and nothing else ran.
        return if (handleBackPress()) {
            Timber.d("SWA_NAVIGATION_BACK: $simpleName back press allowed")
            requireActivity().onBackPressedDispatcher.onBackPressed()
            true
        } else {
            Timber.d("SWA_NAVIGATION_BACK: $simpleName back press blocked")
            false
        }
    }

    /**
     * Contact athlete support
     *
     * @param emailAddress
     */
    fun contactAthleteSupport(emailAddress: String = "contact@example.com") {
        Intent(Intent.ACTION_SENDTO).apply {
            // Even when resolveActivity finds no handler, the start is still attempted, and only a
            // thrown exception shows the error dialog.
            data = Uri.parse("mailto:") // only email apps should handle this
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
            putExtra(Intent.EXTRA_SUBJECT, "LITPro MX on Android")
        }.also {
            if (it.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(it)
            } else {
                try {
                    startActivity(it)
                } catch (e: Exception) {
                    requireActivity().let { activity ->
                        val title = getString(R.string.mail_client_error_title)
                        val message = getString(R.string.mail_client_error_message)
                        DialogHelper.displayDialog(
                            activity = activity,
                            title = title,
                            message = message,
                            messageType = MessageType.Error,
                        )
                    }
                }
            }
        }
    }

    /**
     * Display toast
     *
     * @param message A message to Toast
     * @param shortLength Toasts have two options: short and long. (Short by default)
     * @param dismissCallback This is an optional callback, which will be invoked right after the
     * Toast is shown.
     */
    fun displayToast(
        message: String,
        shortLength: Boolean = true,
        dismissCallback: (() -> Unit)? = null,
    ) {
        Toast.makeText(requireContext(), message, if (shortLength) Toast.LENGTH_SHORT else Toast.LENGTH_LONG).show()
        // The callback runs as soon as show() returns, without waiting for the toast to disappear.
        dismissCallback?.invoke()
    }

    /**
     * Hide soft keyboard
     */
    fun hideSoftKeyboard() {
        // Must be called while the fragment is attached and its view exists; otherwise the
        // non-null assertions throw.
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    /**
     * Checks whether it is safe to update the binding.
     *
     * @return true if it's ok to bind, false if not
     */
    open fun isBindingAvailable() =
        !(isRemoving || activity == null || isDetached || !isAdded || view == null) && _binding != null

    /**
     * Override this and return true when the state has been lost. The fragment then navigates back
     * to the start destination of the navigation graph instead of calling onSafeViewCreated().
     */
    protected open fun hasLostState(savedInstanceState: Bundle?, arguments: Bundle?) = false

    @CallSuper
    open fun onDestroyView(binding: BINDING) {
        // Clearing the reference lets the view hierarchy be collected while the fragment stays
        // alive on the back stack.
        _binding = null
    }

    /**
     * Call this in onViewCreated instead of onViewCreated. The binding is already set up.
     */
    protected open fun onSafeViewCreated(view: View, savedInstanceState: Bundle?) { }

    /**
     * Shows the response as a dialog, a toast or a log line, depending on its UI component type.
     *
     * @param response The response to show.
     * @param messageCallback Invoked when the message is done.
     */
    fun onResponseReceived(
        response: Response,
        messageCallback: (() -> Unit)?,
    ) {
        // For Dialog the callback is passed as the OK action, for Toast it runs right after
        // showing, and for None or any other type it is never invoked.
        when (response.uiComponentType) {
            is UIComponentType.Dialog -> {
                DialogHelper.displayDialog(
                    activity = requireActivity(),
                    title = response.title,
                    message = response.message,
                    messageType = response.messageType,
                    positiveCallback = messageCallback,
                )
            }
            is UIComponentType.Toast -> {
                displayToast(
                    message = response.message,
                    shortLength = true,
                    dismissCallback = messageCallback
                )
            }
            is UIComponentType.None -> {
                Timber.i("onResponseReceived: ${response.message}")
            }
            else -> Unit
        }
    }

    /**
     * Refresh finished
     *
     * When refresh is done.
     */
    protected fun refreshFinished(usage: String) {
        Timber.d("APP_SWIPER: ${javaClass.simpleName}.refreshFinished() from $usage" )
        // Safe to call when no swiper was set; it then only logs.
        swiper?.let { it.isRefreshing = false }
    }

    /**
     * Set swiper
     *
     * @param swiperIn
     * @param listener
     */
    protected fun setSwiper(swiperIn: SwipeRefreshLayout, listener: SwipeRefreshListener) {
        Timber.d("APP_SWIPER: ${javaClass.simpleName}.setSwiper()" )

        swiper = swiperIn
        swipeRefreshListener = listener
        // A pull goes through requestRefresh, which sets the spinner and calls the listener held
        // in the field at that moment.
        swiperIn.setOnRefreshListener { requestRefresh("swiper listener") }
    }

    /**
     * Hooks to the setToolbarSubtitle in the LPInterface and will dispose of the listener on
     * onDestroyView() of every Fragment. It is recommended to use this instead of calling
     * setToolbarSubtitle from the LPInterface directly.
     *
     * @param subtitle The subtitle to set for the toolbar.
     * @param isAllCaps A flag indicating whether the subtitle should be displayed in all caps.
     */
    @CallSuper
    fun setToolbarSubtitle(subtitle: String?, isAllCaps: Boolean? = null) {
        // Removing the previous listener first keeps at most one subtitle listener registered,
        // however often this is called.
        subtitleChangeListener?.let { findNavController().removeOnDestinationChangedListener(it) }
        subtitleChangeListener =
            NavController.OnDestinationChangedListener { controller, destination, arguments ->
                lpInterface?.setToolbarSubtitle(null)
            }
        // NavController calls a newly added listener at once with the current destination, so the
        // subtitle is cleared first and then set by the lines below; any later destination change
        // clears it again.
        subtitleChangeListener?.let {
            findNavController().addOnDestinationChangedListener(it)
        }

        // A null isAllCaps picks the one-argument overload, leaving the caps choice to the
        // LPInterface implementation.
        isAllCaps?.let { lpInterface?.setToolbarSubtitle(subtitle, it) }
            ?: run { lpInterface?.setToolbarSubtitle(subtitle) }
    }

    /**
     * Hooks to the setToolbarTitle in the LPInterface and will dispose of the listener on
     * onDestroyView() of every Fragment. It is recommended to use this instead of calling
     * setToolbarTitle from the LPInterface directly.
     *
     * @param title The title to set for the toolbar.
     * @param isAllCaps A flag indicating whether the title should be displayed in all caps.
     */
    @CallSuper
    fun setToolbarTitle(title: String?, isAllCaps: Boolean? = null) {
        // Same scheme as the subtitle: one listener at a time, cleared immediately on registration
        // and on every later destination change, then the title is set below.
        titleChangeListener?.let { findNavController().removeOnDestinationChangedListener(it) }
        titleChangeListener =
            NavController.OnDestinationChangedListener { controller, destination, arguments ->
                lpInterface?.setToolbarTitle(null)
            }
        titleChangeListener?.let {
            findNavController().addOnDestinationChangedListener(it)
        }

        isAllCaps?.let { lpInterface?.setToolbarTitle(title, it) }
            ?: run { lpInterface?.setToolbarTitle(title) }
    }

    @CallSuper
    open fun setupBinding(binding: BINDING) {
        // Using the view lifecycle rather than the fragment's stops binding observers when the
        // view is destroyed even though the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the back stack, and reports both screen
        // name and class as the runtime subclass name.
        Bundle().also { bundle ->
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, javaClass.simpleName)
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.simpleName)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
            Timber.d("LITPRO_FIREBASE: SCREEN_VIEW(${javaClass.simpleName})")
        }
    }

    // endregion Public Functions
}
