/*
 * Provides a Compose screen for browsing, searching, sorting and picking a dealer, and shows the
 * tapped dealer's details in a modal bottom sheet. DealerSelection holds the screen state (query,
 * selected id, sort order, permission and in-country flags). On each recomposition it filters
 * dealers.items by the query, sorts that copy and draws one DealerRow per entry. Tapping a row
 * toggles selectedDealerId and showDealerBottomSheet, which brings up DealerSelectionBottomSheet.
 * Location permission triggers updateLocation, which hands the last known location to searchAction
 * and checks it against the signed-in profile's country; distance sorting and distance labels
 * appear only when both hold. The sheet's select button looks the dealer up again in the app-wide
 * AppComponent list, and the private helpers format distances and launch the dialer and mail apps.
 */
package com.veldanix.bikeapp.ui.compose.dealer

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.telephony.PhoneNumberUtils
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.gms.location.LocationServices
import com.veldanix.R
import com.veldanix.bikeapp.AppComponent
import com.veldanix.bikeapp.DealerListState
import com.veldanix.bikeapp.LocationProvider2
import com.veldanix.bikeapp.actions.Action
import com.veldanix.bikeapp.actions.DealerCallback
import com.veldanix.bikeapp.actions.DealerSearchAction
import com.veldanix.bikeapp.errors.AppErrors.ErrorCodes
import com.veldanix.bikeapp.errors.localizedError
import com.veldanix.bikeapp.model.dealerservice.Dealer
import com.veldanix.bikeapp.state.DealerItem
import com.veldanix.bikeapp.ui.compose.global.AlertAppDialog
import com.veldanix.bikeapp.ui.compose.global.AppButton
import com.veldanix.bikeapp.ui.compose.global.AppTextField
import com.veldanix.bikeapp.ui.compose.global.StartPlaceholder
import com.veldanix.bikeapp.ui.compose.global.NoConnectionView
import com.veldanix.bikeapp.ui.compose.global.ProhibitedText
import com.veldanix.bikeapp.ui.compose.global.ToolbarWindow
import com.veldanix.bikeapp.ui.compose.global.SheetHandle
import com.veldanix.bikeapp.ui.compose.global.appColors
import com.veldanix.bikeapp.ui.compose.global.appTextStyles
import com.veldanix.bikeapp.util.AndroidGeocoder
import com.veldanix.bikeapp.util.CountryCodes
import com.veldanix.bikeapp.util.getCountryCode2
import com.veldanix.mob.type.OperationDurationUnit
import com.renletra.profile.manager.AuthenticationManager
import com.renletra.profile.models.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Preview data: 21 dealers with ids "0" to "20", since the range 0..20 is inclusive, all sharing
 * one town and one coordinate pair.
 */
val previewDealers: DealerListState<Dealer> = DealerListState<Dealer>().apply {
    items.addAll((0..20).map {
        DealerItem(
            Dealer(
                id = it.toString(),
                name = "Dealer$it",
                town = "Kobernaussen",
                geoCodeLatitude = 48.1021381,
                geoCodeLongitude = 13.1215605
            )
        )
    })
}

/**
 * Takes the second entry (id "1"); passed as `dealer`, it makes that row show the filled favorite
 * star in the previews.
 */
val previewDealer: Dealer? = previewDealers.items[1].data

@Composable
@Preview
fun DealerSelectionPreview() {
    DealerSelection(selectable = true, dealers = previewDealers, onDealerSelected = {}, dealer = previewDealer)
}

@Composable
@Preview
fun DealerSelectionPreviewError() {
    // With an error set, DealerSelection skips the loading branch and renders ErrorView from
    // loadState.error.
    val dealers = DealerListState<Dealer>().apply {
        loadState.reportError(ErrorCodes.loadDealersFailed())
    }
    DealerSelection(dealers = dealers, onDealerSelected = {}, dealer = previewDealer)
}

@Composable
@Preview
fun DealerSelectionPreviewEmpty() {
    // An empty list state reaches the dealers.items.isEmpty() branch, which shows the
    // no-dealers-for-country message.
    val dealers = DealerListState<Dealer>()
    DealerSelection(dealers = dealers, onDealerSelected = {}, dealer = previewDealer)
}

