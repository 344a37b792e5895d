/*
 * Reads the ChangePlaceOrder mutation reply into ChangePlaceOrderMutation.ChangePlaceOrderData, in the form Apollo's compiler gives response adapters
 * (one nested adapter per selected object).
 */
package com.veldanix.bikeapp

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
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Two groups: ResponseAdapters turns the changePlaceOrder reply into ChangePlaceOrderMutation
 * types and back, and VariablesAdapter3 writes the mutation's variables.
 */
object ChangePlaceOrderMutationAdapters {
    object ResponseAdapters {
        object DataAdapter : Adapter<ChangePlaceOrderMutation.ChangePlaceOrderData> {
            /**
             * The index of each name here is what selectName returns, so the when branches below
             * depend on this order; a new field needs both a name here and a branch with its
             * index.
             */
            val RESPONSE_NAMES: List<String> = listOf("changePlaceOrder")

            /**
             * Reads the fields of the top-level object that is already open; no obj() wrapper is
             * used at this level, so the caller opens and closes that object.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangePlaceOrderMutation.ChangePlaceOrderData {
                var _changePlaceOrder: ChangePlaceOrderMutation.ChangePlaceOrder? = null
                // selectName skips fields not in RESPONSE_NAMES and returns -1 once the object has
                // no more fields, which lands in else and returns what was read; a reply without
                // changePlaceOrder yields null.
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // obj() opens and closes the nested object around ChangePlaceOrder, and
                        // nullable() turns a JSON null into null.
                        0 -> _changePlaceOrder = ChangePlaceOrder.obj().nullable().fromJson(reader, customScalarAdapters)
                        else -> return ChangePlaceOrderMutation.ChangePlaceOrderData(
                            changePlaceOrder = _changePlaceOrder,
                        )
                    }
                }
            }

            /**
             * Writes only the field and its value; the enclosing braces are the caller's.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangePlaceOrderMutation.ChangePlaceOrderData) {
                writer.name("changePlaceOrder")
                ChangePlaceOrder.obj().nullable().toJson(writer, customScalarAdapters, value.changePlaceOrder)
            }
        }

        /**
         * Adapter for the changePlaceOrder object itself; DataAdapter reaches it only through
         * obj().nullable().
         */
        object ChangePlaceOrder : Adapter<ChangePlaceOrderMutation.ChangePlaceOrder> {
            val RESPONSE_NAMES: List<String> = listOf("data", "status", "message", "errors")

            /**
             * Every field is optional here, so a reply that lacks any of them still builds a
             * ChangePlaceOrder, with nulls for the missing ones.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangePlaceOrderMutation.ChangePlaceOrder {
                var _data: List<ChangePlaceOrderMutation.Data?>? = null
                var _status: Int? = null
                var _message: String? = null
                var _errors: List<ChangePlaceOrderMutation.Error?>? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // Both the list and each entry may be null: "data": [null, {...}] gives a
                        // list of two whose first element is null.
                        0 -> _data = Data.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                        1 -> _status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // Same shape as data: a nullable list of nullable Error entries.
                        3 -> _errors = Error.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                        else -> return ChangePlaceOrderMutation.ChangePlaceOrder(
                            data = _data,
                            status = _status,
                            message = _message,
                            errors = _errors,
                        )
                    }
                }
            }

            /**
             * Writes all four names in RESPONSE_NAMES order, null values included, so reading this
             * output back gives an equal object.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangePlaceOrderMutation.ChangePlaceOrder) {
                writer.name("data")
                Data.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.data)
                writer.name("status")
                NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
                writer.name("message")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
                writer.name("errors")
                Error.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.errors)
            }
        }

        /**
         * Reads one entry of the data list; its five required fields match the notNull fields in
         * ChangePlaceOrderMutationSelections.
         */
        object Data : Adapter<ChangePlaceOrderMutation.Data> {
            val RESPONSE_NAMES: List<String> = listOf("id", "title", "subtitle", "latitude", "longitude", "order", "createdAt", "updatedAt")

            /**
             * Fields may come in any order; a repeated key keeps its last value.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangePlaceOrderMutation.Data {
                var _id: String? = null
                var _title: String? = null
                var _subtitle: String? = null
                var _latitude: Double? = null
                var _longitude: Double? = null
                var _order: Int? = null
                var _createdAt: String? = null
                var _updatedAt: String? = null
                // Required fields are checked only when the object ends: if "order" never arrives,
                // _order is still null and _order!! throws NullPointerException.
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // StringAdapter and the other non-null adapters fail on a JSON null
                        // instead of storing it.
                        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
                        2 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        // latitude and longitude are read through DoubleAdapter and must be
                        // present and non-null.
                        3 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        4 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
                        5 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
                        6 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        7 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                        else -> return ChangePlaceOrderMutation.Data(
                            id = _id!!,
                            title = _title!!,
                            subtitle = _subtitle,
                            latitude = _latitude!!,
                            longitude = _longitude!!,
                            order = _order!!,
                            createdAt = _createdAt,
                            updatedAt = _updatedAt,
                        )
                    }
                }
            }

            /**
             * Writes the eight fields in RESPONSE_NAMES order, with unset optional ones written as
             * JSON null.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangePlaceOrderMutation.Data) {
                writer.name("id")
                StringAdapter.toJson(writer, customScalarAdapters, value.id)
                writer.name("title")
                StringAdapter.toJson(writer, customScalarAdapters, value.title)
                writer.name("subtitle")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
                writer.name("latitude")
                DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
                writer.name("longitude")
                DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
                writer.name("order")
                IntAdapter.toJson(writer, customScalarAdapters, value.order)
                writer.name("createdAt")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
                writer.name("updatedAt")
                NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
            }
        }

        object Error : Adapter<ChangePlaceOrderMutation.Error> {
            val RESPONSE_NAMES: List<String> = listOf("errorCode", "message")

            /**
             * Both fields are required: an error object that lacks errorCode or message makes the
             * !! at the end throw.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangePlaceOrderMutation.Error {
                var _errorCode: String? = null
                var _message: String? = null
                while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> _errorCode = StringAdapter.fromJson(reader, customScalarAdapters)
                        1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
                        else -> return ChangePlaceOrderMutation.Error(
                            errorCode = _errorCode!!,
                            message = _message!!,
                        )
                    }
                }
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangePlaceOrderMutation.Error) {
                writer.name("errorCode")
                StringAdapter.toJson(writer, customScalarAdapters, value.errorCode)
                writer.name("message")
                StringAdapter.toJson(writer, customScalarAdapters, value.message)
            }
        }
    }

    /**
     * Variables of ChangePlaceOrderMutation: placeId (GUID!) always, order (Int) only when present.
     */
    object VariablesAdapter3 {
        /**
         * Example: order = Optional.Present(3) writes "order": 3, Present(null) writes "order":
         * null, and Optional.Absent writes no order key at all.
         */
        fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangePlaceOrderMutation) {
            writer.name("placeId")
            // AnyAdapter writes placeId as whatever value it holds, with no type check at this
            // point.
            AnyAdapter.toJson(writer, customScalarAdapters, value.placeId)
            if (value.order is Optional.Present) {
                writer.name("order")
                // present() unwraps the Present value before NullableIntAdapter writes it.
                NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.order)
            }
        }
    }
}
