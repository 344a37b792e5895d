/*
 * Koin module of the settings part: the owner's manuals (ManualService, which the garage, its
 * plugins and the manuals screen take from Koin) and its notification service, the customer service and its dealer list, the
 * error dialogs, the service booklet, the suspension settings and roadside assistance. MainApplication
 * starts it with the app's other modules.
 */
package com.veldanix.bikeapp.di

import com.apollographql.apollo3.ApolloClient
import com.veldanix.bikeapp.OwnerManualsQuery
import com.veldanix.bikeapp.repo.realm.UserProfileRepository
import com.veldanix.bikeapp.services.backend.createApolloClient
import com.veldanix.bikeapp.util.manuals.ManualNotificationService
import com.veldanix.bikeapp.util.manuals.ManualService
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val settingsModule = module {
    includes(customerServiceModule, dealerModule, errorDialogModule, serviceBookletModule, suspensionSettingsModule, roadsideAssistanceModule)
    single { ManualNotificationService(androidContext()) }
    single {
        val profiles: UserProfileRepository = get()
        ManualService(
            notificationService = getOrNull(),
            manualDirectoryPath = File(androidContext().filesDir, "manuals").path,
            getOwnersManualForArticleId = { articleId ->
                runCatching {
                    val auth = profiles.fetchAuthToken()
                    val token = auth.authToken
                    if (auth.hasError || token == null) throw IllegalStateException("No auth token: ${auth.error}")
                    val response = ApolloClient.createApolloClient(token).query(OwnerManualsQuery(articleId)).execute()
                    response.errors?.firstOrNull()?.let { throw IllegalStateException(it.message) }
                    response.data?.product?.ownerManuals
                }
            }
        )
    }
}
