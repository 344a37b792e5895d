/*
 * Shows a route-restore prompt driven by a view model and reports the user's choice back to the
 * caller. onCreate subscribes to the view model's event streams and only then adds it as a
 * lifecycle observer. Start or cancel events pop this fragment and publish a FragmentResult on a
 * shared result signal. onDestroy undoes all of it: it removes the observer, disposes the
 * subscriptions and dismisses any open dialog.
 */
package com.brilabex.navi.map

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.R
import com.brilabex.navi.databinding.FragmentRestoreRouteBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.map.viewmodel.RestoreData
import com.brilabex.navi.map.viewmodel.RestoreRouteFragmentViewModel
import com.brilabex.navi.map.viewmodel.StartRouteData
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.GuiUtils
import com.brilabex.navi.utils.fragments.FragmentResult
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

open class RestoreRouteFragment : Fragment() {

    private lateinit var viewModel: RestoreRouteFragmentViewModel

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val compositeDisposable = CompositeDisposable()
    private var alertDialog: AlertDialog? = null

    /**
     * Non-null only between onCreateView and onDestroyView, and reading binding outside that
     * window throws.
     */
    private var _binding: FragmentRestoreRouteBinding? = null
    private val binding
        get() = _binding!!

    /**
     * The back stack is popped first and the result is emitted after, so listeners see it once
     * this fragment is gone. An OK result carries the start data and a cancel result carries none.
     */
    private fun popFragment(startRouteData: FragmentResult<StartRouteData>) {
        BrilabexFragmentManager.popBackStack(parentFragmentManager)
        // The map screen takes the StartRouteData itself on 8025; a cancel has none and sends the result.
        ActionResultManager.getResultSignalFor<Any>(8025).onNext(startRouteData.data ?: startRouteData)
    }

    /**
     * The dialog is not cancelable, so it can be left only through one of its two buttons, whose
     * listeners come from the view model's restore data.
     */
    private fun showRestoreRouteDialog(restoreData: RestoreData) {
        alertDialog = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.restore_route))
            .setPositiveButton(android.R.string.ok, restoreData.positive)
            .setNegativeButton(R.string.cancel_route, restoreData.negative)
            .setCancelable(false)
            .create()
        alertDialog?.show()
    }

    /**
     * Open so subclasses can supply the view model another way. Here it is scoped to this fragment
     * through the injected factory.
     */
    protected open fun getViewModel(): RestoreRouteFragmentViewModel {
        return viewModelFactory.let {
            ViewModelProvider(this, it).get(RestoreRouteFragmentViewModel::class.java)
        } ?: ViewModelProvider(this).get(RestoreRouteFragmentViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel()
        compositeDisposable.add(viewModel.getShowRestoreRouteDialog().subscribe { showRestoreRouteDialog(it) })
        compositeDisposable.add(viewModel.getComputingToastMessages().subscribe {
            GuiUtils.showToast(
                requireContext(),
                Components.ToastComponent(R.string.cannot_create_route)
            )
        })
        compositeDisposable.add(viewModel.getStartRoute().subscribe { popFragment(FragmentResult(Activity.RESULT_OK, it)) })
        compositeDisposable.add(viewModel.getCancelClicked().subscribe { popFragment(FragmentResult(Activity.RESULT_CANCELED)) })
        compositeDisposable.add(viewModel.getShowFancyToast().subscribe {
            GuiUtils.showFancyToast(requireContext(), it)
        })
        // Added after the subscriptions above, so events the view model emits from its own
        // lifecycle callbacks already have subscribers.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRestoreRouteBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dismissing here keeps a shown dialog from outliving the fragment, and disposal stops events
     * from reaching a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
        compositeDisposable.dispose()
        alertDialog?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
    }
}
