/*
 * The selections of the Garage query operation, in the form Apollo's compiler gives them: the same
 * tree as its document.
 */
package selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFloatType
import com.apollographql.apollo3.api.CompiledIDType
import com.apollographql.apollo3.api.CompiledIntType
import com.apollographql.apollo3.api.CompiledBooleanType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledStringType
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.EnumType
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Selection tree for the garage query, which takes no arguments. root reads one nullable Garage
 * and its list of bikes, and for each bike it reads the settings, product, model with its plugins,
 * and properties. Every private list is built once, on first access to the object, in declaration
 * order. Each child list therefore sits above the parent that passes it to selections(). Moving a
 * parent above one of its children would build that parent with a null child list.
 */
object GarageQuerySelections {
    /**
     * Once a connectivityUnitOffroad object is present, its firmwareVersion, hardwareVersion and
     * dataMatrixCode must all be non-null Strings. The object itself is nullable in
     * __bike1_bikeSettings, so a bike may have none, and the timestamps may be null.
     */
    private val __bikeSettings_connectivityUnitOffroad: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "firmwareVersion", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "hardwareVersion", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "dataMatrixCode", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * bikeSettings reads only the offroad connectivity unit; no other setting is selected under
     * it.
     */
    private val __bike1_bikeSettings: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "connectivityUnitOffroad", type = ObjectType.Builder(name = "ConnectivityUnitOffroad").build())
            .selections(__bikeSettings_connectivityUnitOffroad).build(),
    )

    /**
     * From the product, only the nullable appEnabled Boolean is read; this differs from the
     * add-bike mutation, which reads articleId instead.
     */
    private val __bike1_product: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "appEnabled", type = CompiledBooleanType).build(),
    )

    /**
     * Front view entries under thumbnails, where type and href are both nullable Strings.
     */
    private val __thumbnail_frontView: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "type", type = CompiledStringType).build(),
        CompiledField.Builder(name = "href", type = CompiledStringType).build(),
    )

    /**
     * frontView here is list() without notNull(), so both the list and its FrontView items may be
     * null. A response such as frontView: [null, {type, href}] is therefore accepted here, unlike
     * the notNull().list() form used in the paginated product listing.
     */
    private val __bikeModel_thumbnails: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "frontView", type = ObjectType.Builder(name = "FrontView").build().list())
            .selections(__thumbnail_frontView).build(),
    )

    /**
     * This has the same two fields as __thumbnail_frontView but is used under images and paired
     * with the FrontView1 type, so the two lists have to be edited separately to keep them alike.
     */
    private val __image_frontView: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "type", type = CompiledStringType).build(),
        CompiledField.Builder(name = "href", type = CompiledStringType).build(),
    )

    /**
     * frontView under images is a nullable list of nullable FrontView1 items.
     */
    private val __bikeModel_images: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "frontView", type = ObjectType.Builder(name = "FrontView1").build().list())
            .selections(__image_frontView).build(),
    )

    /**
     * Technical data is read as key/value pairs, and both values are nullable Strings.
     */
    private val __bikeModel_techData: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "key", type = CompiledStringType).build(),
        CompiledField.Builder(name = "value", type = CompiledStringType).build(),
    )

    /**
     * Navigation plugin fields: available is a nullable Boolean, and nav and basic are nullable
     * Strings.
     */
    private val __plugins_navigation: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "available", type = CompiledBooleanType).build(),
        CompiledField.Builder(name = "nav", type = CompiledStringType).build(),
        CompiledField.Builder(name = "basic", type = CompiledStringType).build(),
    )

    /**
     * wifiConfigService reads its availability and a nullable bluetoothDeviceName.
     */
    private val __plugins_wifiConfigService: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "available", type = CompiledBooleanType).build(),
        CompiledField.Builder(name = "bluetoothDeviceName", type = CompiledStringType).build(),
    )

    /**
     * Only availability is read for baseService.
     */
    private val __plugins_baseService: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "available", type = CompiledBooleanType).build(),
    )

    /**
     * userSettings reads its availability, a nullable motorType String and a nullable
     * quickShifterEnabled Boolean.
     */
    private val __plugins_userSettings: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "available", type = CompiledBooleanType).build(),
        CompiledField.Builder(name = "motorType", type = CompiledStringType).build(),
        CompiledField.Builder(name = "quickShifterEnabled", type = CompiledBooleanType).build(),
    )

    /**
     * Only sagSettingsType is required. All the min and max bounds, including the optimum and
     * rider ranges, are nullable Ints, so a response may leave any of them out without failing.
     */
    private val __suspensionRecommendation_sagSettings: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "sagSettingsType", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "bikeOnStandMax", type = CompiledIntType).build(),
        CompiledField.Builder(name = "staticMin", type = CompiledIntType).build(),
        CompiledField.Builder(name = "staticMax", type = CompiledIntType).build(),
        CompiledField.Builder(name = "staticOptimumMin", type = CompiledIntType).build(),
        CompiledField.Builder(name = "staticOptimumMax", type = CompiledIntType).build(),
        CompiledField.Builder(name = "riderMin", type = CompiledIntType).build(),
        CompiledField.Builder(name = "riderMax", type = CompiledIntType).build(),
        CompiledField.Builder(name = "riderOptimumMin", type = CompiledIntType).build(),
        CompiledField.Builder(name = "riderOptimumMax", type = CompiledIntType).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * This is the largest list in the tree. Only _id and suspensionSettingsType are required
     * Strings, and createdAt and updatedAt are nullable Strings. Every other entry is a nullable
     * Float, except the ones ending in WeightP1, WeightP2 and WeightP3. Those are typed
     * CompiledFloatType.list(), so each is a nullable list of nullable Floats rather than a single
     * number.
     */
    private val __suspensionRecommendation_suspensionSettings: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "_id", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "suspensionSettingsType", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "forkPressureDefault", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "forkPressureWeightP1", type = CompiledFloatType.list()).build(),
        CompiledField.Builder(name = "forkPressureWeightP2", type = CompiledFloatType.list()).build(),
        CompiledField.Builder(name = "forkPressureWeightP3", type = CompiledFloatType.list()).build(),
        CompiledField.Builder(name = "forkPressureSkillBasic", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "forkPressureSkillAdvanced", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "forkPressureSkillPro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "forkPressureTrackMx", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "forkPressureTrackEnduro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "forkHeightSand", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "forkHeightSoft", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "forkHeightMedium", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "forkHeightHard", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "forkHeightCrossCountry", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "forkHeightClassic", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "forkHeightHardEnduro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspClicksMin", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspClicksMax", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFcClicks", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrClicks", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcClicks", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrClicks", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspWeightP1", type = CompiledFloatType.list()).build(),
        CompiledField.Builder(name = "lspWeightP2", type = CompiledFloatType.list()).build(),
        CompiledField.Builder(name = "lspWeightP3", type = CompiledFloatType.list()).build(),
        CompiledField.Builder(name = "lspFcSkillBasic", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFcSkillAdvanced", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFcSkillPro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrSkillBasic", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrSkillAdvanced", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrSkillPro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcSkillBasic", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcSkillAdvanced", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcSkillPro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrSkillBasic", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrSkillAdvanced", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrSkillPro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFcTrackMx", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFcTrackEnduro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrTrackMx", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrTrackEnduro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcTrackMx", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcTrackEnduro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrTrackMx", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrTrackEnduro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFcSand", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFcSoft", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFcMedium", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFcHard", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFcCrossCountry", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFcClassic", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFcHardEnduro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrSand", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrSoft", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrMedium", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrHard", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrCrossCountry", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrClassic", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspFrHardEnduro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcSand", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcSoft", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcMedium", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcHard", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcCrossCountry", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcClassic", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRcHardEnduro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrSand", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrSoft", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrMedium", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrHard", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrCrossCountry", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrClassic", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "lspRrHardEnduro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspTurnsMin", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspTurnsMax", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspRhcTurns", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspWeightP1", type = CompiledFloatType.list()).build(),
        CompiledField.Builder(name = "hspWeightP2", type = CompiledFloatType.list()).build(),
        CompiledField.Builder(name = "hspWeightP3", type = CompiledFloatType.list()).build(),
        CompiledField.Builder(name = "hspRhcSkillBasic", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspRhcSkillAdvanced", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspRhcSkillPro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspRhcTrackMx", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspRhcTrackEnduro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspRhcSand", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspRhcSoft", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspRhcMedium", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspRhcHard", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspRhcCrossCountry", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspRhcClassic", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "hspRhcHardEnduro", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * Nests both settings objects, each as a single nullable object; wheelDiameterRear is a
     * nullable Float read alongside them.
     */
    private val __plugins_suspensionRecommendation: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "available", type = CompiledBooleanType).build(),
        CompiledField.Builder(name = "wheelDiameterRear", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "sagSettings", type = ObjectType.Builder(name = "SagSettings").build())
            .selections(__suspensionRecommendation_sagSettings).build(),
        CompiledField.Builder(name = "suspensionSettings", type = ObjectType.Builder(name = "SuspensionSettings").build())
            .selections(__suspensionRecommendation_suspensionSettings).build(),
    )

    /**
     * trackLogging reads its availability and a nullable href.
     */
    private val __plugins_trackLogging: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "available", type = CompiledBooleanType).build(),
        CompiledField.Builder(name = "href", type = CompiledStringType).build(),
    )

    /**
     * Each of the six plugin objects is a single nullable object and uses its own selection list,
     * declared above this one so that it is already built when this list is created.
     */
    private val __bikeModel_plugins: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "navigation", type = ObjectType.Builder(name = "Navigation").build())
            .selections(__plugins_navigation).build(),
        CompiledField.Builder(name = "wifiConfigService", type = ObjectType.Builder(name = "WifiConfigService").build())
            .selections(__plugins_wifiConfigService).build(),
        CompiledField.Builder(name = "baseService", type = ObjectType.Builder(name = "BaseService").build())
            .selections(__plugins_baseService).build(),
        CompiledField.Builder(name = "userSettings", type = ObjectType.Builder(name = "UserSettings").build())
            .selections(__plugins_userSettings).build(),
        CompiledField.Builder(name = "suspensionRecommendation", type = ObjectType.Builder(name = "SuspensionRecommendation").build())
            .selections(__plugins_suspensionRecommendation).build(),
        CompiledField.Builder(name = "trackLogging", type = ObjectType.Builder(name = "TrackLogging").build())
            .selections(__plugins_trackLogging).build(),
    )

    /**
     * _id, modelYear, brandName, articleId and articleName are required, and brand is a nullable
     * Int read separately from brandName. thumbnails, images and techData are nullable lists with
     * nullable items, and plugins is one nullable object.
     */
    private val __bike1_bikeModel: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "_id", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "modelYear", type = CompiledIntType.notNull()).build(),
        CompiledField.Builder(name = "thumbnails", type = ObjectType.Builder(name = "Thumbnail").build().list())
            .selections(__bikeModel_thumbnails).build(),
        CompiledField.Builder(name = "images", type = ObjectType.Builder(name = "Image").build().list())
            .selections(__bikeModel_images).build(),
        CompiledField.Builder(name = "brand", type = CompiledIntType).build(),
        CompiledField.Builder(name = "brandName", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "articleId", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "segment", type = CompiledStringType).build(),
        CompiledField.Builder(name = "colour", type = CompiledStringType).build(),
        CompiledField.Builder(name = "spec", type = CompiledStringType).build(),
        CompiledField.Builder(name = "articleName", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "techData", type = ObjectType.Builder(name = "TechDatum").build().list())
            .selections(__bikeModel_techData).build(),
        CompiledField.Builder(name = "plugins", type = ObjectType.Builder(name = "Plugins").build())
            .selections(__bikeModel_plugins).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * Bike properties are key/value pairs of nullable Strings, the same shape as
     * __bikeModel_techData but on the Property type.
     */
    private val __bike1_properties: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "key", type = CompiledStringType).build(),
        CompiledField.Builder(name = "value", type = CompiledStringType).build(),
    )

    /**
     * _id and garageId are required Strings, and deliveryCertificateNumber is typed as a nullable
     * Float. The connectivityUnit enum lists as its values the rawValue of each entry of
     * BikeInputTypes.ConnectivityUnit2.values(), taken in that order. Adding or renaming an entry
     * there therefore changes the values listed here. That list is computed when this object
     * initialises, not written out by hand.
     */
    private val __bike_bike: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "_id", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "bikeSettings", type = ObjectType.Builder(name = "BikeSettings").build())
            .selections(__bike1_bikeSettings).build(),
        CompiledField.Builder(name = "garageId", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "vin", type = CompiledStringType).build(),
        CompiledField.Builder(name = "product", type = ObjectType.Builder(name = "Product").build())
            .selections(__bike1_product).build(),
        CompiledField.Builder(name = "roadsideAssistanceCountryCode", type = CompiledStringType).build(),
        CompiledField.Builder(name = "typeOfRoadSideAssistance", type = CompiledStringType).build(),
        CompiledField.Builder(name = "roadsideAssistanceServiceEndDate", type = CompiledStringType).build(),
        CompiledField.Builder(name = "bikeModel", type = ObjectType.Builder(name = "BikeModel").build())
            .selections(__bike1_bikeModel).build(),
        CompiledField.Builder(name = "deliveryCertificateNumber", type = CompiledFloatType).build(),
        CompiledField.Builder(name = "bluetoothDeviceId", type = CompiledStringType).build(),
        CompiledField.Builder(name = "properties", type = ObjectType.Builder(name = "Property").build().list())
            .selections(__bike1_properties).build(),
        CompiledField.Builder(name = "connectivityUnit", type = EnumType("ConnectivityUnit", BikeInputTypes.ConnectivityUnit2.values().map { it.rawValue })).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
    )

    /**
     * One entry per bike in the garage. The nested bike object uses type Bike1, while the entry
     * itself is typed Bike in __data_garage. ownershipStatus is declared as an enum with an empty
     * list of values. Every other field here is a nullable scalar, so an entry may carry only the
     * bike object and nulls.
     */
    private val __garage_bikes: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "bike", type = ObjectType.Builder(name = "Bike1").build())
            .selections(__bike_bike).build(),
        CompiledField.Builder(name = "existing", type = CompiledBooleanType).build(),
        CompiledField.Builder(name = "verificationPending", type = CompiledBooleanType).build(),
        CompiledField.Builder(name = "ownershipStatus", type = EnumType("OwnershipStatus", emptyList())).build(),
        CompiledField.Builder(name = "nickname", type = CompiledStringType).build(),
        CompiledField.Builder(name = "isFavorite", type = CompiledBooleanType).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * The wrapper order matters: notNull() applies to the Bike item type first and list() then
     * wraps it, so bikes is [Bike!], a nullable list of non-null entries. Reversing the calls
     * would make it a non-null list of nullable items instead. _id is required, and userId may be
     * null.
     */
    private val __data_garage: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "_id", type = CompiledStringType.notNull()).build(),
        CompiledField.Builder(name = "userId", type = CompiledStringType).build(),
        CompiledField.Builder(name = "bikes", type = ObjectType.Builder(name = "Bike").build().notNull().list())
            .selections(__garage_bikes).build(),
        CompiledField.Builder(name = "createdAt", type = CompiledStringType).build(),
        CompiledField.Builder(name = "updatedAt", type = CompiledStringType).build(),
    )

    /**
     * This public entry point has no accessor function. The Garage object it selects is nullable,
     * so a response may carry garage: null, in which case none of the nested lists apply.
     */
    val root: List<CompiledSelection> = listOf(
        CompiledField.Builder(name = "garage", type = ObjectType.Builder(name = "Garage").build())
            .selections(__data_garage).build(),
    )

}
