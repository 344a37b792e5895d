/*
 * Reads, sorts, deletes and saves BikeModelData rows in Realm, identifying each row by its
 * articleId. Each method logs through the optional logger, then works on the Realm from getRealm,
 * returning null or doing nothing when that is null. Saves and deletes run inside
 * executeTransaction.
 */
package com.veldanix.bikeapp.repo.realm

import com.veldanix.bikeapp.model.realm.BikeModelData
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.platform.persistence.impl.RealmDatabase
import io.realm.RealmResults
import io.realm.kotlin.where

/**
 * Saves and queries [BikeModelData].
 */
class BikeModelDataRepository(
  realmDb: RealmDatabase,
  private val logger: AppLogger? = null
) : RealmRepository(realmDb) {
  companion object {
    const val TAG_PREFIX = "[BikeModelDataRepository]"
  }

  fun getByArticleId(articleId: String): BikeModelData? {
    logger?.info("$TAG_PREFIX Returning bikeModelData for articleId ${articleId}")
    return getRealm()?.let { realm ->
      realm.where<BikeModelData>().equalTo(BikeModelData::articleId.name, articleId)?.findFirst()
    }
  }

  fun findModelByArticleId(articleId: String): BikeModelData? = getByArticleId(articleId)

  fun saveModel(bikeModelData: BikeModelData): BikeModelData? = save(bikeModelData)

  fun getAll(): RealmResults<BikeModelData>? {
    logger?.info("$TAG_PREFIX Returning all saved bike models")
    return getRealm()?.let { realm ->
      realm.where<BikeModelData>().findAll()?.sort(BikeModelData::creationTs.name)
    }
  }

  fun deleteByArticleId(articleId: String) {
    logger?.info("$TAG_PREFIX Deleting bikeModelData for articleId ${articleId}")
    getRealm()?.let { realm ->
      val bikeModelData = realm.where<BikeModelData>()
        .equalTo(BikeModelData::articleId.name, articleId).findFirst()
      // The transaction is opened only when a row was found, and only that first match is deleted.
      if (bikeModelData != null) {
        realm.executeTransaction {
          bikeModelData.deleteFromRealm()
        }
      }
    }
  }

  fun save(bikeModelData: BikeModelData): BikeModelData? {
    logger?.info("$TAG_PREFIX Saving bikeModelData for articleId ${bikeModelData.articleId} to realm")
    return getRealm()?.let { realm ->
      var savedModel: BikeModelData? = null
      // The block runs before executeTransaction returns, so savedModel already holds the managed
      // copy when it is returned.
      realm.executeTransaction { transactionRealm ->
        savedModel = transactionRealm.copyToRealmOrUpdate(bikeModelData)
      }
      savedModel
    }
  }
}
