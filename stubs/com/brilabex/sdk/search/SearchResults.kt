/* Stand-in for the map engine's search requests and results (outside code). */
package com.brilabex.sdk.search

import android.os.Parcel
import android.os.Parcelable

import com.brilabex.sdk.places.Place
import com.brilabex.sdk.places.PlaceDetail
import com.brilabex.sdk.places.PlaceLink
import com.brilabex.sdk.position.GeoCoordinates

/** A request for the full result behind an autocomplete entry. */
data class GeocodeLocationRequest(val locationId: String)

/** A request for places of the given categories within the radius (metres; 0 for any distance). */
data class PlaceRequest @JvmOverloads constructor(
    val location: GeoCoordinates,
    val categories: List<String>,
    val radius: Int,
    val maxResultsCount: Int = 100
)

/** The places a PlaceRequest found. */
data class PlacesResult(val places: List<Place>)

/** Address parts of a map result. */
enum class MapResultComponent { COUNTRY, ADMIN_LEVEL_1, ADMIN_LEVEL_2, ADMIN_LEVEL_8, STREET, HOUSE_NUMBER, POSTAL_CODE }

/** How a search went. */
enum class ResultStatus { SUCCESS, NO_RESULTS, ERROR }

/** An autocomplete entry: its texts with their highlighted ranges, type, distance and a location id to geocode. */
open class AutocompleteResult(
    val title: String,
    val titleHighlights: List<StringRange>,
    val subtitle: String,
    val subtitleHighlights: List<StringRange>,
    val type: ResultType,
    val distance: Int,
    val categoryTags: List<String>,
    val locationId: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title); dest.writeList(titleHighlights); dest.writeString(subtitle)
        dest.writeList(subtitleHighlights); dest.writeInt(type.ordinal); dest.writeInt(distance)
        dest.writeStringList(categoryTags); dest.writeString(locationId)
    }

    companion object {
        /** Reads an entry back as a plain AutocompleteResult (the app's data items of flat entries stay out). */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AutocompleteResult> {
            override fun createFromParcel(source: Parcel) = AutocompleteResult(
                source.readString()!!, ranges(source), source.readString()!!,
                ranges(source), ResultType.values()[source.readInt()], source.readInt(),
                source.createStringArrayList()!!, source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AutocompleteResult>(size)
        }

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        private fun ranges(source: Parcel) = source.readArrayList(StringRange::class.java.classLoader) as List<StringRange>
    }
}

/** Autocomplete entries of the app's own data, carrying the data item. */
open class FlatDataAutocompleteResult(title: String, subtitle: String, distance: Int, locationId: String, val payload: Any) :
    AutocompleteResult(title, emptyList(), subtitle, emptyList(), ResultType.FLAT_DATA, distance, emptyList(), locationId)

class ContactDataAutocompleteResult(title: String, subtitle: String, distance: Int, locationId: String, payload: Any) :
    FlatDataAutocompleteResult(title, subtitle, distance, locationId, payload)

class FavoriteDataAutocompleteResult(title: String, subtitle: String, distance: Int, locationId: String, payload: Any) :
    FlatDataAutocompleteResult(title, subtitle, distance, locationId, payload)

class HistoryDataAutocompleteResult(title: String, subtitle: String, distance: Int, locationId: String, payload: Any) :
    FlatDataAutocompleteResult(title, subtitle, distance, locationId, payload)

class CustomPlaceDataAutocompleteResult(title: String, subtitle: String, distance: Int, locationId: String, payload: Any) :
    FlatDataAutocompleteResult(title, subtitle, distance, locationId, payload)

/** A geocoded result: a title and a location. */
open class GeocodingResult(val title: String, val location: GeoCoordinates, val type: ResultType)

/** A place found by the search. */
class PlaceResult(val placeLink: PlaceLink, val details: List<PlaceDetail>) :
    GeocodingResult(placeLink.name, placeLink.location, ResultType.PLACE)

/** An address found by the search, with its parts. */
open class MapResult(
    title: String,
    location: GeoCoordinates,
    type: ResultType,
    val iso: String,
    val addressComponent: Map<MapResultComponent, String>
) : GeocodingResult(title, location, type)

/** A house number found by the search. */
class HouseNumberResult(title: String, location: GeoCoordinates, iso: String, addressComponent: Map<MapResultComponent, String>) :
    MapResult(title, location, ResultType.HOUSE_NUMBER, iso, addressComponent)
