/*
 * Keeps the user's consents in step with the sign-in service. refresh loads them into
 * AuthenticationManager.consent (fetch also pairs each with the rider's grant);
 * save records the chosen grants and sends them; sync sends the
 * grants not yet accepted by the service (kept when sending failed, e.g. while offline).
 */
package com.veldanix.bikeapp.services

import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.AuthenticationError
import com.renletra.profile.models.ProfileConsent
import com.renletra.profile.models.SchemaConsent
import com.veldanix.bikeapp.viewmodel.FeatureType

class ConsentSyncService {

    private val pending = HashMap<String, Boolean>()

    fun refresh(onSuccess: (List<SchemaConsent>) -> Unit, onError: (AuthenticationError) -> Unit) {
        AuthenticationManager.getConsent({ consents ->
            AuthenticationManager.consent.postValue(ArrayList(consents))
            onSuccess(consents)
        }, onError)
    }

    /** Loads the consent schemas, each paired with the rider's current grant of it (null if none yet). */
    fun fetch(onSuccess: (List<Pair<SchemaConsent?, ProfileConsent?>>) -> Unit, onError: (AuthenticationError) -> Unit) {
        refresh({ schemas ->
            val grants = AuthenticationManager.getProfile().value?.consent.orEmpty()
            onSuccess(schemas.map { schema -> schema to grants.firstOrNull { it.id == schema.id } })
        }, onError)
    }

    /** The schema of one feature's consent (by its key), paired with the rider's grant of it. */
    fun fetchConsent(
        type: FeatureType,
        onSuccess: (Pair<SchemaConsent?, ProfileConsent?>) -> Unit,
        onFailure: (AuthenticationError) -> Unit
    ) {
        fetch({ pairs -> onSuccess(pairs.firstOrNull { it.first?.id == type.getKey() } ?: Pair(null, null)) }, onFailure)
    }

    /** Records and sends the rider's grant of one consent. */
    fun syncConsent(
        schemaConsent: SchemaConsent,
        isGranted: Boolean,
        onSuccess: () -> Unit,
        onFailure: (AuthenticationError) -> Unit
    ) {
        save(mapOf(schemaConsent to isGranted), onSuccess, onFailure)
    }

    fun save(consents: Map<SchemaConsent, Boolean>, onSuccess: () -> Unit, onError: (AuthenticationError) -> Unit) {
        synchronized(pending) {
            consents.forEach { (schema, granted) -> pending[schema.id] = granted }
        }
        sync(onSuccess, onError)
    }

    fun sync(onSuccess: () -> Unit = {}, onError: (AuthenticationError) -> Unit = {}) {
        val toSend = synchronized(pending) { HashMap(pending) }
        if (toSend.isEmpty()) {
            onSuccess()
            return
        }
        AuthenticationManager.updateConsent(toSend, {
            synchronized(pending) { toSend.forEach { (id, granted) -> if (pending[id] == granted) pending.remove(id) } }
            onSuccess()
        }, onError)
    }
}
