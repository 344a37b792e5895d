/*
 * Deletes, looks up and saves SuspensionSetting rows in Realm, keyed either by their own _id or by
 * the garage entry they belong to. Every method first gets a Realm from getRealm in
 * RealmRepository. When that is null, the method does nothing or returns null. Deletes by id and
 * saves run inside executeTransaction, while reads return live Realm objects or results tied to
 * the Realm they came from.
 */
package com.veldanix.bikeapp.repo.realm

import com.veldanix.bikeapp.model.realm.SuspensionSetting
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.persistence.impl.RealmDatabase
import io.realm.Realm
import io.realm.RealmResults
import io.realm.kotlin.where
import timber.log.Timber

class SuspensionSettingRepository(
  realmDb: RealmDatabase,
  private val logger: AppLogger? = null
) : RealmRepository(realmDb) {

  companion object {
    private const val TAG = "SuspensionSettingRepository"
  }

  fun deleteAllByGarageId(garageEntryId: String) {
    Timber.tag(TAG).i("deleteAllSuspensionSettingByGarageEntryId($garageEntryId)")
    // deleteAllFromRealm returns false when the query matched nothing, so a garage entry with no
    // settings logs the failed message.
    getRealm()?.let { realm: Realm ->
      var result = false
      // GarageEntryRepository.deleteBike calls this inside its own transaction.
      val delete = Realm.Transaction { transactionRealm ->
        result = transactionRealm.where(SuspensionSetting::class.java)
          .equalTo(SuspensionSetting::garageId.name, garageEntryId)
          .findAll()
          .deleteAllFromRealm()
      }
      if (realm.isInTransaction) delete.execute(realm) else realm.executeTransaction(delete)

      if (result)
        Timber.tag(TAG).i("deleteAllSuspensionSettingByGarageEntryId successful")
      else
        Timber.tag(TAG).i("deleteAllSuspensionSettingByGarageEntryId failed")
    }
  }

  fun deleteByGarageIdAsync(garageEntryId: String) {
    getRealm()?.run {
      // The query and the delete run inside one transaction, so all settings of the garage entry
      // are removed together.
      executeTransaction {
        where(SuspensionSetting::class.java)
          .equalTo(SuspensionSetting::garageId.name, garageEntryId)
          .findAll()
          .deleteAllFromRealm()
      }
    }
  }

  fun deleteById(suspensionSettingId: String) {
    getRealm()?.run {
      executeTransaction {
        where(SuspensionSetting::class.java)
          .equalTo(SuspensionSetting::_id.name, suspensionSettingId)
          .findAll()
          .deleteAllFromRealm()
      }
    }
  }

  /**
   * Fetches a suspension setting by its id.
   */
  fun findById(suspensionSettingId: String): SuspensionSetting? {
    // Returns the first match or null, and the log line records which of the two happened.
    return getRealm()?.let { realm ->
      realm.where<SuspensionSetting>()
        .equalTo(SuspensionSetting::_id.name, suspensionSettingId)
        .findFirst().also {
          logger?.info("Looking for suspension setting, found : ${it != null}")
        }
    }
  }

  /**
   * Fetch suspension setting for a garage entry.
   */
  fun findAllByGarageId(garageEntryId: String): RealmResults<SuspensionSetting>? {
    return getRealm()?.let { realm ->
      realm.where<SuspensionSetting>()
        .equalTo(SuspensionSetting::garageId.name, garageEntryId)
        .findAll().also {
          logger?.info("Looking for suspension setting, found : ${it != null}")
        }
    }
  }

  /**
   * Saves suspension setting.
   */
  fun save(suspensionSetting: SuspensionSetting): SuspensionSetting? {
    return getRealm()?.let { realm ->
      var returnedObject: SuspensionSetting? = null
      // executeTransaction runs the block before it returns, so returnedObject is already set when
      // it is returned; copyToRealmOrUpdate inserts or overwrites by primary key and yields the
      // managed copy rather than the argument.
      realm.executeTransaction { transactionRealm ->
        returnedObject = transactionRealm.copyToRealmOrUpdate(suspensionSetting)
      }
      returnedObject
    }
  }
}
