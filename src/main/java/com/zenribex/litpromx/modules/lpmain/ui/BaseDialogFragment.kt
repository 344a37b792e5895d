/*
 * Gives dialog fragments a data-binding lifecycle: the binding is created in onCreateView,
 * configured in onViewCreated, and released in onDestroyView. A redirect to the graph's start
 * destination, requested through hasLostState, suppresses onSafeViewCreated for that instance.
 * Toolbar title and subtitle updates go to the host through lpInterface. Each update also
 * registers a navigation listener that resets the value to null on the next destination change.
 * lpInterface exists only after onAttach, so toolbar calls made earlier have no effect.
 */
package com.zenribex.litpromx.modules.lpmain.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.zenribex.litpromx.modules.lpmain.util.LPInterface
import timber.log.Timber

/**
 * Base dialog fragment with data binding and state-loss handling.
 */
abstract class BaseDialogFragment<BINDING : ViewDataBinding> :
    DialogFragment() {

    // Set in onAttach when the host context implements LPInterface
    var lpInterface: LPInterface? = null

    abstract fun bind() : BINDING
    /**
     * Attaches the binding to the view lifecycle; override to configure it further.
     */
    @CallSuper
    open fun setupBinding(binding: BINDING) {
        binding.lifecycleOwner = this.viewLifecycleOwner
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Passes the binding before it is dropped so overrides can unhook observers or adapters;
        // the override must call super for _binding to become null.
        onDestroyView(binding)
    }

    @CallSuper
    open fun onDestroyView(binding: BINDING) {
        _binding = null
    }


    private var _binding: BINDING? = null

    protected val binding: BINDING
        get() = _binding!!

    /**
     * Non-throwing counterpart of binding, returning null before onCreateView or after the view is
     * destroyed.
     */
    fun bindingNullable(): BINDING? {
        return _binding
    }

    /** State Lost Protection Support **/
    private var isResetNavigationPending: Boolean = false

    /**
     * If overriden, return true if State has been lost and we should redirect to Start Destination
     */
    protected open fun hasLostState(savedInstanceState: Bundle?, arguments: Bundle?): Boolean {
        return false
    }

    private fun safeNavigateToStart() {
        Timber.e("NZN_DEBUG: onCreate() safeNavigateToStart()")
        // The pop is inclusive, so the start destination is removed and then pushed again, leaving
        // a single fresh entry.
        findNavController().apply {
            val options = NavOptions.Builder()
                .setPopUpTo(graph.startDestinationId, inclusive = true)
                .build()
            navigate(graph.startDestinationId, null, options)
        }
        isResetNavigationPending = true
    }

    protected open fun isBindingAvailable(): Boolean {
        // Combines fragment-state checks with the binding check; for example, it is false after
        // onDestroyView even though activity is still set.
        return !isRemoving && activity != null && !isDetached && isAdded && view != null && _binding != null
    }

    /**
     * Redirects to the start destination when [hasLostState] reports lost state, then binds the view.
     */
    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (hasLostState(savedInstanceState, arguments)) {
            safeNavigateToStart()
        }
        // Bound unconditionally, so the non-null getter used in onViewCreated and onDestroyView
        // does not throw after a redirect.
        _binding = bind()

        return binding.root
    }

    protected open fun onSafeViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {}

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBinding(binding)
        // True only after safeNavigateToStart has run, so subclass setup is skipped for a dialog
        // that is already being navigated away from.
        if (!isResetNavigationPending) {
            onSafeViewCreated(view, savedInstanceState)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        lpInterface = try {
            context as LPInterface
        } catch (e: ClassCastException) {
            Timber.d("LP_DEBUG: $context must implement LPInterface\n\t(Doesn't apply to auth activity fragments)")
            null
        }
    }

    private var titleResetListener: NavController.OnDestinationChangedListener? = null
    private var subtitleResetListener: NavController.OnDestinationChangedListener? = null

    private fun resetOnNextDestination(
        previous: NavController.OnDestinationChangedListener?,
        reset: () -> Unit
    ): NavController.OnDestinationChangedListener {
        val navController = findNavController()
        previous?.let { navController.removeOnDestinationChangedListener(it) }
        var armed = false
        val listener = object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                reset()
                if (armed) controller.removeOnDestinationChangedListener(this)
            }
        }
        navController.addOnDestinationChangedListener(listener)
        armed = true
        return listener
    }

    /**
     * Sets the toolbar title (or subtitle) and clears it again on the next destination change.
     * */
    @CallSuper
    fun setToolbarTitle(title: String?, isAllCaps: Boolean? = null) {
        // The listener is registered before the title is set because NavController immediately
        // sends the current destination to a new listener; the null reset fires first and the
        // title set below remains.
        titleResetListener = resetOnNextDestination(titleResetListener) {
            lpInterface?.setToolbarTitle(null)
        }

        // With isAllCaps null, the one-argument overload is used and the host's default applies;
        // with true or false, that value is passed through explicitly.
        if (isAllCaps != null) {
            lpInterface?.setToolbarTitle(title, isAllCaps)
        } else {
            lpInterface?.setToolbarTitle(title)
        }
    }
    @CallSuper
    fun setToolbarSubtitle(subtitle: String?, isAllCaps: Boolean? = null) {
        // Same order as for the title: the immediate callback clears the subtitle first, and the
        // new subtitle is applied afterwards.
        subtitleResetListener = resetOnNextDestination(subtitleResetListener) {
            lpInterface?.setToolbarSubtitle(null)
        }

        if (isAllCaps != null) {
            lpInterface?.setToolbarSubtitle(subtitle, isAllCaps)
        } else {
            lpInterface?.setToolbarSubtitle(subtitle)
        }
    }
}
