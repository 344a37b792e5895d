/*
 * Dagger scope: one instance per Activity component.
 */
package com.brilabex.navi.di.utils

import javax.inject.Scope

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
