/*
 * The riding coach steps RidingCoach's NavHost opens that no other file draws: the loading step,
 * the CUO confirmation, the main step with its overview (RidingCoachLitProOverview), the intro, the
 * GPS confirmation (RidingCoachTopBar), the subscription offer and the compressed logs list.
 */
package com.veldanix.bikeapp.ui.compose.plugins.rider

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.veldanix.R
import com.veldanix.bikeapp.AppContainer
import com.veldanix.bikeapp.Bike
import com.veldanix.bikeapp.BillingPeriod
import com.veldanix.bikeapp.actions.CompressedLogsAction
import com.veldanix.bikeapp.actions.LoadRidingCoachAction
import com.veldanix.bikeapp.actions.PersistServiceBookletIntroSeenAction
import com.veldanix.bikeapp.actions.PurchaseRidingCoachAction
import com.veldanix.bikeapp.actions.SubscriptionAction
import com.veldanix.bikeapp.platform.impl.FirebaseEventLogger
import com.veldanix.bikeapp.services.ridingcoach.RidingCoachService

/** Test tag of the subscription offer. */
const val SubscriptionOfferTestTag = "TestTag_RidingCoach_SubscriptionOffer"

@Composable
private fun StepScreen(title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(
        modifier = modifier.fillMaxSize().background(MaterialTheme.colors.background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, style = MaterialTheme.typography.h5)
        content()
    }
}

/** The first step: shows the start screen while the chain picks the first unfinished step. */
@Composable
internal fun LoadingComposable(loadRidingCoachAction: LoadRidingCoachAction?, onLoaded: () -> Unit) {
    Column(Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator()
    }
    LaunchedEffect(Unit) { onLoaded() }
}

/** Asks the rider to bind the bike's CUO; confirming runs the CUO check again. */
@Composable
internal fun ConfirmCuoComposable(onBack: () -> Unit, onConfirmed: () -> Unit) {
    StepScreen(stringResource(R.string.riding_coach_cuo_intro_headline)) {
        Text(stringResource(R.string.rider_confirm_cuo_body))
        Button(onClick = onConfirmed) { Text(stringResource(R.string.rider_button_continue)) }
        TextButton(onClick = onBack) { Text(stringResource(R.string.button_cancel)) }
    }
}

/**
 * The riding coach's main step: the start screen, or the past syncs, the analytics of the outer
 * navigation and the [overview].
 */
@Composable
internal fun RidingCoachMainScreen(
    ridingCoachService: RidingCoachService?,
    navHostController: NavHostController,
    showStartScreen: Boolean,
    outerNavController: NavController?,
    overview: @Composable () -> Unit = {}
) {
    if (showStartScreen) {
        RidingCoachStartScreen()
        return
    }
    StepScreen(stringResource(R.string.riding_coach_sessionlist_title)) {
        Button(onClick = { navHostController.navigate("rc_pastsyncs") }) { Text(stringResource(R.string.past_syncs)) }
        Button(onClick = { outerNavController?.navigate(R.id.nav_ktm_analytics) }) {
            Text(stringResource(R.string.rider_open_analytics))
        }
        overview()
    }
}

/** The intro: setting up marks the intro as seen and goes on to the CUO check. */
@Composable
fun RidingCoachIntro(
    activeBike: Bike,
    onDismiss: () -> Unit,
    onSetup: () -> Unit,
    persistIntroSeen: PersistServiceBookletIntroSeenAction?,
    ridingCoachService: RidingCoachService?
) {
    StepScreen(stringResource(R.string.riding_coach_intro_first_detail_header)) {
        Button(onClick = {
            persistIntroSeen?.persistIntroSeen(true)
            onSetup()
        }) { Text(stringResource(R.string.rider_button_continue)) }
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.button_cancel)) }
    }
}

/** The GPS confirmation step. */
@Composable
fun RidingCoachTopBar(confirm: () -> Unit, onBack: () -> Unit) {
    StepScreen(stringResource(R.string.rider_confirm_gps_title)) {
        Text(stringResource(R.string.rider_confirm_gps_body))
        Button(onClick = confirm) { Text(stringResource(R.string.rider_button_continue)) }
        TextButton(onClick = onBack) { Text(stringResource(R.string.button_cancel)) }
    }
}

/**
 * The subscription offer: the monthly and annual plans with their prices from the subscription
 * state. Once a plan is active the chain goes on (navigationLogger); closing logs the back press.
 */
@Composable
fun RidingCoachSubscriptions(
    purchaseAction: PurchaseRidingCoachAction?,
    navigationLogger: () -> Unit,
    dismissRidingCoachDialog: () -> Unit,
    bikeId: String,
    popSubscriptions: () -> Unit,
    ridingCoachService: RidingCoachService?,
    firebaseEventLogger: FirebaseEventLogger?
) {
    if (isSubscribed()) {
        LaunchedEffect(Unit) { navigationLogger() }
    }
    val plans = AppContainer.getInstance().plans().get()
    val activity = LocalContext.current as? Activity
    StepScreen(stringResource(R.string.rider_subscription_title), Modifier.testTag(SubscriptionOfferTestTag)) {
        Text(stringResource(R.string.rider_subscription_body))
        Button(modifier = Modifier.fillMaxWidth(), onClick = { purchaseAction?.launchPurchase(BillingPeriod.MONTHLY, activity) }) {
            Text(stringResource(R.string.rider_subscription_monthly, plans?.priceInformationMonthlyPurchase?.let { "${it.price} ${it.currencyCode}" } ?: "-"))
        }
        Button(modifier = Modifier.fillMaxWidth(), onClick = { purchaseAction?.launchPurchase(BillingPeriod.ANNUALLY, activity) }) {
            Text(stringResource(R.string.rider_subscription_annual, plans?.priceInformationAnnualPurchase?.let { "${it.price} ${it.currencyCode}" } ?: "-"))
        }
        TextButton(onClick = dismissRidingCoachDialog) { Text(stringResource(R.string.button_cancel)) }
    }
}

/** The main step's overview: finishing ends the riding coach flow. */
@Composable
fun RidingCoachLitProOverview(service: RidingCoachService?, onFinish: () -> Unit, articleId: String, enabled: Boolean) {
    Button(onClick = onFinish, enabled = enabled) { Text(stringResource(R.string.rider_finish)) }
}

/** The riding coach log files kept compressed on this device until they are uploaded. */
@Composable
fun RidingCoachCompressedLogs(
    action: CompressedLogsAction?,
    logsAction: SubscriptionAction?,
    articleId: String,
    analyticsService: RidingCoachService?,
    onBack: () -> Unit
) {
    StepScreen(stringResource(R.string.rider_compressed_bcl)) {
        AppContainer.getInstance().getCachedCompressedFiles().forEach { Text(it.name) }
        TextButton(onClick = onBack) { Text(stringResource(R.string.button_cancel)) }
    }
}
