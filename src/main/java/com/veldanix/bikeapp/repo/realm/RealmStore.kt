/*
 * RealmStore is the store of the signed-in user's profile in Realm under the name its users
 * inject: UserProfileRepository (getUserProfile, getRealm, tokens, garage id).
 */
package com.veldanix.bikeapp.repo.realm

typealias RealmStore = UserProfileRepository
