/*
 * The app-wide state container: one instance holds the state the actions write and the screens
 * read. It is replaced by a fresh one when the user signs out (LoginManagerImpl) or before the
 * sign-in screen (MainAppFragment). AppComponent and AppState name the same container.
 */
package com.veldanix.bikeapp

open class AppContainer {

    companion object {
        @JvmStatic
        var instance: AppContainer = AppContainer()

        @JvmStatic
        fun instance(): AppContainer = instance

        @JvmStatic
        fun component(): AppContainer = instance
    }
}
