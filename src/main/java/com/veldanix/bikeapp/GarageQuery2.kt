/*
 * Defines a GraphQL query with no variables that fetches one garage in a single request: every
 * bike in it, with each bike's settings, model data, plugins and suspension tables. A client sends
 * the text from document() or the id from id(), then decodes the JSON reply through adapter() into
 * the nested Data classes. Those classes follow the shape and nullability of the selection set in
 * document(). rootField() gives cache code the same selection tree without parsing the text.
 * Because there are no arguments, all instances are interchangeable, and equals and hashCode
 * reflect that.
 */
package com.veldanix.bikeapp

import adapter.GarageQueryResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import schema.ConnectivityUnit
import schema.OwnershipStatus
import schema.QueryType
import selections.GarageQuerySelections

class GarageQuery2 : Query<GarageQuery2.Data> {
  /**
   * Returns the fixed operationId rather than computing one, so the id only matches the query
   * while document() keeps its current text.
   */
  override fun id(): String {
    return operationId
  }

  /**
   * Delegates to the companion so the query text can be read both from an instance and statically.
   */
  override fun document(): String = Companion.document()

  override fun name(): String = operationName

  /**
   * Writes nothing because the query declares no variables, so the variables object stays empty.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * obj() wraps the response adapter for a JSON object, and the result decodes the top-level data
   * object into Data.
   */
  override fun adapter(): Adapter<Data> = GarageQueryResponseAdapter.Data.obj()

  /**
   * Builds a root field named data of the schema's query type, whose children are
   * GarageQuerySelections.root, the same tree as the text in document().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  ).selections(selections = GarageQuerySelections.root).build()

  /**
   * Any two instances of this class are equal, since no variables can make them differ. hashCode
   * also uses only the class, which keeps the equals and hashCode contract.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()


  /**
   * garage is nullable, so a reply with garage set to null yields Data(garage = null), and callers
   * must check it before reading bikes.
   */
  data class Data(
    val garage: Garage?,
  ) : Query.Data

  /**
   * _id is the only non-null field here; bikes may be null or empty, and in both cases there are
   * no entries to show.
   */
  data class Garage(
    val _id: String,
    val userId: String?,
    val bikes: List<Bike>?,
    val createdAt: String?,
    val updatedAt: String?,
  )

  /**
   * One garage entry: the ownership and display data, such as nickname, isFavorite and
   * ownershipStatus, belong to the entry, while the bike record itself is the nested Bike1 in
   * bike.
   */
  data class Bike(
    val bike: Bike1?,
    val existing: Boolean?,
    val verificationPending: Boolean?,
    val ownershipStatus: OwnershipStatus?,
    val nickname: String?,
    val isFavorite: Boolean?,
    val createdAt: String?,
    val updatedAt: String?,
  )

  /**
   * The suppression lets this class declare the deprecated bikeModel without a warning. bikeModel
   * still holds the model, images, plugins and suspension data the query selects, while product
   * carries only appEnabled. properties is a nullable list of nullable items, so each element
   * needs its own null check.
   */
  @Suppress("DEPRECATION")
data class Bike1(
    val _id: String,
    val bikeSettings: BikeSettings?,
    val garageId: String,
    val vin: String?,
    val product: Product?,
    val roadsideAssistanceCountryCode: String?,
    val typeOfRoadSideAssistance: String?,
    val roadsideAssistanceServiceEndDate: String?,
    @Deprecated("bikeModel is deprecated. Use product instead.")
    val bikeModel: BikeModel?,
    val deliveryCertificateNumber: Double?,
    val bluetoothDeviceId: String?,
    val properties: List<Property?>?,
    val connectivityUnit: ConnectivityUnit?,
    val updatedAt: String?,
    val createdAt: String?,
  )

  data class BikeSettings(
    val connectivityUnitOffroad: ConnectivityUnitOffroad?,
  )

