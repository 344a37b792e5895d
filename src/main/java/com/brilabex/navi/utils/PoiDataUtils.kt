/*
 * Turns the app's different kinds of search results and saved places into PoiData, always as a
 * Single, so callers handle immediate and asynchronous conversions the same way.
 * searchResultToPoiData is the entry point: it picks a converter by the autocomplete result type
 * and, for flat data, by the item's concrete class. Favorites, recents and custom places share
 * loadPoiDetailIfKnownCategory. It searches the stored category at the stored coordinates, matches
 * one place exactly and loads that place's external id. The caller then copies phone, mail, URL
 * and brand details from the matched place onto its builder. SDK geocoding results are mapped
 * synchronously by the GeocodingResult.toPoiData extension at the end.
 */
package com.brilabex.navi.utils

import com.brilabex.navi.managers.contacts.ContactData
import com.brilabex.navi.managers.contacts.ContactsManager
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.poidetail.PoiDataBuilder
import com.brilabex.navi.search.AllHighlightedText
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.search.results.ContactSearchResultItem
import com.brilabex.navi.search.results.CustomPlaceSearchResultItem
import com.brilabex.navi.search.results.FavoriteResultItem
import com.brilabex.navi.search.results.HistoryResultItem
import com.brilabex.navi.search.results.SearchResultItem
import com.brilabex.navi.utils.extensions.getPlaceDetailData
import com.brilabex.navi.utils.extensions.toPoiData
import com.brilabex.sdk.places.Place
import com.brilabex.sdk.position.GeoCoordinates
import com.brilabex.sdk.rx.places.RxPlacesManager
import com.brilabex.sdk.search.GeocodingResult
import com.brilabex.sdk.search.HouseNumberResult
import com.brilabex.sdk.search.MapResult
import com.brilabex.sdk.search.MapResultComponent
import com.brilabex.sdk.search.PlaceRequest
import com.brilabex.sdk.search.PlaceResult
import com.brilabex.sdk.search.ResultType
import io.reactivex.Single

/**
 * Hands the whole conversion to the contacts manager, so no place search is run for contacts.
 */
fun contactResultToPoiData(contactsManager: ContactsManager, contactResult: ContactData): Single<PoiData> {
    return contactsManager.getContactPoiData(contactResult)
}

/**
 * The favorite's own name, coordinates, category and address always fill the builder. The place
 * lookup only adds contact and brand details, so an empty or unknown category still produces
 * PoiData, just without them. The title is passed through unchanged and may be null.
 */
fun favoriteResultToPoiData(rxPlacesManager: RxPlacesManager, naviSearchManager: NaviSearchManager,
                            favoriteResult: Favorite, title: HighlightedText? = null): Single<PoiData> {
    // The filter accepts a place only if its link has exactly the stored coordinates and category,
    // compared with equals. A nearby place of the same category is therefore not taken.
    return loadPoiDetailIfKnownCategory(
        rxPlacesManager,
        naviSearchManager,
        favoriteResult.coordinates,
        favoriteResult.poiCategory
    ) {
        (it.link.location == favoriteResult.coordinates && it.link.category == favoriteResult.poiCategory)
    }.map { placeOptional ->
            PoiDataBuilder()
                .setTitle(title)
                .setPoiName(favoriteResult.title)
                .setCoordinates(favoriteResult.coordinates)
                .setPoiCategory(favoriteResult.poiCategory)
                .setIso(favoriteResult.address.iso)
                .setCity(favoriteResult.address.city)
                .setStreet(favoriteResult.address.street)
                .setHouseNumber(favoriteResult.address.number)
                .setPostal(favoriteResult.address.zipCode)
                .apply {
                    // The first element of the pair, the external id, is not read here; only the
                    // matched Place supplies details. When no place matched, phone, mail, URL and
                    // brand stay unset on the builder.
                    placeOptional.value?.second?.let {
                        setPhone(it.getPlaceDetailData("SYPhone"))
                        setEmail(it.getPlaceDetailData("SYMail"))
                        setUrl(it.getPlaceDetailData("SYUrl"))
                        setBrand(it.getPlaceDetailData("SYBrand"))
                    }
                }.build()
        }
}

/**
 * Wraps the synchronous extension below in a Single that emits at once.
 */
fun geocodingResultToPoiData(geocodingResult: GeocodingResult): Single<PoiData> {
    return Single.just(geocodingResult.toPoiData())
}

/**
 * Return place details by querying [NaviSearchManager.searchPlaces] if [poiCategory] is not empty and not unknown.
 */
