/*
 * Reads the ProductsPaginatedModelYear query reply into ProductsPaginatedModelYearQuery.Data, in the form Apollo's compiler gives response adapters
 * (one nested adapter per selected object).
 */
package adapters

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
import com.veldanix.bikeapp.ProductsPaginatedModelYearQuery

/**
 * Turns the JSON reply of the ProductsPaginatedModelYear query into
 * ProductsPaginatedModelYearQuery objects and writes those objects back out as JSON. Reading
 * enters at ProductsPaginatedDataAdapter, which passes productsPaginated to ProductsPaginated.
 * That adapter sends each element of data to Data1 and paginationInfo to PaginationInfo, and Data1
 * sends thumbnails on to Thumbnail and then FrontView. Each fromJson gathers fields into local
 * nullable variables as selectName reports their index, whatever order the keys arrive in, and
 * builds its result once selectName gives no further listed name. Each toJson writes every field,
 * nulls included, in the order of its RESPONSE_NAMES, and the adapters hold only constant name
 * lists, so the same objects serve every call.
 */
object ProductsPaginatedModelYearAdapters {
    /**
     * Entry adapter for the whole reply. It is not wrapped in obj() inside this file, so whoever
     * calls it must already have opened the surrounding JSON object before fromJson or toJson.
     */
    object ProductsPaginatedDataAdapter : Adapter<ProductsPaginatedModelYearQuery.Data> {
        /**
         * The position of each name here is the number selectName returns, so the when branches
         * below must stay in step with this list; a new field needs both a name and a branch.
         */
        val RESPONSE_NAMES: List<String> = listOf("productsPaginated")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsPaginatedModelYearQuery.Data {
            // Stays null both when the key is missing and when its value is JSON null, so
            // Data(productsPaginated = null) covers both cases.
            var _productsPaginated: ProductsPaginatedModelYearQuery.ProductsPaginated? = null
            while (true) {
                // selectName consumes the next key found in RESPONSE_NAMES and returns its index,
                // and passes over keys not in the list. It returns -1 at the end of the object,
                // which lands in else.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps the read in beginObject/endObject, and nullable() returns null
                    // for a JSON null before ProductsPaginated is ever called.
                    0 -> _productsPaginated = ProductsPaginated.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return ProductsPaginatedModelYearQuery.Data(
                        productsPaginated = _productsPaginated,
                    )
                }
            }
        }

        /**
         * Emits name/value pairs only, without braces, relying on the same enclosing object that
         * fromJson expects.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsPaginatedModelYearQuery.Data) {
            writer.name("productsPaginated")
            // A null productsPaginated is written as an explicit null, so the key is always
            // present in the output.
            ProductsPaginated.obj().nullable().toJson(writer, customScalarAdapters, value.productsPaginated)
        }
    }

    object ProductsPaginated : Adapter<ProductsPaginatedModelYearQuery.ProductsPaginated> {
        val RESPONSE_NAMES: List<String> = listOf("data", "paginationInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsPaginatedModelYearQuery.ProductsPaginated {
            // data is a nullable list of non-null elements: JSON null gives null, [] gives an
            // empty list, and each element is read through Data1 inside its own braces, keeping
            // array order.
            var _data: List<ProductsPaginatedModelYearQuery.Data1>? = null
            var _paginationInfo: ProductsPaginatedModelYearQuery.PaginationInfo? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _data = Data1.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _paginationInfo = PaginationInfo.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return ProductsPaginatedModelYearQuery.ProductsPaginated(
                        data = _data,
                        paginationInfo = _paginationInfo,
                    )
                }
            }
        }

        /**
         * Writes data then paginationInfo whatever order they were read in, and writes both even
         * when null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsPaginatedModelYearQuery.ProductsPaginated) {
            writer.name("data")
            Data1.obj().list().nullable().toJson(writer, customScalarAdapters, value.data)
            writer.name("paginationInfo")
            PaginationInfo.obj().nullable().toJson(writer, customScalarAdapters, value.paginationInfo)
        }
    }

    /**
     * Reads one element of the data array. Only articleName, modelYear and articleId are required;
     * the other four may be null or missing.
     */
    object Data1 : Adapter<ProductsPaginatedModelYearQuery.Data1> {
        val RESPONSE_NAMES: List<String> = listOf("articleName", "modelYear", "articleId", "segment", "spec", "thumbnails", "colour")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsPaginatedModelYearQuery.Data1 {
            // For the three required fields the null start value only marks not-yet-seen. The !!
            // at build time throws NullPointerException if the object ended without that key.
            var _articleName: String? = null
            var _modelYear: Int? = null
            var _articleId: String? = null
            var _segment: String? = null
            var _spec: String? = null
            var _thumbnails: List<ProductsPaginatedModelYearQuery.Thumbnail>? = null
            var _colour: String? = null
            while (true) {
                // Example: keys modelYear, articleName, articleId in that order make selectName
                // return 1, 0, 2 and then -1. This gives a Data1 whose segment, spec, thumbnails
                // and colour are null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _articleName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // IntAdapter reads the value as a non-null Int, so unlike the nullable string
                    // fields a JSON null here is not accepted.
                    1 -> _modelYear = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _articleId = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _segment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _spec = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null leaves thumbnails null, but a null element inside the array
                    // fails, because only the list as a whole is wrapped in nullable().
                    5 -> _thumbnails = Thumbnail.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    6 -> _colour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return ProductsPaginatedModelYearQuery.Data1(
                        articleName = _articleName!!,
                        modelYear = _modelYear!!,
                        articleId = _articleId!!,
                        segment = _segment,
                        spec = _spec,
                        thumbnails = _thumbnails,
                        colour = _colour,
                    )
                }
            }
        }