  /**
   * firmwareVersion, hardwareVersion and dataMatrixCode are non-null, so a returned
   * connectivityUnitOffroad always has all three; only the object as a whole may be absent.
   */
  data class ConnectivityUnitOffroad(
    val firmwareVersion: String,
    val hardwareVersion: String,
    val dataMatrixCode: String,
    val createdAt: String?,
    val updatedAt: String?,
  )

  data class Product(
    val appEnabled: Boolean?,
  )

  /**
   * brand is filled from the schema field brandId through the alias brand: brandId in document().
   * A reply containing "brand": 5 therefore gives brand = 5. modelYear, brandName, articleId and
   * articleName are always present when a BikeModel is.
   */
  data class BikeModel(
    val _id: String,
    val modelYear: Int,
    val thumbnails: List<Thumbnail?>?,
    val images: List<Image?>?,
    val brand: Int?,
    val brandName: String,
    val articleId: String,
    val segment: String?,
    val colour: String?,
    val spec: String?,
    val articleName: String,
    val techData: List<TechDatum?>?,
    val plugins: Plugins?,
    val createdAt: String?,
    val updatedAt: String?,
  )

  data class Thumbnail(
    val frontView: List<FrontView?>?,
  )

  /**
   * Image has the same shape as Thumbnail but uses FrontView1 rather than FrontView, so values of
   * one type cannot be passed where the other is expected without copying.
   */
  data class Image(
    val frontView: List<FrontView1?>?,
  )

  data class TechDatum(
    val key: String?,
    val value: String?,
  )

  /**
   * Each plugin carries its own nullable available flag, so a missing plugin and a plugin whose
   * available is null or false are distinct states.
   */
  data class Plugins(
    val navigation: Navigation?,
    val wifiConfigService: WifiConfigService?,
    val baseService: BaseService?,
    val userSettings: UserSettings?,
    val suspensionRecommendation: SuspensionRecommendation?,
    val trackLogging: TrackLogging?,
  )

  data class FrontView(
    val type: String?,
    val href: String?,
  )

  data class FrontView1(
    val type: String?,
    val href: String?,
  )

  data class Navigation(
    val available: Boolean?,
    val nav: String?,
    val basic: String?,
  )

  data class WifiConfigService(
    val available: Boolean?,
    val bluetoothDeviceName: String?,
  )

  data class BaseService(
    val available: Boolean?,
  )

  data class UserSettings(
    val available: Boolean?,
    val motorType: String?,
    val quickShifterEnabled: Boolean?,
  )

  data class SuspensionRecommendation(
    val available: Boolean?,
    val wheelDiameterRear: Double?,
    val sagSettings: SagSettings?,
    val suspensionSettings: SuspensionSettings?,
  )

  data class TrackLogging(
    val available: Boolean?,
    val href: String?,
  )

  /**
   * The limits come in min and max pairs such as staticMin and staticMax, and either side of a
   * pair may be null on its own; only sagSettingsType is guaranteed.
   */
  data class SagSettings(
    val sagSettingsType: String,
    val bikeOnStandMax: Int?,
    val staticMin: Int?,
    val staticMax: Int?,
    val staticOptimumMin: Int?,
    val staticOptimumMax: Int?,
    val riderMin: Int?,
    val riderMax: Int?,
    val riderOptimumMin: Int?,
    val riderOptimumMax: Int?,
    val createdAt: String?,
    val updatedAt: String?,
  )

