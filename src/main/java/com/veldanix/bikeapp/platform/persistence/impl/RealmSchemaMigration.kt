/*
 * Upgrades an on-device Realm database one schema version at a time, from the version stored in
 * the file to the version the app expects. migrate keeps a single counter. Each block runs only
 * when the counter equals its starting version, reshapes the dynamic schema, rewrites existing
 * rows where needed, and then increments the counter so the next block runs. Because the blocks
 * are sequential ifs, a file at version 0 passes through every step in order. The companion
 * helpers are called from inside single steps to rewrite JSON text and to copy one column's values
 * during a transform.
 */
package com.veldanix.bikeapp.platform.persistence.impl

import android.content.Context
import com.veldanix.bikeapp.model.realm.EngineMapLastUploaded
import com.veldanix.bikeapp.model.realm.GarageEntry
import com.veldanix.bikeapp.model.realm.SuspensionSag
import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.bikeapp.ui.MainApplication
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmList
import io.realm.RealmMigration
import java.util.Date
import java.util.UUID
import org.json.JSONArray
import org.json.JSONObject

/**
 * Realm calls migrate when the schema version stored in the file is lower than the configured one;
 * all work goes through the DynamicRealm, addressing tables and fields by string name.
 */
class RealmSchemaMigration : RealmMigration {