        /**
         * Required fields are written straight from their non-null properties, and all seven keys
         * appear every time.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsPaginatedModelYearQuery.Data1) {
            writer.name("articleName")
            StringAdapter.toJson(writer, customScalarAdapters, value.articleName)
            writer.name("modelYear")
            IntAdapter.toJson(writer, customScalarAdapters, value.modelYear)
            writer.name("articleId")
            StringAdapter.toJson(writer, customScalarAdapters, value.articleId)
            writer.name("segment")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.segment)
            writer.name("spec")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.spec)
            writer.name("thumbnails")
            Thumbnail.obj().list().nullable().toJson(writer, customScalarAdapters, value.thumbnails)
            writer.name("colour")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.colour)
        }
    }

    object Thumbnail : Adapter<ProductsPaginatedModelYearQuery.Thumbnail> {
        val RESPONSE_NAMES: List<String> = listOf("frontView")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsPaginatedModelYearQuery.Thumbnail {
            var _frontView: List<ProductsPaginatedModelYearQuery.FrontView>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _frontView = FrontView.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return ProductsPaginatedModelYearQuery.Thumbnail(
                        frontView = _frontView,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsPaginatedModelYearQuery.Thumbnail) {
            writer.name("frontView")
            FrontView.obj().list().nullable().toJson(writer, customScalarAdapters, value.frontView)
        }
    }

    /**
     * Both fields are optional, so an empty object {} reads as FrontView(type = null, href =
     * null).
     */
    object FrontView : Adapter<ProductsPaginatedModelYearQuery.FrontView> {
        val RESPONSE_NAMES: List<String> = listOf("type", "href")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsPaginatedModelYearQuery.FrontView {
            var _type: String? = null
            var _href: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _href = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return ProductsPaginatedModelYearQuery.FrontView(
                        type = _type,
                        href = _href,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsPaginatedModelYearQuery.FrontView) {
            writer.name("type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("href")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.href)
        }
    }

    object PaginationInfo : Adapter<ProductsPaginatedModelYearQuery.PaginationInfo> {
        val RESPONSE_NAMES: List<String> = listOf("nextPageCursor")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductsPaginatedModelYearQuery.PaginationInfo {
            // A cursor given as JSON null and one left out both end up null here, so the result
            // does not tell them apart.
            var _nextPageCursor: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _nextPageCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return ProductsPaginatedModelYearQuery.PaginationInfo(
                        nextPageCursor = _nextPageCursor,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductsPaginatedModelYearQuery.PaginationInfo) {
            writer.name("nextPageCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nextPageCursor)
        }
    }

}
