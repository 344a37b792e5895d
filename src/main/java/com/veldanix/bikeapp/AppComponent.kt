/*
 * AppComponent is the app-wide state container under the name the screens use.
 */
package com.veldanix.bikeapp

typealias AppComponent = AppContainer