    /**
     * oldVer is the version found in the file and newVersion the configured target; every step
     * below moves the data exactly one version forward.
     */
    override fun migrate(realm: DynamicRealm, oldVer: Long, newVersion: Long) {
        // currentVer is the only state shared between steps; a block that forgot its increment
        // would leave every later block skipped, and the final check would throw.
        var currentVer = oldVer
        val schema = realm.schema
        // Version 0 to 1 only creates two new tables, so there are no existing rows to convert.
        if (currentVer == 0L) {
            schema.create("TrackLogBucket")
                .addField("_id", String::class.java, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY)
                .addField("deviceId", String::class.java, FieldAttribute.REQUIRED)
                .addField("notes", String::class.java, FieldAttribute.REQUIRED)
                .addField("startTs", Date::class.java)
                .addField("endTs", Date::class.java)
                .addField("bucket", ByteArray::class.java)

            schema.create("EngineMapHistoryEntry")
                .addField("_id", String::class.java, FieldAttribute.REQUIRED, FieldAttribute.PRIMARY_KEY)
                .addField("deviceId", String::class.java, FieldAttribute.REQUIRED)
                .addField("trackType", Int::class.java, FieldAttribute.REQUIRED)
                .addField("trackCondition", Int::class.java, FieldAttribute.REQUIRED)
                .addField("engineBrakePos", Int::class.java, FieldAttribute.REQUIRED)
                .addField("throttleResponsePos", Int::class.java, FieldAttribute.REQUIRED)
                .addField("tractionControlPos", Int::class.java, FieldAttribute.REQUIRED)
                .addField("launchControlPos", Int::class.java, FieldAttribute.REQUIRED)
                .addField("isFactoryDefault", Boolean::class.java, FieldAttribute.REQUIRED)
                .addField("uploadedTs", Date::class.java, FieldAttribute.REQUIRED)
            currentVer++
        }
        // Version 1 to 2 moves EngineMap from pointing at a garage by garageId to carrying that
        // garage's deviceId directly.
        if (currentVer == 1L) {
            // Migrate from version 1 to version 2
            schema.get("EngineMap")?.addField("deviceId", String::class.java, FieldAttribute.REQUIRED)

            // Each map's garageId is resolved to a GarageEntry row; for example garageId "g1"
            // whose garage has deviceId "d7" ends with deviceId "d7" and garageId "". Maps whose
            // garage is missing or has a null or empty deviceId are deleted, since the new
            // REQUIRED deviceId would have nothing to hold.
            realm.where("EngineMap")?.findAll()?.forEach { oldEngineMap ->
                val oldGarageId = oldEngineMap["garageId"] as String
                // The table name comes from the model class's simple name, so the query follows
                // whatever GarageEntry is called.
                val deviceId = realm.where(GarageEntry::class.java.simpleName)
                    .equalTo("_id", oldGarageId)
                    .findFirst()
                    ?.get("deviceId") as String?
                if (deviceId?.isNotEmpty() == true) {
                    oldEngineMap.setString("deviceId", deviceId)
                    oldEngineMap.setString("garageId", "")
                } else {
                    oldEngineMap.deleteFromRealm()
                }
            }
            currentVer++
        }
        // Version 2 to 3; Int and Boolean here are Kotlin primitives, so added columns are
        // non-null and existing rows start at 0 or false, including the REQUIRED
        // deliveryCertificateNumber.
        if (currentVer == 2L) {
            // Migrate from version 2 to version 3
            schema.get("GarageEntry")
                ?.addField("bikeId", String::class.java)
                ?.addField("vin", String::class.java)
                ?.addField("deliveryCertificateNumber", Int::class.java, FieldAttribute.REQUIRED)
                ?.addField("existing", Boolean::class.java)
                ?.addField("isFavorite", Boolean::class.java)
                ?.addField("isDefault", Boolean::class.java)
                ?.addField("isReallyConnected", Boolean::class.java)
                ?.addField("updatedAt", Date::class.java)
                ?.setNullable("name", true)

            // The token, expiry and garage id start empty for any existing profile.
            schema.get("UserProfile")
                ?.addField("accessToken", String::class.java)
                ?.addField("tokenExpiration", Date::class.java)
                ?.addField("garageId", String::class.java)

            // BikeModelData is a new table keyed by articleId, so no existing data is affected.
            schema.create("BikeModelData")
                ?.addField("articleId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                ?.addField("modelYear", Int::class.java)
                ?.addField("image", String::class.java)
                ?.addField("brandId", String::class.java)
                ?.addField("segment", String::class.java)
                ?.addField("colour", String::class.java)
                ?.addField("spec", String::class.java)
                ?.addField("articleName", String::class.java)
                ?.addField("displacement", Double::class.java)
                ?.addField("navigationAvailable", Boolean::class.java)
                ?.addField("nav", String::class.java)
                ?.addField("wifiConfigServiceAvailable", Boolean::class.java)
                ?.addField("bluetoothDeviceName", String::class.java)
                ?.addField("baseServiceAvailable", Boolean::class.java)
                ?.addField("userSettingsAvailable", Boolean::class.java)
                ?.addField("creationTs", Date::class.java, FieldAttribute.REQUIRED)
                ?.addField("createdAt", String::class.java)
                ?.addField("updatedAt", String::class.java)
                ?.addField("ustProfiles", String::class.java)
                ?.addField("motorType", String::class.java)
                ?.addField("suspension", String::class.java)
                ?.addField("suspensionId", String::class.java)
                ?.addField("suspensionRecommendationAvailable", Boolean::class.java)
                ?.addField("sag", String::class.java)
                ?.addField("sagId", String::class.java)

            // garageEntryId is REQUIRED, so existing sags must be given a value right away.
            schema.get("SuspensionSag")
                ?.addField("updatedAt", Date::class.java)
                ?.addField("garageEntryId", String::class.java, FieldAttribute.REQUIRED)

            // Copies each sag's own _id into the new garageEntryId, so no row is left with the
            // empty default.
            realm.where(SuspensionSag::class.java.simpleName).findAll().forEach {
                it["garageEntryId"] = it["_id"] as String
            }
            currentVer++
        }
        // Version 3 to 4 turns the standalone engine map tables into embedded objects owned by
        // GarageEntry, which means each row must end up with exactly one parent.
        if (currentVer == 3L) {
            // Migrate from version 3 to version 4
            schema.get("GarageEntry")
                ?.addRealmListField("engineMaps", schema["EngineMap"])
                ?.addRealmObjectField(
                    "engineMapLastUploaded",
                    schema[EngineMapLastUploaded::class.java.simpleName]
                )
                ?.addRealmListField("engineMapHistoryEntries", schema["EngineMapHistoryEntry"])

            // Takes the customerId of the first UserProfile; it is needed to rebuild the key under
            // which EngineMapLastUploaded rows were stored.
            val customerId = realm.where(UserProfile::class.java.simpleName)
                .findFirst()?.get("customerId") as String?
            val garages = realm.where(GarageEntry::class.java.simpleName)?.findAll()
            // These lists record every row already handed to a garage. A row is given only to the
            // first garage that claims it, because an embedded object can have only one owner.
            val uniqueEngineMaps = ArrayList<DynamicRealmObject>()
            val uniqueEngineMapHistories = ArrayList<DynamicRealmObject>()
            val uniqueEngineLastUploads = ArrayList<DynamicRealmObject>()
            garages?.forEach { garage ->
                val deviceId = garage.get("deviceId") as String? ?: return@forEach
                val engineMaps = realm.where("EngineMap")
                    .equalTo("deviceId", deviceId)
                    .findAll()
                val engineMapHistories = realm.where("EngineMapHistoryEntry")
                    .equalTo("deviceId", garage.get("deviceId") as String?)
                    .findAll()
                // For example customerId "c1" and deviceId "d7" give "c1-d7"; with no profile the
                // customer part is the text "null".
                val uid = "$customerId-$deviceId"
                val lastUploaded = realm.where(EngineMapLastUploaded::class.java.simpleName)
                    .equalTo("_id", uid)
                    ?.findFirst()

                val newEngineMaps = RealmList<DynamicRealmObject>()
                val newEngineMapHistories = RealmList<DynamicRealmObject>()

                engineMaps.forEach {
                    if (!uniqueEngineMaps.contains(it)) {
                        newEngineMaps += it
                        uniqueEngineMaps += it
                    }
                }
                engineMapHistories.forEach {
                    if (!uniqueEngineMapHistories.contains(it)) {
                        newEngineMapHistories += it
                        uniqueEngineMapHistories += it
                    }
                }

                // The lists are assigned even when empty, so every garage with a deviceId ends up
                // with a defined link list.
                garage["engineMaps"] = newEngineMaps
                garage["engineMapHistoryEntries"] = newEngineMapHistories

                // A last-upload row already linked to an earlier garage is not linked again, which
                // keeps it to a single owner.
                if (lastUploaded != null && !uniqueEngineLastUploads.contains(lastUploaded)) {
                    garage["engineMapLastUploaded"] = lastUploaded
                    uniqueEngineLastUploads += lastUploaded
                }
            }


            // Rows no garage claimed are deleted before setEmbedded, because an embedded object
            // without a parent cannot exist and would block the conversion.
            realm.where("EngineMap")
                ?.findAll()
                ?.filter { !uniqueEngineMaps.contains(it) }
                ?.forEach { it.deleteFromRealm() }
            realm.where("EngineMapHistoryEntry")
                ?.findAll()
                ?.filter { !uniqueEngineMapHistories.contains(it) }
                ?.forEach { it.deleteFromRealm() }
            realm.where(EngineMapLastUploaded::class.java.simpleName)
                ?.findAll()
                ?.filter { !uniqueEngineLastUploads.contains(it) }
                ?.forEach { it.deleteFromRealm() }

            // The primary key is removed first, since embedded objects cannot have primary keys.
            schema["EngineMap"]?.removePrimaryKey()?.setEmbedded(true)
            schema["EngineMapHistoryEntry"]?.removePrimaryKey()?.setEmbedded(true)
            schema[EngineMapLastUploaded::class.java.simpleName]?.removePrimaryKey()?.setEmbedded(true)

            schema["UserProfile"]?.addField("preferredDealer", String::class.java)

            // engineMapName is REQUIRED, so existing history entries get an empty string.
            schema["EngineMapHistoryEntry"]
                ?.removeField("_id")
                ?.addField("engineMapName", String::class.java, FieldAttribute.REQUIRED)
            schema[EngineMapLastUploaded::class.java.simpleName]
                ?.removeField("_id")

            // The preferred dealer kept in the private preferences file "preferredDealerKey" is
            // copied onto the first UserProfile. An empty value, or no profile at all, stores
            // nothing, and the preference itself is left in place.
            MainApplication.AppContextHolder.appContext().getSharedPreferences("preferredDealerKey", Context.MODE_PRIVATE)
                .getString("preferredDealer", "")
                ?.takeIf { it.isNotEmpty() }
                ?.let { preferredDealer ->
                    realm.where(UserProfile::class.java.simpleName)
                        .findFirst()
                        ?.setString("preferredDealer", preferredDealer)
                }
            currentVer++
        }
        // Version 4 to 5 adds nullable strings to GarageEntry and a primitive boolean, false for
        // existing rows, to BikeModelData.
        if (currentVer == 4L) {
            schema["GarageEntry"]
                ?.addField("roadSideAssistanceType", String::class.java)
                ?.addField("roadsideAssistanceServiceEndDate", String::class.java)
                ?.addField("roadsideAssistanceCountryCode", String::class.java)
            schema["BikeModelData"]
                ?.addField("trackLoggingAvailable", Boolean::class.java)
            currentVer++
        }
        // Version 5 to 6 adds a flag and rewrites the ustProfiles JSON text stored on every
        // BikeModelData row.
        if (currentVer == 5L) {
            schema["GarageEntry"]?.addField("ownersManualAvailable", Boolean::class.java)
            realm.where("BikeModelData")
                .findAll()
                .forEach { bikeModelData ->
                    val ustProfilesStr = if (bikeModelData.isNull("ustProfiles")) {
                        "null"
                    } else {
                        bikeModelData.getString("ustProfiles")
                    }
                    if (ustProfilesStr == "null" || ustProfilesStr.isEmpty()) {
                        return@forEach
                    }
                    // smoothProfile, standardProfile and strongProfile must each exist and hold an
                    // fcParamsAdjustPoints array; otherwise org.json throws JSONException, which
                    // aborts the migration.
                    val json = JSONObject(ustProfilesStr)
                    val smoothProfile = json.getJSONObject("smoothProfile")
                    appendAdjustPointsArray(smoothProfile)
                    val standardProfile = json.getJSONObject("standardProfile")
                    appendAdjustPointsArray(standardProfile)
                    val strongProfile = json.getJSONObject("strongProfile")
                    appendAdjustPointsArray(strongProfile)
                    // The edited object is serialized back into the same text column.
                    bikeModelData.setString("ustProfiles", json.toString())
                }
            currentVer++
        }
        if (currentVer == 6L) {
            schema["GarageEntry"]
                ?.addField("customImageUrl", String::class.java)
            schema["BikeModelData"]
                ?.addField("navigationBasic", String::class.java)
            currentVer++
        }
        // Version 7 to 8 creates CuoData, links it from GarageEntry and then embeds it. The table
        // is new and empty, so no orphan rows can block setEmbedded.
        if (currentVer == 7L) {
            schema.create("CuoData")
                .addField("fwVersion", String::class.java)
                .addField("hwVersion", String::class.java)
                .addField("dmc", String::class.java)
                .addField("updatedAt", Date::class.java)
                .addField("createdAt", Date::class.java)

            // The non-null assertion holds because CuoData was created just above.
            schema["GarageEntry"]
                ?.addField("hasCuo", Boolean::class.java)
                ?.addRealmObjectField("cuoData", schema["CuoData"]!!)

            schema["CuoData"]
                ?.setEmbedded(true)
            currentVer++
        }
        if (currentVer == 8L) {
            schema["BikeModelData"]?.addField("quickShifterAvailable", Boolean::class.java)
            currentVer++
        }
        if (currentVer == 9L) {
            // Version 9 to 10 adds quick-shift positions to both the live maps and their history
            // so the two stay in step; existing rows start at 0.
            schema["EngineMap"]
                ?.addField("quickShiftPos", Int::class.java)
                ?.addField("quickShiftGear2Pos", Int::class.java)
                ?.addField("quickShiftGear3Pos", Int::class.java)
                ?.addField("quickShiftGear4Pos", Int::class.java)
            schema["EngineMapHistoryEntry"]
                ?.addField("quickShiftPos", Int::class.java)
                ?.addField("quickShiftGear2Pos", Int::class.java)
                ?.addField("quickShiftGear3Pos", Int::class.java)
                ?.addField("quickShiftGear4Pos", Int::class.java)
            currentVer++
        }
        if (currentVer == 10L) {
            schema["GarageEntry"]?.addField("firmwareUpdateAvailable", Boolean::class.java)
            currentVer++
        }
        if (currentVer == 11L) {
            // RCSession is a new table whose primary key is a nullable String at this point;
            // version 20 makes it required.
            schema.create("RCSession")
                ?.addField("litproSyncId", String::class.java, FieldAttribute.PRIMARY_KEY)
                ?.addField("ktmSyncId", String::class.java)
                ?.addField("garageEntryId", String::class.java)
                ?.addField("deviceIEEE", String::class.java)
                ?.addField("deviceUDID", String::class.java)
                ?.addRealmListField("filenames", String::class.java)
                ?.addField("syncTime", Date::class.java, FieldAttribute.REQUIRED)
                ?.addField("isUploadedToKTMBackend", Boolean::class.java)
                ?.addField("isUploadedToLitProBackend", Boolean::class.java)
                ?.addField("hasTrackConfig", Boolean::class.java)
                ?.addField("isAnalyzed", Boolean::class.java)
                ?.addField("isProcessing", Boolean::class.java)
            currentVer++
        }
        if (currentVer == 12L) {
            schema["GarageEntry"]?.addField("claimedHrm", String::class.java)
            currentVer++
        }
        if (currentVer == 13L) {
            // The primitive boolean column is made nullable straight away, so the flag can hold
            // null as well as true or false.
            schema["GarageEntry"]?.addField("cuoHasGpsAntenna", Boolean::class.java)?.setNullable("cuoHasGpsAntenna", true)
            currentVer++
        }
        if (currentVer == 14L) {
            schema["UserProfile"]?.addField("photoUrl", String::class.java)
            currentVer++
        }
        if (currentVer == 15L) {
            // Both new primitive flags start false for existing garages.
            schema["GarageEntry"]?.addField("suspensionSensorActivated", Boolean::class.java)?.addField("cuoAutoLoggingActivated", Boolean::class.java)
            currentVer++
        }
        if (currentVer == 16L) {
            schema["EngineMap"]?.addField("quickShiftGear5Pos", Int::class.java)
            schema["EngineMapHistoryEntry"]?.addField("quickShiftGear5Pos", Int::class.java)
            schema["BikeModelData"]?.addField("transmission", String::class.java)
            currentVer++
        }
        if (currentVer == 17L) {
            // connectivityUnit is a REQUIRED String, so existing garages get an empty string;
            // hasCuo is removed in the same chain.
            schema["GarageEntry"]?.addField("connectivityUnit", String::class.java, FieldAttribute.REQUIRED)?.removeField("hasCuo")
            currentVer++
        }
        if (currentVer == 18L) {
            schema["UserProfile"]?.addField("localProfilePhotoUrl", String::class.java)
            currentVer++
        }
        if (currentVer == 19L) {
            schema["GarageEntry"]?.addField("lastConnected", Date::class.java)
            currentVer++
        }
        if (currentVer == 20L) {
            // The primary key becomes non-null and five columns are dropped; their values are
            // lost.
            schema["RCSession"]
                ?.setRequired("litproSyncId", true)
                ?.removeField("isProcessing")
                ?.removeField("deviceIEEE")
                ?.removeField("deviceUDID")
                ?.removeField("ktmSyncId")
                ?.removeField("syncTime")
            currentVer++
        }
        if (currentVer == 21L) {
            // Adds a set of strings, which Realm stores without duplicates.
            schema["BikeModelData"]?.addRealmSetField("supportedConnectivityUnitsAsStrings", String::class.java)
            currentVer++
        }
        if (currentVer == 22L) {
            // Makes the certificate number optional so garages can have none.
            schema["GarageEntry"]?.setNullable("deliveryCertificateNumber", true)
            currentVer++
        }
        if (currentVer == 23L) {
            schema["GarageEntry"]?.addField("cuoManualAvailable", Boolean::class.java)
            currentVer++
        }
        if (currentVer == 24L) {
            schema["BikeModelData"]?.addField("appEnabled", Boolean::class.java)
            currentVer++
        }
        if (currentVer == 25L) {
            // A column's type cannot be changed in place, so the certificate number goes through
            // the nullable Double column "temp". transform fills it for every row, then the old
            // Int column is removed and "temp" takes its name.
            schema["GarageEntry"]
                ?.addField("temp", Double::class.java)
                ?.setNullable("temp", true)
                ?.transform { copyCertificateNumberToTemp(it) }
                ?.removeField("deliveryCertificateNumber")
                ?.renameField("temp", "deliveryCertificateNumber")
            currentVer++
        }
        // The call runs before GarageEntry.engineMaps is removed, so that field is still in the
        // schema while it runs.
        if (currentVer == 26L) {
            //Migrate EngineMaps and EngineMapHistory entries
            migrateEngineMaps(realm)

            //Remove old array
            schema["GarageEntry"]?.removeField("engineMaps")

            //Add engine style field
            schema["EngineMapHistoryEntry"]?.addField("engineStyle", Int::class.java)

            currentVer++
        }
        if (currentVer == 27L) {
            // RCSession's key moves to a new REQUIRED _id. The old key is dropped, and every row
            // gets a random UUID before addPrimaryKey, which would reject the duplicate empty
            // strings the new column starts with.
            schema["RCSession"]
                ?.removePrimaryKey()
                ?.addField("_id", String::class.java, FieldAttribute.REQUIRED)?.addRealmListField("missingFileNames", String::class.java)
            realm.where("RCSession")
                .findAll()
                .forEach { it.setString("_id", UUID.randomUUID().toString()) }
            schema["RCSession"]
                ?.addPrimaryKey("_id")
            currentVer++
        }
        if (currentVer == 28L) {
            // The key is lifted while rows whose _id is empty get a random UUID, then put back;
            // rows that already have an _id keep it.
            schema["RCSession"]
                ?.removePrimaryKey()
            realm.where("RCSession")
                .isEmpty("_id")
                .findAll()
                .forEach { it.setString("_id", UUID.randomUUID().toString()) }
            schema["RCSession"]
                ?.addPrimaryKey("_id")
            currentVer++
        }
        if (currentVer == 29L) {
            // Adds an optional Date column to UserProfile; existing profiles start with null.
            schema["UserProfile"]
                ?.addField("lastUpdated", Date::class.java)
            currentVer++
        }

        // If newVersion lies beyond the last step handled, or a step skipped its increment, the
        // counter falls short and opening the database fails with this exception.
        if (currentVer != newVersion) {
            throw RuntimeException("Migration is missing, please update migrations")
        }

    }

    /**
     * Helpers called from inside single migration steps. appendAdjustPointsArray replaces
     * fcParamsAdjustPoints in place with a one-element array holding the old one, so [p1, p2]
     * becomes [[p1, p2]], and returns the same JSONObject.
     */
    companion object {
        // Wraps the existing adjust points array into an outer array
        private fun appendAdjustPointsArray(json: JSONObject) = json
            .put("fcParamsAdjustPoints", JSONArray(
                arrayOf(json.getJSONArray("fcParamsAdjustPoints"))
            ))

        /**
         * Runs once per GarageEntry inside the version 25 transform, while the old Int column and
         * the new "temp" column both exist.
         */
        private fun copyCertificateNumberToTemp(obj: DynamicRealmObject) {
            // Whether the value is null is read before getInt, and that check decides the result.
            val isNull = obj.isNull("deliveryCertificateNumber")
            val certificateNumber = if (isNull) 0 else obj.getInt("deliveryCertificateNumber")

            // Null and 0 both become null, since 0 is the value rows were given when the column
            // was added as REQUIRED; any other number is kept, so 123 becomes 123.0.
            if (!isNull && certificateNumber != 0) {
                obj.setDouble("temp", certificateNumber.toDouble())
            } else {
                obj.setNull("temp")
            }
        }

    }


}
