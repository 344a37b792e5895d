package com.veldanix.bikeapp.util

import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * Calls [action] with attempt numbers 1..[retries] until one result is a success.
 * If none succeeds, the result of a final attempt numbered [retries] + 1 is returned.
 */
suspend fun <T> retry(retries: Int, action: suspend (Int) -> Result<T>): Result<T> =
    (0 until retries)
        .asFlow()
        .map { action(it + 1) }
        .firstOrNull { it.isSuccess }
        ?: action(retries + 1)
