/*
 * What the session-notes endpoint needs to find a session's notes: the session (type, device,
 * start time, metadata file), the unit the notes' distances are given in, and the account asking.
 */
package com.zenribex.litpromx.modules.lpmain.request

data class NotesRequest(
    val sessionType: String = "session",
    val deviceUDID: String,
    val sessionStartTime: Int,
    val sessionMetadataFileKey: String,
    val unitType: String,
    val userAccount: String,
)
