/*
 * Provides one process-wide entry point for authentication, profile, consent and password
 * operations. Each call is forwarded to an AuthenticationWrapper, and results come back through
 * success and error callbacks. initialize must run first: it creates the wrapper and keeps the
 * application context. It also registers a default-network callback that requests policies again
 * whenever a network becomes available, and installs the default logout handler that opens the
 * login screen. The consent queries all share one wrapper call and differ only in how they filter
 * the returned list by consent id, while profile state is exposed as LiveData so screens can
 * observe updates posted from any thread.
 */
package com.renletra.profile.manager

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renletra.profile.activites.FullProfileActivity
import com.renletra.profile.activites.LoginActivity
import com.renletra.profile.activites.ResetPasswordActivity
import com.renletra.profile.authentication.AuthenticationWrapper
import com.renletra.profile.authentication.CiamAuthenticationWrapper
import com.renletra.profile.models.AuthenticationError
import com.renletra.profile.models.PasswordSchema
import com.renletra.profile.models.Profile
import com.renletra.profile.models.Schema
import com.renletra.profile.models.SchemaConsent
import com.renletra.profile.models.UpdateProfileParams

/**
 * The Authentication Manager manages the different wrappers, and is the main interface for interaction with the system.
 * Add Public utility methods to the manager that pass through calls to the corresponding method in the wrapper to have a central access point.
 *
 * @property authenticationWrapper The authentication wrapper - handles the requests to CIAM and related services.
 */
object AuthenticationManager {

    /**
     * Consent ids that begin with this prefix count as feature consents, so "featureMaps" is
     * feature related and "newsletter" is app related; the startsWith test is case-sensitive.
     */
    const val FEATURE_RELATED_CONSENT_PREFIX = "feature"

    private var applicationContext: Context? = null

    /**
     * Called when an interruption occurs, with the interruption type.
     */
    var onInterruptionOccurred: ((Int) -> Unit)? = null
    /**
     * Called with a context and an activity name; initialize sets it to open the login flow,
     * passing the name on so the login screen can finish that activity afterwards.
     */
    internal var onLoggedOut: ((Context, String) -> Unit)? = null

    /**
     * Assigned only in initialize; any pass-through call made before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var authenticationWrapper: AuthenticationWrapper

    /**
     * Read-only view of _profile for outside callers; internal code writes through get_profile or
     * updateProfile.
     */
    @get:JvmName("getProfileLiveData")
    val profile: LiveData<Profile>
        get() = _profile

    /**
     * The same LiveData as profile, for callers that read it as a call.
     */
    fun getProfile(): LiveData<Profile> = _profile

    internal fun get_profile(): MutableLiveData<Profile> {
        return _profile
    }

    /**
     * Starts with no value, so observers see nothing until a profile is set or posted.
     */
    private val _profile: MutableLiveData<Profile> = MutableLiveData<Profile>()
    var schema: MutableLiveData<Schema> = MutableLiveData()
    @get:JvmName("getConsentLiveData")
    var consent: MutableLiveData<ArrayList<SchemaConsent>> = MutableLiveData()

    /**
     * The consents loaded last, for callers that read them as a call.
     */
    fun getConsent(): MutableLiveData<ArrayList<SchemaConsent>> = consent

    var passwordSchema: MutableLiveData<PasswordSchema> = MutableLiveData()

    /**
     * Initialize the Authentication Manager.
     *
     * @param application The application.
     */
    fun initialize(application: Application) {
        // The wrapper is created and initialized before the network callback is registered,
        // because onAvailable can fire right away and call requestPolicy on it.
        authenticationWrapper = CiamAuthenticationWrapper()
        authenticationWrapper.initialize(application)

        applicationContext = application.applicationContext

        // A failure to register the callback is logged and swallowed, so initialization still
        // finishes and onLoggedOut is still set below.
        try {
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerDefaultNetworkCallback(object :
                ConnectivityManager.NetworkCallback() {
                // Runs on a ConnectivityManager thread each time a default network becomes
                // available, including right after registration if one is already up, so policies
                // are fetched again after every reconnect.
                override fun onAvailable(network: Network) {
                    Log.i("[Profile]", "Request policies")
                    authenticationWrapper.requestPolicy()
                }

                // Only logs; losing the network changes no state here.
                override fun onLost(network: Network) {
                    Log.i("[Profile] Connectivity Service", "Network Lost")
                }
            })
        }catch (e: Exception){
            Log.e("[Profile]", "Exception while requesting policies\n" + e.message)
        }

        // Default behaviour after logout.
        onLoggedOut = { context, activity -> startLoginProcess(context, false, activity) }
    }

