/*
 * The Profile the app sees, read from the wrapped CIAM account. setProfile swaps in a new account
 * when it is given one; any other value leaves the profile as it is.
 */
package com.renletra.profile.models.ciam

import com.renletra.profile.models.Profile
import com.renletra.profile.models.ProfileConsent
import com.renletra.profile.models.ciam.account.MyAccount

class CiamProfileWrapper : Profile() {
    var profile: MyAccount = MyAccount()

    override val uid: String
        get() = profile.uid ?: ""
    /**
     * The consumer id migrated from the earlier account system, if any.
     */
    override val customerID: String?
        get() = profile.data?.migration?.stringConsumerID_KTM
    override val firstname: String
        get() = profile.profile?.firstName ?: ""
    override val lastname: String
        get() = profile.profile?.lastName ?: ""
    override val nickname: String
        get() = profile.profile?.nickname ?: ""
    override val email: String
        get() = profile.profile?.email ?: ""
    override val gender: String?
        get() = profile.profile?.gender
    override val language: String?
        get() = profile.profile?.locale
    override val photoUrl: String?
        get() = profile.profile?.photoURL
    override val country: String?
        get() = profile.profile?.country
    override val isVerified: Boolean
        get() = profile.isVerified
    /**
     * A password can only be changed for accounts that sign in with one (the site identity).
     */
    override val passwordResetIsAvailable: Boolean
        get() = profile.identities?.any { it.provider == "site" } ?: true
    override val consent: ArrayList<ProfileConsent>
        get() = profile.consent

    override fun setProfile(profileData: Any?) {
        if (profileData is MyAccount) {
            profile = profileData
        }
    }
}
