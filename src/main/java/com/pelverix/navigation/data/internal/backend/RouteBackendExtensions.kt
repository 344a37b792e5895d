package com.pelverix.navigation.data.internal.backend

/** Loads all routes and fetches each raw entry; the first failing fetch fails the whole result. */
internal suspend fun RouteBackend.getAllRaw(): Result<List<RouteBackend.RawRouteEntryWithAsset>> =
    getAll().map { routes ->
        routes.map { entry ->
            getRaw(entry.id).getOrElse { return Result.failure(it) }
        }
    }
