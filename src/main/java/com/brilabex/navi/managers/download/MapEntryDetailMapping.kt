/*
 * The steps DownloadManagerImpl chains when it loads the map catalog (local = the installed maps):
 * engine details to map entries with their install status, keyed by iso, and the loaded maps
 * applied to the manager's catalog, continents and installed-map subjects.
 */
package com.brilabex.navi.managers.download

import com.brilabex.navi.managemaps.Continent
import com.brilabex.navi.managemaps.Country
import com.brilabex.navi.managemaps.Region
import com.brilabex.sdk.rx.map.CountryDetailsWrapper
import com.brilabex.sdk.rx.map.MapStatusWrapper
import com.brilabex.sdk.rx.map.RegionDetailsWrapper
import io.reactivex.Completable

internal fun CountryDetailsWrapper.toEntryDetail() = MapEntryDetail(countryDetail = this)

internal fun RegionDetailsWrapper.toEntryDetail() = MapEntryDetail(regionDetail = this)

internal fun RegionDetailsWrapper.regionDetailsToEntry() = toEntryDetail()

internal fun List<CountryDetailsWrapper>.toCountries() = CountryDetailsToIterable(this)

@Suppress("UNUSED_PARAMETER")
internal fun CountryDetailsWrapper.countryFromDetail(local: Boolean) = Country(iso = isoCode, detail = countryDetails)

internal fun Country.countryWithStatus(status: MapStatusWrapper) = apply { this.status = status.status }

internal fun Country.toStatusPair() = iso to this

internal fun List<Pair<String, Country>>.pairsToMap() = CountryPairsToMap(this)

/** A region detail the engine answered for (the region exists in this catalog). */
internal fun MapEntryDetail.hasRegionUpdate() = isValid()

internal fun MapEntryDetail.regionFromEntry() = Region(iso(), region().regionDetails)

internal fun Region.regionWithStatus(status: MapStatusWrapper) = apply { this.status = status.status }

internal fun Region.regionStatusPair() = iso to this

internal fun List<Pair<String, Region>>.regionStatusMap() = RegionPairsToMap(this)

/**
 * The installed countries (local) or the whole catalog with its continents; then the regions of
 * those countries are loaded the same way.
 */
internal fun DownloadManagerImpl.applyLoadedMaps(local: Boolean, loaded: Map<String, Country>): Completable {
    if (local) {
        installedCountriesObservable.onNext(loaded)
        persistenceManager.installedMapsNumber = loaded.size
    } else {
        loaded.values.groupBy { it.detail.continentName }.forEach { (continent, countries) ->
            continentsMap[continent] = countries.map { it.iso }.sorted()
        }
        countriesObservable.onNext(loaded)
        continentsObservable.onNext(continentsMap.mapValues { (name, isos) -> Continent(name, isos) })
    }
    return loadRegions(loaded.values.flatMap { it.regions }, local)
}

internal fun DownloadManagerImpl.applyLoadedRegions(local: Boolean, loaded: Map<String, Region>): Completable =
    Completable.fromAction {
        if (local) installedRegionsObservable.onNext(loaded) else regionsObservable.onNext(loaded)
    }
