/*
 * The GraphQL client of the app's backend (BackendEndpoint.graphqlUrl) for a signed-in rider: every
 * request carries the rider's token as a bearer token.
 */
package com.veldanix.bikeapp.services.backend

import com.apollographql.apollo3.ApolloClient

fun ApolloClient.Companion.createApolloClient(token: String): ApolloClient =
    ApolloClient.Builder()
        .serverUrl(BackendEndpoint.graphqlUrl)
        .addHttpHeader("Authorization", "Bearer $token")
        .build()