@Composable
@Preview
fun DealerSelectionPreviewLoading() {
    // Loading is checked first in DealerSelection's when, so this preview shows only
    // LoadingIndicator.
    val dealers = DealerListState<Dealer>().apply {
        loadState.startLoading()
    }
    DealerSelection(dealers = dealers, onDealerSelected = {}, dealer = previewDealer)
}

/**
 * Returns a LocationProvider2 whose location is set to a fixed coordinate pair.
 */
fun getLocationProvider(): LocationProvider2 {
    val locationProvider = LocationProvider2()
    locationProvider.location = Location("")
    locationProvider.location!!.latitude = 48.2919196
    locationProvider.location!!.longitude = 14.2998005
    return locationProvider
}


/**
 * `dealer` is the current favorite: its row gets a filled star and the sheet treats it as
 * favorite. `selectable` switches the sheet button between select and set-favorite behaviour.
 * `unit` picks km or miles for distance labels. `scope` runs the list scroll and the sheet hide
 * animation.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalPermissionsApi::class)
@Composable
fun DealerSelection(
    modifier: Modifier = Modifier,
    scope: CoroutineScope = rememberCoroutineScope(),
    title: String = stringResource(R.string.dealer_search_title),
    selectable: Boolean = true,
    dealers: DealerListState<Dealer>,
    onDealerSelected: (Dealer) -> Unit,
    onDismiss: () -> Unit = {},
    dealer: Dealer? = null,
    unit: OperationDurationUnit = OperationDurationUnit.KILOMETER,
    searchAction: DealerSearchAction? = null,
    callback: DealerCallback? = null,
    action: Action? = null
) {

    val context = LocalContext.current

    // Remembered so the fused location client is created once while this composable stays in the
    // composition, not on every recomposition.
    val client = remember {
      LocationServices.getFusedLocationProviderClient(context)
    }

    // These localized labels double as sort keys: sortOrder holds one of them, and sortDealersBy
    // picks its comparator by string equality.
    val distanceString = stringResource(R.string.distance)
    val nameString = stringResource(R.string.name_ascending)
    val nameDescString = stringResource(R.string.name_descending)
    val listState = rememberLazyListState()
    // rememberSaveable keeps the selection and query across configuration changes; an empty id
    // means no row is selected.
    var selectedDealerId by rememberSaveable { mutableStateOf("") }
    var searchQuery by rememberSaveable { mutableStateOf("") }
    val fineState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION
    )
    val corsState = rememberPermissionState(
        permission = Manifest.permission.ACCESS_COARSE_LOCATION
    )
    // True when either fine or coarse location is granted; derivedStateOf re-evaluates when either
    // status changes, and the value keys both LaunchedEffects below.
    val permissionGranted by remember {
        derivedStateOf {
            fineState.status.isGranted || corsState.status.isGranted
        }
    }
    // Skipping the partial state means the sheet is either fully expanded or hidden.
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    var showDealerBottomSheet by remember { mutableStateOf(false) }
    // The settings dialog starts visible when no location permission is held; the first
    // LaunchedEffect keeps it in step with the grant.
    var locationPermissionDialog by remember { mutableStateOf(!permissionGranted) }
    // Recomputed on every recomposition: entries with null data are dropped, and the rest are kept
    // when name, town, street or postcode contains the query, ignoring case. For example, query
    // "main" keeps a dealer on "Main Street". An entry whose four fields are all null is dropped
    // even for an empty query. The result is a mutable copy so sortDealersBy can sort it in place.
    val browseItems = dealers.items.filter {
        val item = it.data
        if (item == null) {
            false
        } else {
            listOf<String?>(item.name, item.town, item.street, item.postcode).any { word ->
                word?.contains(searchQuery, ignoreCase = true) == true
            }
        }
    }.toMutableList()
    // Starts with name ascending; the second LaunchedEffect switches to distance once permission
    // and in-country both hold.
    var sortOrder by remember { mutableStateOf(nameString) }
    var inCountry by remember { mutableStateOf(false) }

    // `options` includes the distance choice and `shortDistanceItems` leaves it out; sortOptions
    // is set to one of them depending on whether distances are meaningful.
    val options = mutableListOf(distanceString, nameString, nameDescString)

    val shortDistanceItems = mutableListOf(nameString, nameDescString)

    var sortOptions by remember {
        mutableStateOf<List<String>>(shortDistanceItems)
    }

    // Selecting the already selected dealer again clears the selection and hides the sheet
    fun toggleFavoriteDealer(selected: Dealer) {
        if (selectedDealerId == selected.id) {
            selectedDealerId = ""
            showDealerBottomSheet = false
        } else {
            // A dealer without id stores an empty id, which leaves the select button in the sheet
            // disabled.
            selectedDealerId = selected.id ?: ""
            showDealerBottomSheet = true
        }
    }

    // Sorts the given list in place by the current sortOrder: name ascending, name descending, or
    // for any other value (the distance label) ascending distance. compareValues ranks null below
    // non-null, so nameless dealers come first in ascending order and last in descending order.
    fun sortDealersBy(browseDealers: MutableList<DealerItem<Dealer>>) {
        val order = sortOrder
        if (order == nameString) {
            if (browseDealers.size > 1) {
                browseDealers.sortWith { first, second -> compareValues(first.data?.name, second.data?.name) }
            }
        } else if (order == nameDescString) {
            if (browseDealers.size > 1) {
                browseDealers.sortWith { first, second -> compareValues(second.data?.name, first.data?.name) }
            }
        } else {
            if (browseDealers.size > 1) {
                browseDealers.sortWith { first, second -> compareValues(first.data?.distance, second.data?.distance) }
            }
        }
    }

    // Reports the last known location and checks whether it lies in the profile's country
    fun updateLocation() {
        // lastLocation is asynchronous, so this listener runs after the call returns. Its write to
        // inCountry recomposes the screen and re-keys the sort LaunchedEffect. A null location
        // (none known yet) is still passed on to searchAction and yields a null country.
        client.lastLocation.addOnSuccessListener { loc: Location? ->
            searchAction?.setLocation(loc)
            val geocoder = AndroidGeocoder(context, Locale.getDefault())
            val country: String? = if (loc != null) {
                getCountryCode2(
                    loc.latitude,
                    loc.longitude,
                    null,
                    geocoder,
                )
            } else {
                null
            }
            val countryProfile: Profile? = AuthenticationManager.profile.value
            // Re-evaluated on every location callback by comparing the geocoded code with the
            // profile's country passed through toCountryCode.
            inCountry = country == CountryCodes.toCountryCode(countryProfile?.country ?: "")
        }
    }

    // Result of the system permission prompt: a grant reads the location, and a denial clears the
    // location held by searchAction.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            updateLocation()
        } else {
            searchAction?.setLocation(null)
        }
    }

    // Shows the system prompt only when neither location permission is held; otherwise reads the
    // location directly.
    fun requestLocation(permission: String) {
        if (!permissionGranted) {
            launcher.launch(permission)
        } else {
            updateLocation()
        }
    }

    // Runs on first composition and every time the grant flips. After a grant through the
    // launcher, updateLocation therefore runs twice: once from the launcher callback and once
    // here. With no permission on entry, the system prompt and the settings dialog are both
    // raised. The app-wide dealer list's load state is reset each time.
    LaunchedEffect(permissionGranted) {
        requestLocation(Manifest.permission.ACCESS_FINE_LOCATION)
        locationPermissionDialog = !permissionGranted
        AppComponent.instance.dealers.loadState.reset()
    }


    // Offers and selects distance sorting only when location is granted and the device is in the
    // profile's country; otherwise it falls back to name ascending and hides the distance option.
    // For example, granting permission abroad keeps name sorting.
    LaunchedEffect(permissionGranted, inCountry) {
        if (permissionGranted && inCountry) {
            sortOrder = distanceString
            sortOptions = options
        } else {
            sortOrder = nameString
            sortOptions = shortDistanceItems
        }
    }

    ToolbarWindow(
        menuName = "DealerSelection",
        title = title,
        onUpClick = onDismiss
    ) {
        if (locationPermissionDialog) {
            // The positive button opens this app's system settings page so the user can grant
            // location there; it leaves the dialog flag unchanged, and the first LaunchedEffect
            // clears the flag once permission arrives. Cancel only hides the dialog.
            AlertAppDialog(
                title = stringResource(R.string.rsa_dialog_location_headline),
                text = stringResource(R.string.rsa_dialog_location_subline),
                confirmText = stringResource(R.string.yes),
                onConfirm = {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                },
                dismissText = stringResource(R.string.cancel),
                onDismiss = {
                    locationPermissionDialog = false
                },
            )
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Read during composition; when offline, NoConnectionView replaces the search field,
            // list and sheet.
            val hasNetwork = AppComponent.instance.isOnline
            if (hasNetwork) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    AppTextField(
                        value = searchQuery,
                        hint = stringResource(id = R.string.dealer_service_search_placeholder),
                        onValueChange = {
                            // A new query also clears the selection, so no row stays highlighted
                            // once the filtered list changes.
                            searchQuery = it
                            selectedDealerId = ""
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth().weight(1f, fill = true),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // Branch order matters: loading beats error, error beats an empty list. An
                    // empty dealers.items means no dealers at all (country message), while an
                    // empty browseItems means the query matched nothing.
                    when {
                        dealers.loadState.isLoading() -> {
                            StartPlaceholder()
                        }

                        dealers.loadState.error != null -> {
                            Text(dealers.loadState.error?.error?.localizedError() ?: "", modifier = Modifier.padding(20.dp))
                        }

                        dealers.items.isEmpty() -> {
                            ProhibitedText(messageId = R.string.no_dealers_for_country)
                        }

                        browseItems.isEmpty() -> {
                            ProhibitedText()
                        }

                        else -> {
                            LazyColumn(
                                modifier = Modifier.weight(1f),
                                state = listState,
                            ) {
                                // Sorting runs inside the LazyColumn content lambda, so
                                // browseItems is reordered before the items() call below reads it.
                                sortDealersBy(browseItems)
                                // The first list item is the sort-option header, so it scrolls
                                // with the dealers; the option equal to sortOrder is tinted with
                                // the accent colour.
                                item {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(horizontal = 15.dp, vertical = 10.dp),
                                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                                    ) {
                                        sortOptions.forEach { option ->
                                            Text(
                                                text = option,
                                                modifier = Modifier.clickable {
                                                    // Changing sortOrder recomposes and re-sorts the
                                                    // list; scrolling to item 0 brings the header and
                                                    // the new first dealer into view.
                                                    sortOrder = option
                                                    scope.launch { listState.scrollToItem(0) }
                                                },
                                                color = if (option == sortOrder) {
                                                    MaterialTheme.appColors.accent
                                                } else {
                                                    MaterialTheme.appColors.textSecondary
                                                },
                                                style = MaterialTheme.appTextStyles.bodySmall,
                                            )
                                        }
                                    }
                                }
                                items(browseItems) { dealerItem ->
                                    val rowDealer = dealerItem.data ?: return@items
                                    DealerRow(
                                        dealer = rowDealer,
                                        isFavorite = rowDealer.id == dealer?.id,
                                        subtitle = if (permissionGranted && inCountry) {
                                            formatDistance(rowDealer.distance, unit)
                                        } else {
                                            null
                                        },
                                        onClick = {
                                            toggleFavoriteDealer(rowDealer)
                                        },
                                        backAction = onDismiss,
                                        onInfoClicked = {
                                            toggleFavoriteDealer(rowDealer)
                                        },
                                        selected = selectedDealerId == rowDealer.id,
                                        callback = callback,
                                        action = action,
                                    )
                                }
                            }
                        }
                    }
                }

                if (showDealerBottomSheet) {
                    // When the selected id is not the favorite, the dealer is looked up in
                    // dealers.items (null ids compare as empty); otherwise the favorite object is
                    // used directly. If no match is found, nothing is drawn although
                    // showDealerBottomSheet stays true.
                    val sheetDealer = if (dealer?.id != selectedDealerId) {
                        dealers.items.firstOrNull { (it.data?.id ?: "") == selectedDealerId }?.data
                    } else {
                        dealer
                    }
                    if (sheetDealer != null) {
                        DealerSelectionBottomSheet(
                            sheetState = modalBottomSheetState,
                            modifier = modifier,
                            selectedDealerId = selectedDealerId,
                            selectable = selectable,
                            dealer = sheetDealer,
                            country = browseItems.firstOrNull()?.data?.country,
                            isFavorite = dealer?.id == selectedDealerId,
                            onDismissRequest = {
                                scope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                                    // Runs after the hide animation finishes or is cancelled; the
                                    // flag and selection are cleared only if the sheet really
                                    // ended hidden, so the sheet is not removed while still on
                                    // screen.
                                    if (!modalBottomSheetState.isVisible) {
                                        showDealerBottomSheet = false
                                        selectedDealerId = ""
                                    }
                                }
                            },
                            callback = callback,
                            action = action,
                            mileageUnit = unit,
                            onDealerSelected = onDealerSelected,
                            backAction = onDismiss,
                            locationGranted = permissionGranted
                        )
                    }
                }
            } else {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(horizontal = 45.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    NoConnectionView()
                }
            }
        }
    }

}

/**
 * Shows the details of one dealer in a full-height modal sheet: name with favorite star, address
 * with distance, and optional website, phone and email links that open the matching apps. Below
 * them it shows either a remove-favorite button, when not selectable and the dealer is the
 * favorite, or a select/set-favorite button, plus a Close button. Every dismissal path goes
 * through onDismissRequest, which hides the sheet before DealerSelection clears its state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DealerSelectionBottomSheet(
    sheetState: SheetState,
    modifier: Modifier,
    selectedDealerId: String,
    selectable: Boolean,
    dealer: Dealer?,
    country: String?,
    isFavorite: Boolean,
    onDismissRequest: () -> Unit,
    callback: DealerCallback?,
    action: Action?,
    mileageUnit: OperationDurationUnit,
    onDealerSelected: (Dealer) -> Unit,
    backAction: () -> Unit,
    locationGranted: Boolean,
) {

    val urlHandler = LocalUriHandler.current
    val context = LocalContext.current
    // The select button resolves the selected id against this app-wide list, not against the list
    // DealerSelection was given.
    val globalDealers = AppComponent.instance.dealers
    val headerBackground = MaterialTheme.appColors.sheetBackground

    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = modifier.wrapContentSize(),
        sheetState = sheetState,
        shape = CutCornerShape(0.dp),
        containerColor = headerBackground,
        dragHandle = null
    ) {
        SheetHandle(modifier.padding(bottom = 10.dp))
        Column(
            modifier = modifier.wrapContentSize(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max)
                        .padding(start = 15.dp, top = 15.dp, end = 15.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(Modifier.size(24.dp))
                    Text(
                        text = dealer?.name.toString(),
                        modifier = modifier
                            .padding(12.dp)
                            .wrapContentHeight()
                            .weight(1f),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.h4
                    )
                    Icon(
                        painter = painterResource(
                            id = if (isFavorite) R.drawable.favorite_star_filled else R.drawable.favorite_star
                        ),
                        contentDescription = "favorite icon",
                        modifier = Modifier
                            .size(24.dp)
                            .clickable {
                                // Same toggle as in DealerRow: for the current favorite `action`
                                // runs, otherwise the dealer is handed to `callback`.
                                if (isFavorite) {
                                    action?.execute()
                                } else if (dealer != null) {
                                    callback?.execute(dealer)
                                }
                            },
                        tint = MaterialTheme.appColors.materialColors.primary
                    )
                }
            }

            // A distance is shown only with location permission and when the reference country
            // equals the dealer's country; otherwise the short not-available text is used.
            val distance = if (locationGranted) {
                if (country == dealer?.country) {
                    dealer?.let { formatDistance(it.distance, mileageUnit) }
                } else {
                    stringResource(id = R.string.not_available_short_version)
                }
            } else {
                stringResource(id = R.string.not_available_short_version)
            }

            Text(
                text = dealer?.street + ", " + dealer?.postcode + " " + dealer?.town + " (" + distance + ")",
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 10.dp),
                color = MaterialTheme.appColors.textSecondary,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = MaterialTheme.typography.body2
            )

            // The website row appears only for a non-null, non-empty URL; tapping opens it through
            // the platform URI handler.
            if (dealer?.websiteUrl != null && dealer.websiteUrl != "") {
                Text(
                    text = dealer.websiteUrl.toString(),
                    modifier = modifier
                        .padding(bottom = 10.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable { urlHandler.openUri(dealer.websiteUrl.toString()) },
                    color = MaterialTheme.appColors.accent,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.appTextStyles.link
                )
            }

            if (dealer?.phone != null && dealer.phone != "") {
                // Formats to E.164 using the dealer's country as the default region; a null
                // result, when the number cannot be parsed for that region, shows the
                // not-available text instead.
                val formattedPhoneNr = PhoneNumberUtils.formatNumberToE164(dealer.phone, dealer.country)
                val phoneText = formattedPhoneNr ?: stringResource(id = R.string.not_available)
                Text(
                    text = phoneText,
                    modifier = modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable { context.dialNumber(formattedPhoneNr ?: dealer.phone.toString()) },
                    color = MaterialTheme.appColors.accent,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.appTextStyles.link
                )
            }

            // Shown only for a non-empty address; tapping opens a mail composer addressed to it.
            if (dealer?.email != null && dealer.email != "") {
                Text(
                    text = dealer.email.toString(),
                    modifier = modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .clickable { context.startEmailIntentWrapper(dealer.email.toString()) },
                    color = MaterialTheme.appColors.accent,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = MaterialTheme.appTextStyles.link
                )
            }
        }
        // In favorite-management mode (not selectable) the favorite gets a remove button; every
        // other case gets the select/set-favorite button.
        if (!selectable && isFavorite) {
            ResetPreferredDealerButton(
                modifier = modifier,
                action = action,
                onClick = onDismissRequest
            )
        } else {
            DealerSelectButton(
                selectedDealerId = selectedDealerId,
                dealers = globalDealers,
                onDealerSelected = onDealerSelected,
                onClick = backAction,
                callback = callback,
                selectable = selectable
            )
        }
        // Close uses the same dismissal path as swiping the sheet away.
        TextButton(
            onClick = { onDismissRequest() },
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 50.dp)
        ) {
            Text("Close")
        }
    }

}

/**
 * The button is enabled only while a dealer id is selected. A click looks the dealer up by id in
 * `dealers`. In non-selectable mode it first hands the dealer to `callback` and then runs onClick
 * (the screen's back action), and in both modes it finally calls onDealerSelected. If the id
 * matches no dealer, the click does nothing.
 */
