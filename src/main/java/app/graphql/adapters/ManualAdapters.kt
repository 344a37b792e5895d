/*
 * Converts the owner-manuals query result between JSON and the OwnerManualsQuery model types
 * through a chain of Apollo Kotlin adapters. ProductDataAdapter reads "product" through
 * ProductInfoAdapter, which reads the "ownerManuals" list, each element through
 * OwnerManualAdapter. Each fromJson loops on selectName over its RESPONSE_NAMES, keeps matching
 * values in locals and builds the object once no names remain, so key order in the input does not
 * matter. Every level and every manual field is nullable, so missing keys produce nulls rather
 * than exceptions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.veldanix.bikeapp.OwnerManualsQuery.Data as Data2
import com.veldanix.bikeapp.OwnerManualsQuery.OwnerManual
import com.veldanix.bikeapp.OwnerManualsQuery.Product as Product2

object ManualAdapters {
    object ProductDataAdapter : Adapter<Data2> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Data2 {
            var _product: Product2? = null
            while (true) {
                when (reader.selectName(ProductDataAdapter.RESPONSE_NAMES)) {
                    // A null or absent "product" gives Data2(product = null); nullable() handles a
                    // JSON null before obj() tries to open an object.
                    0 -> _product = ProductInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return Data2(
                        product = _product
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Data2
        ) {
            writer.name("product")
            ProductInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.product)
        }

        /**
         * Index 0 here is the branch that stores into _product in fromJson, so the list and the when
         * branches must stay aligned.
         */
        val RESPONSE_NAMES = listOf(
            "product"
        )
    }

    object ProductInfoAdapter : Adapter<Product2> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): Product2 {
            var _ownerManuals: List<OwnerManual?>? = null
            while (true) {
                when (reader.selectName(ProductInfoAdapter.RESPONSE_NAMES)) {
                    // The shapes stay distinct: {"ownerManuals": []} gives an empty list, a
                    // missing key gives null, and [null] gives a one-element list holding null.
                    0 -> _ownerManuals = OwnerManualAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return Product2(
                        ownerManuals = _ownerManuals
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Product2
        ) {
            writer.name("ownerManuals")
            OwnerManualAdapter.obj().nullable().list().nullable().toJson(
                writer,
                customScalarAdapters,
                value.ownerManuals
            )
        }

        val RESPONSE_NAMES = listOf(
            "ownerManuals"
        )
    }

    object OwnerManualAdapter : Adapter<OwnerManual> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): OwnerManual {
            // All six fields are read as nullable strings; md5Hash and updateTimestamp are kept as
            // raw text, with no checking or parsing here.
            var _documentNumber: String? = null
            var _fileName: String? = null
            var _filePath: String? = null
            var _culture: String? = null
            var _md5Hash: String? = null
            var _updateTimestamp: String? = null
            while (true) {
                // Keys not in RESPONSE_NAMES are skipped, and a repeated key keeps its last value.
                when (reader.selectName(OwnerManualAdapter.RESPONSE_NAMES)) {
                    0 -> _documentNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _fileName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _filePath = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _culture = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _md5Hash = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _updateTimestamp = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return OwnerManual(
                        documentNumber = _documentNumber, fileName = _fileName, filePath = _filePath, culture = _culture, md5Hash = _md5Hash,
                        updateTimestamp = _updateTimestamp
                    )
                }
            }
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OwnerManual
        ) {
            // Every key is always written, and null fields come out as JSON null, so the output
            // always carries all six keys in RESPONSE_NAMES order.
            writer.name("documentNumber")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.documentNumber)
            writer.name("fileName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.fileName)
            writer.name("filePath")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.filePath)
            writer.name("culture")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.culture)
            writer.name("md5Hash")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.md5Hash)
            writer.name("updateTimestamp")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updateTimestamp)
        }

        /**
         * Positions 0 to 5 must match the when branches in fromJson that fill _documentNumber to _updateTimestamp.
         */
        val RESPONSE_NAMES = listOf(
            "documentNumber",
            "fileName",
            "filePath",
            "culture",
            "md5Hash",
            "updateTimestamp"
        )
    }
}
