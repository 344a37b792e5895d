/*
 * Base of the profile tab's view model (UserProfileViewModel): the members that the concrete class
 * overrides and the one-shot events and pro-mode toggle it calls. It is the ProfileViewModel2 that
 * fragment_profile binds: each binding member reads the profile member of the same meaning, and the
 * photo, log-off and delete-account clicks go through the concrete handlers.
 */
package com.veldanix.bikeapp.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.model.dealerservice.Dealer
import com.veldanix.bikeapp.ui.customviews.EditTextViewState
import kotlinx.coroutines.flow.StateFlow

/**
 * A subclass implements only the abstract get… and on… functions below. The overrides further down
 * map each ProfileViewModel2 binding member and handler onto one of them, so the layout never
 * calls the subclass directly.
 */
abstract class ProfileViewModel : ProfileViewModel2() {

    /**
     * These six events are private and exposed only through the accessor functions below. Nothing
     * in this class fires them, so any value they carry comes from a subclass.
     */
    private val nicknameTakenEvent = SingleLiveEvent<Unit>()
    private val nicknameErrorEvent = SingleLiveEvent<Unit>()
    private val deleteEvent = SingleLiveEvent<Unit>()
    private val editPhotoEvent = SingleLiveEvent<Unit>()
    private val logoutConfirmedEvent = SingleLiveEvent<Unit>()
    private val saveSucceededEvent = SingleLiveEvent<Unit>()

    /**
     * Declared final so a subclass cannot swap the instance that the binding and proModeMutable
     * share. It starts with no value, so its value reads null until something sets it.
     */
    final override val proModeSwitchChecked = MutableLiveData<Boolean>()

    /**
     * These return the base class's public event objects, so an observer gets the same instance
     * whether it uses the property or the function.
     */
    fun takePhotoEvent() = takePhotoEvent
    fun logoffEvent() = logoffEvent
    fun deleteAccountEvent() = deleteAccountEvent
    fun nicknameTakenEvent() = nicknameTakenEvent
    fun nicknameErrorEvent() = nicknameErrorEvent
    fun deleteEvent() = deleteEvent
    fun editPhotoEvent() = editPhotoEvent
    fun logoutConfirmedEvent() = logoutConfirmedEvent
    fun saveSucceededEvent() = saveSucceededEvent
    fun proModeMutable() = proModeSwitchChecked

    abstract fun getImageVisibilityLiveData(): LiveData<Int?>
    abstract fun getMinLength(): Int
    abstract fun getMaxLength(): Int
    abstract fun getLoggedInEmail(): String?
    abstract fun getTextVisibilityLive(): LiveData<Int>
    abstract fun getTextVisibility(): Int
    abstract fun getFirstNameField(): EditTextViewState
    abstract fun getLastNameField(): EditTextViewState
    abstract fun getNickNameField(): EditTextViewState
    abstract fun getRiderNumberField(): EditTextViewState
    abstract fun getEmailField(): EditTextViewState
    abstract fun getBodyWeightFieldState(): EditTextViewState
    abstract fun getGearWeightField(): EditTextViewState
    abstract fun getSearchField(): EditTextViewState
    abstract fun getLoggedInState(): StateFlow<Boolean>
    abstract fun getAvatarVisibility(): Int
    abstract fun getAvatarBitmapLive(): MutableLiveData<Bitmap?>
    abstract fun getPreferredDealer(): Dealer?
    abstract fun getProModeLive(): LiveData<Boolean>
    abstract fun getBeginnerFlagLive(): LiveData<Boolean>
    abstract fun getAdvancedFlagLive(): LiveData<Boolean>
    abstract fun getProFlagLive(): LiveData<Boolean>
    abstract fun getLoggedInId(): String
    abstract fun getUnitIdLive(): LiveData<Int>
    abstract fun getUserInfoText(): LiveData<String>

    abstract fun onLogoffClicked()
    abstract fun onNicknameSubmitted()
    abstract fun onBeginnerSelected()
    abstract fun onAdvancedSelected()
    abstract fun onProSelected()
    abstract fun onTakePhotoClicked()
    abstract fun onRegisterClicked()
    abstract fun onRefresh()
    abstract fun saveAllFields()
    abstract fun onDeleteClicked()
    abstract fun onResume()
    abstract fun loadFromLoginManager()
    abstract fun onEditPhotoClicked()
    abstract fun onDeleteAccountClicked()
    abstract fun onLogoutConfirmed()
    abstract fun onSaveSucceeded()

    /**
     * Each custom getter calls its abstract function on every read. If a subclass builds a new
     * LiveData per call, two readers would observe different objects, so implementations should
     * return a stored instance.
     */
    override val welcomeName get() = getUserInfoText()
    override val photoBitmap get() = getAvatarBitmapLive()
    override val defaultPhotoVisibility get() = getImageVisibilityLiveData()
    override val loadingIndicatorVisibility get() = getLoggedInState()

    override val firstNameViewState get() = getFirstNameField()
    override val lastNameViewState get() = getLastNameField()
    override val nicknameViewState get() = getNickNameField()
    override val emailViewState get() = getEmailField()
    override val riderNumberViewState get() = getRiderNumberField()
    override val bodyWeightViewState get() = getBodyWeightFieldState()
    override val gearWeightViewState get() = getGearWeightField()
    override val ccuPasswordViewState get() = getSearchField()

    override val nameMaxLength get() = getMaxLength()
    override val weightMaxLength get() = getMaxLength()
    override val emailVisibility get() = getTextVisibilityLive()
    override val ccuPasswordVisibility get() = getTextVisibility()
    override val passwordResetVisibility get() = getAvatarVisibility()

    override val weightUnit get() = getUnitIdLive()
    /**
     * Unlike the getters around it, this is computed once, on first access: it wraps the dealer's
     * name as it was then, or null when there is no preferred dealer. Later dealer changes show
     * only if someone sets this LiveData's value.
     */
    override val preferredDealerText by lazy { MutableLiveData(getPreferredDealer()?.name) }

    override val beginnerRadioButtonCheckedStatus get() = getBeginnerFlagLive()
    override val advancedRadioButtonCheckedStatus get() = getAdvancedFlagLive()
    override val proRadioButtonCheckedStatus get() = getProFlagLive()
    override val proModeSwitchEnabled get() = getProModeLive()

    /**
     * The three skill-mode radios map one-to-one onto the subclass's selection handlers.
     */
    override fun onBasicModeSelected() = onBeginnerSelected()
    override fun onAdvancedModeSelected() = onAdvancedSelected()
    override fun onProModeSelected() = onProSelected()

    /**
     * Only the nickname gets its own submit handler. The rider-number and both weight fields each
     * trigger saveAllFields, which saves every field at once.
     */
    override fun onNicknameConfirmed() = onNicknameSubmitted()
    override fun onRiderNumberConfirmed() = saveAllFields()
    override fun onBodyWeightConfirmed() = saveAllFields()
    override fun onGearWeightConfirmed() = saveAllFields()

    /**
     * These replace the base implementations, which fired takePhotoEvent, logoffEvent and
     * deleteAccountEvent directly. A click now reaches the subclass handler, and those base events
     * fire only if the subclass raises them.
     */
    override fun onTakePhotoClick() = onTakePhotoClicked()
    override fun onLogoffClick() = onLogoffClicked()
    override fun onDeleteAccountClick() = onDeleteAccountClicked()
}