@Composable
private fun DealerSelectButton(
    selectedDealerId: String,
    dealers: DealerListState<Dealer>,
    onDealerSelected: (Dealer) -> Unit,
    onClick: () -> Unit,
    callback: DealerCallback?,
    selectable: Boolean,
) {
    AppButton(
        text = if (selectable) stringResource(id = R.string.select) else stringResource(
            id = R.string.set_favorite
        ),
        modifier = Modifier.padding(
            start = 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 0.dp
        ),
        enabled = selectedDealerId.isNotEmpty(),
        onClick = {
        // Repeats the enabled check so an empty id never reaches the lookup.
        if (selectedDealerId.isEmpty()) return@AppButton

        val dealer = dealers.items.firstOrNull { it.data?.id == selectedDealerId }?.data
        if (dealer != null) {
            if (!selectable) {
                callback?.execute(dealer)
                onClick.invoke()
            }
            onDealerSelected.invoke(dealer)
        }
    })
}

/**
 * Runs `action` first and then onClick, which DealerSelectionBottomSheet wires to its dismissal so
 * the sheet closes after the favorite is removed.
 */
@Composable
private fun ResetPreferredDealerButton(
    modifier: Modifier,
    action: Action?,
    onClick: () -> Unit,
) {
    AppButton(
        text = stringResource(id = R.string.remove_favorite),
        modifier = modifier.padding(horizontal = 20.dp, vertical = 30.dp),
        secondary = true,
        onClick = {
            action?.execute()
            onClick.invoke()
        }
    )
}

