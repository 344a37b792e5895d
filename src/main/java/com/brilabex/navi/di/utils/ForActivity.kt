/*
 * Qualifier for the Context of the current activity, beside ForApplication for the application's.
 */
package com.brilabex.navi.di.utils

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ForActivity
