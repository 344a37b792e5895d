/*
 * Shows the list of voice languages and opens the voices management screen for a language when the
 * view model emits that choice. Injection runs in onAttach, the view model comes from the injected
 * factory in onCreate and observes the fragment lifecycle, and its three event streams stay
 * subscribed until onDestroy clears them.
 */
package com.brilabex.navi.settings.voice.fragment

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.settings.voice.activity.VoicesManagementActivity
import com.brilabex.navi.settings.voice.viewmodel.VoiceLanguagesFragmentViewModel
import com.brilabex.navi.utils.startActivityWithFadeAnimation

import dagger.android.support.AndroidSupportInjection

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class VoiceLanguagesFragment : BaseVoicesFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: VoiceLanguagesFragmentViewModel

    private val compositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach ensures viewModelFactory and connectivityManager are set
        // before onCreate reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory).get(VoiceLanguagesFragmentViewModel::class.java)
        lifecycle.addObserver(viewModel)

        // Each error handler is empty, so an error ends that stream silently instead of crashing,
        // and no further events arrive from it.
        compositeDisposable.addAll(
            viewModel.actionSnackBar().subscribe(::showSnackBar) { },
            viewModel.snackBar().subscribe(::showSnackBar) { },
            viewModel.languageVoices().subscribe(::showVoicesForLanguage) { }
        )
    }

    override fun onDestroy() {
        // Disposes all three subscriptions, and the observer is removed before super.onDestroy.
        compositeDisposable.clear()
        lifecycle.removeObserver(viewModel)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound here because the binding only exists after onCreateView; from now on the divider
        // predicate consults this view model.
        binding.voicesViewModel = viewModel
        super.onViewCreated(view, savedInstanceState)
    }

    private fun showVoicesForLanguage(lang: VoiceLanguagesFragmentViewModel.ShowLanguageVoicesEvent) {
        // When the fragment is detached the event is dropped; otherwise the intent uses the
        // application context and the activity formats the display name.
        activity?.let {
            requireContext().startActivityWithFadeAnimation(VoicesManagementActivity.buildIntent(
                it.applicationContext, lang.languageCode, lang.displayName.getFormattedString(it)))
        }
    }
}
