/*
 * Subclassed by repositories to share one RealmPersistence and its getRealm accessor.
 */
package com.veldanix.bikeapp.repo.realm

import com.veldanix.bikeapp.platform.persistence.impl.RealmPersistence

open class BaseRealmRepository(val realmDb: RealmPersistence) {

    fun getRealm() = realmDb.getOpenRealm()
}
