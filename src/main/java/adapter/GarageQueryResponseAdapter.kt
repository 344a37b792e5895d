/*
 * Reads the Garage query reply into GarageQuery2.Data, in the form Apollo's compiler gives response adapters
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
import com.veldanix.bikeapp.GarageQuery2
import schema.OwnershipStatus_ResponseAdapter

/**
 * Converts the JSON of a garage query reply into the GarageQuery2 model tree and writes the tree
 * back out as JSON. Data passes "garage" to Garage, whose bikes go through Bike. Each Bike's inner
 * "bike" object goes to Bike1, which fans out to BikeSettings, Product, BikeModel and Property.
 * BikeModel continues through Thumbnail, Image, TechDatum and Plugins to SagSettings and
 * SuspensionSettings. Every fromJson collects fields into locals by the index selectName reports
 * and builds its model when the object ends, and every toJson writes its fields in RESPONSE_NAMES
 * order. Children never open or close their own object; the parent's obj() wrapper does that.
 */
object GarageQueryResponseAdapter {
    object Data : Adapter<GarageQuery2.Data> {
        /**
         * Holds a single name, so selectName can only yield 0 for "garage" or -1 at the end of the
         * object. Any other top-level key in the reply is passed over by the reader and never
         * reaches a branch.
         */
        val RESPONSE_NAMES: List<String> = listOf("garage")

        /**
         * Returns a Data whose garage is null both when the key is absent and when it holds a JSON
         * null. After parsing, callers cannot tell those two cases apart. If "garage" appears
         * twice, the second object is parsed fully and replaces the first.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.Data {
            var _garage: GarageQuery2.Garage? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() brackets Garage.fromJson with beginObject and endObject, and
                    // nullable() checks for a JSON null before that bracket is opened. Any
                    // exception thrown inside Garage, such as a missing required id, propagates
                    // out of this call unchanged.
                    0 -> _garage = Garage.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.Data(
                        garage = _garage,
                    )
                }
            }
        }

        /**
         * Writes the field without an enclosing object, so whoever calls this must already have
         * begun the JSON object. A garage that was absent from the reply is written back as an
         * explicit "garage": null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.Data) {
            writer.name("garage")
            Garage.obj().nullable().toJson(writer, customScalarAdapters, value.garage)
        }
    }

    /**
     * Reads one garage object in which only "_id" is mandatory. userId, bikes and both timestamps
     * may be missing or null, and each of them then stays null in the resulting model.
     */
    object Garage : Adapter<GarageQuery2.Garage> {
        val RESPONSE_NAMES: List<String> = listOf("_id", "userId", "bikes", "createdAt", "updatedAt")

        /**
         * Each local is its field name prefixed with one underscore, which is why the local for
         * _id starts with two underscores. Reaching else without "_id" having been read makes the
         * !! throw NullPointerException. That exception propagates out of every enclosing
         * fromJson, so a garage object without an id fails the whole reply.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.Garage {
            var __id: String? = null
            var _userId: String? = null
            var _bikes: List<GarageQuery2.Bike>? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _userId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The list may be null, but its elements may not: Bike.obj() has no nullable()
                    // inside list(), so a null entry inside the array is not accepted. "bikes":
                    // null gives a null list, and [] gives an empty list, which a caller can tell
                    // apart.
                    2 -> _bikes = Bike.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    3 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.Garage(
                        _id = __id!!,
                        userId = _userId,
                        bikes = _bikes,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        /**
         * Emits the five fields in RESPONSE_NAMES order whatever their order in the original
         * reply. Keys that fromJson passed over are gone, so a read-then-write round trip can
         * reorder keys, drop unknown ones and turn absent fields into explicit nulls.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.Garage) {
            writer.name("_id")
            StringAdapter.toJson(writer, customScalarAdapters, value._id)
            writer.name("userId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("bikes")
            // Writes bikes as an array, or as a JSON null when the list is null. Each element is
            // written inside its own object by obj() through Bike.toJson.
            Bike.obj().list().nullable().toJson(writer, customScalarAdapters, value.bikes)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    /**
     * Reads one entry of the bikes array: the wrapper fields around an inner "bike" object, all of
     * which are optional. A bikes entry of {} still produces a Bike with every property null.
     */
    object Bike : Adapter<GarageQuery2.Bike> {
        /**
         * Holds eight names at indices 0 to 7. The "createdAt" and "updatedAt" here belong to the
         * bikes entry and are separate from the same keys inside the inner bike object, because
         * each adapter only matches keys of the object it is currently reading.
         */
        val RESPONSE_NAMES: List<String> = listOf("bike", "existing", "verificationPending", "ownershipStatus", "nickname", "isFavorite", "createdAt", "updatedAt")

        /**
         * Example: {"nickname": "x", "isFavorite": true} makes selectName return 4, then 5, then
         * -1. The resulting Bike has nickname "x", isFavorite true, and the other six fields null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.Bike {
            var _bike: GarageQuery2.Bike1? = null
            var _existing: Boolean? = null
            var _verificationPending: Boolean? = null
            var _ownershipStatus: schema.OwnershipStatus? = null
            var _nickname: String? = null
            var _isFavorite: Boolean? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The inner bike object is optional here, so an entry with "bike": null still
                    // produces a Bike whose bike property is null. If the object is present,
                    // however, its own required fields must be there or parsing fails.
                    0 -> _bike = Bike1.obj().nullable().fromJson(reader, customScalarAdapters)
                    // The three flags at indices 1, 2 and 5 use NullableBooleanAdapter. A missing
                    // or null flag is kept as null and is never defaulted to false, so callers
                    // must handle three states.
                    1 -> _existing = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _verificationPending = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // OwnershipStatus_ResponseAdapter from the schema package turns the JSON value
                    // into schema.OwnershipStatus. nullable() passes a JSON null through as null
                    // instead of handing it to that adapter.
                    3 -> _ownershipStatus = OwnershipStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    4 -> _nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _isFavorite = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.Bike(
                        bike = _bike,
                        existing = _existing,
                        verificationPending = _verificationPending,
                        ownershipStatus = _ownershipStatus,
                        nickname = _nickname,
                        isFavorite = _isFavorite,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        /**
         * Mirrors fromJson field for field. It passes ownershipStatus back through the same
         * OwnershipStatus_ResponseAdapter, so reading and writing share one conversion for that
         * value.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.Bike) {
            writer.name("bike")
            Bike1.obj().nullable().toJson(writer, customScalarAdapters, value.bike)
            writer.name("existing")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.existing)
            writer.name("verificationPending")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.verificationPending)
            writer.name("ownershipStatus")
            OwnershipStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.ownershipStatus)
            writer.name("nickname")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
            writer.name("isFavorite")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isFavorite)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    /**
     * Reads the inner bike object, the widest branch of the tree. It delegates five of its fifteen
     * fields to other adapters (BikeSettings, Product, BikeModel, Property and the connectivity
     * unit adapter) and reads the other ten as scalars.
     */
    object Bike1 : Adapter<GarageQuery2.Bike1> {
        /**
         * Holds fifteen names at indices 0 to 14. The when branches below must keep the same
         * numbering, so inserting a name in the middle shifts every branch after it.
         */
        val RESPONSE_NAMES: List<String> = listOf("_id", "bikeSettings", "garageId", "vin", "product", "roadsideAssistanceCountryCode", "typeOfRoadSideAssistance", "roadsideAssistanceServiceEndDate", "bikeModel", "deliveryCertificateNumber", "bluetoothDeviceId", "properties", "connectivityUnit", "updatedAt", "createdAt")

