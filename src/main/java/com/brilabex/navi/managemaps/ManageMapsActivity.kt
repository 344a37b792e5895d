/*
 * ManageMapsActivity hosts either the continents list or the offline maps list, chosen by the
 * intent extra "EXTRA_SHOW_CONTINENTS". The companion builds the two intents that set or omit that
 * extra.
 */
package com.brilabex.navi.managemaps

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brilabex.navi.R
import com.brilabex.navi.BrilabexCommonActivity
import com.brilabex.navi.managemaps.fragment.ContinentsFragment
import com.brilabex.navi.managemaps.fragment.OfflineMapsFragment
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import dagger.android.AndroidInjection

class ManageMapsActivity : BrilabexCommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so dependencies are in place before the base
        // activity's setup.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_manage_maps)
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val fragment =
                if (intent.getBooleanExtra("EXTRA_SHOW_CONTINENTS", false)) ContinentsFragment.newInstance(true)
                else OfflineMapsFragment.newInstance()
            BrilabexFragmentManager.getBuilder(supportFragmentManager, fragment, "manage_maps_fragment_tag", Container.FRAGMENT_CONTAINER).add()
        }
    }

    companion object {

        /**
         * Sets the extra that onCreate reads to show the continents fragment; "launcher_activity"
         * is added only when a non-null value is given.
         */
        fun continentsIntent(context: Context, launcherActivity: String? = null): Intent {
            return Intent(context, ManageMapsActivity::class.java).apply {
                // An existing instance is brought to front, and onCreate does not run again for
                // it, so its fragment stays as it was.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("EXTRA_SHOW_CONTINENTS", true)
                launcherActivity?.let {
                    putExtra("launcher_activity", it)
                }
            }
        }

        /**
         * Carries no extras, so onCreate falls back to the offline maps fragment.
         */
        fun offlineMapsIntent(context: Context): Intent {
            return Intent(context, ManageMapsActivity::class.java)
        }

    }

}
