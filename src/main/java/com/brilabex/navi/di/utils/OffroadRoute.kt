/*
 * Dagger qualifier @OffroadRoute.
 */
package com.brilabex.navi.di.utils

import javax.inject.Qualifier

/**
 * Qualifier that keeps this binding apart from unqualified bindings of the same type.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class OffroadRoute