        /**
         * Two fields are mandatory, "_id" and "garageId". Both are read with the non-null
         * StringAdapter and asserted with !! when the object ends, while every other local may
         * stay null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.Bike1 {
            var __id: String? = null
            var _bikeSettings: GarageQuery2.BikeSettings? = null
            var _garageId: String? = null
            var _vin: String? = null
            var _product: GarageQuery2.Product? = null
            var _roadsideAssistanceCountryCode: String? = null
            var _typeOfRoadSideAssistance: String? = null
            var _roadsideAssistanceServiceEndDate: String? = null
            var _bikeModel: GarageQuery2.BikeModel? = null
            var _deliveryCertificateNumber: Double? = null
            var _bluetoothDeviceId: String? = null
            var _properties: List<GarageQuery2.Property?>? = null
            var _connectivityUnit: schema.ConnectivityUnit? = null
            var _updatedAt: String? = null
            var _createdAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _bikeSettings = BikeSettings.obj().nullable().fromJson(reader, customScalarAdapters)
                    // garageId is read as a required string on its own. The code does not compare
                    // it with the _id of the enclosing Garage.
                    2 -> _garageId = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _vin = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
                    5 -> _roadsideAssistanceCountryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _typeOfRoadSideAssistance = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _roadsideAssistanceServiceEndDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _bikeModel = BikeModel.obj().nullable().fromJson(reader, customScalarAdapters)
                    // Parsed as a nullable Double, so a JSON integer such as 42 is read as the
                    // Double 42.0.
                    9 -> _deliveryCertificateNumber = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _bluetoothDeviceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Reads a nullable list whose elements may also be null. For [{"key": "a",
                    // "value": "b"}, null], the result holds one Property followed by one null.
                    11 -> _properties = Property.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // Converted through BikeInputTypes.ConnectivityUnit2_ResponseAdapter into
                    // schema.ConnectivityUnit. The matching toJson line uses the same adapter, so
                    // both directions agree on the JSON form of this value.
                    12 -> _connectivityUnit = BikeInputTypes.ConnectivityUnit2_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    13 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    14 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.Bike1(
                        _id = __id!!,
                        bikeSettings = _bikeSettings,
                        garageId = _garageId!!,
                        vin = _vin,
                        product = _product,
                        roadsideAssistanceCountryCode = _roadsideAssistanceCountryCode,
                        typeOfRoadSideAssistance = _typeOfRoadSideAssistance,
                        roadsideAssistanceServiceEndDate = _roadsideAssistanceServiceEndDate,
                        bikeModel = _bikeModel,
                        deliveryCertificateNumber = _deliveryCertificateNumber,
                        bluetoothDeviceId = _bluetoothDeviceId,
                        properties = _properties,
                        connectivityUnit = _connectivityUnit,
                        updatedAt = _updatedAt,
                        createdAt = _createdAt,
                    )
                }
            }
        }

        /**
         * Writes all fifteen fields in index order, nulls included. A field that was absent from
         * the reply is therefore written back as an explicit null, and "_id" and "garageId" always
         * appear.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.Bike1) {
            writer.name("_id")
            StringAdapter.toJson(writer, customScalarAdapters, value._id)
            writer.name("bikeSettings")
            BikeSettings.obj().nullable().toJson(writer, customScalarAdapters, value.bikeSettings)
            writer.name("garageId")
            StringAdapter.toJson(writer, customScalarAdapters, value.garageId)
            writer.name("vin")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.vin)
            writer.name("product")
            Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
            writer.name("roadsideAssistanceCountryCode")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.roadsideAssistanceCountryCode)
            writer.name("typeOfRoadSideAssistance")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.typeOfRoadSideAssistance)
            writer.name("roadsideAssistanceServiceEndDate")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.roadsideAssistanceServiceEndDate)
            writer.name("bikeModel")
            BikeModel.obj().nullable().toJson(writer, customScalarAdapters, value.bikeModel)
            writer.name("deliveryCertificateNumber")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.deliveryCertificateNumber)
            writer.name("bluetoothDeviceId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.bluetoothDeviceId)
            writer.name("properties")
            Property.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.properties)
            writer.name("connectivityUnit")
            BikeInputTypes.ConnectivityUnit2_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.connectivityUnit)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
        }
    }

    /**
     * Wraps a single optional connectivityUnitOffroad object. An empty {} gives a BikeSettings
     * with that field null.
     */
    object BikeSettings : Adapter<GarageQuery2.BikeSettings> {
        val RESPONSE_NAMES: List<String> = listOf("connectivityUnitOffroad")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.BikeSettings {
            var _connectivityUnitOffroad: GarageQuery2.ConnectivityUnitOffroad? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // When the key holds an object, ConnectivityUnitOffroad must find its three
                    // required strings inside it. Otherwise the exception ends parsing of this
                    // BikeSettings and of every object that encloses it.
                    0 -> _connectivityUnitOffroad = ConnectivityUnitOffroad.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.BikeSettings(
                        connectivityUnitOffroad = _connectivityUnitOffroad,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.BikeSettings) {
            writer.name("connectivityUnitOffroad")
            ConnectivityUnitOffroad.obj().nullable().toJson(writer, customScalarAdapters, value.connectivityUnitOffroad)
        }
    }

    /**
     * Reads the connectivityUnitOffroad object. firmwareVersion, hardwareVersion and
     * dataMatrixCode are all required, and only the two timestamps are optional.
     */
    object ConnectivityUnitOffroad : Adapter<GarageQuery2.ConnectivityUnitOffroad> {
        val RESPONSE_NAMES: List<String> = listOf("firmwareVersion", "hardwareVersion", "dataMatrixCode", "createdAt", "updatedAt")

