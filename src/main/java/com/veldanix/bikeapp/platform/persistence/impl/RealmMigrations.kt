/*
 * Schema migration steps that run on a DynamicRealm, so every class and field is addressed by its
 * string name. Each function first creates a new class in the schema, then walks every GarageEntry
 * and copies the objects in one of its embedded lists into standalone objects that point back to
 * the entry through its _id. The schema must be created before the copy loop, because createObject
 * needs the class to exist. The old GarageEntry lists must still be present when these run. Engine
 * maps keep their old ids, while history entries get new ones built from the stored customer id.
 */
package com.veldanix.bikeapp.platform.persistence.impl

import com.veldanix.bikeapp.model.realm.UserProfile
import com.veldanix.bikeapp.repo.realm.RealmFieldNames
import com.veldanix.bikeapp.util.EngineMapUtils
import com.veldanix.mob.services.ust.params.ProfileType
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import java.util.Date

fun migrateEngineMaps(realm: DynamicRealm) {
    // Every field is required except uploadedTs, so it is the only one that may stay null. Int
    // fields use the primitive type, which Realm stores as non-nullable numbers.
    realm.schema.create("EngineMapV2")
        .addField("_id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
        .addField("garageId", String::class.java, FieldAttribute.REQUIRED)
        .addField("name", String::class.java, FieldAttribute.REQUIRED)
        .addField("mappingMode", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("engineStyle", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("trackType", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("trackCondition", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("engineBrakePos", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("throttleResponsePos", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("tractionControlPos", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("launchControlPos", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("quickShiftPos", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("quickShiftGear2Pos", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("quickShiftGear3Pos", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("quickShiftGear4Pos", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("quickShiftGear5Pos", Int::class.javaPrimitiveType, FieldAttribute.REQUIRED)
        .addField("notes", String::class.java, FieldAttribute.REQUIRED)
        .addField("modifiedTs", Date::class.java, FieldAttribute.REQUIRED)
        .addField("uploadedTs", Date::class.java)
        .addField("deviceId", String::class.java, FieldAttribute.REQUIRED)

    // now migrate data from old schema to new
    realm.where("GarageEntry").findAll().forEach { garageEntry ->
        garageEntry.getList("engineMaps").forEach { oldEngineMap: DynamicRealmObject ->
            realm.createObject("EngineMapV2", oldEngineMap.getString("_id")).also { engineMapV2: DynamicRealmObject ->
                engineMapV2.setString("garageId", garageEntry.getString("_id"))
                // The object was created with the old map's _id as its primary key and got
                // garageId from the owning entry. The remaining fields are copied across
                // unchanged, except engineStyle.
                engineMapV2.setString("name", oldEngineMap.getString("name"))
                engineMapV2.setInt("mappingMode", oldEngineMap.getInt("mappingMode"))
                // engineStyle has no old counterpart and is derived. The stored ints are converted
                // into a track type and a track condition, and that pair is looked up in the
                // reverse profile map. A pair missing from the map falls back to
                // ProfileType.SMOOTH. The raw trackType and trackCondition ints are still copied
                // as they were.
                oldEngineMap.getInt("trackType").also { trackType ->
                    oldEngineMap.getInt("trackCondition").also { trackCondition ->
                        val engineCondition = EngineMapUtils.getReverseProfileMap()
                            .getOrDefault(
                                EngineMapUtils.intToTrackType(trackType) to EngineMapUtils.intToTrackCondition(trackCondition),
                                ProfileType.SMOOTH
                            )

                        engineMapV2.setInt("engineStyle", EngineMapUtils.profileTypeToInt(engineCondition))
                        engineMapV2.setInt("trackType", trackType)
                        engineMapV2.setInt("trackCondition", trackCondition)
                    }
                }

                engineMapV2.setInt("engineBrakePos", oldEngineMap.getInt("engineBrakePos"))
                engineMapV2.setInt("throttleResponsePos", oldEngineMap.getInt("throttleResponsePos"))
                engineMapV2.setInt("tractionControlPos", oldEngineMap.getInt("tractionControlPos"))
                engineMapV2.setInt("launchControlPos", oldEngineMap.getInt("launchControlPos"))
                engineMapV2.setInt("quickShiftPos", oldEngineMap.getInt("quickShiftPos"))
                engineMapV2.setInt("quickShiftGear2Pos", oldEngineMap.getInt("quickShiftGear2Pos"))
                engineMapV2.setInt("quickShiftGear3Pos", oldEngineMap.getInt("quickShiftGear3Pos"))
                engineMapV2.setInt("quickShiftGear4Pos", oldEngineMap.getInt("quickShiftGear4Pos"))
                engineMapV2.setInt("quickShiftGear5Pos", oldEngineMap.getInt("quickShiftGear5Pos"))
                engineMapV2.setString("notes", oldEngineMap.getString("notes"))
                engineMapV2.setDate("modifiedTs", oldEngineMap.getDate("modifiedTs"))

                // uploadedTs is copied only when the old map has one; otherwise the nullable field
                // is left unset.
                oldEngineMap.getDate("uploadedTs")?.also { uploadedDate -> engineMapV2.setDate("uploadedTs", uploadedDate) }
                engineMapV2.setString("deviceId", oldEngineMap.getString("deviceId"))
            }
        }
    }
}

fun migrateEngineMapHistory(realm: DynamicRealm) {
    val required = FieldAttribute.REQUIRED
    // javaPrimitiveType yields the primitive int and boolean classes, which Realm maps to
    // non-nullable fields.
    val int = Int::class.java.kotlin.javaPrimitiveType
    val boolean = Boolean::class.java.kotlin.javaPrimitiveType
    // Unlike the engine map class, uploadedTs here is declared required.
    realm.schema.create("EngineMapHistoryEntry")
        .addField("_id", String::class.java, FieldAttribute.PRIMARY_KEY, required)
        .addField("garageEntryId", String::class.java, required)
        .addField("engineMapName", String::class.java, required)
        .addField("deviceId", String::class.java, required)
        .addField("trackType", int, required)
        .addField("trackCondition", int, required)
        .addField("engineBrakePos", int, required)
        .addField("throttleResponsePos", int, required)
        .addField("tractionControlPos", int, required)
        .addField("launchControlPos", int, required)
        .addField("quickShiftPos", int, required)
        .addField("quickShiftGear2Pos", int, required)
        .addField("quickShiftGear3Pos", int, required)
        .addField("quickShiftGear4Pos", int, required)
        .addField("quickShiftGear5Pos", int, required)
        .addField("isFactoryDefault", boolean, required)
        .addField("uploadedTs", Date::class.java, required)

    // Only the first stored UserProfile is read. If there is none, apply is skipped and nothing is
    // copied, although the schema above has already been created.
    realm.where(UserProfile::class.java.simpleName)
        .findFirst()?.apply {
            val customerId = get<String?>("customerId")
            if (customerId == null) {
                // This non-local return out of the inline apply ends the whole function, so with
                // no customerId no history entries are migrated.
                return
            }
            val oldRealm = realm.where("GarageEntry").findAll()
            oldRealm.forEach { garageEntry ->
                garageEntry.getList("engineMapHistoryEntries").forEach { engineMapHistoryEntry ->
                    realm.createObject("EngineMapHistoryEntry", RealmFieldNames.createUserScopedId(customerId)).apply {
                        // Each copy gets a fresh primary key from
                        // RealmFieldNames.createUserScopedId(customerId) rather than any id from
                        // the old entry. garageEntryId links it to its owning entry.
                        setString("garageEntryId", garageEntry.getString("_id"))
                        setString("engineMapName", engineMapHistoryEntry.getString("engineMapName"))
                        setString("deviceId", engineMapHistoryEntry.getString("deviceId"))
                        setInt("trackType", engineMapHistoryEntry.getInt("trackType"))
                        setInt("trackCondition", engineMapHistoryEntry.getInt("trackCondition"))
                        setInt("engineBrakePos", engineMapHistoryEntry.getInt("engineBrakePos"))
                        setInt("throttleResponsePos", engineMapHistoryEntry.getInt("throttleResponsePos"))
                        setInt("tractionControlPos", engineMapHistoryEntry.getInt("tractionControlPos"))
                        setInt("launchControlPos", engineMapHistoryEntry.getInt("launchControlPos"))
                        setInt("quickShiftPos", engineMapHistoryEntry.getInt("quickShiftPos"))
                        setInt("quickShiftGear2Pos", engineMapHistoryEntry.getInt("quickShiftGear2Pos"))
                        setInt("quickShiftGear3Pos", engineMapHistoryEntry.getInt("quickShiftGear3Pos"))
                        setInt("quickShiftGear4Pos", engineMapHistoryEntry.getInt("quickShiftGear4Pos"))
                        setInt("quickShiftGear5Pos", engineMapHistoryEntry.getInt("quickShiftGear5Pos"))
                        // The boolean and the position ints are copied unchanged. Unlike
                        // migrateEngineMaps, no value is derived here.
                        setBoolean("isFactoryDefault", engineMapHistoryEntry.getBoolean("isFactoryDefault"))
                        // uploadedTs is copied directly into the field declared required in the
                        // schema above.
                        setDate("uploadedTs", engineMapHistoryEntry.getDate("uploadedTs"))
                    }
                }
            }
        }
}