  /**
   * Each tuning value is an independent Double?, and the weight fields are List<Double?>?, so a
   * list such as [null, 4.5] has to be handled element by element; only _id and
   * suspensionSettingsType are guaranteed.
   */
  data class SuspensionSettings(
    val _id: String,
    val suspensionSettingsType: String,
    val forkPressureDefault: Double?,
    val forkPressureWeightP1: List<Double?>?,
    val forkPressureWeightP2: List<Double?>?,
    val forkPressureWeightP3: List<Double?>?,
    val forkPressureSkillBasic: Double?,
    val forkPressureSkillAdvanced: Double?,
    val forkPressureSkillPro: Double?,
    val forkPressureTrackMx: Double?,
    val forkPressureTrackEnduro: Double?,
    val forkHeightSand: Double?,
    val forkHeightSoft: Double?,
    val forkHeightMedium: Double?,
    val forkHeightHard: Double?,
    val forkHeightCrossCountry: Double?,
    val forkHeightClassic: Double?,
    val forkHeightHardEnduro: Double?,
    val lspClicksMin: Double?,
    val lspClicksMax: Double?,
    val lspFcClicks: Double?,
    val lspFrClicks: Double?,
    val lspRcClicks: Double?,
    val lspRrClicks: Double?,
    val lspWeightP1: List<Double?>?,
    val lspWeightP2: List<Double?>?,
    val lspWeightP3: List<Double?>?,
    val lspFcSkillBasic: Double?,
    val lspFcSkillAdvanced: Double?,
    val lspFcSkillPro: Double?,
    val lspFrSkillBasic: Double?,
    val lspFrSkillAdvanced: Double?,
    val lspFrSkillPro: Double?,
    val lspRcSkillBasic: Double?,
    val lspRcSkillAdvanced: Double?,
    val lspRcSkillPro: Double?,
    val lspRrSkillBasic: Double?,
    val lspRrSkillAdvanced: Double?,
    val lspRrSkillPro: Double?,
    val lspFcTrackMx: Double?,
    val lspFcTrackEnduro: Double?,
    val lspFrTrackMx: Double?,
    val lspFrTrackEnduro: Double?,
    val lspRcTrackMx: Double?,
    val lspRcTrackEnduro: Double?,
    val lspRrTrackMx: Double?,
    val lspRrTrackEnduro: Double?,
    val lspFcSand: Double?,
    val lspFcSoft: Double?,
    val lspFcMedium: Double?,
    val lspFcHard: Double?,
    val lspFcCrossCountry: Double?,
    val lspFcClassic: Double?,
    val lspFcHardEnduro: Double?,
    val lspFrSand: Double?,
    val lspFrSoft: Double?,
    val lspFrMedium: Double?,
    val lspFrHard: Double?,
    val lspFrCrossCountry: Double?,
    val lspFrClassic: Double?,
    val lspFrHardEnduro: Double?,
    val lspRcSand: Double?,
    val lspRcSoft: Double?,
    val lspRcMedium: Double?,
    val lspRcHard: Double?,
    val lspRcCrossCountry: Double?,
    val lspRcClassic: Double?,
    val lspRcHardEnduro: Double?,
    val lspRrSand: Double?,
    val lspRrSoft: Double?,
    val lspRrMedium: Double?,
    val lspRrHard: Double?,
    val lspRrCrossCountry: Double?,
    val lspRrClassic: Double?,
    val lspRrHardEnduro: Double?,
    val hspTurnsMin: Double?,
    val hspTurnsMax: Double?,
    val hspRhcTurns: Double?,
    val hspWeightP1: List<Double?>?,
    val hspWeightP2: List<Double?>?,
    val hspWeightP3: List<Double?>?,
    val hspRhcSkillBasic: Double?,
    val hspRhcSkillAdvanced: Double?,
    val hspRhcSkillPro: Double?,
    val hspRhcTrackMx: Double?,
    val hspRhcTrackEnduro: Double?,
    val hspRhcSand: Double?,
    val hspRhcSoft: Double?,
    val hspRhcMedium: Double?,
    val hspRhcHard: Double?,
    val hspRhcCrossCountry: Double?,
    val hspRhcClassic: Double?,
    val hspRhcHardEnduro: Double?,
    val createdAt: String?,
    val updatedAt: String?,
  )

  /**
   * Has the same shape as TechDatum but is a separate type; key and value may each be null.
   */
  data class Property(
    val key: String?,
    val value: String?,
  )

