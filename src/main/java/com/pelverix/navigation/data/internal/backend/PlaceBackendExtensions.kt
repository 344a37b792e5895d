package com.pelverix.navigation.data.internal.backend

/** Loads all places and fetches each raw entry; the first failing fetch fails the whole result. */
internal suspend fun PlaceBackend.getAllRaw(): Result<List<PlaceBackend.RawPlaceEntryWithAsset>> =
    getAll().map { places ->
        places.map { entry ->
            getRaw(entry.id).getOrElse { return Result.failure(it) }
        }
    }
