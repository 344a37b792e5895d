/*
 * Hosts the list of saved multi-day trips, opened from the map screen's dashboard.
 */
package com.brilabex.navi.multiday.trip

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brilabex.navi.BrilabexCommonActivity
import com.brilabex.navi.R
import com.brilabex.navi.utils.fragments.BrilabexFragmentManager
import com.brilabex.navi.utils.fragments.Container
import dagger.android.AndroidInjection

/**
 * Screen that only hosts the multi-day list; the list fragment sets this activity's result and
 * finishes it when a planned route is handed back.
 */
class MultidayListActivity : BrilabexCommonActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before super.onCreate, because the base call may already
        // recreate fragments that use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_multiday_list)

        // Only on a first start; after recreation the fragment manager restores the list fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            BrilabexFragmentManager.getBuilder(supportFragmentManager, MultidayListFragment.newInstance(),
                "fragment_multiday_list_tag", Container.FRAGMENT_CONTAINER)
                .add()
        }
    }
}
