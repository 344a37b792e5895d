/*
 * Shows the voice language screen. It injects dependencies, inflates the layout through data
 * binding, gets the voice languages view model and wires that model's close and menu events to
 * this activity.
 */
package com.brilabex.navi.settings.voice.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.BaseActivity
import com.brilabex.navi.R
import com.brilabex.navi.databinding.ActivityVoiceLanguagesBinding
import com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel
import com.brilabex.navi.utils.extensions.openTtsSettings
import dagger.android.AndroidInjection

class VoiceLanguagesActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, the usual order for Dagger Android activities, so
        // injected members are ready during creation.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        val binding =
            DataBindingUtil.setContentView<ActivityVoiceLanguagesBinding>(
                this,
                R.layout.activity_voice_languages)
        val model = ViewModelProvider(this, provideViewModel())
            .get(BaseVoicesActivityViewModel.VoiceLanguagesActivityViewModel::class.java)

        model.closeActivity.observe(this, Observer {
            finish()
        })

        // Only the TTS settings item is acted on; any other menu id falls through and is ignored.
        model.menuItemClick.observe(this, Observer { id ->
            when (id) {
                R.id.action_open_tts_settings -> openTtsSettings()
            }
        })

        binding.viewModel = model
    }
}