        /**
         * Example: {"firmwareVersion": "a", "hardwareVersion": "b"} ends with _dataMatrixCode
         * still null. The third !! then throws NullPointerException and no model is produced.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.ConnectivityUnitOffroad {
            var _firmwareVersion: String? = null
            var _hardwareVersion: String? = null
            var _dataMatrixCode: String? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _firmwareVersion = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _hardwareVersion = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _dataMatrixCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.ConnectivityUnitOffroad(
                        firmwareVersion = _firmwareVersion!!,
                        hardwareVersion = _hardwareVersion!!,
                        dataMatrixCode = _dataMatrixCode!!,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        /**
         * Writes the three required strings first and the optional timestamps last, matching the
         * order of RESPONSE_NAMES.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.ConnectivityUnitOffroad) {
            writer.name("firmwareVersion")
            StringAdapter.toJson(writer, customScalarAdapters, value.firmwareVersion)
            writer.name("hardwareVersion")
            StringAdapter.toJson(writer, customScalarAdapters, value.hardwareVersion)
            writer.name("dataMatrixCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.dataMatrixCode)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    /**
     * Reads a product object that holds one optional flag. A JSON null and a missing appEnabled
     * both give appEnabled = null rather than false.
     */
    object Product : Adapter<GarageQuery2.Product> {
        val RESPONSE_NAMES: List<String> = listOf("appEnabled")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.Product {
            var _appEnabled: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _appEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.Product(
                        appEnabled = _appEnabled,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.Product) {
            writer.name("appEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.appEnabled)
        }
    }

    /**
     * Reads the bike model, which has more required fields than any other adapter here: _id,
     * modelYear, brandName, articleId and articleName.
     */
    object BikeModel : Adapter<GarageQuery2.BikeModel> {
        /**
         * Holds fifteen names at indices 0 to 14. For example, "brandName" is 5 and "articleName"
         * is 10, matching the branches that read them with the non-null StringAdapter.
         */
        val RESPONSE_NAMES: List<String> = listOf("_id", "modelYear", "thumbnails", "images", "brand", "brandName", "articleId", "segment", "colour", "spec", "articleName", "techData", "plugins", "createdAt", "updatedAt")

        /**
         * If any of the five required fields is missing when the object closes, its !! throws. The
         * optional brand, segment, colour, spec, the three lists, plugins and the timestamps stay
         * null instead.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.BikeModel {
            var __id: String? = null
            var _modelYear: Int? = null
            var _thumbnails: List<GarageQuery2.Thumbnail?>? = null
            var _images: List<GarageQuery2.Image?>? = null
            var _brand: Int? = null
            var _brandName: String? = null
            var _articleId: String? = null
            var _segment: String? = null
            var _colour: String? = null
            var _spec: String? = null
            var _articleName: String? = null
            var _techData: List<GarageQuery2.TechDatum?>? = null
            var _plugins: GarageQuery2.Plugins? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // modelYear uses the non-null IntAdapter, while brand at index 4 uses
                    // NullableIntAdapter, so only brand tolerates a JSON null.
                    1 -> _modelYear = IntAdapter.fromJson(reader, customScalarAdapters)
                    // thumbnails and images are each a nullable list of nullable objects. They go
                    // through Thumbnail and Image, which produce different model types even though
                    // both read a single "frontView" field.
                    2 -> _thumbnails = Thumbnail.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    3 -> _images = Image.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    4 -> _brand = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _brandName = StringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _articleId = StringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _segment = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _colour = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _spec = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _articleName = StringAdapter.fromJson(reader, customScalarAdapters)
                    // techData elements are key/value pairs read by TechDatum. Any element may be
                    // null, and so may the whole list.
                    11 -> _techData = TechDatum.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // Plugins carries the nested plugin objects. A null or missing plugins key
                    // means none of the plugin adapters are called for this model.
                    12 -> _plugins = Plugins.obj().nullable().fromJson(reader, customScalarAdapters)
                    13 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    14 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.BikeModel(
                        _id = __id!!,
                        modelYear = _modelYear!!,
                        thumbnails = _thumbnails,
                        images = _images,
                        brand = _brand,
                        brandName = _brandName!!,
                        articleId = _articleId!!,
                        segment = _segment,
                        colour = _colour,
                        spec = _spec,
                        articleName = _articleName!!,
                        techData = _techData,
                        plugins = _plugins,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        /**
         * Writes modelYear through IntAdapter, which needs a non-null Int. Models built by
         * fromJson always have one, because _modelYear was asserted with !! there.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.BikeModel) {
            writer.name("_id")
            StringAdapter.toJson(writer, customScalarAdapters, value._id)
            writer.name("modelYear")
            IntAdapter.toJson(writer, customScalarAdapters, value.modelYear)
            writer.name("thumbnails")
            Thumbnail.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.thumbnails)
            writer.name("images")
            Image.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.images)
            writer.name("brand")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.brand)
            writer.name("brandName")
            StringAdapter.toJson(writer, customScalarAdapters, value.brandName)
            writer.name("articleId")
            StringAdapter.toJson(writer, customScalarAdapters, value.articleId)
            writer.name("segment")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.segment)
            writer.name("colour")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.colour)
            writer.name("spec")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.spec)
            writer.name("articleName")
            StringAdapter.toJson(writer, customScalarAdapters, value.articleName)
            writer.name("techData")
            TechDatum.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.techData)
            writer.name("plugins")
            Plugins.obj().nullable().toJson(writer, customScalarAdapters, value.plugins)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    /**
     * Reads an entry of the thumbnails list. The entry holds only a frontView list, whose items
     * are read by FrontView.
     */
    object Thumbnail : Adapter<GarageQuery2.Thumbnail> {
        val RESPONSE_NAMES: List<String> = listOf("frontView")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.Thumbnail {
            var _frontView: List<GarageQuery2.FrontView?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Both the frontView list and each entry in it may be null. [] gives an empty
                    // list, which stays distinct from null.
                    0 -> _frontView = FrontView.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.Thumbnail(
                        frontView = _frontView,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.Thumbnail) {
            writer.name("frontView")
            FrontView.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.frontView)
        }
    }

    /**
     * Reads an entry of the images list. It uses the same single "frontView" key as Thumbnail, but
     * its entries go through FrontView1 and become GarageQuery2.FrontView1, so the two adapters
     * cannot be swapped.
     */
    object Image : Adapter<GarageQuery2.Image> {
        val RESPONSE_NAMES: List<String> = listOf("frontView")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.Image {
            var _frontView: List<GarageQuery2.FrontView1?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _frontView = FrontView1.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.Image(
                        frontView = _frontView,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.Image) {
            writer.name("frontView")
            FrontView1.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.frontView)
        }
    }

    /**
     * Reads one techData entry. Both key and value are optional strings, so {} yields
     * TechDatum(key = null, value = null).
     */
    object TechDatum : Adapter<GarageQuery2.TechDatum> {
        val RESPONSE_NAMES: List<String> = listOf("key", "value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.TechDatum {
            var _key: String? = null
            var _value: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.TechDatum(
                        key = _key,
                        value = _value,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.TechDatum) {
            writer.name("key")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Reads the plugins object: six optional sub-objects, each handled by its own adapter and each
     * left null when its key is missing.
     */
    object Plugins : Adapter<GarageQuery2.Plugins> {
        /**
         * Index 0 is navigation and index 5 is trackLogging, and the branches below follow this
         * order exactly.
         */
        val RESPONSE_NAMES: List<String> = listOf("navigation", "wifiConfigService", "baseService", "userSettings", "suspensionRecommendation", "trackLogging")

        /**
         * Example: {"baseService": {"available": true}} makes selectName return 2, and BaseService
         * returns available = true. The following -1 then builds a Plugins with only baseService
         * set.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.Plugins {
            var _navigation: GarageQuery2.Navigation? = null
            var _wifiConfigService: GarageQuery2.WifiConfigService? = null
            var _baseService: GarageQuery2.BaseService? = null
            var _userSettings: GarageQuery2.UserSettings? = null
            var _suspensionRecommendation: GarageQuery2.SuspensionRecommendation? = null
            var _trackLogging: GarageQuery2.TrackLogging? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _navigation = Navigation.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> _wifiConfigService = WifiConfigService.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> _baseService = BaseService.obj().nullable().fromJson(reader, customScalarAdapters)
                    3 -> _userSettings = UserSettings.obj().nullable().fromJson(reader, customScalarAdapters)
                    4 -> _suspensionRecommendation = SuspensionRecommendation.obj().nullable().fromJson(reader, customScalarAdapters)
                    5 -> _trackLogging = TrackLogging.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.Plugins(
                        navigation = _navigation,
                        wifiConfigService = _wifiConfigService,
                        baseService = _baseService,
                        userSettings = _userSettings,
                        suspensionRecommendation = _suspensionRecommendation,
                        trackLogging = _trackLogging,
                    )
                }
            }
        }

        /**
         * Writes the six sub-objects in order. obj() wraps each non-null one in its own JSON
         * object, and each null one becomes a JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.Plugins) {
            writer.name("navigation")
            Navigation.obj().nullable().toJson(writer, customScalarAdapters, value.navigation)
            writer.name("wifiConfigService")
            WifiConfigService.obj().nullable().toJson(writer, customScalarAdapters, value.wifiConfigService)
            writer.name("baseService")
            BaseService.obj().nullable().toJson(writer, customScalarAdapters, value.baseService)
            writer.name("userSettings")
            UserSettings.obj().nullable().toJson(writer, customScalarAdapters, value.userSettings)
            writer.name("suspensionRecommendation")
            SuspensionRecommendation.obj().nullable().toJson(writer, customScalarAdapters, value.suspensionRecommendation)
            writer.name("trackLogging")
            TrackLogging.obj().nullable().toJson(writer, customScalarAdapters, value.trackLogging)
        }
    }

    /**
     * Reads one frontView entry of a thumbnail, made of two optional strings, type and href.
     */
    object FrontView : Adapter<GarageQuery2.FrontView> {
        val RESPONSE_NAMES: List<String> = listOf("type", "href")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.FrontView {
            var _type: String? = null
            var _href: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _href = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.FrontView(
                        type = _type,
                        href = _href,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.FrontView) {
            writer.name("type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("href")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.href)
        }
    }

    /**
     * Reads one frontView entry of an image. The field handling matches FrontView, but the result
     * type is GarageQuery2.FrontView1.
     */
    object FrontView1 : Adapter<GarageQuery2.FrontView1> {
        val RESPONSE_NAMES: List<String> = listOf("type", "href")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.FrontView1 {
            var _type: String? = null
            var _href: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _href = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.FrontView1(
                        type = _type,
                        href = _href,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.FrontView1) {
            writer.name("type")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
            writer.name("href")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.href)
        }
    }

    /**
     * Reads the navigation plugin: an optional availability flag and two optional strings, nav and
     * basic.
     */
    object Navigation : Adapter<GarageQuery2.Navigation> {
        val RESPONSE_NAMES: List<String> = listOf("available", "nav", "basic")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.Navigation {
            var _available: Boolean? = null
            var _nav: String? = null
            var _basic: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _available = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _nav = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _basic = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.Navigation(
                        available = _available,
                        nav = _nav,
                        basic = _basic,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.Navigation) {
            writer.name("available")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.available)
            writer.name("nav")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nav)
            writer.name("basic")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.basic)
        }
    }

    /**
     * Reads the wifiConfigService plugin: an optional flag and an optional bluetoothDeviceName.
     */
    object WifiConfigService : Adapter<GarageQuery2.WifiConfigService> {
        val RESPONSE_NAMES: List<String> = listOf("available", "bluetoothDeviceName")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.WifiConfigService {
            var _available: Boolean? = null
            var _bluetoothDeviceName: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _available = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _bluetoothDeviceName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.WifiConfigService(
                        available = _available,
                        bluetoothDeviceName = _bluetoothDeviceName,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.WifiConfigService) {
            writer.name("available")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.available)
            writer.name("bluetoothDeviceName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.bluetoothDeviceName)
        }
    }

    /**
     * Reads the baseService plugin, which carries only the optional available flag. {"available":
     * null} and {} both give available = null.
     */
    object BaseService : Adapter<GarageQuery2.BaseService> {
        val RESPONSE_NAMES: List<String> = listOf("available")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.BaseService {
            var _available: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _available = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.BaseService(
                        available = _available,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.BaseService) {
            writer.name("available")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.available)
        }
    }

    /**
     * Reads the userSettings plugin: available, a motorType string and quickShifterEnabled, each
     * of them optional.
     */
    object UserSettings : Adapter<GarageQuery2.UserSettings> {
        val RESPONSE_NAMES: List<String> = listOf("available", "motorType", "quickShifterEnabled")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.UserSettings {
            var _available: Boolean? = null
            var _motorType: String? = null
            var _quickShifterEnabled: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _available = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _motorType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _quickShifterEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.UserSettings(
                        available = _available,
                        motorType = _motorType,
                        quickShifterEnabled = _quickShifterEnabled,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.UserSettings) {
            writer.name("available")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.available)
            writer.name("motorType")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.motorType)
            writer.name("quickShifterEnabled")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.quickShifterEnabled)
        }
    }

    /**
     * Reads the suspensionRecommendation plugin. Besides its own flag and wheelDiameterRear, it
     * hands the sagSettings and suspensionSettings objects to their adapters, and those adapters
     * hold the required fields of this branch.
     */
    object SuspensionRecommendation : Adapter<GarageQuery2.SuspensionRecommendation> {
        val RESPONSE_NAMES: List<String> = listOf("available", "wheelDiameterRear", "sagSettings", "suspensionSettings")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.SuspensionRecommendation {
            var _available: Boolean? = null
            var _wheelDiameterRear: Double? = null
            var _sagSettings: GarageQuery2.SagSettings? = null
            var _suspensionSettings: GarageQuery2.SuspensionSettings? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _available = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _wheelDiameterRear = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _sagSettings = SagSettings.obj().nullable().fromJson(reader, customScalarAdapters)
                    // A suspensionSettings object that is present must contain _id and
                    // suspensionSettingsType. A partial one makes this plugin, and every object
                    // that encloses it, fail to parse.
                    3 -> _suspensionSettings = SuspensionSettings.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.SuspensionRecommendation(
                        available = _available,
                        wheelDiameterRear = _wheelDiameterRear,
                        sagSettings = _sagSettings,
                        suspensionSettings = _suspensionSettings,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.SuspensionRecommendation) {
            writer.name("available")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.available)
            writer.name("wheelDiameterRear")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.wheelDiameterRear)
            writer.name("sagSettings")
            SagSettings.obj().nullable().toJson(writer, customScalarAdapters, value.sagSettings)
            writer.name("suspensionSettings")
            SuspensionSettings.obj().nullable().toJson(writer, customScalarAdapters, value.suspensionSettings)
        }
    }

    /**
     * Reads the trackLogging plugin: an optional flag and an optional href string.
     */
    object TrackLogging : Adapter<GarageQuery2.TrackLogging> {
        val RESPONSE_NAMES: List<String> = listOf("available", "href")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.TrackLogging {
            var _available: Boolean? = null
            var _href: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _available = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _href = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.TrackLogging(
                        available = _available,
                        href = _href,
                    )
                }
            }
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.TrackLogging) {
            writer.name("available")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.available)
            writer.name("href")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.href)
        }
    }

