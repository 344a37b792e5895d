/*
 * Stand-in for Realm Java's Kotlin extensions (io.realm.kotlin): the RealmObject statics as
 * extension functions, and where<T>() with a reified class.
 */
package io.realm.kotlin

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmQuery

fun RealmModel.isValid(): Boolean = RealmObject.isValid(this)

fun RealmModel.isManaged(): Boolean = RealmObject.isManaged(this)

fun RealmModel.deleteFromRealm() = RealmObject.deleteFromRealm(this)

fun <E : RealmModel> E.freeze(): E = RealmObject.freeze(this)

inline fun <reified T : RealmModel> Realm.where(): RealmQuery<T> = this.where(T::class.java)
