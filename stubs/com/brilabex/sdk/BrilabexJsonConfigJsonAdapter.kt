/* Stand-in for the map engine's generated Moshi adapter of BrilabexJsonConfig (outside code). */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BrilabexJsonConfigJsonAdapter(moshi: Moshi) : JsonAdapter<BrilabexJsonConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Authentication", "License", "StorageFolders", "MapReaderSettings", "Online", "Routing", "Navigation", "Audio", "Logging", "MapSettings", "PositionSettings", "is_on_server")
    private val adapter0: JsonAdapter<Authentication?> = moshi.adapter(Authentication::class.java, emptySet(), "authentication")
    private val adapter1: JsonAdapter<License?> = moshi.adapter(License::class.java, emptySet(), "license")
    private val adapter2: JsonAdapter<StorageFolders?> = moshi.adapter(StorageFolders::class.java, emptySet(), "storageFolders")
    private val adapter3: JsonAdapter<MapReaderSettings?> = moshi.adapter(MapReaderSettings::class.java, emptySet(), "mapReaderSettings")
    private val adapter4: JsonAdapter<Online?> = moshi.adapter(Online::class.java, emptySet(), "online")
    private val adapter5: JsonAdapter<Routing?> = moshi.adapter(Routing::class.java, emptySet(), "routing")
    private val adapter6: JsonAdapter<Navigation?> = moshi.adapter(Navigation::class.java, emptySet(), "navigation")
    private val adapter7: JsonAdapter<Audio?> = moshi.adapter(Audio::class.java, emptySet(), "audio")
    private val adapter8: JsonAdapter<LoggingSettings?> = moshi.adapter(LoggingSettings::class.java, emptySet(), "logging")
    private val adapter9: JsonAdapter<MapSettings?> = moshi.adapter(MapSettings::class.java, emptySet(), "mapSettings")
    private val adapter10: JsonAdapter<PositionSettings?> = moshi.adapter(PositionSettings::class.java, emptySet(), "positionSettings")
    private val adapter11: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOnServer")
    override fun toString(): String = "GeneratedJsonAdapter(BrilabexJsonConfig)"
    override fun fromJson(reader: JsonReader): BrilabexJsonConfig {
        var authentication: Authentication? = null
        var license: License? = null
        var storageFolders: StorageFolders? = null
        var mapReaderSettings: MapReaderSettings? = null
        var online: Online? = null
        var routing: Routing? = null
        var navigation: Navigation? = null
        var audio: Audio? = null
        var logging: LoggingSettings? = null
        var mapSettings: MapSettings? = null
        var positionSettings: PositionSettings? = null
        var isOnServer: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> authentication = adapter0.fromJson(reader)
                1 -> license = adapter1.fromJson(reader)
                2 -> storageFolders = adapter2.fromJson(reader)
                3 -> mapReaderSettings = adapter3.fromJson(reader)
                4 -> online = adapter4.fromJson(reader)
                5 -> routing = adapter5.fromJson(reader)
                6 -> navigation = adapter6.fromJson(reader)
                7 -> audio = adapter7.fromJson(reader)
                8 -> logging = adapter8.fromJson(reader)
                9 -> mapSettings = adapter9.fromJson(reader)
                10 -> positionSettings = adapter10.fromJson(reader)
                11 -> isOnServer = adapter11.fromJson(reader)
                else -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return BrilabexJsonConfig(authentication, license, storageFolders, mapReaderSettings, online, routing, navigation, audio, logging, mapSettings, positionSettings, isOnServer)
    }
    override fun toJson(writer: JsonWriter, value_: BrilabexJsonConfig?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("Authentication")
        adapter0.toJson(writer, value_.authentication)
        writer.name("License")
        adapter1.toJson(writer, value_.license)
        writer.name("StorageFolders")
        adapter2.toJson(writer, value_.storageFolders)
        writer.name("MapReaderSettings")
        adapter3.toJson(writer, value_.mapReaderSettings)
        writer.name("Online")
        adapter4.toJson(writer, value_.online)
        writer.name("Routing")
        adapter5.toJson(writer, value_.routing)
        writer.name("Navigation")
        adapter6.toJson(writer, value_.navigation)
        writer.name("Audio")
        adapter7.toJson(writer, value_.audio)
        writer.name("Logging")
        adapter8.toJson(writer, value_.logging)
        writer.name("MapSettings")
        adapter9.toJson(writer, value_.mapSettings)
        writer.name("PositionSettings")
        adapter10.toJson(writer, value_.positionSettings)
        writer.name("is_on_server")
        adapter11.toJson(writer, value_.isOnServer)
        writer.endObject()
    }
}
