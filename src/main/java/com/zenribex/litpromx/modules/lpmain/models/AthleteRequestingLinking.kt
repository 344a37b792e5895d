/*
 * A rider who shared a teammate key: the key, the rider's account, picture and display alias.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class AthleteRequestingLinking(
    val sharingKey: String,
    val userAccount: String,
    val profilePicURL: String,
    val alias: String,
)
