/*
 * Opens one Realm database per user and hands it to the rest of the app. initializeRealm chooses
 * a configuration: either a local file named after the user or, when loginOnThread is set, a
 * synced one from an anonymous login on a background looper thread. It blocks on loginPhaser until
 * that configuration is ready, then opens the Realm and arrives on realmReadyPhaser. closeRealm
 * resets the state so initialization can run again.
 */
package com.veldanix.bikeapp.platform.persistence.impl

import android.os.Handler
import android.os.HandlerThread

import com.veldanix.bikeapp.platform.AppLogger

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.mongodb.App
import io.realm.mongodb.AppConfiguration
import io.realm.mongodb.Credentials
import io.realm.mongodb.User
import io.realm.mongodb.sync.SyncConfiguration

import java.util.concurrent.Phaser
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent

class RealmPersistence {

	private val logger: Lazy<AppLogger> = KoinJavaComponent.inject(AppLogger::class.java)
	/**
	 * Makes initializeRealm a no-op after it succeeds; only closeRealm clears it.
	 */
	private var initialized = false
	private var realm: Realm? = null
	/**
	 * The open Realm, or null before initialization and after closeRealm.
	 */
	private val realmState = MutableStateFlow<Realm?>(null)
	private lateinit var realmConfiguration: RealmConfiguration
	private val loginOnThread = false

	private val realmReadyPhaser = Phaser(1)
	/**
	 * Each phase takes two arrivals: one publishes realmConfiguration, from initializeRealm or
	 * onLoginResult, and awaitRealmConfiguration waits as the other.
	 */
	private val loginPhaser = Phaser(2)

	init {
		logger.value.tag = "RealmDb"
		logger.value.debug("init")
	}

	private val app = App(
		AppConfiguration.Builder("YOUR_REALM_APP_ID")
			.appName("my_app")
			.requestTimeout(30, TimeUnit.SECONDS)
			.build()
	)

	/**
	 * Example: user id "42" gives the file "42.realm"; files with a lower schema version than 30
	 * are handed to RealmSchemaMigration when opened.
	 */
	private fun buildRealmConfiguration(userId: String) {
		realmConfiguration = RealmConfiguration.Builder()
			.name("$userId.realm")
			.schemaVersion(30)
			.migration(RealmSchemaMigration())
			.allowWritesOnUiThread(true)
			.build()
	}

	@Suppress("unused")
	fun closeRealm() {
		realm?.let {
			it.removeAllChangeListeners()
			it.close()
		}
		// Clearing both fields lets a later initializeRealm call open a fresh instance.
		realm = null
		initialized = false
		realmState.value = null
	}

	fun realmFlow(): StateFlow<Realm?> = realmState

	/**
	 * Null both before initialization and once the instance has been closed.
	 */
	fun getOpenRealm(): Realm? =
		if (realm?.isClosed == false) {
			realm
		} else {
			null
		}

	private suspend fun getRealmSuspending(): Realm = withContext(Dispatchers.IO) {

		logger.value.debug("Step : xx with getRealmSuspending() waiting for 12")
		// AWAIT for the realm to become available
		// The phaser prevents the coroutine to race forward
		realmReadyPhaser.awaitAdvance(realmReadyPhaser.phase)
		logger.value.debug("Step : 13 - done")

		realm!!
	}

	private fun loginAnonymously(anonymousCredentials: Credentials, userId: String) {
		logger.value.verbose("inside handler, call loginAsync")
		logger.value.debug("Step : 7 - This is on a separate Thread, must be after 3 and before 8.")
		app.loginAsync(anonymousCredentials) { dbUserLogin ->
			onLoginResult(userId, dbUserLogin)
		}
	}

	private fun onLoginResult(
		userId: String,
		dbUserLogin: App.Result<User>
	) {
		logger.value.verbose("inside result lambda, result success? " + dbUserLogin.isSuccess)
		logger.value.debug("Step : 8")
		// Both branches arrive on loginPhaser, so the waiting initializer is released even when
		// the login fails.
		if (dbUserLogin.isSuccess) {
			logger.value.verbose("Successfully authenticated anonymously.")
			logger.value.debug("Step : 9")
			realmConfiguration = SyncConfiguration.Builder(
				app.currentUser(),
				"userId=$userId"
			).build()

			loginPhaser.arrive()
		} else {
			// fall back to a local configuration
			buildRealmConfiguration(userId)
			loginPhaser.arrive()
			logger.value.error(dbUserLogin.error.toString())
		}
	}

	private suspend fun awaitRealmConfiguration(): RealmConfiguration {
		logger.value.debug("Step : 5")
		return withContext(Dispatchers.IO) {
			logger.value.verbose("wait for loginLatch")
			logger.value.debug("Step : 6 - waiting for 9")
			// Returns at once if the configuration was already published, otherwise blocks until
			// onLoginResult arrives; the phaser advance also makes that thread's write to
			// realmConfiguration visible here.
			loginPhaser.arriveAndAwaitAdvance()
			logger.value.debug("Step : 10")
			realmConfiguration
		}
	}

	fun initializeRealm(userId: String) {

		logger.value.verbose("initializeRealm($userId)")

		logger.value.debug("Step : 1")
		// early return
		if (initialized) {
			return
		}

		if (loginOnThread) {

			try {
				val anonymousCredentials = Credentials.anonymous()

				logger.value.verbose("going with a thread")
				logger.value.debug("Step : 2")
				// The login runs on its own looper thread because the calling thread stays blocked
				// in runBlocking below until the result arrives.
				val handlerThread = HandlerThread("LoginThread")
				handlerThread.start()

				val handler = Handler(handlerThread.looper)

				// After the handler is defined, post the work to the thread.

				logger.value.verbose("posting on thread")
				logger.value.debug("Step : 3")
				handler.post {
					loginAnonymously(anonymousCredentials, userId)
				}

			} catch (e: Exception) {
				logger.value.error(e.message.toString())
			}

		} else {

			// Local path: the configuration is ready at once, so this arrival lets
			// awaitRealmConfiguration pass without blocking.
			buildRealmConfiguration(userId)

			// non-blocking call which carries on
			loginPhaser.arrive()
		}

		logger.value.debug("Step : 4")
		// BLOCKING
		// await realm configuration, depending on the branch above:
		// - regular configuration (local only)
		// - synced configuration
		val configuration = runBlocking { awaitRealmConfiguration() }

		logger.value.debug("Step : 11")

		realm = Realm.getInstance(configuration)

		initialized = true
		realmState.value = realm

		// releases the waiters in getRealmSuspending()
		realmReadyPhaser.arrive()

		logger.value.verbose("Realm file is located at path ${realm!!.path} , maybe? It should be online anyways.")
		logger.value.info("Step : 12 - done, Realm is available now.")

	}

}
