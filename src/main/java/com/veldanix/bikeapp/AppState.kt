/*
 * AppState is the app-wide state container under the name the compose screens use.
 */
package com.veldanix.bikeapp

typealias AppState = AppContainer
