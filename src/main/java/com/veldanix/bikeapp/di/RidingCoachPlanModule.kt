/*
 * Koin definitions of the riding coach's plan chooser and consent (ChoosePlanScreen, ConsentScreen
 * through their fragments): the plan purchase goes to the billing repository through
 * RidingCoachPurchaser, the riding coach consent is read from and sent to the sign-in service's
 * consents (ConsentSyncService, key of FeatureType.RC). The leaderboard consent (ConsentDialog,
 * asked before a sync) is kept in the app's settings.
 */
package com.veldanix.bikeapp.di

import android.app.Activity
import com.renletra.profile.models.AuthenticationError
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.actions.LoadRidingCoachConsentAction
import com.veldanix.bikeapp.actions.PurchaseRidingCoachAction
import com.veldanix.bikeapp.actions.UpdateRidingCoachConsentAction
import com.veldanix.bikeapp.actions.UpdateRidingCoachLeaderboardConsentAction
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.services.ConsentSyncService
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachPurchaser
import com.veldanix.bikeapp.ui.compose.plugins.rider.RidingCoachActions
import com.veldanix.bikeapp.viewmodel.FeatureType
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.dsl.module
import kotlin.coroutines.resume

internal val ridingCoachPlanModule = module {
    single { RidingCoachPurchaser(get(), get()) }
    single {
        PurchaseRidingCoachAction(
            purchaseAnnually = AnnualPlanPurchaser(get()),
            purchaseMonthly = MonthlyPlanPurchaser(get()),
            createAccountOnLitProAction = getOrNull(),
            logger = getOrNull()
        )
    }
    single {
        RidingCoachActions(
            LoadRidingCoachConsentAction(RidingCoachConsentLoader(get()), getOrNull()),
            UpdateRidingCoachConsentAction(RidingCoachConsentSender(get()), getOrNull())
        )
    }
    single { UpdateRidingCoachLeaderboardConsentAction(RidingCoachLeaderboardConsentSetting(get()), getOrNull()) }
}

internal class AnnualPlanPurchaser(
    private val purchaser: RidingCoachPurchaser
) : PurchaseRidingCoachAction.RidingCoachPurchaser {
    override suspend fun purchase(activity: Activity?): Result<Unit> =
        if (activity == null) Result.failure(IllegalStateException("no activity to purchase from"))
        else purchaser.purchaseAnnualPlan(activity)
}

internal class MonthlyPlanPurchaser(
    private val purchaser: RidingCoachPurchaser
) : PurchaseRidingCoachAction.RidingCoachPurchaser {
    override suspend fun purchase(activity: Activity?): Result<Unit> =
        if (activity == null) Result.failure(IllegalStateException("no activity to purchase from"))
        else purchaser.purchaseMonthlyPlan(activity)
}

/** The riding coach consent: its text, whether the rider granted it, whether it is required. */
internal class RidingCoachConsentLoader(
    private val consents: ConsentSyncService
) : LoadRidingCoachConsentAction.ConsentLoader {
    override suspend fun fetchConsent(): Result<Triple<String, Boolean, Boolean>> = suspendCancellableCoroutine { continuation ->
        consents.fetchConsent(FeatureType.RC, { (schema, grant) ->
            continuation.resume(
                if (schema == null) Result.failure(IllegalStateException("no riding coach consent"))
                else Result.success(Triple(schema.description, grant?.isGranted == true, schema.isRequired))
            )
        }, { error -> continuation.resume(Result.failure(error.asThrowable())) })
    }
}

/** Sends the rider's riding coach consent. */
internal class RidingCoachConsentSender(
    private val consents: ConsentSyncService
) : UpdateRidingCoachConsentAction.RidingCoachConsentUpdater {
    override suspend fun updateConsent(accepted: Boolean): Result<Unit> = suspendCancellableCoroutine { continuation ->
        val fail = { error: AuthenticationError -> continuation.resume(Result.failure<Unit>(error.asThrowable())) }
        consents.fetchConsent(FeatureType.RC, { (schema, _) ->
            if (schema == null) {
                continuation.resume(Result.failure(IllegalStateException("no riding coach consent")))
            } else {
                consents.syncConsent(schema, accepted, { continuation.resume(Result.success(Unit)) }, fail)
            }
        }, fail)
    }
}

/**
 * The rider's leaderboard answer, kept in the app's settings: a sync hands it to the sessions'
 * leaderboard flag (RidingCoachSessionService), and the app's start reads whether it was asked
 * (AppStateSyncService), as the sync button does now.
 */
internal class RidingCoachLeaderboardConsentSetting(
    private val settings: AppSettings
) : UpdateRidingCoachLeaderboardConsentAction.LeaderboardConsentUpdater {
    override suspend fun updateConsent(articleId: String?, consent: Boolean): Result<Unit> = runCatching {
        settings.ridingCoachLeaderboardConsentAccepted = consent
        settings.ridingCoachLeaderboardConsentShown = true
        AppContainer.getInstance().setRidingCoachLeaderboardConsentShown(true)
    }
}

private fun AuthenticationError.asThrowable() = IllegalStateException("consent service error $errorCode")