    /**
     * Get the feature related consents.
     *
     * @param success Success callback.
     * @param error Error callback.
     */
    internal fun getFeatureConsent(
        success: (List<SchemaConsent>) -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        // The wrapper returns all consents, and only those whose id starts with the prefix are
        // passed on; errors are forwarded unchanged.
        authenticationWrapper.getConsent(
            { consents -> success(consents.filter { it.id.startsWith(FEATURE_RELATED_CONSENT_PREFIX) }) },
            error
        )
    }

    /**
     * Get the consents that are not feature related.
     *
     * @param success Success callback.
     * @param error Error callback.
     */
    fun getAppRelatedConsent(
        success: (List<SchemaConsent>) -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        // Complement of getFeatureConsent: the same list is split by the same prefix test, so each
        // consent lands in exactly one of the two results.
        authenticationWrapper.getConsent(
            { consents -> success(consents.filterNot { it.id.startsWith(FEATURE_RELATED_CONSENT_PREFIX) }) },
            error
        )
    }

    /**
     * Get the consent for a feature.
     *
     * @param feature Will filter consents for that feature.
     * @param success Success callback.
     * @param error Error callback.
     */
    fun getConsentForFeature(
        feature: String,
        success: (SchemaConsent) -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        // Matches the id exactly and passes on the first match; when no consent has that id,
        // neither success nor error is called, so the caller gets no signal.
        authenticationWrapper.getConsent(
            { consents -> consents.firstOrNull { it.id == feature }?.let { success(it) } },
            error
        )
    }

    /**
     * Get the consents for several features.
     *
     * @param features Will filter consents for these features and return them.
     * @param success Success callback.
     * @param error Error callback.
     */
    fun getConsentForFeatures(
        features: List<String>,
        success: (List<SchemaConsent>) -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        // Keeps every consent whose id appears in features, in the wrapper's order; ids with no
        // match are simply absent, and an empty features list yields an empty list.
        authenticationWrapper.getConsent(
            { consents -> success(consents.filter { features.contains(it.id) }) },
            error
        )
    }

    /**
     * Get the user consents.
     *
     * @param success Success callback.
     * @param error Error callback.
     */
    fun getConsent(
        success: (List<SchemaConsent>) -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        authenticationWrapper.getConsent(success, error)
    }

    /**
     * Get the JSON web token.
     *
     * @param success Success callback.
     * @param error Error callback.
     */
    fun getJWToken(success: (String) -> Unit, error: (AuthenticationError) -> Unit) {
        authenticationWrapper.getJWToken(success, error)
    }

    /**
     * Get the user profile data.
     *
     * @param success Success callback.
     * @param error Error callback.
     */
    fun getProfile(success: (Profile) -> Unit, error: (AuthenticationError) -> Unit) {
        authenticationWrapper.getProfile(success, error)
    }

    /**
     * Register a new user.
     *
     * @param success Success callback.
     * @param error Error callback.
     */
    fun register(
        loginID: String,
        password: String,
        firstname: String,
        lastname: String,
        gender: String,
        language: String,
        country: String,
        regSrc: String,
        consent: HashMap<String, Boolean>,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        authenticationWrapper.register(
            loginID,
            password,
            firstname,
            lastname,
            gender,
            language,
            country,
            regSrc,
            consent,
            success,
            error
        )
    }

    /**
     * Allows logging in directly via credentials.
     *
     * @param loginID The loginID (email or phone) to log in via.
     * @param password The password.
     * @param success Success callback.
     * @param error Error callback.
     */
    fun login(
        loginID: String,
        password: String,
        exp: Int,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        // The exp argument is not passed on; only the credentials and callbacks reach the wrapper.
        authenticationWrapper.login(loginID, password, success, error)
    }

    /**
     * @return Whether the user is logged in (true) or not (false).
     */
    fun isLoggedIn(): Boolean = authenticationWrapper.isLoggedIn()

    fun setNickname(
        nickname: String,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        // Forwards the nickname and relays the wrapper's result callbacks unchanged.
        authenticationWrapper.setNickname(nickname,success,error)
    }

    /**
     * Indicate users should be logged out
     *
     * @param context context of the app.
     * @param success Success callback.
     * @param error Error callback.
     */
    fun logout(context: Context, success: () -> Unit, error: (AuthenticationError) -> Unit) {
        // The context argument is not used here, and onLoggedOut is not called by this method;
        // success is wrapped in a lambda and passed to the wrapper.
        authenticationWrapper.logout({ success() }, error)
    }

