/*
 * The GraphQL schema types of the app's backend that the operations send or name: the bike input
 * objects with their input adapters (which write only the fields that are present), the
 * connectivity unit enum of the schema, and the schema's mutation root type.
 */

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds each input data class next to its adapter, whose name adds _InputAdapter. The caller fills
 * the data class, and the adapter writes it as the name/value pairs of one JSON object. Nested
 * inputs are handed to their own adapters through obj() and list(), and the enums and their
 * adapter supply the raw strings that end up in the JSON.
 */
object BikeInputTypes {

    /**
     * rawValue is the exact string written to and read from JSON. Constants such as bCCU keep
     * their mixed case because the match on rawValue is exact.
     */
    enum class ConnectivityUnit2(val rawValue: String) {
        CCU2("CCU2"),
        CUO("CUO"),
        bCCU("bCCU"),
        CCU3("CCU3"),
        none("none"),
        unknown("unknown");

        companion object {
            /**
             * Lists the six raw values in the same order as the constants. Nothing links this list
             * to the enum entries, so a constant added above must also be added here by hand.
             */
            val type: EnumType = EnumType("ConnectivityUnit", listOf("CCU2", "CUO", "bCCU", "CCU3", "none", "unknown"))

            /**
             * Scans values() in declaration order and compares rawValue case-sensitively. "CCU3"
             * gives CCU3, but "ccu3" or any unlisted string gives unknown, so an unrecognised
             * value and a real "unknown" end up as the same constant.
             */
            fun safeValueOf(rawValue: String): ConnectivityUnit2 =
                values().firstOrNull { it.rawValue == rawValue } ?: unknown
        }
    }

    /** The category of a roadside assistance case. */
    enum class RsaCategory(val rawValue: String) {
        Engine("Engine"),
        Tire("Tire"),
        Other("Other");

        companion object {
            /**
             * Same pattern as ConnectivityUnit2.type; keep these three names in step with the
             * constants above.
             */
            val type: EnumType = EnumType("RsaCategory", listOf("Engine", "Tire", "Other"))

            /**
             * Unmatched raw values fall back to Other, since this enum has no separate unknown
             * constant. For example, "Battery" would read as Other.
             */
            fun safeValueOf(rawValue: String): RsaCategory =
                values().firstOrNull { it.rawValue == rawValue } ?: Other
        }
    }

