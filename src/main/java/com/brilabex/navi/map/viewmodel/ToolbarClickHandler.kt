/*
 * Shows the toolbar on a click and hides it five seconds after the last click. The view model's
 * hideToolbarDelayDisposable is the shared state: null means the toolbar is hidden and no hide is
 * pending.
 */
package com.brilabex.navi.map.viewmodel

import android.view.View

import com.brilabex.navi.gesture.ClickEvent

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

internal class ToolbarClickHandler(private val viewModel: BrowseMapFragmentViewModel) :
    Function1<ClickEvent, Unit> {

    override fun invoke(it: ClickEvent) {
        if (viewModel.hideToolbarDelayDisposable == null) {
            viewModel.toolbarVisibilitySignal.value = View.VISIBLE
        }

        // Each click cancels the pending hide and starts a new one, so clicks at 0 s and 3 s hide
        // the toolbar at 8 s.
        viewModel.hideToolbarDelayDisposable?.dispose()
        viewModel.hideToolbarDelayDisposable = Completable.complete()
            .delay(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                // Reset before hiding, so the next click sees null and shows the toolbar again.
                viewModel.hideToolbarDelayDisposable = null
                viewModel.toolbarVisibilitySignal.value = View.GONE
            }
    }
}