/**
 * Lays out one list row in three columns: a pin icon with the distance subtitle, the name over the
 * address, and either the favorite star or, when isInfoOnly, an info icon that calls
 * onInfoClicked. When `selected`, the row gets the accent background and its text and icons switch
 * to contrasting colours.
 */
@Composable
fun DealerRow(
    dealer: Dealer,
    isFavorite: Boolean,
    subtitle: String?,
    onClick: () -> Unit,
    backAction: () -> Unit,
    onInfoClicked: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    isInfoOnly: Boolean = false,
    callback: DealerCallback?,
    action: Action?,
) {
    val clickableModifier = modifier.clickable { onClick() }
    // Padding is added after the background, so the highlight also covers the row's horizontal
    // padding.
    val backgroundModifier = if (selected) {
        clickableModifier.background(MaterialTheme.appColors.accent)
    } else {
        clickableModifier
    }
    Row(
        modifier = backgroundModifier
            .padding(horizontal = 15.dp, vertical = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column {
            Icon(
                painter = painterResource(id = R.drawable.add_location),
                contentDescription = "location Icon",
                modifier = Modifier
                    .width(24.dp)
                    .height(24.dp),
                tint = if (selected) {
                    MaterialTheme.appColors.onAccent
                } else {
                    MaterialTheme.appColors.accent
                }
            )
            Row(
                modifier = Modifier.height(IntrinsicSize.Max).padding(top = 5.dp),
            ) {
                Text(
                    text = subtitle ?: stringResource(id = R.string.not_available_short_version),
                    color = if (selected) {
                        MaterialTheme.colors.surface
                    } else {
                        MaterialTheme.appColors.textSecondary
                    },
                    style = MaterialTheme.appTextStyles.bodySmall
                )
            }
        }
        Column(
            modifier = Modifier.weight(1f).padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(modifier = Modifier.height(IntrinsicSize.Max)) {
                dealer.name?.let {
                    Text(
                        text = it,
                        color = if (selected) {
                            MaterialTheme.colors.surface
                        } else {
                            MaterialTheme.appColors.textPrimary
                        },
                        style = MaterialTheme.appTextStyles.titleSmall
                    )
                }
            }
            Row(modifier = Modifier.height(IntrinsicSize.Max)) {
                // Nullable address parts are joined with "+" the same way as in the sheet, giving
                // for example "Main Street, 1234 Town".
                Text(
                    text = dealer.street + ", " + dealer.postcode + " " + dealer.town,
                    color = if (selected) {
                        MaterialTheme.colors.surface
                    } else {
                        MaterialTheme.appColors.textTertiary
                    },
                    fontWeight = FontWeight(500),
                    style = MaterialTheme.appTextStyles.bodySmall
                )
            }
        }

        Column {
            if (!isInfoOnly) {
                Icon(
                    painter = if (isFavorite) {
                        painterResource(id = R.drawable.favorite_star_filled)
                    } else
                        painterResource(id = R.drawable.favorite_star),
                    contentDescription = "favorite icon",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable {
                            // A star tap on the favorite runs `action`; on any other dealer it
                            // hands that dealer to `callback`.
                            if (isFavorite) {
                                action?.execute()
                            } else {
                                callback?.execute(dealer)
                            }
                        },
                    tint = if (selected) {
                        MaterialTheme.appColors.onAccent
                    } else {
                        MaterialTheme.appColors.accent
                    },
                )
            } else {
                Icon(
                    painter = painterResource(id = R.drawable.ic_app_info),
                    contentDescription = "favorite icon",
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onInfoClicked() },
                    tint = MaterialTheme.appColors.textSecondary,
                )
            }
        }
    }
}


