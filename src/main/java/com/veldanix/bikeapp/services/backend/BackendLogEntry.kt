/*
 * One riding coach log file as the backend keeps it for a sync: its name and its content in
 * Base64 (absent when the backend has no content for it).
 */
package com.veldanix.bikeapp.services.backend

data class BackendLogEntry(
    val fileName: String? = null,
    val data: String? = null,
)
