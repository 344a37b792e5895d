/*
 * The backend answered without the data the request asked for.
 */
package com.veldanix.bikeapp.services.backend

class EmptyResponseException : Exception("The response is empty")
