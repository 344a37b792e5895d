/*
 * Suspending callable that loads readings for the view model's current offline session, which must
 * be non-null.
 */
package com.zenribex.sharedsync.views

class SelectedSessionLoader constructor(
    private val fragment: AbstractQuickSyncFragment
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.getBKReadings(fragment.viewModel.offlineSess!!)
    }
}
