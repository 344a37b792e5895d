package com.brilabex.sdk.rx.route

import com.brilabex.sdk.route.Route

/**
 * Result holding a route together with its list of durations.
 *
 * @property list list of durations for [route]
 * @property route reference route, which [list] refers to
 */
data class RouteDurationsResult(
				val route: Route,
				val list: List<Int>
)