/**
 * Returns null for a negative distance, for a null unit and for any unit other than kilometers or
 * miles. Kilometers are rounded half up with roundToInt, so 420 m becomes 0 and "<1 km", 600 m
 * becomes "1 km" and 2500 m becomes "3 km". Miles divide the kilometers by 1.60934, so 5000 m
 * gives 3.107 and "3 mi", and 1200 m gives 0.746, which rounds to "1 mi".
 */
private fun formatDistance(distInMeters: Float, mileageUnit: OperationDurationUnit?): String? {
    if (distInMeters < 0) {
        return null
    }

    if (mileageUnit == OperationDurationUnit.KILOMETER) {
        // Distance in kilometers
        val km = (distInMeters / 1000).roundToInt()
        return if (km < 1) {
            "<1 km"
        } else {
            "$km km"
        }
    }

    if (mileageUnit == OperationDurationUnit.MILES) {
        // Distance in miles
        val miles = (distInMeters / 1000 / 1.60934).roundToInt()
        return if (miles < 1) {
            "<1 mi"
        } else {
            "$miles mi"
        }
    }

    return null
}

/**
 * ACTION_DIAL opens the dialer with the number filled in and places no call; runCatching discards
 * any failure, such as having no dialer app.
 */
private fun Context.dialNumber(to: String) {
    kotlin.runCatching {
        val phoneNumber = Uri.parse("tel:$to")
        startActivity(Intent(Intent.ACTION_DIAL, phoneNumber))
    }
}

/**
 * Sends an ACTION_SEND intent with an email item type and the address in EXTRA_EMAIL; any
 * Throwable, for example when no app handles it, is caught and ignored, so the tap simply does
 * nothing.
 */
private fun Context.startEmailIntentWrapper(to: String) {
    try {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "vnd.android.cursor.item/email"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
        startActivity(intent)
    } catch (_: Throwable) {}
}
