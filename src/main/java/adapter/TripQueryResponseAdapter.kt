/*
 * Reads the Trip query reply into TripQuery.Data, in the form Apollo's compiler gives response adapters
 * (one nested adapter per selected object).
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veldanix.bikeapp.TripQuery

/**
 * The chain starts at TripQueryDataAdapter, which reads trip via Trip, which reads data via Data1;
 * Data1 in turn reads lists of TripImage and TripFact objects. These names resolve to the siblings
 * inside this object, which are separate from the same-named adapters in
 * TripsQueryResponseAdapter.
 */
object TripQueryResponseAdapter {
    /**
     * Reads the single trip key. A missing key and a JSON null both leave trip null.
     */
    object TripQueryDataAdapter : Adapter<TripQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("trip")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripQuery.Data {
            var _trip: TripQuery.Trip? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() opens and closes the trip object. nullable() short-circuits a JSON
                    // null, so Trip.fromJson is never called for it.
                    0 -> _trip = Trip.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return TripQuery.Data(
                        trip = _trip,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripQuery.Data) {
            writer.name("trip")
            Trip.obj().nullable().toJson(writer, customScalarAdapters, value.trip)
        }
    }

    /**
     * Envelope around the trip record that carries only data, so {"trip": {"data": null}} yields
     * Trip(data = null) rather than an error.
     */
    object Trip : Adapter<TripQuery.Trip> {
        val RESPONSE_NAMES: List<String> = listOf("data")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripQuery.Trip {
            var _data: TripQuery.Data1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _data = Data1.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return TripQuery.Trip(
                        data = _data,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripQuery.Trip) {
            writer.name("data")
            Data1.obj().nullable().toJson(writer, customScalarAdapters, value.data)
        }
    }

    object Data1 : Adapter<TripQuery.Data1> {
        /**
         * Thirteen names, where position n here is branch n in fromJson; for example, "tripImages"
         * is 9 and "createdAt" is 11. Adding a field means appending a name here and adding a
         * local, a branch, a constructor argument and a write in toJson.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "title", "filePath", "order", "duration", "distance", "ratingFun", "ratingView", "ratingStreet", "tripImages", "tripFacts", "createdAt", "updatedAt")

        /**
         * order is the only required field of this record. Every other local may stay null, but
         * _order is forced with !! when the object ends, so a record without "order" throws
         * NullPointerException.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripQuery.Data1 {
            var _id: String? = null
            var _title: String? = null
            var _filePath: String? = null
            var _order: Int? = null
            var _duration: Int? = null
            var _distance: Double? = null
            var _ratingFun: Int? = null
            var _ratingView: Int? = null
            var _ratingStreet: Int? = null
            var _tripImages: List<TripQuery.TripImage>? = null
            var _tripFacts: List<TripQuery.TripFact>? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _filePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // This uses IntAdapter, not the nullable one, so "order": null fails here
                    // before the !! check is reached.
                    3 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // distance is a nullable Double, so a whole number such as 12 is read as 12.0.
                    5 -> _distance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _ratingFun = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _ratingView = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _ratingStreet = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // Reads a JSON array of image objects. nullable() allows the whole array to be
                    // null, list() reads each element, and obj() opens each element object for
                    // TripImage. A null element inside the array is not accepted because the
                    // element adapter is not nullable.
                    9 -> _tripImages = TripImage.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // Same shape as tripImages. An empty array gives an empty list, which is
                    // distinct from null.
                    10 -> _tripFacts = TripFact.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    11 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // createdAt and updatedAt are kept as raw strings; no date parsing happens
                    // here.
                    12 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return TripQuery.Data1(
                        id = _id,
                        title = _title,
                        filePath = _filePath,
                        order = _order!!,
                        duration = _duration,
                        distance = _distance,
                        ratingFun = _ratingFun,
                        ratingView = _ratingView,
                        ratingStreet = _ratingStreet,
                        tripImages = _tripImages,
                        tripFacts = _tripFacts,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        /**
         * Writes all thirteen keys in the order of RESPONSE_NAMES, nulls included, so the output
         * carries every key fromJson looks for.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripQuery.Data1) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("filePath")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.filePath)
            writer.name("order")
            // order always has a value here because the property is non-null, so IntAdapter never
            // sees null.
            IntAdapter.toJson(writer, customScalarAdapters, value.order)
            writer.name("duration")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.duration)
            writer.name("distance")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.distance)
            writer.name("ratingFun")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingFun)
            writer.name("ratingView")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingView)
            writer.name("ratingStreet")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingStreet)
            writer.name("tripImages")
            // A null list is written as JSON null. A non-null list becomes an array whose items
            // each go through TripImage.toJson inside their own object.
            TripImage.obj().list().nullable().toJson(writer, customScalarAdapters, value.tripImages)
            writer.name("tripFacts")
            TripFact.obj().list().nullable().toJson(writer, customScalarAdapters, value.tripFacts)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    /**
     * key and available are required and both are forced with !! at the end. {"key": "k"} without
     * available throws NullPointerException, while the two timestamps may be missing.
     */
    object TripFact : Adapter<TripQuery.TripFact> {
        val RESPONSE_NAMES: List<String> = listOf("key", "available", "createdAt", "updatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripQuery.TripFact {
            var _key: String? = null
            var _available: Boolean? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
                    // BooleanAdapter accepts only true or false; a JSON null here fails rather
                    // than reading as false.
                    1 -> _available = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return TripQuery.TripFact(
                        key = _key!!,
                        available = _available!!,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripQuery.TripFact) {
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("available")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.available)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    /**
     * id is the only required field of an image, so {"id": "7"} gives an image with null imagePath
     * and null timestamps. Unlike the trip record, where id is nullable, a missing image id throws
     * NullPointerException at the !! below.
     */
    object TripImage : Adapter<TripQuery.TripImage> {
        val RESPONSE_NAMES: List<String> = listOf("id", "imagePath", "createdAt", "updatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripQuery.TripImage {
            var _id: String? = null
            var _imagePath: String? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _imagePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return TripQuery.TripImage(
                        id = _id!!,
                        imagePath = _imagePath,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        /**
         * Mirrors fromJson field for field. id goes through StringAdapter because it is never null
         * on a built TripImage.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripQuery.TripImage) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("imagePath")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.imagePath)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

}
