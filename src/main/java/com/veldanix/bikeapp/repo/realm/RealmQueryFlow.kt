/*
 * Turns a RealmQuery into a Flow that emits a fresh list each time the query's results change.
 */
package com.veldanix.bikeapp.repo.realm

import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.RealmResults
import io.realm.kotlin.freeze
import io.realm.kotlin.isValid
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

@ExperimentalCoroutinesApi
fun <T : RealmModel> RealmQuery<T>.asFlow(): Flow<List<T>> = callbackFlow {
  // Create a listener to emit fresh data when collected
  val listener = RealmChangeListener<RealmResults<T>> { results ->
    sendResults(results)
  }
  // Run the query asynchronously and listen for changes
  val results = findAllAsync().also { it.addChangeListener(listener) }

  // Wait for the flow to be closed so we can clean up
  awaitClose { results.removeChangeListener(listener) }
}

private fun <T : RealmModel> ProducerScope<List<T>>.sendResults(results: RealmResults<T>) {
  val list = results
    .mapNotNull { it?.takeIf { item -> item.isValid() }?.freeze() }
  trySend(list)
}
