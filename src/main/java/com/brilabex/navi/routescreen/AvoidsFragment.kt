/*
 * Hosts the screen for editing route avoid options. newInstance stores the given RoutingOptions in
 * the arguments, and onCreate builds an AvoidsViewModel from them through a custom factory.
 * Injection in onAttach must come first, because the factory reads licenseManager. The view
 * inflated in onCreateView is bound to the view model in onViewCreated, and the fragment pops
 * itself off the back stack whenever the view model's closeFragment emits.
 */
package com.brilabex.navi.routescreen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brilabex.navi.BrilabexEventHandlerRegistry
import com.brilabex.navi.databinding.FragmentAvoidsBinding
import com.brilabex.navi.licensing.LicenseManager
import com.brilabex.navi.managers.ActionResultManager
import com.brilabex.navi.managers.rendering.MapRenderingDisabler
import com.brilabex.navi.routescreen.viewmodel.AvoidsViewModel
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.sdk.route.RoutingOptions
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class AvoidsFragment : Fragment(), MapRenderingDisabler {

    private lateinit var binding: FragmentAvoidsBinding
    @Inject
    lateinit var licenseManager: LicenseManager

    private lateinit var avoidsViewModel: AvoidsViewModel

    companion object {
        private const val ROUTING_OPTIONS = "ROUTING_OPTIONS"

        fun newInstance(routeOptions: RoutingOptions): AvoidsFragment {
            val arguments = Bundle()
            arguments.putParcelable(ROUTING_OPTIONS, RoutingOptions(routeOptions))
            return AvoidsFragment().apply {
                this.arguments = arguments
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach, as dagger.android expects, guarantees licenseManager is
        // set before onCreate's factory uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        avoidsViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            // ViewModelProvider calls this factory only when it holds no AvoidsViewModel for this
            // fragment, so after a configuration change the existing model and its options are
            // reused and the arguments are not read again.
            override fun <A : ViewModel> create(modelClass: Class<A>): A {
                // Arguments lacking the options mean the fragment was not built through
                // newInstance; creation then fails immediately with IllegalArgumentException.
                val routingOptions: RoutingOptions =
                    arguments?.getParcelable(ROUTING_OPTIONS)
                        ?: throw IllegalArgumentException("Routing options is required.")

                return AvoidsViewModel(
                    routingOptions,
                    ActionResultManager.getResultSignalFor(8003),
                    licenseManager
                ) as A
            }
        })[AvoidsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAvoidsBinding.inflate(inflater, container, false).apply {
            with(avoidsRecycler) {
                layoutManager = LinearLayoutManager(avoidsRecycler.context)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = avoidsViewModel

        // Observing with viewLifecycleOwner delivers close events only while the fragment's view
        // exists.
        avoidsViewModel.closeFragment.observe(viewLifecycleOwner) {
            BrilabexFragmentManager.popBackStack(parentFragmentManager)
        }

        // The registry handler is nullable, so this notification is skipped when no handler is
        // registered.
        BrilabexEventHandlerRegistry.handler?.onNavigationRouteOptionsPressed()
    }
}
