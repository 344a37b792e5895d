/*
 * Stores and looks up CcuDevice rows in Realm, scoping every device to the logged-in user. save
 * and getByDeviceId both pass the raw device id through buildPrimaryKey. As a result, a lookup
 * finds only devices saved while the same customer was logged in.
 */
package com.veldanix.bikeapp.repo.realm

import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.model.realm.CcuDevice
import com.veldanix.bikeapp.platform.persistence.impl.RealmDatabase
import io.realm.RealmResults

class CcuDeviceRepository(
  realmDb: RealmDatabase,
  private val loginManager: LoginManager
) : RealmRepository(realmDb) {

  fun deleteByDeviceId(deviceId: String) {
    getRealm()?.executeTransaction {
      getByDeviceId(deviceId)?.deleteFromRealm()
    }
  }

  fun getAll(): RealmResults<CcuDevice>? =
    getRealm()?.let { realm ->
      realm.where(CcuDevice::class.java).findAll()
    }

  fun getByDeviceId(deviceId: String): CcuDevice? {
    val primaryKey = buildPrimaryKey(deviceId)
    return getRealm()?.let { realm ->
      realm
        .where(CcuDevice::class.java)
        .equalTo("_id", primaryKey)
        .findFirst()
    }
  }

  fun save(ccuDevice: CcuDevice) {
    // save rewrites the caller's object, so its _id must hold the raw device id on entry; with
    // customerId 42 and device A1, it becomes 42-A1.
    ccuDevice._id = buildPrimaryKey(ccuDevice._id)
    getRealm()?.executeTransaction { realm ->
      realm.copyToRealmOrUpdate(ccuDevice)
    }
  }

  private fun buildPrimaryKey(deviceId: String): String {
    val user = loginManager.getStoredProfile()
    return "${user.customerId}-$deviceId"
  }
}
