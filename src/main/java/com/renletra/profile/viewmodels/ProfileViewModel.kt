/*
 * Shared state of the sign-in screens of one activity. state carries the step codes the host
 * activity navigates by: the interruption codes that AuthenticationManager reports, and the
 * screens' own codes (20 finish screen, 21 register, 22 forgot password, 23 done, 24 consent
 * before registering). onError is set by the screen that is started, so errors of a request show
 * on the screen that made it. The consent chosen before registering is kept here until the
 * registration is sent.
 */
package com.renletra.profile.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.AuthenticationError

class ProfileViewModel : ViewModel() {

    val state: MutableLiveData<Int> = MutableLiveData()

    /**
     * Class name of the activity to start once the flow is done; null only finishes the flow.
     */
    var activityToStartAfterFinish: String? = null

    @set:JvmName("setOnErrorHandler")
    var onError: ((AuthenticationError?) -> Unit)? = null

    private var consent: HashMap<String, Boolean>? = null

    /**
     * Interruptions of a sign-in or registration become steps of this flow.
     */
    private val interruptionListener: (Int) -> Unit = { state.postValue(it) }

    init {
        AuthenticationManager.onInterruptionOccurred = interruptionListener
        // The password fields check against the site's password rules, so they are asked for
        // when none were loaded yet.
        if (AuthenticationManager.passwordSchema.value == null) {
            AuthenticationManager.authenticationWrapper.requestPolicy()
        }
    }

    fun setOnError(handler: (AuthenticationError?) -> Unit) {
        onError = handler
    }

    fun setConsent(consent: HashMap<String, Boolean>) {
        this.consent = consent
    }

    fun getConsent(): HashMap<String, Boolean>? = consent

    /**
     * Sends the registration; on success the flow goes on to the finish screen (20). The result
     * callback runs after either outcome.
     */
    fun register(
        mail: String,
        password: String,
        firstname: String,
        lastname: String,
        gender: String,
        language: String,
        country: String,
        regSrc: String,
        consent: HashMap<String, Boolean>,
        resultCallback: () -> Unit
    ) {
        AuthenticationManager.register(
            mail, password, firstname, lastname, gender, language, country, regSrc, consent,
            {
                state.postValue(20)
                resultCallback()
            },
            { error ->
                onError?.invoke(error)
                resultCallback()
            }
        )
    }

    fun resolveInterruption(interruptionType: Int, values: MutableMap<String, Any>) {
        AuthenticationManager.resolveInterruption(interruptionType, values)
    }

    /**
     * Changes the password of the signed-in user; on success the flow is done (23). The result
     * callback runs after either outcome.
     */
    fun resetPassword(currentPassword: String, newPassword: String, resultCallback: () -> Unit) {
        AuthenticationManager.resetPassword(
            currentPassword,
            newPassword,
            {
                resultCallback()
                state.postValue(23)
            },
            { error ->
                resultCallback()
                onError?.invoke(error)
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        if (AuthenticationManager.onInterruptionOccurred === interruptionListener) {
            AuthenticationManager.onInterruptionOccurred = null
        }
    }
}
