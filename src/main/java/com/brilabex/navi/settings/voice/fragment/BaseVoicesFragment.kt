/*
 * Shared base for voice list screens. It inflates the voices layout, gives the recycler a vertical
 * linear layout, and adds a divider decoration whose per-row visibility is decided by the bound
 * voicesViewModel. Subclasses must assign binding.voicesViewModel and supply the list content. The
 * two snack bar helpers show messages against the fragment's view.
 */
package com.brilabex.navi.settings.voice.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Predicate
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.brilabex.navi.R
import com.brilabex.navi.databinding.FragmentVoicesManagementBinding
import com.brilabex.navi.managers.network.ConnectivityManager
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.views.ConditionalDividerItemDecoration

import javax.inject.Inject

/**
 * Base fragment for displaying a list of voices.
 */
abstract class BaseVoicesFragment : Fragment() {

    /**
     * Field injection, so a subclass must run its injector before this is read, as
     * VoiceLanguagesFragment does in onAttach.
     */
    @Inject
    lateinit var connectivityManager: ConnectivityManager
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: FragmentVoicesManagementBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVoicesManagementBinding.inflate(inflater, container, false)
        return binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            // For each child the predicate asks the view model about that child's adapter
            // position; while voicesViewModel is still null it answers false, so no dividers are
            // drawn.
            recyclerView.addItemDecoration(ConditionalDividerItemDecoration(requireContext(),
                DividerItemDecoration.VERTICAL,
                Predicate { (parent, child) -> voicesViewModel?.shouldShowDivider(parent.getChildAdapterPosition(child)) ?: false },
                R.drawable.divider_start_offset_medium))
        }.root
    }

    /**
     * Displays an action snack bar with [component].
     */
    @SuppressLint("CheckResult")
    fun showSnackBar(component: Components.ActionSnackBarComponent) {
        // view is null before onCreateView and after the view is destroyed, and then the snack bar
        // is silently skipped.
        view?.let { GuiUtils.createActionSnackBar(it, component).show() }
    }

    /**
     * Displays snackbar with text message.
     */
    fun showSnackBar(component: Components.SnackBarComponent) {
        // Same null-view rule as the action variant: without a view, nothing is shown.
        view?.let { GuiUtils.showSnackBar(it, component) }
    }


}