private fun loadPoiDetailIfKnownCategory(
    rxPlacesManager: RxPlacesManager,
    naviSearchManager: NaviSearchManager,
    geoCoordinates: GeoCoordinates,
    poiCategory: String,
    placeFilter: (Place) -> Boolean
): Single<Optional<Pair<String, Place>>> {
    // An empty category, or one equal to "SYUnknown", skips the search and emits an empty Optional
    // at once.
    return if (poiCategory.isNotEmpty() && poiCategory != "SYUnknown") {
        // Only the first place in the returned list that passes placeFilter is kept. For example,
        // if three places come back and the second and third both pass, the second is used. A
        // match has its external id loaded and is paired as (externalId, place). No match gives an
        // empty Optional rather than an error, while errors from the search or the id load
        // propagate through the Single.
        naviSearchManager.searchPlaces(
            PlaceRequest(
                geoCoordinates,
                listOf(poiCategory),
                0
            )
        )
            .map { list ->
                Optional(list.find { placeFilter(it) })
            }
            .flatMap { placeOptional ->
                placeOptional.value?.let { place ->
                    rxPlacesManager.loadExternalId(place.link)
                        .map { externalId ->
                            Optional(externalId to place)
                        }
                } ?: Single.just(emptyOptional())
            }
    } else {
        // This is the same empty result as the no-match case, so callers handle both alike.
        Single.just(emptyOptional())
    }
}

/**
 * Follows the same flow as favoriteResultToPoiData, but for a persisted custom place. The fully
 * qualified parameter type keeps it apart from the SDK Place imported above.
 */
fun placeResultToPoiData(rxPlacesManager: RxPlacesManager, naviSearchManager: NaviSearchManager,
                         placeResult: com.brilabex.navi.persistence.model.Place, title: HighlightedText? = null): Single<PoiData> {
    return loadPoiDetailIfKnownCategory(
        rxPlacesManager,
        naviSearchManager,
        placeResult.coordinates,
        placeResult.poiCategory
    ) {
        (it.link.location == placeResult.coordinates && it.link.category == placeResult.poiCategory)
    }
        .map { placeOptional ->
            PoiDataBuilder()
                .setTitle(title)
                .setPoiName(placeResult.title)
                .setCoordinates(placeResult.coordinates)
                .setPoiCategory(placeResult.poiCategory)
                .setIso(placeResult.address.iso)
                .setCity(placeResult.address.city)
                .setStreet(placeResult.address.street)
                .setHouseNumber(placeResult.address.number)
                .setPostal(placeResult.address.zipCode)
                .apply {
                    // The details come from the matched SDK place, not from the stored custom
                    // place.
                    placeOptional.value?.second?.let {
                        setPhone(it.getPlaceDetailData("SYPhone"))
                        setEmail(it.getPlaceDetailData("SYMail"))
                        setUrl(it.getPlaceDetailData("SYUrl"))
                        setBrand(it.getPlaceDetailData("SYBrand"))
                    }
                }.build()
        }
}

/**
 * Follows the same flow for a history entry, except that the POI name comes from poiName instead
 * of title.
 */
fun recentResultToPoiData(rxPlacesManager: RxPlacesManager, naviSearchManager: NaviSearchManager,
                          recentResult: Recent, title: HighlightedText? = null): Single<PoiData> {
    return loadPoiDetailIfKnownCategory(
        rxPlacesManager,
        naviSearchManager,
        recentResult.coordinates,
        recentResult.poiCategory
    ) {
        (it.link.location == recentResult.coordinates && it.link.category == recentResult.poiCategory)
    }
        .map { placeOptional ->
            PoiDataBuilder()
                .setTitle(title)
                .setPoiName(recentResult.poiName)
                .setCoordinates(recentResult.coordinates)
                .setPoiCategory(recentResult.poiCategory)
                .setIso(recentResult.address.iso)
                .setCity(recentResult.address.city)
                .setStreet(recentResult.address.street)
                .setHouseNumber(recentResult.address.number)
                .setPostal(recentResult.address.zipCode)
                .apply {
                    // Without a matched place, the PoiData keeps only the stored name,
                    // coordinates, category and address.
                    placeOptional.value?.second?.let {
                        setPhone(it.getPlaceDetailData("SYPhone"))
                        setEmail(it.getPlaceDetailData("SYMail"))
                        setUrl(it.getPlaceDetailData("SYUrl"))
                        setBrand(it.getPlaceDetailData("SYBrand"))
                    }
                }.build()
        }
}

/**
 * Converts an SDK Place synchronously through its toPoiData extension and wraps the result in a
 * Single.
 */
fun sdkPlaceResultToPoiData(place: Place): Single<PoiData> {
    return Single.just(place.toPoiData())
}

