/*
 * The app's single-delivery LiveData: the one in com.renletra.profile.extensions (setValue marks
 * the value pending, one observer receives it once; call()/postCall() send an empty event).
 */
package com.veldanix.bikeapp.extension.google.android

typealias SingleLiveEvent<T> = com.renletra.profile.extensions.SingleLiveEvent<T>
