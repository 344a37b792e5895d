/*
 * The state and handlers that the profile tab's layout (fragment_profile, FragmentProfileBinding)
 * binds to: the rider's name, photo, personal-data and weight fields, the skill-mode radios, the
 * pro-mode switch and the account links. ProfileViewModel supplies the values from the rider's
 * profile; the click handlers raise one-shot events that ProfileFragment turns into navigation.
 */
package com.veldanix.bikeapp.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.ui.customviews.EditTextViewState
import kotlinx.coroutines.flow.StateFlow

abstract class ProfileViewModel2 : ViewModel() {

    abstract val welcomeName: LiveData<String>
    abstract val photoBitmap: MutableLiveData<Bitmap?>
    abstract val defaultPhotoVisibility: LiveData<Int?>
    abstract val loadingIndicatorVisibility: StateFlow<Boolean>

    abstract val firstNameViewState: EditTextViewState
    abstract val lastNameViewState: EditTextViewState
    abstract val nicknameViewState: EditTextViewState
    abstract val emailViewState: EditTextViewState
    abstract val riderNumberViewState: EditTextViewState
    abstract val bodyWeightViewState: EditTextViewState
    abstract val gearWeightViewState: EditTextViewState
    abstract val ccuPasswordViewState: EditTextViewState

    abstract val nameMaxLength: Int
    abstract val weightMaxLength: Int
    abstract val emailVisibility: LiveData<Int>
    abstract val ccuPasswordVisibility: Int
    abstract val passwordResetVisibility: Int

    /** String resource id of the weight unit shown in the weight labels. */
    abstract val weightUnit: LiveData<Int>
    abstract val preferredDealerText: MutableLiveData<String?>

    abstract val beginnerRadioButtonCheckedStatus: LiveData<Boolean>
    abstract val advancedRadioButtonCheckedStatus: LiveData<Boolean>
    abstract val proRadioButtonCheckedStatus: LiveData<Boolean>
    abstract val proModeSwitchChecked: MutableLiveData<Boolean>
    abstract val proModeSwitchEnabled: LiveData<Boolean>

    val takePhotoEvent = SingleLiveEvent<Unit>()
    val preferredDealerEvent = SingleLiveEvent<Unit>()
    val editProfileEvent = SingleLiveEvent<Unit>()
    val passwordResetEvent = SingleLiveEvent<Unit>()
    val logoffEvent = SingleLiveEvent<Unit>()
    val deleteAccountEvent = SingleLiveEvent<Unit>()

    abstract fun onBasicModeSelected()
    abstract fun onAdvancedModeSelected()
    abstract fun onProModeSelected()

    abstract fun onNicknameConfirmed()
    abstract fun onRiderNumberConfirmed()
    abstract fun onBodyWeightConfirmed()
    abstract fun onGearWeightConfirmed()

    open fun onTakePhotoClick() = takePhotoEvent.call()

    fun onPreferredDealerClick() = preferredDealerEvent.call()

    fun onEditProfileClick() = editProfileEvent.call()

    fun onPasswordResetClick() = passwordResetEvent.call()

    open fun onLogoffClick() = logoffEvent.call()

    open fun onDeleteAccountClick() = deleteAccountEvent.call()
}
