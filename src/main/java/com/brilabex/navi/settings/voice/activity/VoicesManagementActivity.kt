/*
 * Hosts the voice management screen for one language. It reads the language name and code from the
 * launching intent and builds a view model from the name. Close and menu events are routed as on
 * the language list screen. A VoicesManagementFragment for the code is placed in the fragment
 * container. Callers are expected to start it through buildIntent, which writes both extras this
 * activity requires.
 */
package com.brilabex.navi.settings.voice.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.brilabex.navi.BaseActivity
import com.brilabex.navi.R
import com.brilabex.navi.databinding.ActivityVoicesManagementBinding
import com.brilabex.navi.settings.voice.fragment.VoicesManagementFragment
import com.brilabex.navi.settings.voice.viewmodel.BaseVoicesActivityViewModel
import com.brilabex.navi.utils.extensions.openTtsSettings
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import dagger.android.AndroidInjection

class VoicesManagementActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        val binding =
            DataBindingUtil.setContentView<ActivityVoicesManagementBinding>(
                this,
                R.layout.activity_voices_management)

        // Both extras are required, and a missing one stops creation with an
        // IllegalArgumentException.
        val languageName = intent.getStringExtra(EXTRA_LANGUAGE_NAME) ?: throw IllegalArgumentException("Argument $EXTRA_LANGUAGE_NAME missing.")
        val languageCode = intent.getStringExtra(EXTRA_LANGUAGE_CODE) ?: throw IllegalArgumentException("Argument $EXTRA_LANGUAGE_CODE missing.")

        val model = ViewModelProvider(this, provideViewModel(languageName))
            .get(BaseVoicesActivityViewModel.VoicesManagementActivityViewModel::class.java)

        model.closeActivity.observe(this, Observer {
            finish()
        })

        model.menuItemClick.observe(this, Observer { id ->
            when (id) {
                R.id.action_open_tts_settings -> openTtsSettings()
            }
        })

        binding.viewModel = model

        // Set up fragment
        if (savedInstanceState == null) {
            val fragment = VoicesManagementFragment.newInstance(languageCode)

            // Replacing swaps out whatever fragment already occupies the container.
            BrilabexFragmentManager.getBuilder(supportFragmentManager, fragment, "voices_management_tag", Container.FRAGMENT_CONTAINER)
                .replace()
        }
    }

    companion object {

        private const val EXTRA_LANGUAGE_CODE = "extra-language-code"
        private const val EXTRA_LANGUAGE_NAME = "extra-language-name"

        /**
         * The name is read back with getStringExtra, so only a String value passes the check in
         * onCreate.
         */
        fun buildIntent(context: Context, code: String, name: CharSequence): Intent = Intent(context, VoicesManagementActivity::class.java).apply {
            putExtra(EXTRA_LANGUAGE_CODE, code)
            putExtra(EXTRA_LANGUAGE_NAME, name)
        }
    }
}
