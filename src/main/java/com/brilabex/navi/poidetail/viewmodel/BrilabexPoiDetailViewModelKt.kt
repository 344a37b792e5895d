/*
 * Binds a BrilabexPoiDetailViewModel's bottom-sheet layout to real views under a lifecycle.
 * bindToCustomView merges measured heights and an occupied-top-size stream into view data and
 * forwards scroll requests, subscribing at onCreate and clearing at onDestroy. bindToBrilabexToolbar
 * measures the toolbar once after layout and then delegates.
 */
package com.brilabex.navi.poidetail.viewmodel

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.R
import com.brilabex.navi.multiday.BottomSheetViewDataFunction
import com.brilabex.navi.utils.observeHeight
import com.brilabex.navi.utils.observeWrapContentHeight
import com.brilabex.navi.utils.rx.plusAssign
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

fun BrilabexPoiDetailViewModel.bindToCustomView(
    lifecycleOwner: LifecycleOwner,
    parentView: View,
    occupiedTopSizeObservable: Observable<Int>
) {
    val poiDetailHeader = parentView.findViewById<View>(R.id.poiDetailHeader)!!
    val poiDetailNestedScrollView = parentView.findViewById<NestedScrollView>(R.id.poiDetailNestedScrollView)!!
    val poiDetailRecycler = parentView.findViewById<RecyclerView>(R.id.poiDetailRecycler)!!
    val poiDetailButton = parentView.findViewById<AppCompatButton>(R.id.poiDetailButton)!!
    val poiDetailButtonContainer = parentView.findViewById<FrameLayout>(R.id.poiDetailButtonContainer)!!

    // combineLatest emits only after all five sources have emitted once, so a silent occupied-top
    // stream blocks every update; clearViewData runs when this subscription is disposed.
    val uiUpdateObservable = Observable.combineLatest(
        parentView.observeHeight(),
        poiDetailHeader.observeHeight(),
        poiDetailRecycler.observeWrapContentHeight(poiDetailsRecyclerAdapter),
        occupiedTopSizeObservable,
        poiDetailButtonContainer.observeHeight(),
        BottomSheetViewDataFunction()
    )
        .doOnDispose { clearViewData() }

    // For an already destroyed owner, nothing is subscribed.
    if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) return

    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

        // Owned by this observer and shared by both subscriptions.
        private val uiDisposable = CompositeDisposable()

        // The lifecycle library replays onCreate for an observer added later, so late binding
        // still subscribes.
        override fun onCreate(owner: LifecycleOwner) {
            uiDisposable += uiUpdateObservable.subscribe(::updateViewData)
            uiDisposable += scrollToY.subscribe {
                // Only the vertical offset changes; the current horizontal scroll is kept.
                poiDetailNestedScrollView.scrollTo(poiDetailNestedScrollView.scrollX, it)
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            lifecycleOwner.lifecycle.removeObserver(this)
            // Disposing triggers clearViewData through doOnDispose.
            uiDisposable.clear()
        }
    })
}

fun BrilabexPoiDetailViewModel.bindToBrilabexToolbar(
    lifecycleOwner: LifecycleOwner,
    parentView: View,
    toolbar: Toolbar
) {
    // A Single emits once, so the top size is fixed after the first layout.
    val occupiedTopSizeObservable = Single.create<Int> {
        toolbar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first makes it fire once.
                toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The layout params must be MarginLayoutParams or the cast throws; for example,
                // bottom 200 and margin 16 give 184.
                it.onSuccess(toolbar.bottom - (toolbar.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
            }
        })
    }.toObservable()
    bindToCustomView(lifecycleOwner, parentView, occupiedTopSizeObservable)
}
