/*
 * Toolbar of the two voice screens (the voice languages and the voices of one language): the
 * title, the back arrow that closes the activity and the menu items (the text-to-speech settings
 * entry), which the activity acts on.
 */
package com.brilabex.navi.settings.voice.viewmodel

import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brilabex.navi.R
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.livedata.SignalingLiveData
import com.brilabex.navi.utils.livedata.ValuelessSignalingLiveData

abstract class BaseVoicesActivityViewModel(val title: FormattedString) : ViewModel() {

    private val closeActivitySignal = ValuelessSignalingLiveData()
    val closeActivity: LiveData<Void> = closeActivitySignal

    private val menuItemClickSignal = SignalingLiveData<Int>()
    val menuItemClick: LiveData<Int> = menuItemClickSignal

    fun onNavigationClick() {
        closeActivitySignal.call()
    }

    fun onMenuItemClick(item: MenuItem): Boolean {
        menuItemClickSignal.value = item.itemId
        return true
    }

    class VoiceLanguagesActivityViewModel : BaseVoicesActivityViewModel(FormattedString.from(R.string.settings_voice))

    class VoicesManagementActivityViewModel(languageName: String) : BaseVoicesActivityViewModel(FormattedString.from(languageName))
}
