/*
 * Hosts the about screen. Injection runs in onAttach, and the view model is built in onCreate,
 * where its toast stream is subscribed. In onViewCreated the view model is handed to the
 * data-binding layout, which gets the list adapter from it. The toast subscription lasts from
 * onCreate to onDestroy, not for the lifetime of the view.
 */
package com.brilabex.navi.settings.about

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.databinding.FragmentAboutBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.GuiUtils
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AboutFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: FragmentAboutBinding

    private lateinit var viewModel: AboutFragmentViewModel
    /**
     * Holds only the toast subscription, which is made in onCreate and disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()

    private fun showToast(toast: Components.ToastComponent) {
        // When the fragment is detached, context is null and the toast is dropped.
        context?.let { GuiUtils.showToast(it, toast) }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is ready before onCreate uses
        // it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the provider is scoped to this fragment, the same view model instance is
        // returned while the fragment stays alive.
        viewModel = ViewModelProvider(this, viewModelFactory).get(AboutFragmentViewModel::class.java)
        disposables.add(viewModel.showToastMessage().subscribe(::showToast))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after onCreate has set viewModel. The layout reads the adapter through
        // this binding.
        binding.viewModel = viewModel
    }
}
