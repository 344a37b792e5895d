/*
 * Wraps one of seven kinds of search or saved-place result and builds a Single of PoiData for it
 * only when poiData is first read. Each public constructor records its data in the matching result
 * field, stores just the managers that kind needs, and passes a Result tag to the private
 * constructor. On first read, the lazy block switches on that tag and reads only that kind's
 * fields. It then either delegates to a manager or wraps the data directly in Single.just.
 */
package com.brilabex.navi.search.data

import com.brilabex.navi.utils.contactResultToPoiData
import com.brilabex.navi.utils.favoriteResultToPoiData
import com.brilabex.navi.utils.geocodingResultToPoiData
import com.brilabex.navi.utils.placeResultToPoiData
import com.brilabex.navi.utils.recentResultToPoiData
import com.brilabex.navi.utils.sdkPlaceResultToPoiData
import com.brilabex.navi.utils.searchResultToPoiData
import com.brilabex.navi.managers.contacts.ContactData
import com.brilabex.navi.managers.contacts.ContactsManager
import com.brilabex.navi.persistence.model.Favorite
import com.brilabex.navi.persistence.model.Place
import com.brilabex.navi.persistence.model.Recent
import com.brilabex.navi.poidetail.PoiData
import com.brilabex.navi.search.NaviSearchManager
import com.brilabex.navi.search.results.SearchResultItem
import com.brilabex.sdk.rx.places.RxPlacesManager
import com.brilabex.sdk.search.GeocodingResult

import io.reactivex.Single

/**
 * Private, so every instance is made through a typed constructor, and the tag always matches the
 * field that constructor fills.
 */
class LazyPoiData private constructor(type: Result) {

    /**
     * This initializer runs before any secondary constructor body, when the result and manager
     * fields are still unset. It stays safe only because lazy defers the block until poiData is
     * read, after construction has finished. Evaluating it eagerly would hit unset lateinit
     * fields.
     */
    private val poiDataCacheLazy = lazy {
        createPoiDataCache(type, this)
    }

    /**
     * Each constructor sets only a subset of these. For example, SEARCH sets all three, RECENT,
     * PLACE and FAVORITE leave contactsManager unset, and SDK_PLACE and GEOCODING set none.
     * Reading an unset one throws UninitializedPropertyAccessException.
     */
    lateinit var contactsManager: ContactsManager
    lateinit var naviSearchManager: NaviSearchManager
    lateinit var rxPlacesManager: RxPlacesManager

    /**
     * Exactly one of these is set per instance: the one matching the constructor's Result tag.
     */
    lateinit var searchResult: SearchResultItem
    lateinit var recentResult: Recent
    lateinit var sdkPlaceResult: com.brilabex.sdk.places.Place
    lateinit var placeResult: Place
    lateinit var favoriteResult: Favorite
    lateinit var contactResult: ContactData
    lateinit var geocodingResult: GeocodingResult

    /**
     * Selects which field and which creation path the lazy block uses.
     */
    enum class Result {
        SEARCH,
        RECENT,
        SDK_PLACE,
        PLACE,
        FAVORITE,
        CONTACT,
        GEOCODING
    }

    /**
     * The only kind that passes contactsManager as well as the search and places managers to the
     * builder.
     */
    constructor(data: SearchResultItem,
                naviSearchManager: NaviSearchManager,
                rxPlacesManager: RxPlacesManager,
                contactsManager: ContactsManager) : this(Result.SEARCH) {
        this.naviSearchManager = naviSearchManager
        this.rxPlacesManager = rxPlacesManager
        this.contactsManager = contactsManager
        searchResult = data
    }

    constructor(data: Recent,
                naviSearchManager: NaviSearchManager,
                rxPlacesManager: RxPlacesManager) : this(Result.RECENT) {
        this.naviSearchManager = naviSearchManager
        this.rxPlacesManager = rxPlacesManager
        recentResult = data
    }

    /**
     * No managers are needed, because the data is turned into PoiData directly.
     */
    constructor(data: com.brilabex.sdk.places.Place) : this(Result.SDK_PLACE) {
        sdkPlaceResult = data
    }

    constructor(data: Place,
                naviSearchManager: NaviSearchManager,
                rxPlacesManager: RxPlacesManager) : this(Result.PLACE) {
        this.rxPlacesManager = rxPlacesManager
        this.naviSearchManager = naviSearchManager
        placeResult = data
    }

    constructor(data: Favorite,
                naviSearchManager: NaviSearchManager,
                rxPlacesManager: RxPlacesManager) : this(Result.FAVORITE) {
        this.rxPlacesManager = rxPlacesManager
        this.naviSearchManager = naviSearchManager
        favoriteResult = data
    }

    constructor(data: ContactData, contactsManager: ContactsManager) : this(Result.CONTACT) {
        this.contactsManager = contactsManager
        contactResult = data
    }

    constructor(geocodingResult: GeocodingResult) : this(Result.GEOCODING) {
        this.geocodingResult = geocodingResult
    }

    /**
     * Kotlin's default lazy is synchronized, so the block runs at most once. Every later read
     * returns the same Single instance.
     */
    private val poiDataCache: Single<PoiData>
        get() = poiDataCacheLazy.value

    val poiData: Single<PoiData>
        get() = poiDataCache
}

// Only the dependencies set by the constructor matching the given type are used.
private fun LazyPoiData.createPoiDataCache(type: LazyPoiData.Result, poiData: LazyPoiData): Single<PoiData> {
    // The when covers every Result value, so adding a new tag fails to compile until a branch is
    // added here.
    return when (type) {
        LazyPoiData.Result.SEARCH -> {
            with(poiData) {
                searchResultToPoiData(rxPlacesManager, naviSearchManager, contactsManager, searchResult)
            }
        }
        LazyPoiData.Result.RECENT -> {
            with(poiData) {
                recentResultToPoiData(rxPlacesManager, naviSearchManager, recentResult)
            }
        }
        // The PoiData is built at first access, not at construction.
        LazyPoiData.Result.SDK_PLACE -> sdkPlaceResultToPoiData(poiData.sdkPlaceResult)
        LazyPoiData.Result.PLACE -> {
            with(poiData) {
                placeResultToPoiData(rxPlacesManager, naviSearchManager, placeResult)
            }
        }
        LazyPoiData.Result.FAVORITE -> {
            with(poiData) {
                favoriteResultToPoiData(rxPlacesManager, naviSearchManager, favoriteResult)
            }
        }
        LazyPoiData.Result.CONTACT -> {
            with(poiData) {
                // Uses the contacts manager rather than the search manager, which this kind never
                // receives.
                contactResultToPoiData(contactsManager, contactResult)
            }
        }
        LazyPoiData.Result.GEOCODING -> geocodingResultToPoiData(poiData.geocodingResult)
    }
}
