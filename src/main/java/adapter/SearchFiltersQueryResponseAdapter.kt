/*
 * Reads the SearchFilters query reply into SearchFiltersQuery.Data, in the form Apollo's compiler gives response adapters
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
import com.veldanix.bikeapp.SearchFiltersQuery

/**
 * Data is the entry adapter: it hands availableProductFilters to AvailableProductFilters, which
 * hands data to Data1, which reads two scalar lists. Data is declared last, but the order of
 * nested objects does not matter to Kotlin.
 */
object SearchFiltersQueryResponseAdapter {
    /**
     * Wrapper with a single nullable data field. Every field on this path is nullable, so
     * {"availableProductFilters": null} and {"availableProductFilters": {}} both parse without
     * error.
     */
    object AvailableProductFilters : Adapter<SearchFiltersQuery.AvailableProductFilters> {
        val RESPONSE_NAMES: List<String> = listOf("data")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFiltersQuery.AvailableProductFilters {
            var _data: SearchFiltersQuery.Data1? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Data1 refers to this file's sibling adapter for the filter lists, not to the
                    // query's top-level Data.
                    0 -> _data = Data1.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return SearchFiltersQuery.AvailableProductFilters(
                        data = _data,
                    )
                }
            }
        }

        /**
         * Mirrors fromJson: the key is always written, and a null data is written as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFiltersQuery.AvailableProductFilters) {
            writer.name("data")
            Data1.obj().nullable().toJson(writer, customScalarAdapters, value.data)
        }
    }

    object Data1 : Adapter<SearchFiltersQuery.Data1> {
        /**
         * Positions 0 and 1 feed the two branches below, so keep the list and the branches in
         * step.
         */
        val RESPONSE_NAMES: List<String> = listOf("modelYears", "segments")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFiltersQuery.Data1 {
            var _modelYears: List<Int>? = null
            var _segments: List<String>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list().nullable() lets the whole list be null, but each element goes through
                    // IntAdapter and must be a number. For
                    // {"modelYears":[2020,2021],"segments":null} this gives modelYears [2020,
                    // 2021] and segments null.
                    0 -> _modelYears = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _segments = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return SearchFiltersQuery.Data1(
                        modelYears = _modelYears,
                        segments = _segments,
                    )
                }
            }
        }

        /**
         * Writes both lists and writes null for a missing list rather than omitting the key.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFiltersQuery.Data1) {
            writer.name("modelYears")
            IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.modelYears)
            writer.name("segments")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.segments)
        }
    }

    object Data : Adapter<SearchFiltersQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("availableProductFilters")

        /**
         * An absent availableProductFilters key and an explicit null give the same result, because
         * the local starts at null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchFiltersQuery.Data {
            var _availableProductFilters: SearchFiltersQuery.AvailableProductFilters? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _availableProductFilters = AvailableProductFilters.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return SearchFiltersQuery.Data(
                        availableProductFilters = _availableProductFilters,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchFiltersQuery.Data) {
            writer.name("availableProductFilters")
            AvailableProductFilters.obj().nullable().toJson(writer, customScalarAdapters, value.availableProductFilters)
        }
    }

}
