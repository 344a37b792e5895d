/*
 * Gathers every place entry with its raw asset, asking getRaw once per listed entry, in listing
 * order.
 */
package com.pelverix.placesandroutes.internal.backend

/**
 * Convenience extension that loads every place entry **with**
 * its raw asset data attached. Uses [PlaceBackend.getAll] to
 * enumerate entries, then calls [PlaceBackend.getRaw] per entry.
 */
internal suspend fun PlaceBackend.getAllRaw(): Result<List<PlaceBackend.RawPlaceEntryWithAsset>> {
    val entries = getAll().getOrElse { return Result.failure(it) }
    // The return inside map leaves the whole function, so one failed getRaw discards earlier
    // results; no entries yields an empty success.
    return Result.success(
        entries.map { getRaw(it.id).getOrElse { err -> return Result.failure(err) } }
    )
}
