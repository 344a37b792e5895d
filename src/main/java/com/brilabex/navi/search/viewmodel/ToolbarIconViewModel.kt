/*
 * Base of the view models behind a toolbar with a navigation icon: a click on the icon (bound by
 * the toolbar layouts to onToolbarNavigationIconClick) is passed on as the navigationIconClick
 * signal the screens observe.
 */
package com.brilabex.navi.search.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData

abstract class ToolbarIconViewModel : BindableViewModel() {

    private val navigationIconClickSignal = ValuelessSignalingLiveData()
    val navigationIconClick: LiveData<Void> = navigationIconClickSignal

    fun onToolbarNavigationIconClick(view: View) {
        navigationIconClickSignal.call()
    }
}
