/*
 * Contract for fetching a JWT string in a coroutine; null is allowed.
 */
package com.zenribex.litpromx.modules.lpmain.util

interface JWTInterface {
    suspend fun getJWT(): String?
}
