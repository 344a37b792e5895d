/*
 * Pairs an alias with a profile picture URL as an immutable value.
 */
package com.zenribex.litpromx.modules.lpmain.models

data class KTMLeaderboardInfo(
    val alias: String,
    val profilePicURL: String
)
