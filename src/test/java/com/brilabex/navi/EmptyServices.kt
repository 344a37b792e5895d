package com.brilabex.navi

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy

/** What a service with nothing stored answers for a member of [type]: empty streams, a single that never comes, false, zero. */
fun empty(type: Class<*>): Any? = when (type) {
    Observable::class.java -> Observable.empty<Any>()
    Single::class.java -> Single.never<Any>()
    Maybe::class.java -> Maybe.empty<Any>()
    Completable::class.java -> Completable.complete()
    Flowable::class.java -> Flowable.empty<Any>()
    java.lang.Boolean.TYPE -> false
    Integer.TYPE -> 0
    java.lang.Long.TYPE -> 0L
    else -> null
}

/** A service with nothing stored (or, for the licence, the basic licence: not premium). */
inline fun <reified T> empty(): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> empty(m.returnType) } as T
