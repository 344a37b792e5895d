/*
 * The CIAM account of the app, read by the Gigya SDK and by Gson from account answers. The SDK
 * base holds UID, profile, emails and isVerified; data, identities and preferences are the site's
 * own sections, and consent is filled afterwards from the preferences tree.
 */
package com.renletra.profile.models.ciam.account

import com.gigya.android.sdk.account.models.GigyaAccount
import com.renletra.profile.models.ProfileConsent

class MyAccount : GigyaAccount() {
    var data: MyData? = null
    var identities: ArrayList<MyIdentities>? = null
    var consent: ArrayList<ProfileConsent> = ArrayList()
}
