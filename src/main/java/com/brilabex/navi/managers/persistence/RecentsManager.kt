/*
 * Declares storing and removing Recent entries, loading them by position window, latest count or
 * page, and streams emitting each saved or removed Recent.
 */
package com.brilabex.navi.managers.persistence

import com.brilabex.navi.persistence.model.Recent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface RecentsManager {

    /**
     * Saves recent place.
     */
    fun saveRecent(recent: Recent): Single<Long>

    fun removeRecent(recent: Recent): Completable

    /**
     * Paging here takes a start position and a count, while getRecentForPage takes a page number
     * instead.
     */
    fun getRecentPaged(startPosition: Int, countToLoad: Int): Single<List<Recent>>

    fun getLastRecents(limit: Int): Single<List<Recent>>

    fun getRecentForPage(currentLastPage: Int): Single<List<Recent>>

    /**
     * Called on [Recent] save.
     */
    fun onRecentSaved(): Observable<Recent>

    /**
     * Called on [Recent] removal.
     */
    fun onRecentRemoved(): Observable<Recent>
}
