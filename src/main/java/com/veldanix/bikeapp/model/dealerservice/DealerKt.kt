/*
 * Extension functions that read, write and clear the profile's preferred dealer by converting
 * Dealer to and from JSON with Gson.
 */
@file:JvmName("DealerKt")

package com.veldanix.bikeapp.model.dealerservice

import com.google.gson.Gson
import com.veldanix.bikeapp.model.realm.UserProfile

// The preferred dealer is stored as JSON on the profile; an empty value means none.
fun UserProfile.getPreferredDealer(): Dealer? {
    return preferredDealer?.run {
        // Both a null field and an empty string yield null, so Gson is never asked to parse an
        // empty value.
        takeUnless { it.isEmpty() }?.let {
            Gson().fromJson(it, Dealer::class.java)
        }
    }
}

fun UserProfile.setPreferredDealer(dealer: Dealer?) {
    // Passing null clears the field, just as resetPreferredDealer does.
    preferredDealer = dealer?.let { Gson().toJson(it)}
}

fun UserProfile.resetPreferredDealer() {
    preferredDealer = null
}
