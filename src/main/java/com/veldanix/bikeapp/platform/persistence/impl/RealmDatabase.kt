/*
 * RealmDatabase is the per-user Realm under the name some repositories take it: RealmPersistence.
 */
package com.veldanix.bikeapp.platform.persistence.impl

typealias RealmDatabase = RealmPersistence
