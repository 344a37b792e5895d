/*
 * Three top-level builders each fill one part of a customer-service ticket: device and app facts
 * read from the platform, the issue text with its category key, and the user's details from the
 * current profile. None reads another's result, so a caller may run them in any order and put the
 * parts together. Each call creates a new part object, so no state is shared between calls.
 */
package com.veldanix.bikeapp.backend.customerservice

import android.content.Context
import android.os.Build
import com.veldanix.BuildConfig
import com.veldanix.bikeapp.model.customerservice.CustomerServiceTicket
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.Profile
import java.util.Locale

/**
 * Collects general device and app info for a customer-service ticket.
 */
fun buildGeneralInfo(context: Context): CustomerServiceTicket.GeneralInfo {
    val info = CustomerServiceTicket.GeneralInfo()
    info.deviceModelString = Build.MODEL
    info.deviceManufacturer = Build.MANUFACTURER
    info.os = "Android"
    info.osVersion = Build.VERSION.RELEASE
    // SDK_INT is the integer API level, so it is stored as text, e.g. 34 becomes "34", while
    // osVersion holds the release string.
    info.osAPI = Build.VERSION.SDK_INT.toString()
    info.appVersion = BuildConfig.VERSION_NAME
    // Only the language of the default locale is kept, so a German locale for Austria yields just
    // "de".
    info.deviceLocalization = Locale.getDefault().language
    // The app's label is read through the package manager, which falls back to the package name
    // when no label is set.
    info.appName = context.applicationInfo.loadLabel(context.packageManager).toString()
    return info
}

/**
 * Builds the issue payload from the category id plus the subject and
 * description.
 */
fun buildIssue(
    category: Int,
    subject: String,
    description: String
): CustomerServiceTicket.Issue {
    val issue = CustomerServiceTicket.Issue()
    issue.issueType = CustomerServiceCategories.getCategoryResourceKey(category)
    issue.subject = subject
    issue.description = description
    return issue
}

/**
 * Pulls user info out of the current [Profile]; the result stays empty when
 * no profile is available.
 */
fun buildUserInfo(dealerId: String): CustomerServiceTicket.UserInfo {
    val profile: Profile? = AuthenticationManager.getProfile().value
    val userInfo = CustomerServiceTicket.UserInfo()

    // Without a profile every field keeps whatever UserInfo's constructor gives it, and dealerId
    // is not stored either.
    if (profile != null) {
        userInfo.country = profile.country.toString()
        userInfo.email = profile.email
        userInfo.firstName = profile.firstname
        userInfo.lastName = profile.lastname
        userInfo.language = profile.language.toString()
        userInfo.preferredDealerID = dealerId
    }
    return userInfo
}
