/*
 * Gives bottom-sheet dialogs a data-binding lifecycle: onCreateView creates the binding through
 * bind(), onViewCreated configures it with setupBinding and then runs onSafeViewCreated, and
 * onDestroyView passes it to onDestroyView(binding), which clears it. Before binding, hasLostState
 * can trigger a redirect to the navigation graph's start destination. That redirect sets a flag
 * that stops onSafeViewCreated from running. The host activity is captured as LPInterface in
 * onAttach when it implements that interface.
 */
package com.zenribex.litpromx.modules.lpmain.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenribex.litpromx.modules.lpmain.util.LPInterface
import timber.log.Timber

abstract class BaseBottomSheetFragment<BINDING : ViewDataBinding> : BottomSheetDialogFragment() {

    /**
     * Stays null when the host context is not an LPInterface, so callers must use safe calls.
     */
    var lpInterface: LPInterface? = null

    abstract fun bind(): BINDING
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
        // Runs after super and hands over the still-set binding, so subclasses can release their
        // references before _binding is cleared.
        onDestroyView(binding)
    }

    @CallSuper
    open fun onDestroyView(binding: BINDING) {
        _binding = null
    }


    private var _binding: BINDING? = null

    /**
     * Valid only between onCreateView and the end of onDestroyView(binding); outside that window
     * the non-null assertion throws.
     */
    protected val binding: BINDING
        get() = _binding!!

    /**
     * Lets callbacks that may fire after the view is destroyed check for null instead of throwing.
     */
    fun getBindingNullable(): BINDING? {
        return _binding
    }

    /** State Lost Protection Support **/
    private var isResetNavigationPending: Boolean = false

    /**
     * If overriden, return true if State has been lost and we should redirect to Start Destination
     */
    open protected fun hasLostState(savedInstanceState: Bundle?, arguments: Bundle?): Boolean {
        return false
    }

    private fun safeNavigateToStart() {
        Timber.e("NZN_DEBUG: onCreate() safeNavigateToStart()")
        // Pops the back stack up to and including the start destination, then navigates to it, so
        // the start destination ends up as the only entry.
        findNavController().apply {
            val options = NavOptions.Builder()
                .setPopUpTo(graph.startDestinationId, inclusive = true)
                .build()
            navigate(graph.startDestinationId, null, options)
        }
        // No code here resets this flag, so once a redirect happens, onSafeViewCreated is skipped
        // for the rest of this instance's life.
        isResetNavigationPending = true
    }

    fun hideSoftKeyboard() {
        val manager = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view!!.windowToken, 0)
    }

    open protected fun isBindingAvailable(): Boolean {
        // The view can still exist after onDestroyView(binding) has run, so the _binding check is
        // needed as well, and this returns false in that case.
        return !isRemoving && activity != null && !isDetached && isAdded && view != null && _binding != null
    }

    val isFragmentVisibile: Boolean
        get() = !isRemoving && !isHidden && !isDetached && isResumed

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
        // The binding is created even after a redirect, because onViewCreated and onDestroyView
        // both read it through the non-null getter.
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
}
