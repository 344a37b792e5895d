/*
 * One-shot layout listener that starts loading readings for one session after the view's next
 * layout change.
 */
package com.zenribex.sharedsync.views

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenribex.litpromx.modules.lpmain.autolap.BKOfflineSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SessionLayoutListener constructor(
    private val fragment: AbstractQuickSyncFragment,
    private val bkSession: BKOfflineSession
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first means the load runs once, not on every later layout pass.
        view.removeOnLayoutChangeListener(this)
        // Dispatchers.Default keeps the load off the main thread, and the fragment's lifecycle
        // scope cancels it when the fragment is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.Default) {
            fragment.getBKReadings(bkSession)
        }
    }
}
