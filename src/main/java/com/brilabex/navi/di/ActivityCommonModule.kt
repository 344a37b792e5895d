/*
 * Bindings every navi activity shares: its context and AppCompatActivity, the back-press manager,
 * and the theme and language managers.
 */
package com.brilabex.navi.di

import com.brilabex.navi.managers.backpressed.di.BackPressedManagerModule
import com.brilabex.navi.managers.theme.di.ThemeManagersModule
import dagger.Module

@Module(includes = [
    ActivityContextModule::class,
    BackPressedManagerModule::class,
    ThemeManagersModule::class
])
abstract class ActivityCommonModule
