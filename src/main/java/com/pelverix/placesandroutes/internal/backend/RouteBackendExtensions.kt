/*
 * Gathers every route entry with its raw asset by listing entries, then calling getRaw
 * sequentially for each.
 */
package com.pelverix.placesandroutes.internal.backend

/**
 * Convenience extension that loads every route entry with its
 * raw asset attached. Uses [RouteBackend.getAll] to
 * enumerate entries, then calls [RouteBackend.getRaw] per entry.
 */
internal suspend fun RouteBackend.getAllRaw(): Result<List<RouteBackend.RawRouteEntryWithAsset>> {
    // A failed listing is passed straight back before any getRaw call.
    val entries = getAll().getOrElse { return Result.failure(it) }
    // The first failing getRaw ends the function through the non-local return.
    return Result.success(
        entries.map { getRaw(it.id).getOrElse { err -> return Result.failure(err) } }
    )
}
