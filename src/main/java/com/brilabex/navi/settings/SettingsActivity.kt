/*
 * The settings screen opened from the map's dashboard: it hosts the root settings, from which
 * the sub-screens open (preference fragments), in the content container (where the root settings' restart
 * replaces it).
 */
package com.brilabex.navi.settings

import android.os.Bundle
import com.brilabex.navi.BaseActivity
import com.brilabex.navi.R
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.fragments.Container
import dagger.android.AndroidInjection

class SettingsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        if (savedInstanceState == null) {
            BrilabexFragmentManager.getBuilder(supportFragmentManager, RootSettingsFragment(), "settings_tag", Container.CONTENT_CONTAINER)
                .replace()
        }
    }
}
