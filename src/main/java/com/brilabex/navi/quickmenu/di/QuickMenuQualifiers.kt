/*
 * Qualifiers of the quick menu item providers: the browse map, drive with route and walk with route
 * screens each get their own item set.
 */
package com.brilabex.navi.quickmenu.di

import javax.inject.Qualifier

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BrowseMap

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class DriveWithRoute

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class WalkWithRoute
