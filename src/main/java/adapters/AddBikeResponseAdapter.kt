/*
 * Reads the AddBike mutation reply into AddBikeMutation.Data, in the form Apollo's compiler gives
 * response adapters: each fromJson loops on selectName over its RESPONSE_NAMES and builds the
 * object once no names remain, so key order does not matter.
 */
package adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veldanix.bikeapp.AddBikeMutation

/**
 * Groups the adapters for the AddBike reply. DataAdapter reads addBikeV2 through AddBikeV2Adapter,
 * which reads a list of Data1 entries; each entry holds a Bike with its Product and its Property
 * list. Nested objects go through obj(), so each adapter's fromJson and toJson only see the fields
 * inside the braces.
 */
object AddBikeResponseAdapter {
    object DataAdapter : Adapter<AddBikeMutation.Data> {
        /**
         * The index of each name is what selectName returns and what the when branches switch on,
         * so the list and the branches must change together.
         */
        val RESPONSE_NAMES = listOf("addBikeV2")

        /**
         * The reader must already be inside the object. Unknown keys are skipped, and the -1
         * returned at the end of the object reaches else, so a reply without an addBikeV2 key
         * gives addBikeV2 = null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBikeMutation.Data {
            var addBikeV2: AddBikeMutation.AddBikeV2? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> addBikeV2 = AddBikeV2Adapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return AddBikeMutation.Data(addBikeV2 = addBikeV2)
                }
            }
        }

        /**
         * The caller must have opened the enclosing object. addBikeV2 is always written, as JSON
         * null when it is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddBikeMutation.Data) {
            writer.name("addBikeV2")
            AddBikeV2Adapter.obj().nullable().toJson(writer, customScalarAdapters, value.addBikeV2)
        }
    }

    object AddBikeV2Adapter : Adapter<AddBikeMutation.AddBikeV2> {
        /**
         * data is index 0, status 1 and message 2.
         */
        val RESPONSE_NAMES = listOf("data", "status", "message")

        /**
         * No field here is required. For {"data": [], "status": 1} the loop stores an empty list
         * and 1, then gets -1 and returns with message = null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBikeMutation.AddBikeV2 {
            var data: List<AddBikeMutation.Data1>? = null
            var status: Int? = null
            var message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads each array element with Data1Adapter wrapped in obj(), and
                    // nullable() maps a JSON null for the whole array to null.
                    0 -> data = Data1Adapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> status = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return AddBikeMutation.AddBikeV2(data = data, status = status, message = message)
                }
            }
        }

        /**
         * Writes all three keys in RESPONSE_NAMES order, including those that are null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddBikeMutation.AddBikeV2) {
            writer.name("data")
            Data1Adapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
            writer.name("status")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.status)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }

    object Data1Adapter : Adapter<AddBikeMutation.Data1> {
        val RESPONSE_NAMES = listOf("bike", "nickname", "createdAt", "updatedAt")

        /**
         * All four fields are optional, so an entry with none of its keys becomes Data1(null,
         * null, null, null) instead of failing.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBikeMutation.Data1 {
            var bike: AddBikeMutation.Bike? = null
            var nickname: String? = null
            var createdAt: String? = null
            var updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // A JSON null for bike becomes null without entering BikeAdapter.
                    0 -> bike = BikeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return AddBikeMutation.Data1(bike = bike, nickname = nickname, createdAt = createdAt, updatedAt = updatedAt)
                }
            }
        }

        /**
         * Always writes the four keys, with JSON null for any field that is null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddBikeMutation.Data1) {
            writer.name("bike")
            BikeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bike)
            writer.name("nickname")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    object BikeAdapter : Adapter<AddBikeMutation.Bike> {
        /**
         * There are eight names, indices 0 to 7, and only _id and garageId are required. The _id
         * key is matched exactly, with its leading underscore.
         */
        val RESPONSE_NAMES = listOf("_id", "garageId", "vin", "product", "properties", "connectivityUnit", "createdAt", "updatedAt")

        /**
         * If _id or garageId never appears, the !! in the else branch throws NullPointerException
         * and parsing of the whole reply stops. Every other field stays null when its key is
         * missing.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBikeMutation.Bike {
            var _id: String? = null
            var garageId: String? = null
            var vin: String? = null
            var product: AddBikeMutation.Product? = null
            var properties: List<AddBikeMutation.Property>? = null
            var connectivityUnit: BikeInputTypes.ConnectivityUnit2? = null
            var createdAt: String? = null
            var updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> garageId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> vin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> product = ProductAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // properties is a nullable array of Property objects; an empty array gives an
                    // empty list, which is distinct from null.
                    4 -> properties = PropertyAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // Unlike the other nested values, this adapter is not wrapped in obj() here,
                    // so any object framing the value needs is left to
                    // BikeInputTypes.ConnectivityUnit2_ResponseAdapter. nullable() still handles a
                    // JSON null.
                    5 -> connectivityUnit = BikeInputTypes.ConnectivityUnit2_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    6 -> createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return AddBikeMutation.Bike(
                        _id = _id!!,
                        garageId = garageId!!,
                        vin = vin,
                        product = product,
                        properties = properties,
                        connectivityUnit = connectivityUnit,
                        createdAt = createdAt,
                        updatedAt = updatedAt,
                    )
                }
            }
        }

        /**
         * Writes the eight keys in RESPONSE_NAMES order. _id and garageId go through the non-null
         * StringAdapter; the other fields may be written as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddBikeMutation.Bike) {
            writer.name("_id")
            StringAdapter.toJson(writer, customScalarAdapters, value._id)
            writer.name("garageId")
            StringAdapter.toJson(writer, customScalarAdapters, value.garageId)
            writer.name("vin")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.vin)
            writer.name("product")
            ProductAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.product)
            writer.name("properties")
            PropertyAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.properties)
            writer.name("connectivityUnit")
            // Uses the same adapter without obj(), matching how fromJson reads this value.
            BikeInputTypes.ConnectivityUnit2_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.connectivityUnit)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    object ProductAdapter : Adapter<AddBikeMutation.Product> {
        val RESPONSE_NAMES = listOf("articleId")

        /**
         * articleId is the only field and it is required, so a product of {} throws
         * NullPointerException at the !!. A JSON null product never reaches this method, because
         * BikeAdapter reads it through nullable().
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBikeMutation.Product {
            var articleId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> articleId = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return AddBikeMutation.Product(articleId = articleId!!)
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddBikeMutation.Product) {
            writer.name("articleId")
            StringAdapter.toJson(writer, customScalarAdapters, value.articleId)
        }
    }

    object PropertyAdapter : Adapter<AddBikeMutation.Property> {
        val RESPONSE_NAMES = listOf("key", "value")

        /**
         * Both fields are optional, so {"key": "k"} gives Property(key = "k", value = null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBikeMutation.Property {
            var key: String? = null
            var value: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return AddBikeMutation.Property(key = key, value = value)
                }
            }
        }

        /**
         * Here value is the Property being written and value.value is its value field. Both keys
         * are always written, as JSON null when null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddBikeMutation.Property) {
            writer.name("key")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}
