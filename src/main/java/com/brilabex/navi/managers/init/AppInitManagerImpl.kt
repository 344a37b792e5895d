/*
 * AppInitManager that runs the initializers in order on the default dispatcher: the SDK (retried once
 * when its initializer asks for a retry), then the map, favourites and managers. The three later
 * initializers are created only when the SDK is up. A failure ends the run and is reported to every
 * observer; a later init() starts again.
 */
package com.brilabex.navi.managers.init

import androidx.appcompat.app.AutoTimeNightManager
import com.brilabex.navi.managers.init.initializers.FavoritesInitializer
import com.brilabex.navi.managers.init.initializers.ManagersInitializer
import com.brilabex.navi.managers.init.initializers.MapInitializer
import com.brilabex.navi.managers.init.initializers.SdkInitializer
import com.brilabex.navi.managers.persistence.PersistenceManager
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.managers.sygiclogger.BrilabexLogger
import com.brilabex.navi.utils.coroutine.DispatcherProvider
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.subjects.CompletableSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so running, initialized and the subject are shared by every caller of init and
 * observeInitialized.
 */
@Singleton
class AppInitManagerImpl @Inject constructor(
    private val sdkInitializer: SdkInitializer,
    private val mapInitializer: Lazy<MapInitializer>,
    private val favoritesInitializer: Lazy<FavoritesInitializer>,
    private val managersInitializer: Lazy<ManagersInitializer>,
    private val settingsManager: SettingsManager,
    private val persistenceManager: PersistenceManager,
    private val logger: BrilabexLogger,
    private val dispatcherProvider: DispatcherProvider,
    private val autoTimeNightManager: AutoTimeNightManager
) : AppInitManager {

    /**
     * Volatile, because the coroutine on the default dispatcher writes these flags while other
     * threads read them through isInitialized and init.
     */
    @Volatile
    private var initialized = false

    @Volatile
    private var running = false

    /**
     * Replaced only in init, and only after a failure. Observers that subscribed earlier keep the
     * failed subject and its error; later ones reach the new subject through defer.
     */
    private var initSubject = CompletableSubject.create()

    @Synchronized
    override fun init() {
        // The check and the setting of running happen under the lock, so two concurrent calls
        // start only one run.
        if (initialized || running) return
        running = true
        // A failed subject would replay its error to every new observer, so a retry starts with a
        // fresh one. A subject that is still pending is reused.
        if (initSubject.hasThrowable()) initSubject = CompletableSubject.create()
        // Captured so the coroutine always completes the subject of its own run, even if the field
        // is replaced later.
        val subject = initSubject
        // A new scope with no parent job, which nothing cancels. The work leaves the calling
        // thread, so init returns at once.
        CoroutineScope(dispatcherProvider.default()).launch {
            try {
                initSdk()
                // Lazy.get first creates these three initializers here, after the SDK is up. If
                // the SDK fails, they are never built.
                mapInitializer.get().init()
                favoritesInitializer.get().init()
                managersInitializer.get().init()
                // A success resets the persisted count that each failed run raises by one.
                persistenceManager.appInitUnsuccessfulAttempts = 0
                initialized = true
                logger.i(TAG, "App initialized")
                // running is cleared before onComplete, so an init call made from a completion
                // observer sees initialized and returns.
                running = false
                subject.onComplete()
            } catch (e: Throwable) {
                // Cleared first so that a later init can start again. Each failure adds one to the
                // persisted count: two failures in a row after a success leave it at 2.
                running = false
                persistenceManager.appInitUnsuccessfulAttempts = persistenceManager.appInitUnsuccessfulAttempts + 1
                logger.e(TAG, "App init failed: $e")
                subject.onError(e)
            }
        }
    }

    /**
     * Retries once, and only when the exception asks for it. The second attempt is not guarded, so
     * any failure there goes to init's catch.
     */
    private suspend fun initSdk() {
        try {
            sdkInitializer.initSdk()
        } catch (e: SdkInitializer.SdkInitException) {
            if (!e.retry) throw e
            logger.i(TAG, "Retrying SDK init")
            sdkInitializer.initSdk()
        }
    }

    override fun isInitialized(): Boolean = initialized

    /**
     * defer reads initSubject when an observer subscribes, so an observer that subscribes after a
     * failed run was replaced follows the new run instead of the old error.
     */
    override fun observeInitialized(): Completable = Completable.defer { initSubject }

    private companion object {
        const val TAG = "AppInitManager"
    }
}
