/*
 * Wraps the database manager's storage of recent entities, turning each entity into a Recent and
 * delivering query results on the Android main thread. Writes go through removeRecent and
 * saveRecent, which push the affected Recent into a subject only after the database call succeeds.
 * As a result, onRecentSaved and onRecentRemoved observers hear only about completed changes.
 * Saving first looks for a stored recent with the same POI category and coordinates, so the write
 * targets that row.
 */
package com.brilabex.navi.managers.persistence

import com.brilabex.navi.persistence.data.entities.RecentEntity
import com.brilabex.navi.persistence.model.Recent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecentsManagerImpl @Inject constructor(
        private val databaseManager: LocalDatabaseManager
) : RecentsManager {

    /**
     * Publish subjects replay nothing, so a subscriber sees only saves and removals that finish
     * after it subscribes.
     */
    private val onSaveRecentSubject = PublishSubject.create<Recent>()
    private val onRemoveRecentSubject = PublishSubject.create<Recent>()

    /**
     * No scheduler is applied here, so the thread is set by the caller's subscribeOn in
     * saveRecent.
     */
    private fun findByPoiCategoryAndCoordinates(poiCategory: String, latitude: Double, longitude: Double) =
            databaseManager.findRecentByPoiCategoryAndCoordinates(poiCategory, latitude, longitude)
                    .map { entities ->
                        entities.map { recentEntity ->
                            recentEntity.toRecent()
                        }
                    }

    /**
     * Requests page 1 with a page size of limit, so the caller sets how many rows come back.
     */
    override fun getLastRecents(limit: Int): Single<List<Recent>> =
            databaseManager.getRecentForPage(1, limit)
                    .map { recentEntities ->
                        recentEntities.map { recentEntity ->
                            recentEntity.toRecent()
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * The page size is fixed at 15 here, unlike getLastRecents where the caller chooses it.
     */
    override fun getRecentForPage(currentLastPage: Int): Single<List<Recent>> =
            databaseManager.getRecentForPage(currentLastPage, 15)
                    .map { recentEntities ->
                        recentEntities.map { recentEntity ->
                            recentEntity.toRecent()
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())

    /**
     * Takes a raw start position and count instead of a page number.
     */
    override fun getRecentPaged(startPosition: Int, countToLoad: Int): Single<List<Recent>> =
            databaseManager.getRecentPaged(startPosition, countToLoad)
                    .map { recentEntities ->
                        recentEntities.map { recentEntity ->
                            recentEntity.toRecent()
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())

    override fun onRecentRemoved(): Observable<Recent> = onRemoveRecentSubject

    override fun onRecentSaved(): Observable<Recent> = onSaveRecentSubject

    /**
     * No observeOn follows, so the removal notification runs on whatever thread the database
     * completion arrives on.
     */
    override fun removeRecent(recent: Recent): Completable =
            databaseManager.removeRecent(RecentEntity.createFromRecent(recent))
                    .subscribeOn(Schedulers.io())
                    .doOnComplete {
                        // Runs only when the Completable is subscribed and completes; an error
                        // skips the notification.
                        onRemoveRecentSubject.onNext(recent)
                    }

    override fun saveRecent(recent: Recent): Single<Long> {
        // Invalid coordinates fail at once, without any database lookup.
        return if (recent.coordinates.isValid) {
            findByPoiCategoryAndCoordinates(recent.poiCategory,
                    recent.coordinates.latitude,
                    recent.coordinates.longitude)
                    .flatMap { recents ->
                        // reuse the id of an already stored recent at the same place
                        val existingRecent = recents.firstOrNull()
                        // If several stored rows match, only the first is used.
                        val recentEntity = if (existingRecent == null) {
                            RecentEntity.createFromRecent(recent)
                        } else {
                            RecentEntity.createFromRecent(recent, existingRecent.id)
                        }
                        databaseManager.saveRecent(recentEntity)
                                .doOnSuccess {
                                    // Emits the caller's original Recent, not the saved entity or
                                    // the returned Long.
                                    onSaveRecentSubject.onNext(recent)
                                }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            Single.error(IllegalStateException("Trying to save invalid recent: $recent"))
        }
    }
}
