/*
 * Event LiveData used for location/places status events: a SingleLiveEvent under another name.
 */
package com.veldanix.bikeapp.extension.google.android

typealias LocationStatusLiveData<T> = SingleLiveEvent<T>
