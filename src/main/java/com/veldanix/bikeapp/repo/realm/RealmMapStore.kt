/*
 * RealmMapStore is the engine map store in Realm under the name its users inject:
 * EngineMapRepository.
 */
package com.veldanix.bikeapp.repo.realm

typealias RealmMapStore = EngineMapRepository
