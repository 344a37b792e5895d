/*
 * Reads the GetServiceExecution query reply into GetServiceExecutionQuery.Data, in the form Apollo's
 * compiler gives response adapters (one nested adapter per selected object).
 */
package adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veldanix.bikeapp.GetServiceExecutionQuery

/**
 * Groups one adapter per selected object of the reply and chains them: Data hands serviceExecution
 * to ServiceExecution, which hands Patrol to Patrol, which hands RealtimePosition to
 * RealtimePosition.
 */
object GetServiceExecutionQueryResponseAdapter {
    /**
     * Root adapter for the query data. It reads names without calling beginObject, so whoever
     * invokes it must already have opened the object, as obj() does for the nested adapters here.
     */
    object Data : Adapter<GetServiceExecutionQuery.Data> {
        /**
         * Positions matter. selectName returns the position of the matched name, and the when
         * branches below use those positions, so reordering or inserting a name here must be
         * mirrored there.
         */
        val RESPONSE_NAMES: List<String> = listOf("serviceExecution")

        /**
         * Loops over the object's names. A key the reply never sends leaves the local at null, and
         * a key sent twice overwrites the earlier value.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceExecutionQuery.Data {
            var _serviceExecution: GetServiceExecutionQuery.ServiceExecution? = null
            while (true) {
                // Any result other than 0 ends the loop and builds the result, including the value
                // selectName gives when no listed name remains.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() opens and closes the nested JSON object around
                    // ServiceExecution.fromJson. nullable() turns a JSON null into a Kotlin null
                    // instead of descending, so {"serviceExecution": null} yields
                    // Data(serviceExecution = null).
                    0 -> _serviceExecution = ServiceExecution.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return GetServiceExecutionQuery.Data(serviceExecution = _serviceExecution)
                }
            }
        }

        /**
         * Always writes the key, even when the value is null, so the output has the same shape
         * fromJson reads back.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServiceExecutionQuery.Data) {
            writer.name("serviceExecution")
            ServiceExecution.obj().nullable().toJson(writer, customScalarAdapters, value.serviceExecution)
        }
    }

    object ServiceExecution : Adapter<GetServiceExecutionQuery.ServiceExecution> {
        /**
         * Matching is exact and case-sensitive. "Status" (position 1, a required String) and
         * "status" (position 5, a nullable Int) are separate fields that land in separate locals.
         */
        val RESPONSE_NAMES: List<String> = listOf("CaseNumber", "Status", "Patrol", "EstimatedArrivalTime", "LastUpdatedAt", "status", "message")

        /**
         * Status and LastUpdatedAt are required: their locals are forced with !! when the object
         * ends. A reply missing either one throws NullPointerException, while the other five
         * fields may be absent or null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceExecutionQuery.ServiceExecution {
            var _CaseNumber: String? = null
            var _Status: String? = null
            var _Patrol: GetServiceExecutionQuery.Patrol? = null
            var _EstimatedArrivalTime: String? = null
            var _LastUpdatedAt: String? = null
            var _status: Int? = null
            var _message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _CaseNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // StringAdapter fails on a JSON null here, unlike the NullableStringAdapter
                    // used for CaseNumber.
                    1 -> _Status = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null Patrol skips the nested adapter entirely. Otherwise Patrol reads
                    // the object, including its own nested position.
                    2 -> _Patrol = Patrol.obj().nullable().fromJson(reader, customScalarAdapters)
                    3 -> _EstimatedArrivalTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // LastUpdatedAt is kept as a raw String; no date parsing happens in this
                    // adapter.
                    4 -> _LastUpdatedAt = StringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GetServiceExecutionQuery.ServiceExecution(
                        CaseNumber = _CaseNumber,
                        Status = _Status!!,
                        Patrol = _Patrol,
                        EstimatedArrivalTime = _EstimatedArrivalTime,
                        LastUpdatedAt = _LastUpdatedAt!!,
                        status = _status,
                        message = _message,
                    )
                }
            }
        }

        /**
         * Writes all seven keys in the same order as RESPONSE_NAMES, with null values included.
         * The required fields go through non-null adapters, matching the checks in fromJson.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServiceExecutionQuery.ServiceExecution) {
            writer.name("CaseNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.CaseNumber)
            writer.name("Status")
            StringAdapter.toJson(writer, customScalarAdapters, value.Status)
            writer.name("Patrol")
            Patrol.obj().nullable().toJson(writer, customScalarAdapters, value.Patrol)
            writer.name("EstimatedArrivalTime")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.EstimatedArrivalTime)
            writer.name("LastUpdatedAt")
            StringAdapter.toJson(writer, customScalarAdapters, value.LastUpdatedAt)
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }

    /**
     * All four patrol fields are nullable, so this adapter has no !! and an empty object {} yields
     * a Patrol whose fields are all null.
     */
    object Patrol : Adapter<GetServiceExecutionQuery.Patrol> {
        val RESPONSE_NAMES: List<String> = listOf("CompanyName", "CallCenterPhoneNumber", "DriverPhoneNumber", "RealtimePosition")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceExecutionQuery.Patrol {
            var _CompanyName: String? = null
            var _CallCenterPhoneNumber: String? = null
            var _DriverPhoneNumber: String? = null
            var _RealtimePosition: GetServiceExecutionQuery.RealtimePosition? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _CompanyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _CallCenterPhoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _DriverPhoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Descends into RealtimePosition only when the value is a JSON object; a JSON
                    // null leaves the position null.
                    3 -> _RealtimePosition = RealtimePosition.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return GetServiceExecutionQuery.Patrol(
                        CompanyName = _CompanyName,
                        CallCenterPhoneNumber = _CallCenterPhoneNumber,
                        DriverPhoneNumber = _DriverPhoneNumber,
                        RealtimePosition = _RealtimePosition,
                    )
                }
            }
        }

        /**
         * Writes every key and uses null for absent values, so passing the output back through
         * fromJson reproduces the same Patrol.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServiceExecutionQuery.Patrol) {
            writer.name("CompanyName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.CompanyName)
            writer.name("CallCenterPhoneNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.CallCenterPhoneNumber)
            writer.name("DriverPhoneNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.DriverPhoneNumber)
            writer.name("RealtimePosition")
            RealtimePosition.obj().nullable().toJson(writer, customScalarAdapters, value.RealtimePosition)
        }
    }

    /**
     * Both coordinates are required doubles forced with !!, so a position object missing either
     * one throws NullPointerException when the object ends. For example, {"Latitude": 1.5} fails
     * on Longitude.
     */
    object RealtimePosition : Adapter<GetServiceExecutionQuery.RealtimePosition> {
        val RESPONSE_NAMES: List<String> = listOf("Latitude", "Longitude")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServiceExecutionQuery.RealtimePosition {
            var _Latitude: Double? = null
            var _Longitude: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // DoubleAdapter is not wrapped with nullable(), so a JSON null for a
                    // coordinate fails here.
                    0 -> _Latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _Longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GetServiceExecutionQuery.RealtimePosition(Latitude = _Latitude!!, Longitude = _Longitude!!)
                }
            }
        }

        /**
         * Writes both coordinates as plain numbers. There is no null path because neither field
         * can be null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServiceExecutionQuery.RealtimePosition) {
            writer.name("Latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.Latitude)
            writer.name("Longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.Longitude)
        }
    }
}
