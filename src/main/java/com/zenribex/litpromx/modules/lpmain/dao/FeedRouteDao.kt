/*
 * Local store of feed route data handed to FeedRepositoryImpl. The repository reads routes from
 * the network only, so the store has no queries yet.
 */
package com.zenribex.litpromx.modules.lpmain.dao

interface FeedRouteDao