    /**
     * Reads the sag settings: one required sagSettingsType string, nine optional integers and two
     * optional timestamps.
     */
    object SagSettings : Adapter<GarageQuery2.SagSettings> {
        /**
         * Holds twelve names at indices 0 to 11, with the required sagSettingsType first at index
         * 0.
         */
        val RESPONSE_NAMES: List<String> = listOf("sagSettingsType", "bikeOnStandMax", "staticMin", "staticMax", "staticOptimumMin", "staticOptimumMax", "riderMin", "riderMax", "riderOptimumMin", "riderOptimumMax", "createdAt", "updatedAt")

        /**
         * Example: {"sagSettingsType": "t", "staticMin": 10, "staticMax": 30} sets indices 0, 2
         * and 3 and leaves the other nine fields null. Without sagSettingsType, the !! throws.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.SagSettings {
            var _sagSettingsType: String? = null
            var _bikeOnStandMax: Int? = null
            var _staticMin: Int? = null
            var _staticMax: Int? = null
            var _staticOptimumMin: Int? = null
            var _staticOptimumMax: Int? = null
            var _riderMin: Int? = null
            var _riderMax: Int? = null
            var _riderOptimumMin: Int? = null
            var _riderOptimumMax: Int? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _sagSettingsType = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The nine integer fields use NullableIntAdapter, so any of them may be null
                    // or absent. Nothing here checks that a min value is below its max.
                    1 -> _bikeOnStandMax = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _staticMin = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _staticMax = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _staticOptimumMin = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _staticOptimumMax = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _riderMin = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _riderMax = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _riderOptimumMin = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _riderOptimumMax = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.SagSettings(
                        sagSettingsType = _sagSettingsType!!,
                        bikeOnStandMax = _bikeOnStandMax,
                        staticMin = _staticMin,
                        staticMax = _staticMax,
                        staticOptimumMin = _staticOptimumMin,
                        staticOptimumMax = _staticOptimumMax,
                        riderMin = _riderMin,
                        riderMax = _riderMax,
                        riderOptimumMin = _riderOptimumMin,
                        riderOptimumMax = _riderOptimumMax,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        /**
         * Writes sagSettingsType with StringAdapter and the rest with the nullable adapters, in
         * RESPONSE_NAMES order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.SagSettings) {
            writer.name("sagSettingsType")
            StringAdapter.toJson(writer, customScalarAdapters, value.sagSettingsType)
            writer.name("bikeOnStandMax")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.bikeOnStandMax)
            writer.name("staticMin")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.staticMin)
            writer.name("staticMax")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.staticMax)
            writer.name("staticOptimumMin")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.staticOptimumMin)
            writer.name("staticOptimumMax")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.staticOptimumMax)
            writer.name("riderMin")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.riderMin)
            writer.name("riderMax")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.riderMax)
            writer.name("riderOptimumMin")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.riderOptimumMin)
            writer.name("riderOptimumMax")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.riderOptimumMax)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    /**
     * Reads the suspension settings, the largest object here with 95 fields. Two of them, _id and
     * suspensionSettingsType, are required strings. The rest are 82 nullable doubles, nine
     * nullable lists of nullable doubles, and two optional timestamps.
     */
    object SuspensionSettings : Adapter<GarageQuery2.SuspensionSettings> {
        /**
         * Names are indexed 0 to 94, and each when branch uses the same number: for example,
         * "lspFcSand" is 47 and "hspWeightP1" is 78. Inserting a name anywhere in this list means
         * renumbering every later branch.
         */
        val RESPONSE_NAMES: List<String> = listOf("_id", "suspensionSettingsType", "forkPressureDefault", "forkPressureWeightP1", "forkPressureWeightP2", "forkPressureWeightP3", "forkPressureSkillBasic", "forkPressureSkillAdvanced", "forkPressureSkillPro", "forkPressureTrackMx", "forkPressureTrackEnduro", "forkHeightSand", "forkHeightSoft", "forkHeightMedium", "forkHeightHard", "forkHeightCrossCountry", "forkHeightClassic", "forkHeightHardEnduro", "lspClicksMin", "lspClicksMax", "lspFcClicks", "lspFrClicks", "lspRcClicks", "lspRrClicks", "lspWeightP1", "lspWeightP2", "lspWeightP3", "lspFcSkillBasic", "lspFcSkillAdvanced", "lspFcSkillPro", "lspFrSkillBasic", "lspFrSkillAdvanced", "lspFrSkillPro", "lspRcSkillBasic", "lspRcSkillAdvanced", "lspRcSkillPro", "lspRrSkillBasic", "lspRrSkillAdvanced", "lspRrSkillPro", "lspFcTrackMx", "lspFcTrackEnduro", "lspFrTrackMx", "lspFrTrackEnduro", "lspRcTrackMx", "lspRcTrackEnduro", "lspRrTrackMx", "lspRrTrackEnduro", "lspFcSand", "lspFcSoft", "lspFcMedium", "lspFcHard", "lspFcCrossCountry", "lspFcClassic", "lspFcHardEnduro", "lspFrSand", "lspFrSoft", "lspFrMedium", "lspFrHard", "lspFrCrossCountry", "lspFrClassic", "lspFrHardEnduro", "lspRcSand", "lspRcSoft", "lspRcMedium", "lspRcHard", "lspRcCrossCountry", "lspRcClassic", "lspRcHardEnduro", "lspRrSand", "lspRrSoft", "lspRrMedium", "lspRrHard", "lspRrCrossCountry", "lspRrClassic", "lspRrHardEnduro", "hspTurnsMin", "hspTurnsMax", "hspRhcTurns", "hspWeightP1", "hspWeightP2", "hspWeightP3", "hspRhcSkillBasic", "hspRhcSkillAdvanced", "hspRhcSkillPro", "hspRhcTrackMx", "hspRhcTrackEnduro", "hspRhcSand", "hspRhcSoft", "hspRhcMedium", "hspRhcHard", "hspRhcCrossCountry", "hspRhcClassic", "hspRhcHardEnduro", "createdAt", "updatedAt")

