/*
 * Hosts the track list screen. It injects its dependencies, inflates a layout with a fragment
 * container, and adds the track list fragment on a fresh start.
 */
package com.brilabex.navi.tracklist

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brilabex.navi.R
import com.brilabex.navi.BrilabexCommonActivity
import com.brilabex.navi.utils.fragments.Container
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import dagger.android.AndroidInjection

class TrackListActivity : BrilabexCommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection happens before super.onCreate, so injected members are already set if anything
        // runs during the superclass setup.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_multiday_list)

        // A non-null state means the fragment manager is restoring the earlier fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            BrilabexFragmentManager.getBuilder(supportFragmentManager, TrackListFragment.newInstance(),
                "fragment_track_list_tag", Container.FRAGMENT_CONTAINER)
                .add()
        }
    }
}
