/*
 * Throwable that carries an HTTP status code as status and in its message.
 */
package com.veldanix.bikeapp.services.backend

class HttpStatusException(val status: Int) : Throwable("HTTP status $status was thrown")
