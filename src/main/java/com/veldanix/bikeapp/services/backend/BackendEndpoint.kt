/*
 * Where the app's own backend (GraphQL API and token exchange) is reached: the system property
 * bikeapp.backend.url, else the backend on this machine.
 */
package com.veldanix.bikeapp.services.backend

object BackendEndpoint {

    var url: String = System.getProperty("bikeapp.backend.url") ?: "http://localhost:8765"

    val graphqlUrl: String get() = "$url/graphql"

    val tokenUrl: String get() = "$url/auth/token"
}
