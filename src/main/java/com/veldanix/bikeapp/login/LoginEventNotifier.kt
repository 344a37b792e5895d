/*
 * Bridges login state to the Realm database: customer IDs posted after login open Realm for that
 * customer, and logout events close it.
 */
package com.veldanix.bikeapp.login

import com.veldanix.bikeapp.extension.google.android.SingleLiveEvent
import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence

class LoginEventNotifier constructor(val realmDb: RealmPersistence) {

    val customerIdEvents = SingleLiveEvent<String>()
    var logoutEvents = SingleLiveEvent<Void>()

    init {
        logoutEvents.observeForever {
            realmDb.closeRealm()
        }

        customerIdEvents.observeForever {
            realmDb.initializeRealm(it)
        }
    }
}
