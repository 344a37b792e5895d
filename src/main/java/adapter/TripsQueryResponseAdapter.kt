/*
 * Reads the Trips query reply into TripsQuery.Data, in the form Apollo's compiler gives response adapters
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
import com.veldanix.bikeapp.TripsQuery

/**
 * Data reads trips via Trips, which reads a list of Data1 records plus status, message and a list
 * of Error objects; each Data1 reads lists of TripImage and TripFact. All these names resolve to
 * this object's own nested adapters, separate from the identically shaped ones in
 * TripQueryResponseAdapter, so changing one does not change the other.
 */
object TripsQueryResponseAdapter {
    /**
     * Root adapter for the reply. A missing trips key and a JSON null both give Data(trips =
     * null).
     */
    object Data : Adapter<TripsQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("trips")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripsQuery.Data {
            var _trips: TripsQuery.Trips? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // nullable() stops at a JSON null. Otherwise obj() opens the envelope object
                    // and Trips.fromJson reads its four fields.
                    0 -> _trips = Trips.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return TripsQuery.Data(
                        trips = _trips,
                    )
                }
            }
        }

        /**
         * Always writes the trips key, writing null when there is no envelope.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripsQuery.Data) {
            writer.name("trips")
            Trips.obj().nullable().toJson(writer, customScalarAdapters, value.trips)
        }
    }

    /**
     * One trip record in the list. It has the same thirteen fields as the single-trip reply, but
     * reads them into TripsQuery.Data1 rather than TripQuery.Data1.
     */
    object Data1 : Adapter<TripsQuery.Data1> {
        /**
         * Positions line up with the branches below: "id" is 0, "order" is 3, "tripFacts" is 10
         * and "updatedAt" is 12. Reordering this list without the branches would store values in
         * the wrong locals.
         */
        val RESPONSE_NAMES: List<String> = listOf("id", "title", "filePath", "order", "duration", "distance", "ratingFun", "ratingView", "ratingStreet", "tripImages", "tripFacts", "createdAt", "updatedAt")

        /**
         * Only order is required. When the object ends, _order is forced with !!, so a record
         * lacking "order" throws NullPointerException, and because the record is read inside the
         * trips list, that exception ends the parse of the entire reply.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripsQuery.Data1 {
            var _id: String? = null
            var _title: String? = null
            var _filePath: String? = null
            var _order: Int? = null
            var _duration: Int? = null
            var _distance: Double? = null
            var _ratingFun: Int? = null
            var _ratingView: Int? = null
            var _ratingStreet: Int? = null
            var _tripImages: List<TripsQuery.TripImage>? = null
            var _tripFacts: List<TripsQuery.TripFact>? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                // A key that appears twice in the JSON overwrites the earlier value, since each
                // branch just reassigns its local.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _filePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // IntAdapter rejects a JSON null, so "order": null fails here before the !!
                    // check.
                    3 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _duration = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _distance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _ratingFun = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _ratingView = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _ratingStreet = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    // The array may be null, but each element must be an object. "tripImages": []
                    // gives the record an empty list, and "tripImages": null gives it null.
                    9 -> _tripImages = TripImage.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // Facts are parsed by this object's TripFact, where key and available are
                    // required, so one incomplete fact fails the whole record.
                    10 -> _tripFacts = TripFact.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    11 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return TripsQuery.Data1(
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
         * Writes every key in RESPONSE_NAMES order and writes nulls explicitly rather than
         * omitting them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripsQuery.Data1) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("filePath")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.filePath)
            writer.name("order")
            // order is non-null on a built record, so it is always written as a number.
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
            // Each image is written inside its own object by TripImage.toJson; a null list becomes
            // JSON null.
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
     * Envelope of the reply: data holds the trip records, with status, message and errors beside
     * it. All four are nullable, so {} yields a Trips with every field null.
     */
    object Trips : Adapter<TripsQuery.Trips> {
        /**
         * Four names feeding positions 0 to 3 of the branches below.
         */
        val RESPONSE_NAMES: List<String> = listOf("data", "status", "message", "errors")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripsQuery.Trips {
            var _data: List<TripsQuery.Data1>? = null
            var _status: Int? = null
            var _message: String? = null
            var _errors: List<TripsQuery.Error>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Reads an array of trip records. An empty array gives an empty list and a
                    // JSON null gives null, but a null element inside the array fails because the
                    // element adapter is not nullable.
                    0 -> _data = Data1.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // status and message are read independently of data, so a reply can carry both
                    // records and a status or message.
                    1 -> _status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Error entries are parsed by this file's Error adapter, where both fields are
                    // required, so a single incomplete error object fails the whole reply.
                    3 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return TripsQuery.Trips(
                        data = _data,
                        status = _status,
                        message = _message,
                        errors = _errors,
                    )
                }
            }
        }

        /**
         * Writes data, status, message and errors in that order, each as null when missing.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripsQuery.Trips) {
            writer.name("data")
            Data1.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("errors")
            // A null errors list is written as JSON null; otherwise each error is written as its
            // own object.
            Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
        }
    }

    /**
     * id is required and a missing id throws NullPointerException at the !! below, while
     * imagePath, createdAt and updatedAt may be absent.
     */
    object TripImage : Adapter<TripsQuery.TripImage> {
        val RESPONSE_NAMES: List<String> = listOf("id", "imagePath", "createdAt", "updatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripsQuery.TripImage {
            var _id: String? = null
            var _imagePath: String? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // This uses StringAdapter, so "id": null fails on read rather than at the !!
                    // check.
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _imagePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return TripsQuery.TripImage(
                        id = _id!!,
                        imagePath = _imagePath,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        /**
         * Mirrors fromJson: id goes through the non-null StringAdapter and the other three fields
         * through the nullable one.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripsQuery.TripImage) {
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

    /**
     * key and available are required and forced with !! at the end. For {"key": "k", "available":
     * true}, the timestamps come back null.
     */
    object TripFact : Adapter<TripsQuery.TripFact> {
        val RESPONSE_NAMES: List<String> = listOf("key", "available", "createdAt", "updatedAt")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripsQuery.TripFact {
            var _key: String? = null
            var _available: Boolean? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
                    // BooleanAdapter reads only true or false; a JSON null fails instead of
                    // becoming false.
                    1 -> _available = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return TripsQuery.TripFact(
                        key = _key!!,
                        available = _available!!,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        /**
         * Writes the four keys in RESPONSE_NAMES order; available is always a concrete Boolean.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripsQuery.TripFact) {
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
     * Both fields are required. {"errorCode": "c"} without message throws NullPointerException at
     * the !! below, and an explicit null for either field fails inside StringAdapter.
     */
    object Error : Adapter<TripsQuery.Error> {
        val RESPONSE_NAMES: List<String> = listOf("errorCode", "message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripsQuery.Error {
            var _errorCode: String? = null
            var _message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _errorCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    // message here is a required String, unlike the nullable message on the Trips
                    // envelope.
                    1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return TripsQuery.Error(
                        errorCode = _errorCode!!,
                        message = _message!!,
                    )
                }
            }
        }

        /**
         * Writes errorCode then message, both through StringAdapter because neither can be null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripsQuery.Error) {
            writer.name("errorCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
            writer.name("message")
            StringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }

}
