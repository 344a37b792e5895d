/*
 * The app language list of the settings (opened from the language entry of the language and voice
 * settings): one row per language, the stored one checked; a tap stores the tapped language.
 */
package com.brilabex.navi.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.databinding.FragmentLanguagesBinding
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.settings.viewmodel.LanguagesFragmentViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class LanguagesFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLanguagesBinding.inflate(inflater, container, false)
        binding.viewModel = ViewModelProvider(this, viewModelFactory).get(LanguagesFragmentViewModel::class.java)
        return binding.root
    }
}