fun searchResultToPoiData(rxPlacesManager: RxPlacesManager, naviSearchManager: NaviSearchManager,
                          contactsManager: ContactsManager, searchResultItem: SearchResultItem): Single<PoiData> {
    // Place and address-like types fetch the geocoding detail for locationId and map it fully
    // through GeocodingResult.toPoiData. Any other non-flat type also fetches the detail, but
    // keeps only the item's title and the returned location.
    return when (searchResultItem.autocompleteResult.type) {
        ResultType.PLACE, ResultType.POSTAL_CODE, ResultType.HOUSE_NUMBER, ResultType.STREET, ResultType.ADMIN_AREA ->
            naviSearchManager.autocompleteDetail(searchResultItem.autocompleteResult.locationId)
                .map {
                    it.toPoiData()
                }

        // Flat data items carry their own stored data, so they are converted from it instead of
        // from an autocomplete detail lookup.
        ResultType.FLAT_DATA -> {
            with(searchResultItem) {
                // A flat item whose class is not listed yields a failed Single holding
                // IllegalStateException, so the error reaches the subscriber instead of being
                // thrown here.
                when (this) {
                    is ContactSearchResultItem ->
                        contactResultToPoiData(contactsManager, contactData)
                    is FavoriteResultItem ->
                        favoriteResultToPoiData(rxPlacesManager, naviSearchManager, favorite, title)
                    is HistoryResultItem ->
                        recentResultToPoiData(rxPlacesManager, naviSearchManager, recent, title)
                    is CustomPlaceSearchResultItem ->
                        placeResultToPoiData(rxPlacesManager, naviSearchManager, place, title)
                    else -> Single.error(IllegalStateException("Unsupported FlatData type"))
                }
            }
        }

        else -> naviSearchManager.autocompleteDetail(searchResultItem.autocompleteResult.locationId)
            .map { geocodingResult ->
                PoiDataBuilder()
                    .setPoiName(searchResultItem.title)
                    .setCoordinates(geocodingResult.location)
                    .build()
            }

    }
}

/**
 * Branches are tested in order, and the first matching type wins. A place result reads every
 * address and contact field from its detail keys. City, street, house number and postal code are
 * wrapped as fully highlighted text only when their key returns a value. House number and map
 * results read the addressComponent map, with ADMIN_LEVEL_8 used as the city. Any other result
 * gets only a title and a location.
 */
fun GeocodingResult.toPoiData(): PoiData {
    return when (this) {
        is PlaceResult ->
            PoiDataBuilder()
                .setPoiName(AllHighlightedText(placeLink.name))
                .setCoordinates(placeLink.location)
                .setPoiCategory(placeLink.category)
                .setIso(this.getPlaceDetailData("SYIso"))
                .setCity(this.getPlaceDetailData("SYCity")?.let { AllHighlightedText(it) })
                .setStreet(this.getPlaceDetailData("SYStreet")?.let { AllHighlightedText(it) })
                .setHouseNumber(this.getPlaceDetailData("SYHouseNum")?.let { AllHighlightedText(it) })
                .setPostal(this.getPlaceDetailData("SYPostal")?.let { AllHighlightedText(it) })
                .setPhone(this.getPlaceDetailData("SYPhone"))
                .setEmail(this.getPlaceDetailData("SYMail"))
                .setUrl(this.getPlaceDetailData("SYUrl"))
                .setBrand(this.getPlaceDetailData("SYBrand"))
                .setOpenHours(this.getPlaceDetailData("SYOpenHours"))
                .build()
        is HouseNumberResult ->
            PoiDataBuilder()
                .setPoiName(title)
                .setCoordinates(location)
                .setIso(iso)
                .setCity(addressComponent[MapResultComponent.ADMIN_LEVEL_8])
                .setStreet(addressComponent[MapResultComponent.STREET])
                .setHouseNumber(addressComponent[MapResultComponent.HOUSE_NUMBER])
                .setPostal(addressComponent[MapResultComponent.POSTAL_CODE])
                .build()
        is MapResult ->
            PoiDataBuilder()
                .setPoiName(title)
                .setCoordinates(location)
                .setIso(iso)
                .setCity(addressComponent[MapResultComponent.ADMIN_LEVEL_8])
                .setStreet(addressComponent[MapResultComponent.STREET])
                .setHouseNumber(addressComponent[MapResultComponent.HOUSE_NUMBER])
                .setPostal(addressComponent[MapResultComponent.POSTAL_CODE])
                .build()
        else ->
            PoiDataBuilder()
                .setPoiName(title)
                .setCoordinates(location)
                .build()
    }
}
