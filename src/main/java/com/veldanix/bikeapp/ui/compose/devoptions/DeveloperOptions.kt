/*
 * The developer options screen that DeveloperOptionsFragment hosts (through DeveloperOptionsContent).
 * developerOptions with the fragment's collaborators holds a NavHost of its own: the main list
 * (DeveloperOptionsMainContent) and the route actions (DeleteRouteContent). The main list shows the
 * rider's auth token (FetchPurchaseInfoLambda), deletes the rider's purchases in the payment backend
 * (DeletePurchasesFlow), logs out, and opens the route actions. The route actions delete the map
 * navigation's routes and route images, show the raw entries of the place and route backends (DumpBackendStateLambda) and make the service
 * booklet welcome show again (DeveloperAction). The texts are plain: the screen is for developers.
 */
package com.veldanix.bikeapp.ui.compose.devoptions

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteAction
import com.pelverix.bikeapp.navigation.localActions.DeleteRouteImageAction
import com.pelverix.navigation.data.PmagNavigationData
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.LocalFeatureToggleRepo
import com.veldanix.bikeapp.actions.DeveloperAction
import com.veldanix.bikeapp.login.LoginManager
import com.veldanix.bikeapp.platform.AppLogger
import com.veldanix.bikeapp.repo.AppSettings
import com.veldanix.bikeapp.repo.realm.RealmStore
import com.veldanix.bikeapp.services.backend.BackendPurchaseService
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

/** Routes of the developer options' own NavHost. */
object DeveloperOptionsRoutes {
    const val main = "developerOptions"
    const val routeActions = "routeActions"
}

/** Leaves the developer options (the fragment's controller). */
class NavigateUpAction(private val navController: NavController) {
    operator fun invoke() {
        navController.navigateUp()
    }
}

/** Opens a destination of the developer options' NavHost. */
class NavigateToRouteAction(private val navHostController: NavHostController) {
    operator fun invoke(route: String) {
        navHostController.navigate(route)
    }
}

/** Goes back from the route actions to the main list. */
class DeleteRouteNavigation(private val navHostController: NavHostController) {
    fun back() {
        navHostController.popBackStack()
    }
}

@Composable
fun developerOptions(
    appState: AppComponent,
    navController: NavController,
    loginManager: LoginManager,
    realmStore: RealmStore,
    featureToggleRepo: LocalFeatureToggleRepo,
    appSettings: AppSettings,
    developerAction: DeveloperAction,
    navigationData: PmagNavigationData,
    deleteRouteAction: DeleteRouteAction,
    deleteRouteImageAction: DeleteRouteImageAction,
    logger: AppLogger,
) {
    val navHostController = rememberNavController()
    NavHost(navController = navHostController, startDestination = DeveloperOptionsRoutes.main) {
        composable(DeveloperOptionsRoutes.main) { entry ->
            DeveloperOptionsMainContent(appState, loginManager, realmStore, logger, navController, navHostController)
                .invoke(this, entry)
        }
        composable(DeveloperOptionsRoutes.routeActions) { entry ->
            DeleteRouteContent(
                appComponent = appState,
                realm = realmStore,
                appSettings = appSettings,
                developerAction = developerAction,
                navigationData = navigationData,
                deleteRouteAction = deleteRouteAction,
                deleteRouteImageAction = deleteRouteImageAction,
                navHostController = navHostController,
            ).invoke(this, entry)
        }
    }
}

/**
 * The main list of the developer options.
 */
@Composable
fun developerOptions(
    navigationActions: NavigateUpAction,
    navigationRouteAction: NavigateToRouteAction,
    appComponent: AppComponent,
    loginManager: LoginManager,
    realm: RealmStore,
    appLogger: AppLogger,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val authToken = remember { mutableStateOf<String?>(null) }
    developerOptionsList(title = "Developer options", onBack = { navigationActions() }) {
        Text(text = "User: ${appComponent.getUserId() ?: "-"}")
        developerOption("Show auth token") {
            scope.launch { authToken.value = FetchPurchaseInfoLambda(realm).invoke(this) ?: "no token" }
        }
        authToken.value?.let { Text(text = it) }
        developerOption("Delete purchases") {
            val service = GlobalContext.getOrNull()?.getOrNull<BackendPurchaseService>()
            scope.launch { DeletePurchasesFlow(realm, service, context).invoke() }
        }
        developerOption("Route actions") { navigationRouteAction(DeveloperOptionsRoutes.routeActions) }
        developerOption("Log out") {
            appLogger.info("developer options: log out")
            loginManager.logout(context)
            navigationActions()
        }
    }
}

/**
 * The route actions of the developer options: the map navigation's saved routes and their images,
 * the backends' raw state and the service booklet welcome.
 */
@Composable
fun showRouteActions(
    navigation: DeleteRouteNavigation,
    appComponent: AppComponent,
    realm: RealmStore,
    appSettings: AppSettings,
    developerAction: DeveloperAction,
    navigationData: PmagNavigationData,
    deleteRouteAction: DeleteRouteAction,
    deleteRouteImageAction: DeleteRouteImageAction,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val backendState = remember { mutableStateOf("") }
    developerOptionsList(title = "Route actions", onBack = { navigation.back() }) {
        developerOption("Delete all routes") { deleteRouteAction.deleteAll() }
        developerOption("Delete all route images") { deleteRouteImageAction.deleteAll() }
        developerOption("Show backend state") {
            val placeBackend = navigationData.placeBackend
            val routeBackend = navigationData.routeBackend
            if (placeBackend == null || routeBackend == null) {
                backendState.value = "no backend configured"
            } else {
                scope.launch { DumpBackendStateLambda(placeBackend, routeBackend, backendState).invoke(this) }
            }
        }
        developerOption("Show service booklet welcome again") {
            scope.launch { showWelcomeAgain(developerAction, context, appComponent, backendState) }
        }
        if (backendState.value.isNotEmpty()) Text(text = backendState.value)
    }
}

private suspend fun showWelcomeAgain(
    developerAction: DeveloperAction,
    context: Context,
    appComponent: AppComponent,
    state: MutableState<String>,
) {
    state.value = developerAction.setWelcomeShown(context, false)
        .map { appComponent.setSebWelcomeShown(false); "welcome shows again" }
        .getOrElse { "welcome not reset: ${it.message}" }
}

/**
 * The purchase token the deletion sends: the signed-in rider's access token, null when there is
 * none.
 */
fun loadPurchaseToken(realm: RealmStore): String? =
    realm.getAccessToken().takeIf { it.isNotEmpty() }

@Composable
private fun developerOptionsList(title: String, onBack: () -> Unit, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        TextButton(onClick = onBack) { Text(text = "Back") }
        Text(text = title)
        content()
    }
}

@Composable
private fun developerOption(label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(text = label) }
}
