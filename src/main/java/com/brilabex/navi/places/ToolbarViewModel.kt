/*
 * The toolbar of a places result screen: its title and the back arrow, which the screen observes
 * to go back.
 */
package com.brilabex.navi.places

import androidx.annotation.StringRes
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class ToolbarViewModel @AssistedInject constructor(
    @Assisted @get:Bindable @get:StringRes val title: Int
) : BindableViewModel() {

    private val backPressedSignal = ValuelessSignalingLiveData()
    val backPressed: LiveData<Void> = backPressedSignal

    fun onBackPressed() {
        backPressedSignal.call()
    }

    @AssistedFactory
    interface Factory {
        fun create(@StringRes title: Int): ToolbarViewModel
    }
}
