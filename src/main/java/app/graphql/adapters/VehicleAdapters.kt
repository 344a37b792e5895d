/*
 * Converts a case-list response between JSON and the CaseInfo model types using Apollo Kotlin
 * adapters. Reading starts at SparxCasesAdapter, which hands the "sparxCases" object to
 * ResponseAdapter. ResponseAdapter reads the list under "data" through VehicleAdapter, which
 * delegates to ServiceExecutionAdapter and VehicleLocationAdapter, and VehicleLocationAdapter
 * delegates to CoordinatesAdapter. Every fromJson loops on selectName over its RESPONSE_NAMES,
 * keeps each recognised value in a local and builds the result once the object has no more names;
 * the obj() wrapper opens and closes each nested JSON object. Each toJson writes the same keys in
 * RESPONSE_NAMES order, so its output can be read back by fromJson.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veldanix.bikeapp.CaseInfo.CaseDetails
import com.veldanix.bikeapp.CaseInfo.CasesResult
import com.veldanix.bikeapp.CaseInfo.Coordinates
import com.veldanix.bikeapp.CaseInfo.RsaCase
import com.veldanix.bikeapp.CaseInfo.SettingsResponse
import com.veldanix.bikeapp.CaseInfo.VehicleLocation

object VehicleAdapters {
    /**
     * A missing or null "sparxCases" gives a SettingsResponse whose sparxCases is null rather than
     * an error, because the field adapter is wrapped in nullable().
     */
    object SparxCasesAdapter : Adapter<SettingsResponse> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SettingsResponse {
            var _sparxCases: CasesResult? = null
            while (true) {
                // selectName returns the index of the next key found in RESPONSE_NAMES and skips
                // the values of unknown keys. Once the object is exhausted it returns -1, which
                // falls into else and returns the result; a repeated key overwrites the earlier
                // value.
                when (reader.selectName(SparxCasesAdapter.RESPONSE_NAMES)) {
                    0 -> _sparxCases =
                        ResponseAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return SettingsResponse(
                        sparxCases = _sparxCases
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SettingsResponse
        ) {
            // Only the field name and value are written here, not the enclosing braces, so the
            // caller must already have opened an object on writer.
            writer.name("sparxCases")
            ResponseAdapter.obj().nullable()
                .toJson(writer, customScalarAdapters, value.sparxCases)
        }

        /**
         * The positions in this list are the numbers matched in fromJson's when branches, so
         * reordering entries without reordering the branches would store values in the wrong
         * fields.
         */
        val RESPONSE_NAMES = listOf(
            "sparxCases"
        )
    }

    object ResponseAdapter : Adapter<CasesResult> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CasesResult {
            // All three fields are nullable, so any key absent from the response leaves its local
            // null and the CasesResult is still built.
            var _status: Int? = null
            var _message: String? = null
            var _data: List<RsaCase?>? = null
            while (true) {
                when (reader.selectName(ResponseAdapter.RESPONSE_NAMES)) {
                    0 -> _status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _message =
                        NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // A null "data" gives null; otherwise each element is either null or an object
                    // decoded by VehicleAdapter, so [null, {...}] becomes a two-element list whose
                    // first entry is null.
                    2 -> _data =
                        VehicleAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return CasesResult(
                        status = _status,
                        message = _message,
                        data = _data
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CasesResult
        ) {
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
            writer.name("data")
            VehicleAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
        }

        val RESPONSE_NAMES = listOf(
            "status",
            "message",
            "data"
        )
    }

    object VehicleAdapter : Adapter<RsaCase> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): RsaCase {
            // Unlike the list around it, every field of a case is required, and keys are matched
            // case-sensitively as "Id", "VehicleLocation" and "ServiceExecution".
            var _id: String? = null
            var _vehicleLocation: VehicleLocation? = null
            var _serviceExecution: CaseDetails? = null
            while (true) {
                // If any of the three keys is absent, its local stays null and the !! in the else
                // branch throws NullPointerException when the object ends, failing the whole parse
                // rather than skipping this case.
                when (reader.selectName(VehicleAdapter.RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _vehicleLocation = VehicleLocationAdapter.obj().fromJson(reader, customScalarAdapters)
                    2 -> _serviceExecution = ServiceExecutionAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> return RsaCase(
                        id = _id!!,
                        vehicleLocation = _vehicleLocation!!,
                        serviceExecution = _serviceExecution!!
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RsaCase
        ) {
            // The keys use the same capitalisation as RESPONSE_NAMES, so a case written here can
            // be read back by fromJson.
            writer.name("Id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("VehicleLocation")
            VehicleLocationAdapter.obj().toJson(writer, customScalarAdapters, value.vehicleLocation)
            writer.name("ServiceExecution")
            ServiceExecutionAdapter.obj().toJson(writer, customScalarAdapters, value.serviceExecution)
        }

        val RESPONSE_NAMES = listOf(
            "Id",
            "VehicleLocation",
            "ServiceExecution"
        )
    }

    object ServiceExecutionAdapter : Adapter<CaseDetails> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CaseDetails {
            // CaseNumber may be null or absent, but Status and LastUpdatedAt must appear as
            // non-null strings: StringAdapter reads them and the constructor call asserts them
            // with !!. LastUpdatedAt stays a raw string and is not parsed here.
            var _caseNumber: String? = null
            var _status: String? = null
            var _lastUpdatedAt: String? = null
            while (true) {
                when (reader.selectName(ServiceExecutionAdapter.RESPONSE_NAMES)) {
                    0 -> _caseNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _status = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    2 -> _lastUpdatedAt = StringAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                    else -> return CaseDetails(
                        caseNumber = _caseNumber, status = _status!!, lastUpdatedAt = _lastUpdatedAt!!
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CaseDetails
        ) {
            writer.name("CaseNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.caseNumber)
            writer.name("Status")
            StringAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("LastUpdatedAt")
            StringAdapter.toJson(writer, customScalarAdapters, value.lastUpdatedAt)
        }

        val RESPONSE_NAMES = listOf(
            "CaseNumber",
            "Status",
            "LastUpdatedAt"
        )
    }

    object VehicleLocationAdapter : Adapter<VehicleLocation> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): VehicleLocation {
            var _coordinates: Coordinates? = null
            while (true) {
                // The single required key is "Coordinates"; without it, _coordinates!! throws when the
                // location object ends.
                when (reader.selectName(VehicleLocationAdapter.RESPONSE_NAMES)) {
                    0 -> _coordinates = CoordinatesAdapter.obj().fromJson(reader, customScalarAdapters)
                    else -> return VehicleLocation(_coordinates!!)
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: VehicleLocation
        ) {
            writer.name("Coordinates")
            CoordinatesAdapter.obj().toJson(writer, customScalarAdapters, value.coordinates)
        }

        val RESPONSE_NAMES = listOf(
            "Coordinates"
        )
    }

    object CoordinatesAdapter : Adapter<Coordinates> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Coordinates {
            // For {"Latitude": 48.1, "Longitude": 13.0}, selectName returns 0, then 1, then -1,
            // giving Coordinates(48.1, 13.0). If "Longitude" were missing, _longitude would stay null and
            // _longitude!! would throw.
            var _latitude: Double? = null
            var _longitude: Double? = null
            while (true) {
                when (reader.selectName(CoordinatesAdapter.RESPONSE_NAMES)) {
                    0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> return Coordinates(
                        latitude = _latitude!!, longitude = _longitude!!
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Coordinates
        ) {
            // Both values are written as plain JSON numbers under capitalised keys matching
            // RESPONSE_NAMES.
            writer.name("Latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("Longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        }

        val RESPONSE_NAMES = listOf(
            "Latitude", "Longitude"
        )
    }
}
