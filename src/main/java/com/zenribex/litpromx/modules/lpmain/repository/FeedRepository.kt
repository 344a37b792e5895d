/*
 * Declares two suspend feed calls: one fetches simplified route data from a URL, and the other
 * dismisses an in-app message whose expiration may be null.
 */
package com.zenribex.litpromx.modules.lpmain.repository

import com.zenribex.litpromx.modules.lpmain.models.SimplifiedRouteData
import com.zenribex.litpromx.modules.lpmain.util.DataBundle

interface FeedRepository {
    suspend fun getSimplifiedRouteData(simplifiedRouteUrl: String): DataBundle<SimplifiedRouteData>
    suspend fun dismissInAppMessage(userEmail: String, activityType: String, expiration: String?): DataBundle<Unit>
}