        /**
         * Keeps one local per field, each starting as null. Fields may arrive in any order, and at
         * the end only __id and _suspensionSettingsType are asserted non-null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.SuspensionSettings {
            var __id: String? = null
            var _suspensionSettingsType: String? = null
            var _forkPressureDefault: Double? = null
            var _forkPressureWeightP1: List<Double?>? = null
            var _forkPressureWeightP2: List<Double?>? = null
            var _forkPressureWeightP3: List<Double?>? = null
            var _forkPressureSkillBasic: Double? = null
            var _forkPressureSkillAdvanced: Double? = null
            var _forkPressureSkillPro: Double? = null
            var _forkPressureTrackMx: Double? = null
            var _forkPressureTrackEnduro: Double? = null
            var _forkHeightSand: Double? = null
            var _forkHeightSoft: Double? = null
            var _forkHeightMedium: Double? = null
            var _forkHeightHard: Double? = null
            var _forkHeightCrossCountry: Double? = null
            var _forkHeightClassic: Double? = null
            var _forkHeightHardEnduro: Double? = null
            var _lspClicksMin: Double? = null
            var _lspClicksMax: Double? = null
            var _lspFcClicks: Double? = null
            var _lspFrClicks: Double? = null
            var _lspRcClicks: Double? = null
            var _lspRrClicks: Double? = null
            var _lspWeightP1: List<Double?>? = null
            var _lspWeightP2: List<Double?>? = null
            var _lspWeightP3: List<Double?>? = null
            var _lspFcSkillBasic: Double? = null
            var _lspFcSkillAdvanced: Double? = null
            var _lspFcSkillPro: Double? = null
            var _lspFrSkillBasic: Double? = null
            var _lspFrSkillAdvanced: Double? = null
            var _lspFrSkillPro: Double? = null
            var _lspRcSkillBasic: Double? = null
            var _lspRcSkillAdvanced: Double? = null
            var _lspRcSkillPro: Double? = null
            var _lspRrSkillBasic: Double? = null
            var _lspRrSkillAdvanced: Double? = null
            var _lspRrSkillPro: Double? = null
            var _lspFcTrackMx: Double? = null
            var _lspFcTrackEnduro: Double? = null
            var _lspFrTrackMx: Double? = null
            var _lspFrTrackEnduro: Double? = null
            var _lspRcTrackMx: Double? = null
            var _lspRcTrackEnduro: Double? = null
            var _lspRrTrackMx: Double? = null
            var _lspRrTrackEnduro: Double? = null
            var _lspFcSand: Double? = null
            var _lspFcSoft: Double? = null
            var _lspFcMedium: Double? = null
            var _lspFcHard: Double? = null
            var _lspFcCrossCountry: Double? = null
            var _lspFcClassic: Double? = null
            var _lspFcHardEnduro: Double? = null
            var _lspFrSand: Double? = null
            var _lspFrSoft: Double? = null
            var _lspFrMedium: Double? = null
            var _lspFrHard: Double? = null
            var _lspFrCrossCountry: Double? = null
            var _lspFrClassic: Double? = null
            var _lspFrHardEnduro: Double? = null
            var _lspRcSand: Double? = null
            var _lspRcSoft: Double? = null
            var _lspRcMedium: Double? = null
            var _lspRcHard: Double? = null
            var _lspRcCrossCountry: Double? = null
            var _lspRcClassic: Double? = null
            var _lspRcHardEnduro: Double? = null
            var _lspRrSand: Double? = null
            var _lspRrSoft: Double? = null
            var _lspRrMedium: Double? = null
            var _lspRrHard: Double? = null
            var _lspRrCrossCountry: Double? = null
            var _lspRrClassic: Double? = null
            var _lspRrHardEnduro: Double? = null
            var _hspTurnsMin: Double? = null
            var _hspTurnsMax: Double? = null
            var _hspRhcTurns: Double? = null
            var _hspWeightP1: List<Double?>? = null
            var _hspWeightP2: List<Double?>? = null
            var _hspWeightP3: List<Double?>? = null
            var _hspRhcSkillBasic: Double? = null
            var _hspRhcSkillAdvanced: Double? = null
            var _hspRhcSkillPro: Double? = null
            var _hspRhcTrackMx: Double? = null
            var _hspRhcTrackEnduro: Double? = null
            var _hspRhcSand: Double? = null
            var _hspRhcSoft: Double? = null
            var _hspRhcMedium: Double? = null
            var _hspRhcHard: Double? = null
            var _hspRhcCrossCountry: Double? = null
            var _hspRhcClassic: Double? = null
            var _hspRhcHardEnduro: Double? = null
            var _createdAt: String? = null
            var _updatedAt: String? = null
            // Each pass of the loop reads exactly one listed field. The final pass receives -1 and
            // returns the model.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Both _id and suspensionSettingsType at index 1 use the non-null
                    // StringAdapter, so a JSON null for either one fails as it is read rather than
                    // later at the !!.
                    0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _suspensionSettingsType = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _forkPressureDefault = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // Index 3 reads a nullable list of nullable doubles: [5.0, null, 6.5] becomes
                    // a three-element list with null in the middle, and "forkPressureWeightP1":
                    // null gives null. The same pattern repeats at indices 4, 5, 24 to 26, and 78
                    // to 80.
                    3 -> _forkPressureWeightP1 = NullableDoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    4 -> _forkPressureWeightP2 = NullableDoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    5 -> _forkPressureWeightP3 = NullableDoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    6 -> _forkPressureSkillBasic = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _forkPressureSkillAdvanced = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _forkPressureSkillPro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _forkPressureTrackMx = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _forkPressureTrackEnduro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _forkHeightSand = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _forkHeightSoft = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    13 -> _forkHeightMedium = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    14 -> _forkHeightHard = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    15 -> _forkHeightCrossCountry = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    16 -> _forkHeightClassic = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    17 -> _forkHeightHardEnduro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // Indices 18 to 74 cover the lsp fields in order. They start with the clicks
                    // values at 18 to 23 and the three weight lists at 24 to 26, followed by the
                    // Skill fields at 27 to 38, the Track fields at 39 to 46, and the Sand through
                    // HardEnduro fields at 47 to 74.
                    18 -> _lspClicksMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    19 -> _lspClicksMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    20 -> _lspFcClicks = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    21 -> _lspFrClicks = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    22 -> _lspRcClicks = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    23 -> _lspRrClicks = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    24 -> _lspWeightP1 = NullableDoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    25 -> _lspWeightP2 = NullableDoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    26 -> _lspWeightP3 = NullableDoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    27 -> _lspFcSkillBasic = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    28 -> _lspFcSkillAdvanced = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    29 -> _lspFcSkillPro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    30 -> _lspFrSkillBasic = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    31 -> _lspFrSkillAdvanced = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    32 -> _lspFrSkillPro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    33 -> _lspRcSkillBasic = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    34 -> _lspRcSkillAdvanced = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    35 -> _lspRcSkillPro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    36 -> _lspRrSkillBasic = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    37 -> _lspRrSkillAdvanced = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    38 -> _lspRrSkillPro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    39 -> _lspFcTrackMx = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    40 -> _lspFcTrackEnduro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    41 -> _lspFrTrackMx = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    42 -> _lspFrTrackEnduro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    43 -> _lspRcTrackMx = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    44 -> _lspRcTrackEnduro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    45 -> _lspRrTrackMx = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    46 -> _lspRrTrackEnduro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    47 -> _lspFcSand = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    48 -> _lspFcSoft = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    49 -> _lspFcMedium = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    50 -> _lspFcHard = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    51 -> _lspFcCrossCountry = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    52 -> _lspFcClassic = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    53 -> _lspFcHardEnduro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    54 -> _lspFrSand = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    55 -> _lspFrSoft = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    56 -> _lspFrMedium = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    57 -> _lspFrHard = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    58 -> _lspFrCrossCountry = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    59 -> _lspFrClassic = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    60 -> _lspFrHardEnduro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    61 -> _lspRcSand = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    62 -> _lspRcSoft = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    63 -> _lspRcMedium = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    64 -> _lspRcHard = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    65 -> _lspRcCrossCountry = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    66 -> _lspRcClassic = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    67 -> _lspRcHardEnduro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    68 -> _lspRrSand = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    69 -> _lspRrSoft = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    70 -> _lspRrMedium = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    71 -> _lspRrHard = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    72 -> _lspRrCrossCountry = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    73 -> _lspRrClassic = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    74 -> _lspRrHardEnduro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // Indices 75 to 92 are the hsp fields. They follow the lsp layout but use the
                    // single Rhc variant instead of the four Fc, Fr, Rc and Rr variants.
                    75 -> _hspTurnsMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    76 -> _hspTurnsMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    77 -> _hspRhcTurns = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    78 -> _hspWeightP1 = NullableDoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    79 -> _hspWeightP2 = NullableDoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    80 -> _hspWeightP3 = NullableDoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    81 -> _hspRhcSkillBasic = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    82 -> _hspRhcSkillAdvanced = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    83 -> _hspRhcSkillPro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    84 -> _hspRhcTrackMx = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    85 -> _hspRhcTrackEnduro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    86 -> _hspRhcSand = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    87 -> _hspRhcSoft = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    88 -> _hspRhcMedium = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    89 -> _hspRhcHard = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    90 -> _hspRhcCrossCountry = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    91 -> _hspRhcClassic = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    92 -> _hspRhcHardEnduro = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // The two timestamps close the list at indices 93 and 94. Like every timestamp
                    // in these adapters, they are kept as plain strings without date parsing.
                    93 -> _createdAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    94 -> _updatedAt = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.SuspensionSettings(
                        _id = __id!!,
                        suspensionSettingsType = _suspensionSettingsType!!,
                        forkPressureDefault = _forkPressureDefault,
                        forkPressureWeightP1 = _forkPressureWeightP1,
                        forkPressureWeightP2 = _forkPressureWeightP2,
                        forkPressureWeightP3 = _forkPressureWeightP3,
                        forkPressureSkillBasic = _forkPressureSkillBasic,
                        forkPressureSkillAdvanced = _forkPressureSkillAdvanced,
                        forkPressureSkillPro = _forkPressureSkillPro,
                        forkPressureTrackMx = _forkPressureTrackMx,
                        forkPressureTrackEnduro = _forkPressureTrackEnduro,
                        forkHeightSand = _forkHeightSand,
                        forkHeightSoft = _forkHeightSoft,
                        forkHeightMedium = _forkHeightMedium,
                        forkHeightHard = _forkHeightHard,
                        forkHeightCrossCountry = _forkHeightCrossCountry,
                        forkHeightClassic = _forkHeightClassic,
                        forkHeightHardEnduro = _forkHeightHardEnduro,
                        lspClicksMin = _lspClicksMin,
                        lspClicksMax = _lspClicksMax,
                        lspFcClicks = _lspFcClicks,
                        lspFrClicks = _lspFrClicks,
                        lspRcClicks = _lspRcClicks,
                        lspRrClicks = _lspRrClicks,
                        lspWeightP1 = _lspWeightP1,
                        lspWeightP2 = _lspWeightP2,
                        lspWeightP3 = _lspWeightP3,
                        lspFcSkillBasic = _lspFcSkillBasic,
                        lspFcSkillAdvanced = _lspFcSkillAdvanced,
                        lspFcSkillPro = _lspFcSkillPro,
                        lspFrSkillBasic = _lspFrSkillBasic,
                        lspFrSkillAdvanced = _lspFrSkillAdvanced,
                        lspFrSkillPro = _lspFrSkillPro,
                        lspRcSkillBasic = _lspRcSkillBasic,
                        lspRcSkillAdvanced = _lspRcSkillAdvanced,
                        lspRcSkillPro = _lspRcSkillPro,
                        lspRrSkillBasic = _lspRrSkillBasic,
                        lspRrSkillAdvanced = _lspRrSkillAdvanced,
                        lspRrSkillPro = _lspRrSkillPro,
                        lspFcTrackMx = _lspFcTrackMx,
                        lspFcTrackEnduro = _lspFcTrackEnduro,
                        lspFrTrackMx = _lspFrTrackMx,
                        lspFrTrackEnduro = _lspFrTrackEnduro,
                        lspRcTrackMx = _lspRcTrackMx,
                        lspRcTrackEnduro = _lspRcTrackEnduro,
                        lspRrTrackMx = _lspRrTrackMx,
                        lspRrTrackEnduro = _lspRrTrackEnduro,
                        lspFcSand = _lspFcSand,
                        lspFcSoft = _lspFcSoft,
                        lspFcMedium = _lspFcMedium,
                        lspFcHard = _lspFcHard,
                        lspFcCrossCountry = _lspFcCrossCountry,
                        lspFcClassic = _lspFcClassic,
                        lspFcHardEnduro = _lspFcHardEnduro,
                        lspFrSand = _lspFrSand,
                        lspFrSoft = _lspFrSoft,
                        lspFrMedium = _lspFrMedium,
                        lspFrHard = _lspFrHard,
                        lspFrCrossCountry = _lspFrCrossCountry,
                        lspFrClassic = _lspFrClassic,
                        lspFrHardEnduro = _lspFrHardEnduro,
                        lspRcSand = _lspRcSand,
                        lspRcSoft = _lspRcSoft,
                        lspRcMedium = _lspRcMedium,
                        lspRcHard = _lspRcHard,
                        lspRcCrossCountry = _lspRcCrossCountry,
                        lspRcClassic = _lspRcClassic,
                        lspRcHardEnduro = _lspRcHardEnduro,
                        lspRrSand = _lspRrSand,
                        lspRrSoft = _lspRrSoft,
                        lspRrMedium = _lspRrMedium,
                        lspRrHard = _lspRrHard,
                        lspRrCrossCountry = _lspRrCrossCountry,
                        lspRrClassic = _lspRrClassic,
                        lspRrHardEnduro = _lspRrHardEnduro,
                        hspTurnsMin = _hspTurnsMin,
                        hspTurnsMax = _hspTurnsMax,
                        hspRhcTurns = _hspRhcTurns,
                        hspWeightP1 = _hspWeightP1,
                        hspWeightP2 = _hspWeightP2,
                        hspWeightP3 = _hspWeightP3,
                        hspRhcSkillBasic = _hspRhcSkillBasic,
                        hspRhcSkillAdvanced = _hspRhcSkillAdvanced,
                        hspRhcSkillPro = _hspRhcSkillPro,
                        hspRhcTrackMx = _hspRhcTrackMx,
                        hspRhcTrackEnduro = _hspRhcTrackEnduro,
                        hspRhcSand = _hspRhcSand,
                        hspRhcSoft = _hspRhcSoft,
                        hspRhcMedium = _hspRhcMedium,
                        hspRhcHard = _hspRhcHard,
                        hspRhcCrossCountry = _hspRhcCrossCountry,
                        hspRhcClassic = _hspRhcClassic,
                        hspRhcHardEnduro = _hspRhcHardEnduro,
                        createdAt = _createdAt,
                        updatedAt = _updatedAt,
                    )
                }
            }
        }

        /**
         * Writes all 95 fields in index order, nulls included, so the output has every key even
         * when the reply omitted most of them.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.SuspensionSettings) {
            writer.name("_id")
            StringAdapter.toJson(writer, customScalarAdapters, value._id)
            writer.name("suspensionSettingsType")
            StringAdapter.toJson(writer, customScalarAdapters, value.suspensionSettingsType)
            writer.name("forkPressureDefault")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkPressureDefault)
            writer.name("forkPressureWeightP1")
            // list().nullable() writes a null list as a JSON null and otherwise writes an array in
            // which null elements stay null, reversing the read at index 3.
            NullableDoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.forkPressureWeightP1)
            writer.name("forkPressureWeightP2")
            NullableDoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.forkPressureWeightP2)
            writer.name("forkPressureWeightP3")
            NullableDoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.forkPressureWeightP3)
            writer.name("forkPressureSkillBasic")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkPressureSkillBasic)
            writer.name("forkPressureSkillAdvanced")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkPressureSkillAdvanced)
            writer.name("forkPressureSkillPro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkPressureSkillPro)
            writer.name("forkPressureTrackMx")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkPressureTrackMx)
            writer.name("forkPressureTrackEnduro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkPressureTrackEnduro)
            writer.name("forkHeightSand")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkHeightSand)
            writer.name("forkHeightSoft")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkHeightSoft)
            writer.name("forkHeightMedium")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkHeightMedium)
            writer.name("forkHeightHard")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkHeightHard)
            writer.name("forkHeightCrossCountry")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkHeightCrossCountry)
            writer.name("forkHeightClassic")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkHeightClassic)
            writer.name("forkHeightHardEnduro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.forkHeightHardEnduro)
            writer.name("lspClicksMin")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspClicksMin)
            writer.name("lspClicksMax")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspClicksMax)
            writer.name("lspFcClicks")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcClicks)
            writer.name("lspFrClicks")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrClicks)
            writer.name("lspRcClicks")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcClicks)
            writer.name("lspRrClicks")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrClicks)
            writer.name("lspWeightP1")
            NullableDoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.lspWeightP1)
            writer.name("lspWeightP2")
            NullableDoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.lspWeightP2)
            writer.name("lspWeightP3")
            NullableDoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.lspWeightP3)
            writer.name("lspFcSkillBasic")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcSkillBasic)
            writer.name("lspFcSkillAdvanced")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcSkillAdvanced)
            writer.name("lspFcSkillPro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcSkillPro)
            writer.name("lspFrSkillBasic")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrSkillBasic)
            writer.name("lspFrSkillAdvanced")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrSkillAdvanced)
            writer.name("lspFrSkillPro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrSkillPro)
            writer.name("lspRcSkillBasic")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcSkillBasic)
            writer.name("lspRcSkillAdvanced")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcSkillAdvanced)
            writer.name("lspRcSkillPro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcSkillPro)
            writer.name("lspRrSkillBasic")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrSkillBasic)
            writer.name("lspRrSkillAdvanced")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrSkillAdvanced)
            writer.name("lspRrSkillPro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrSkillPro)
            writer.name("lspFcTrackMx")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcTrackMx)
            writer.name("lspFcTrackEnduro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcTrackEnduro)
            writer.name("lspFrTrackMx")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrTrackMx)
            writer.name("lspFrTrackEnduro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrTrackEnduro)
            writer.name("lspRcTrackMx")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcTrackMx)
            writer.name("lspRcTrackEnduro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcTrackEnduro)
            writer.name("lspRrTrackMx")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrTrackMx)
            writer.name("lspRrTrackEnduro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrTrackEnduro)
            writer.name("lspFcSand")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcSand)
            writer.name("lspFcSoft")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcSoft)
            writer.name("lspFcMedium")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcMedium)
            writer.name("lspFcHard")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcHard)
            writer.name("lspFcCrossCountry")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcCrossCountry)
            writer.name("lspFcClassic")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcClassic)
            writer.name("lspFcHardEnduro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFcHardEnduro)
            writer.name("lspFrSand")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrSand)
            writer.name("lspFrSoft")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrSoft)
            writer.name("lspFrMedium")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrMedium)
            writer.name("lspFrHard")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrHard)
            writer.name("lspFrCrossCountry")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrCrossCountry)
            writer.name("lspFrClassic")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrClassic)
            writer.name("lspFrHardEnduro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspFrHardEnduro)
            writer.name("lspRcSand")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcSand)
            writer.name("lspRcSoft")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcSoft)
            writer.name("lspRcMedium")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcMedium)
            writer.name("lspRcHard")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcHard)
            writer.name("lspRcCrossCountry")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcCrossCountry)
            writer.name("lspRcClassic")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcClassic)
            writer.name("lspRcHardEnduro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRcHardEnduro)
            writer.name("lspRrSand")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrSand)
            writer.name("lspRrSoft")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrSoft)
            writer.name("lspRrMedium")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrMedium)
            writer.name("lspRrHard")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrHard)
            writer.name("lspRrCrossCountry")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrCrossCountry)
            writer.name("lspRrClassic")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrClassic)
            writer.name("lspRrHardEnduro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lspRrHardEnduro)
            writer.name("hspTurnsMin")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspTurnsMin)
            writer.name("hspTurnsMax")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspTurnsMax)
            writer.name("hspRhcTurns")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcTurns)
            writer.name("hspWeightP1")
            NullableDoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.hspWeightP1)
            writer.name("hspWeightP2")
            NullableDoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.hspWeightP2)
            writer.name("hspWeightP3")
            NullableDoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.hspWeightP3)
            writer.name("hspRhcSkillBasic")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcSkillBasic)
            writer.name("hspRhcSkillAdvanced")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcSkillAdvanced)
            writer.name("hspRhcSkillPro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcSkillPro)
            writer.name("hspRhcTrackMx")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcTrackMx)
            writer.name("hspRhcTrackEnduro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcTrackEnduro)
            writer.name("hspRhcSand")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcSand)
            writer.name("hspRhcSoft")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcSoft)
            writer.name("hspRhcMedium")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcMedium)
            writer.name("hspRhcHard")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcHard)
            writer.name("hspRhcCrossCountry")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcCrossCountry)
            writer.name("hspRhcClassic")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcClassic)
            writer.name("hspRhcHardEnduro")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hspRhcHardEnduro)
            writer.name("createdAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.createdAt)
            writer.name("updatedAt")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
        }
    }

    /**
     * Reads one properties entry: a key/value pair of optional strings, structured like TechDatum
     * but producing GarageQuery2.Property.
     */
    object Property : Adapter<GarageQuery2.Property> {
        val RESPONSE_NAMES: List<String> = listOf("key", "value")

        /**
         * Example: {"value": "v"} makes selectName return 1, then -1, so the Property has key null
         * and value "v".
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GarageQuery2.Property {
            var _key: String? = null
            var _value: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> return GarageQuery2.Property(
                        key = _key,
                        value = _value,
                    )
                }
            }
        }

        /**
         * Writes key then value, each as a JSON null when it is missing in the model.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GarageQuery2.Property) {
            writer.name("key")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

}
