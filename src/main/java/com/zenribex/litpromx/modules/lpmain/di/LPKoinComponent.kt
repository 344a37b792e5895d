/*
 * Marks the riding coach classes that reach Koin definitions through inject()/get(). They use the
 * application's global Koin context, which MainApplication starts with LPKoinModules.modules.
 */
package com.zenribex.litpromx.modules.lpmain.di

import org.koin.core.component.KoinComponent

interface LPKoinComponent : KoinComponent
