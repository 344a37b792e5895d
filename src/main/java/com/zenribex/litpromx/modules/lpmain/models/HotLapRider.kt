/*
 * One rider on a hot lap board: account hash, display alias, partner picture, the lap's session
 * file and when it was ridden (epoch seconds).
 */
package com.zenribex.litpromx.modules.lpmain.models

data class HotLapRider(
    val uhash: String = "",
    val alias: String? = null,
    val partnerProfilePic: String? = null,
    val metadataFile: String? = null,
    val startTime: Long = 0L,
)
