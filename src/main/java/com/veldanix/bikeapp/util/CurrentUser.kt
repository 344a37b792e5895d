/*
 * The signed-in rider as ProfileImageHelper names its files: session.userId is the customer id of
 * the stored user profile (UserProfileRepository, from Koin), empty while none is stored.
 */
package com.veldanix.bikeapp.util

import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import org.koin.java.KoinJavaComponent

internal object CurrentUser {

    class Session(val userId: String)

    val session: Session
        get() = Session(KoinJavaComponent.get<UserProfileRepository>(UserProfileRepository::class.java).getUserProfile()?.customerId ?: "")
}