    /**
     * Maps ConnectivityUnit2 to and from a bare JSON string. The input adapters below also use it
     * to write connectivityUnit, so its toJson decides the string the server receives.
     */
    object ConnectivityUnit2_ResponseAdapter : Adapter<ConnectivityUnit2> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConnectivityUnit2 =
            ConnectivityUnit2.safeValueOf(reader.nextString()!!)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConnectivityUnit2) {
            // Writes only the raw string, so ConnectivityUnit2.bCCU is sent as "bCCU".
            writer.value(value.rawValue)
        }
    }

    /**
     * garageId and articleId are plain values and are always written. Every other field defaults
     * to Optional.Absent, so a caller sets only what it wants sent: AddBikeInput(garageId = g,
     * articleId = a) produces exactly two keys.
     */
    data class AddBikeInput(
        val garageId: String,
        val nickname: Optional<String?> = Optional.Absent,
        val vin: Optional<String?> = Optional.Absent,
        val articleId: String,
        val dcn: Optional<Double?> = Optional.Absent,
        val deviceId: Optional<String?> = Optional.Absent,
        val isFavorite: Optional<Boolean?> = Optional.Absent,
        val connectivityUnit: Optional<ConnectivityUnit2?> = Optional.Absent,
    )

    /**
     * Both fields are optional, so an entry built with no arguments is written as an empty object
     * {}.
     */
    data class EngineSettingInput(
        val key: Optional<String?> = Optional.Absent,
        val value: Optional<String?> = Optional.Absent,
    )

    /**
     * bikeId and garageId are always sent. Every other field follows the Absent/Present rule of
     * optional below, which tells leaving a field out (Absent) apart from sending an explicit null
     * (Optional.Present(null)).
     */
    data class BikeUpdate(
        val bikeId: String,
        val garageId: String,
        val nickname: Optional<String?> = Optional.Absent,
        val vin: Optional<String?> = Optional.Absent,
        val dcn: Optional<Double?> = Optional.Absent,
        val bluetoothDeviceId: Optional<String?> = Optional.Absent,
        val isFavorite: Optional<Boolean?> = Optional.Absent,
        val engineSettings: Optional<List<EngineSettingInput>?> = Optional.Absent,
        val existing: Optional<Boolean?> = Optional.Absent,
        val connectivityUnit: Optional<ConnectivityUnit2?> = Optional.Absent,
    )

    /**
     * Shared by the input adapters for every Optional field. Absent writes nothing, not even the
     * key. Present writes the key and then the value through adapter.nullable(), which writes JSON
     * null for a present null. For nickname, Absent gives no key, Present(null) gives "nickname":
     * null, and Present("Red") gives "nickname": "Red".
     */
    private fun <T : Any> JsonWriter.optional(
        name: String,
        value: Optional<T?>,
        adapter: Adapter<T>,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        /**
         * The name is written only inside this branch. Writing it before the check would leave a
         * key with no value whenever the field is Absent.
         */
        if (value is Optional.Present) {
            name(name)
            adapter.nullable().toJson(this, customScalarAdapters, value.value)
        }
    }

    /**
     * fromJson always throws, so this adapter can only serialise. toJson writes pairs without
     * beginObject or endObject, so it must run where an object is already open, as obj() provides.
     */
    object AddBikeInput_InputAdapter : Adapter<AddBikeInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddBikeInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddBikeInput) {
            // Required keys use the plain adapter with no Optional check, so they are present in
            // every output.
            writer.name("garageId")
            StringAdapter.toJson(writer, customScalarAdapters, value.garageId)
            writer.optional("nickname", value.nickname, StringAdapter, customScalarAdapters)
            writer.optional("vin", value.vin, StringAdapter, customScalarAdapters)
            writer.name("articleId")
            StringAdapter.toJson(writer, customScalarAdapters, value.articleId)
            writer.optional("dcn", value.dcn, DoubleAdapter, customScalarAdapters)
            writer.optional("deviceId", value.deviceId, StringAdapter, customScalarAdapters)
            writer.optional("isFavorite", value.isFavorite, BooleanAdapter, customScalarAdapters)
            // Only the toJson side of ConnectivityUnit2_ResponseAdapter runs here, and optional
            // adds the nullable() wrapper around it.
            writer.optional("connectivityUnit", value.connectivityUnit, ConnectivityUnit2_ResponseAdapter, customScalarAdapters)
        }
    }

    object EngineSettingInput_InputAdapter : Adapter<EngineSettingInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EngineSettingInput =
            throw IllegalStateException("Input type used in output position")

        /**
         * No key is required here. With both fields Absent, nothing is written between the braces
         * that the caller's obj() adds.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EngineSettingInput) {
            writer.optional("key", value.key, StringAdapter, customScalarAdapters)
            writer.optional("value", value.value, StringAdapter, customScalarAdapters)
        }
    }

    object BikeUpdate_InputAdapter : Adapter<BikeUpdate> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeUpdate =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BikeUpdate) {
            writer.name("bikeId")
            StringAdapter.toJson(writer, customScalarAdapters, value.bikeId)
            writer.name("garageId")
            StringAdapter.toJson(writer, customScalarAdapters, value.garageId)
            writer.optional("nickname", value.nickname, StringAdapter, customScalarAdapters)
            writer.optional("vin", value.vin, StringAdapter, customScalarAdapters)
            writer.optional("dcn", value.dcn, DoubleAdapter, customScalarAdapters)
            writer.optional("bluetoothDeviceId", value.bluetoothDeviceId, StringAdapter, customScalarAdapters)
            writer.optional("isFavorite", value.isFavorite, BooleanAdapter, customScalarAdapters)
            // list() writes the JSON array, and obj() opens and closes an object around each
            // entry's pairs. The helper adds nullable() on the outside, so Present(emptyList())
            // sends [] and Present(null) sends null.
            writer.optional("engineSettings", value.engineSettings, EngineSettingInput_InputAdapter.obj().list(), customScalarAdapters)
            writer.optional("existing", value.existing, BooleanAdapter, customScalarAdapters)
            writer.optional("connectivityUnit", value.connectivityUnit, ConnectivityUnit2_ResponseAdapter, customScalarAdapters)
        }
    }

    // settings: the roadside assistance case inputs (SparxCaseInput and its parts; package input names them too)
    data class ContactDetails(
        val firstName: String?,
        val lastName: String?,
        val phoneNumber: String,
        val email: Optional<String?> = Optional.Absent,
    )

    /**
     * vin and countryCode are always written; pendingOrder is written only when Present.
     */
    data class VehicleDetails(
        val vin: String,
        val countryCode: String,
        val pendingOrder: Optional<String?> = Optional.Absent,
    )

    /**
     * Both fields are required; category is sent as the enum's raw string.
     */
    data class CategoryInput(
        val category: RsaCategory,
        val description: String,
    )

    /**
     * Both coordinates are required Doubles and are always written. No range check is made on them
     * here.
     */
    data class GeoPoint(
        val latitude: Double,
        val longitude: Double,
    )

    /**
     * With countryCode Absent, an AddressDetails serialises as an empty object.
     */
    data class AddressDetails(
        val countryCode: Optional<String?> = Optional.Absent,
    )

    /**
     * location is always sent; address and notes are sent only when Present.
     */
    data class RequestDetails(
        val location: GeoPoint,
        val address: Optional<AddressDetails?> = Optional.Absent,
        val notes: Optional<String?> = Optional.Absent,
    )

    /**
     * All four parts are required and non-null, so every serialised case carries contact, vehicle,
     * category and rsaDetails.
     */
    data class CaseInput(
        val contact: ContactDetails,
        val vehicle: VehicleDetails,
        val category: CategoryInput,
        val rsaDetails: RequestDetails,
    )

    /**
     * rating is an Int with no bounds check here, and either field may be left out.
     */
    data class RatingInput(
        val rating: Optional<Int?> = Optional.Absent,
        val comment: Optional<String?> = Optional.Absent,
    )

    /** The customer feedback on a case (CustomerFeedbackInput). */
    data class CaseUpdate(
        val rating: Optional<RatingInput?> = Optional.Absent,
    )

    /**
     * fromJson throws; toJson writes pairs only and relies on the obj() call in
     * CaseInput_InputAdapter for the braces.
     */
    object ContactDetails_InputAdapter : Adapter<ContactDetails> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactDetails =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactDetails) {
            // firstName and lastName are nullable but not Optional, so their keys are always
            // written, as null when unset. email, by contrast, is left out entirely when Absent.
            writer.name("firstName")
            StringAdapter.nullable().toJson(writer, customScalarAdapters, value.firstName)
            writer.name("lastName")
            StringAdapter.nullable().toJson(writer, customScalarAdapters, value.lastName)
            writer.name("phoneNumber")
            // phoneNumber is non-null, so StringAdapter is used without nullable().
            StringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
            writer.optional("email", value.email, StringAdapter, customScalarAdapters)
        }
    }

    object VehicleDetails_InputAdapter : Adapter<VehicleDetails> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VehicleDetails =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VehicleDetails) {
            writer.name("vin")
            StringAdapter.toJson(writer, customScalarAdapters, value.vin)
            writer.name("countryCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
            writer.optional("pendingOrder", value.pendingOrder, StringAdapter, customScalarAdapters)
        }
    }

    object CategoryInput_InputAdapter : Adapter<CategoryInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CategoryInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CategoryInput) {
            writer.name("category")
            // Writes the enum's raw string directly instead of going through an adapter, so
            // RsaCategory.Tire becomes "Tire". RsaCategory.safeValueOf is not involved in writing.
            writer.value(value.category.rawValue)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    object GeoPoint_InputAdapter : Adapter<GeoPoint> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeoPoint =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GeoPoint) {
            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        }
    }

    object AddressDetails_InputAdapter : Adapter<AddressDetails> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddressDetails =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddressDetails) {
            writer.optional("countryCode", value.countryCode, StringAdapter, customScalarAdapters)
        }
    }

    object RequestDetails_InputAdapter : Adapter<RequestDetails> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestDetails =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestDetails) {
            writer.name("location")
            // obj() wraps GeoPoint_InputAdapter's two pairs in braces, giving "location":
            // {"latitude": …, "longitude": …}.
            GeoPoint_InputAdapter.obj().toJson(writer, customScalarAdapters, value.location)
            // Present(null) sends "address": null, while Present(AddressDetails()) sends
            // "address": {}.
            writer.optional("address", value.address, AddressDetails_InputAdapter.obj(), customScalarAdapters)
            writer.optional("notes", value.notes, StringAdapter, customScalarAdapters)
        }
    }

    object CaseInput_InputAdapter : Adapter<CaseInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CaseInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CaseInput) {
            // Each part is written as a nested object through obj(), in the order contact,
            // vehicle, category, rsaDetails.
            writer.name("contact")
            ContactDetails_InputAdapter.obj().toJson(writer, customScalarAdapters, value.contact)
            writer.name("vehicle")
            VehicleDetails_InputAdapter.obj().toJson(writer, customScalarAdapters, value.vehicle)
            writer.name("category")
            CategoryInput_InputAdapter.obj().toJson(writer, customScalarAdapters, value.category)
            writer.name("rsaDetails")
            RequestDetails_InputAdapter.obj().toJson(writer, customScalarAdapters, value.rsaDetails)
        }
    }

    object RatingInput_InputAdapter : Adapter<RatingInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RatingInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RatingInput) {
            // IntAdapter is named by its full package here because it is not among this file's
            // imports.
            writer.optional("rating", value.rating, com.apollographql.apollo3.api.IntAdapter, customScalarAdapters)
            writer.optional("comment", value.comment, StringAdapter, customScalarAdapters)
        }
    }

    object CaseUpdate_InputAdapter : Adapter<CaseUpdate> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CaseUpdate =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CaseUpdate) {
            // A CaseUpdate with rating Absent writes no keys, so the object sent is {}.
            writer.optional("rating", value.rating, RatingInput_InputAdapter.obj(), customScalarAdapters)
        }
    }

    /**
     * type forwards to the nested holder. That holder builds its ObjectType named Mutation once,
     * when it is first used, and the same instance is then returned on every call.
     */
    object MutationRootType {
        val type: ObjectType get() = MutationRootTypeHolder.type

        object MutationRootTypeHolder {
            val type: ObjectType = ObjectType.Builder(name = "Mutation").build()

            /**
             * Function form of the property, returning the identical instance.
             */
            fun type(): ObjectType = type
        }
    }

    /**
     * Forwards to MutationRootType.MutationRootTypeHolder, so both holder paths return one shared
     * ObjectType.
     */
    object MutationRootTypeHolder {
        val type: ObjectType get() = MutationRootType.MutationRootTypeHolder.type

        fun type(): ObjectType = type
    }

    // di: the place and trip fact inputs of the root place and trip mutations (AddPlace, UpdatePlace, UpdateTripFacts)
    data class PlaceInput(
        val title: String,
        val subtitle: Optional<String?> = Optional.Absent,
        val latitude: Double,
        val longitude: Double,
    )

    /**
     * key and available are both required and are always written.
     */
    data class TripFactInput(
        val key: String,
        val available: Boolean,
    )

    object PlaceInput_InputAdapter : Adapter<PlaceInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaceInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaceInput) {
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, value.title)
            // subtitle is the only optional key; title, latitude and longitude are always written,
            // in this order.
            writer.optional("subtitle", value.subtitle, StringAdapter, customScalarAdapters)
            writer.name("latitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
            writer.name("longitude")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
        }
    }

    object TripFactInput_InputAdapter : Adapter<TripFactInput> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TripFactInput =
            throw IllegalStateException("Input type used in output position")

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TripFactInput) {
            // Writes key, then available; both go through non-null adapters with no Optional
            // check.
            writer.name("key")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("available")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.available)
        }
    }
}
