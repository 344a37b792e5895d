/*
 * RealmRepository is the base of the Realm repositories under the name some of them extend:
 * BaseRealmRepository (one RealmPersistence, getRealm).
 */
package com.veldanix.bikeapp.repo.realm

typealias RealmRepository = BaseRealmRepository