    /**
     * Delete the signed-in user's account; its session ends with it.
     *
     * @param success Success callback.
     * @param error Error callback.
     */
    fun deleteAccount(success: () -> Unit, error: (AuthenticationError) -> Unit) {
        authenticationWrapper.deleteAccount(success, error)
    }

    /**
     * Allows logging in via provider.
     *
     * @param provider The authentication provider to login via.
     * @param success Success callback.
     * @param error Error callback.
     */
    fun login(provider: String, success: () -> Unit, error: (AuthenticationError) -> Unit) {
        authenticationWrapper.login(provider, success, error)
    }

    /**
     * Request a password reset.
     *
     * @param mail The mail address to reset the password for.
     * @param success Success callback.
     * @param error Error callback.
     */
    fun resetPassword(mail: String, success: () -> Unit, error: (AuthenticationError) -> Unit) {
        // This one-string overload sends a reset request for the mail address, while the
        // two-string overload below changes the password directly.
        authenticationWrapper.forgotPassword(mail, success, error)
    }

    /**
     * Change the password.
     *
     * @param password The old password.
     * @param newPassword The new password.
     * @param success Success callback.
     * @param error Error callback.
     */
    fun resetPassword(
        password: String,
        newPassword: String,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        authenticationWrapper.resetPassword(password, newPassword, success, error)
    }

    /**
     * Save the profile.
     *
     * @param values the fields for which the data should be updated.
     * @param params the field data.
     * @param success Success callback.
     * @param error Error callback.
     */
    fun saveProfile(
        values: Map<String, Any>? = null, params: UpdateProfileParams,
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        // values defaults to null and is passed through as is, together with params.
        authenticationWrapper.saveProfile(values, params, success, error)
    }

    /**
     * Save an empty profile.
     *
     * @param success Success callback.
     * @param error Error callback.
     */
    fun saveEmptyProfile(
        success: () -> Unit,
        error: (AuthenticationError) -> Unit
    ) {
        authenticationWrapper.saveEmptyProfile(
            success,
            error
        )
    }

    /**
     * Update the consent.
     *
     * @param consent Map containing the ID - Consent Value ([true*false]) Tuple.
     * @param success Success callback.
     * @param error Error callback.
     */
    fun updateConsent(consent: HashMap<String, Boolean>, success: () -> Unit, error: (AuthenticationError) -> Unit) {
        authenticationWrapper.updateConsent(consent, success, error)
    }

    /**
     * Unlike the other methods, the error callback here receives a plain string rather than an
     * AuthenticationError.
     */
    fun setProfilePicture(
        data: ByteArray,
        success: () -> Unit,
        error: (String) -> Unit
    ) {
        authenticationWrapper.setProfilePhoto(
            data,
            success,
            error
        )
    }

    /**
     * Applies new data to the current profile in place, then posts it again so observers are
     * notified.
     */
    internal fun updateProfile(profileData: Any) {
        with(_profile) {
            // If no profile has been set yet, nothing is updated and the following postValue posts
            // null.
            value?.let { v -> v.setProfile(profileData) }
            // postValue lets this run from background threads, with delivery to observers later on
            // the main thread; if several posts happen before then, only the last value is
            // delivered.
            postValue(value)
        }
    }

    /**
     * Logs the type and values at error level, then hands them to the wrapper to resolve.
     */
    internal fun resolveInterruption(interruptionType: Int, values: Map<String, Any>) {
        Log.e("[Profile]", "Logging Interruption. Interruption Type: $interruptionType, values: $values")
        authenticationWrapper.resolveInterruption(interruptionType, values)
    }

    fun startUpdateProfileProcess(applicationContext: Context) {
        val intent = Intent(applicationContext, FullProfileActivity::class.java).apply {
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may be the application context,
            // which cannot start an activity without it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        applicationContext.startActivity(intent)
    }

    /**
     * onBoarding is sent as the "showOnboarding" extra; activity is optional and added only when
     * it is non-null.
     */
    fun startLoginProcess(applicationContext: Context, onBoarding: Boolean, activity: String? = null) {
        val intent = Intent(applicationContext, LoginActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("showOnboarding", onBoarding)
            if (activity != null) {
                // The login screen receives this name as the activity to finish once login is
                // done.
                putExtra("activityToFinishAfterDone", activity)
            }
        }
        applicationContext.startActivity(intent)
    }

    /**
     * Same launch pattern as the other start methods, with the new-task flag for a non-activity
     * context.
     */
    fun startPasswordResetProcess(applicationContext: Context) {
        val intent = Intent(applicationContext, ResetPasswordActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        applicationContext.startActivity(intent)
    }
}