  companion object {
    // Opaque identifier returned by id(); it is a constant and is not derived at runtime from
    // document().
    const val operationId: String =
        "132341f5c6cffe1ef16eb1f37ec7ab33ffd9cefe712417319a75a8677c62561b"

    // Returned by name(); it matches the operation name Garage in the query text, so the two must
    // change together.
    const val operationName: String = "Garage"

    // The selection order, the brand alias and the nesting here line up with the data classes
    // above, and bikeModel is still selected even though Bike1 marks it as deprecated.
    fun document(): String = "query Garage { garage { _id userId bikes { bike { _id bikeSettings { connectivityUnitOffroad { firmwareVersion hardwareVersion dataMatrixCode createdAt updatedAt } } garageId vin product { appEnabled } roadsideAssistanceCountryCode typeOfRoadSideAssistance roadsideAssistanceServiceEndDate bikeModel { _id modelYear thumbnails { frontView { type href } } images { frontView { type href } } brand: brandId brandName articleId segment colour spec articleName techData { key value } plugins { navigation { available nav basic } wifiConfigService { available bluetoothDeviceName } baseService { available } userSettings { available motorType quickShifterEnabled } suspensionRecommendation { available wheelDiameterRear sagSettings { sagSettingsType bikeOnStandMax staticMin staticMax staticOptimumMin staticOptimumMax riderMin riderMax riderOptimumMin riderOptimumMax createdAt updatedAt } suspensionSettings { _id suspensionSettingsType forkPressureDefault forkPressureWeightP1 forkPressureWeightP2 forkPressureWeightP3 forkPressureSkillBasic forkPressureSkillAdvanced forkPressureSkillPro forkPressureTrackMx forkPressureTrackEnduro forkHeightSand forkHeightSoft forkHeightMedium forkHeightHard forkHeightCrossCountry forkHeightClassic forkHeightHardEnduro lspClicksMin lspClicksMax lspFcClicks lspFrClicks lspRcClicks lspRrClicks lspWeightP1 lspWeightP2 lspWeightP3 lspFcSkillBasic lspFcSkillAdvanced lspFcSkillPro lspFrSkillBasic lspFrSkillAdvanced lspFrSkillPro lspRcSkillBasic lspRcSkillAdvanced lspRcSkillPro lspRrSkillBasic lspRrSkillAdvanced lspRrSkillPro lspFcTrackMx lspFcTrackEnduro lspFrTrackMx lspFrTrackEnduro lspRcTrackMx lspRcTrackEnduro lspRrTrackMx lspRrTrackEnduro lspFcSand lspFcSoft lspFcMedium lspFcHard lspFcCrossCountry lspFcClassic lspFcHardEnduro lspFrSand lspFrSoft lspFrMedium lspFrHard lspFrCrossCountry lspFrClassic lspFrHardEnduro lspRcSand lspRcSoft lspRcMedium lspRcHard lspRcCrossCountry lspRcClassic lspRcHardEnduro lspRrSand lspRrSoft lspRrMedium lspRrHard lspRrCrossCountry lspRrClassic lspRrHardEnduro hspTurnsMin hspTurnsMax hspRhcTurns hspWeightP1 hspWeightP2 hspWeightP3 hspRhcSkillBasic hspRhcSkillAdvanced hspRhcSkillPro hspRhcTrackMx hspRhcTrackEnduro hspRhcSand hspRhcSoft hspRhcMedium hspRhcHard hspRhcCrossCountry hspRhcClassic hspRhcHardEnduro createdAt updatedAt } } trackLogging { available href } } createdAt updatedAt } deliveryCertificateNumber bluetoothDeviceId properties { key value } connectivityUnit updatedAt createdAt } existing verificationPending ownershipStatus nickname isFavorite createdAt updatedAt } createdAt updatedAt } }"
  }
}
