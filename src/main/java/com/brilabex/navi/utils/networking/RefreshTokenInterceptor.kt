/*
 * Watches responses for HTTP 401 and, when one arrives, tells the auth manager that the
 * credentials were rejected. The response is always returned unchanged, and the rejected request
 * is not retried here.
 */
package com.brilabex.navi.utils.networking

import com.brilabex.navi.managers.auth.AuthManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.utils.coroutine.AppCoroutineScope
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class RefreshTokenInterceptor @Inject constructor(
    private val authManager: AuthManager,
    private val appCoroutineScope: AppCoroutineScope,
    private val logger: BrilabexLogger
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == 401) {
            logger.i(TAG, "HTTP 401 received, refresh token")
            // This is fire-and-forget: intercept returns without waiting for notifyAuthRejected,
            // and that call's failures are only logged.
            appCoroutineScope.default.launch {
                try {
                    authManager.notifyAuthRejected()
                } catch (th: Throwable) {
                    logger.e(TAG, "notifyAuthRejected() failed. $th")
                }
            }
        }
        return response
    }

    companion object {
        private val TAG = "REFRESH_TOKEN_INTERCEPTOR"
    }
}
