/*
 * Reads and writes the Online object as JSON through Moshi, with one nested adapter per section,
 * each fetched once from the Moshi instance when this adapter is built. fromJson walks the
 * object's keys, hands each known section to its nested adapter, and records in a bitmask which
 * sections appeared. The mask then chooses between the plain constructor and Online's defaults
 * constructor, so absent sections keep their declared defaults. toJson writes the eleven sections
 * back in a fixed order. The only shared state is the cached reflective constructor, filled on the
 * first read that lacks a section.
 */
package com.brilabex.sdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnlineJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Online>() {
    /**
     * Key order fixes the indices that selectName returns, General being 0 and Voices 10, and each
     * index owns one bit of the mask in fromJson. Matching is exact and case-sensitive, so a key
     * written as general counts as unknown and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("General", "SSOSession",
        "ProductServer", "Routing", "Search", "Places", "SpeedCameras", "Incidents", "Traffic",
        "OfflineMapsApi", "Voices")

    private val nullableGeneralAdapter: JsonAdapter<Online.General?> =
            moshi.adapter<Online.General>(Online.General::class.java, emptySet(), "general")

    private val nullableSSOSessionAdapter: JsonAdapter<Online.SSOSession?> =
            moshi.adapter<Online.SSOSession>(Online.SSOSession::class.java, emptySet(), "sSOSession")

    private val nullableProductServerAdapter: JsonAdapter<Online.ProductServer?> =
            moshi.adapter<Online.ProductServer>(Online.ProductServer::class.java, emptySet(),
                    "productServer")

    private val nullableRoutingAdapter: JsonAdapter<Online.Routing?> =
            moshi.adapter<Online.Routing>(Online.Routing::class.java, emptySet(), "routing")

    private val nullableSearchAdapter: JsonAdapter<Online.Search?> =
            moshi.adapter<Online.Search>(Online.Search::class.java, emptySet(), "search")

    private val nullablePlacesAdapter: JsonAdapter<Online.Places?> =
            moshi.adapter<Online.Places>(Online.Places::class.java, emptySet(), "places")

    private val nullableSpeedCamerasAdapter: JsonAdapter<Online.SpeedCameras?> =
            moshi.adapter<Online.SpeedCameras>(Online.SpeedCameras::class.java, emptySet(),
                    "speedCameras")

    private val nullableIncidentsAdapter: JsonAdapter<Online.Incidents?> =
            moshi.adapter<Online.Incidents>(Online.Incidents::class.java, emptySet(), "incidents")

    private val nullableTrafficAdapter: JsonAdapter<Online.Traffic?> =
            moshi.adapter<Online.Traffic>(Online.Traffic::class.java, emptySet(), "traffic")

    private val nullableOfflineMapsApiAdapter: JsonAdapter<Online.OfflineMapsApi?> =
            moshi.adapter<Online.OfflineMapsApi>(Online.OfflineMapsApi::class.java, emptySet(),
                    "offlineMapsApi")

    private val nullableVoicesAdapter: JsonAdapter<Online.Voices?> =
            moshi.adapter<Online.Voices>(Online.Voices::class.java, emptySet(), "voices")

    /**
     * Caches Online's defaults constructor, which is needed only when some section is absent. It
     * is volatile so that a constructor stored by one thread is visible to others, and a race at
     * worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Online>? = null

    /**
     * The capacity of 28 is exactly the length of GeneratedJsonAdapter(Online), so the builder
     * never grows.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Online").append(')')
    }

    override fun fromJson(reader: JsonReader): Online {
        var general: Online.General? = null
        var sSOSession: Online.SSOSession? = null
        var productServer: Online.ProductServer? = null
        var routing: Online.Routing? = null
        var search: Online.Search? = null
        var places: Online.Places? = null
        var speedCameras: Online.SpeedCameras? = null
        var incidents: Online.Incidents? = null
        var traffic: Online.Traffic? = null
        var offlineMapsApi: Online.OfflineMapsApi? = null
        var voices: Online.Voices? = null
        // Starts with all 32 bits set, and each section read clears its own bit, so a bit still
        // set at the end means that section never appeared.
        var mask: Int = -1


        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key and consumes the name, or returns -1 for
            // any other key without consuming it, which is why the -1 branch must skip the name
            // itself.
            when (reader.selectName(options)) {

                0 -> {
                    general = nullableGeneralAdapter.fromJson(reader)
                    // Each constant is the complement of one bit: 0xfffffffe clears bit 0 for
                    // General, up to 0xfffffbff clearing bit 10 for Voices. A key present with a
                    // null value still clears its bit, so the nested adapter's result is passed
                    // instead of the default, and a repeated key overwrites the earlier value.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    sSOSession = nullableSSOSessionAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    productServer = nullableProductServerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    routing = nullableRoutingAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                4 -> {
                    search = nullableSearchAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }

                5 -> {
                    places = nullablePlacesAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }

                6 -> {
                    speedCameras = nullableSpeedCamerasAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }

                7 -> {
                    incidents = nullableIncidentsAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }

                8 -> {
                    traffic = nullableTrafficAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }

                9 -> {
                    offlineMapsApi = nullableOfflineMapsApiAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }

                10 -> {
                    voices = nullableVoicesAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // In 0xfffff800 exactly bits 0 to 10 are cleared, meaning all eleven sections were seen,
        // so the primary constructor takes every value. For example, a document with only General
        // and Routing ends with mask 0xfffffff6 and takes the else branch.
        if (mask == 0xfffff800.toInt()) {

            return Online(
                    general = general,
                    sSOSession = sSOSession,
                    productServer = productServer,
                    routing = routing,
                    search = search,
                    places = places,
                    speedCameras = speedCameras,
                    incidents = incidents,
                    traffic = traffic,
                    offlineMapsApi = offlineMapsApi,
                    voices = voices
            )
        } else {
            // The cache is read once into a local so the null check and the later use see the same
            // value. On a miss, the defaults constructor is found by the eleven section types plus
            // the int mask and Moshi's marker type.
            val localConstructor: Constructor<Online>? = this.constructorRef
            val constructor: Constructor<Online> = localConstructor ?:
            Online::class.java.getDeclaredConstructor(Online.General::class.java,
            Online.SSOSession::class.java, Online.ProductServer::class.java, Online.Routing::class.java,
                    Online.Search::class.java, Online.Places::class.java, Online.SpeedCameras::class.java,
                    Online.Incidents::class.java, Online.Traffic::class.java,
                    Online.OfflineMapsApi::class.java, Online.Voices::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            // Every bit still set in the mask tells the defaults constructor to use Online's
            // declared default for that parameter, and the trailing null fills the marker slot.
            return constructor.newInstance(
                    general,
                    sSOSession,
                    productServer,
                    routing,
                    search,
                    places,
                    speedCameras,
                    incidents,
                    traffic,
                    offlineMapsApi,
                    voices,
                    mask,
                    null
            )
        }
    }

    /**
     * All eleven keys are written in options order whether or not a section is null, and the
     * nested adapter and the writer's null settings decide how a null section appears.
     */
    override fun toJson(writer: JsonWriter, value_: Online?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("General")
        nullableGeneralAdapter.toJson(writer, value_.general)

        writer.name("SSOSession")
        nullableSSOSessionAdapter.toJson(writer, value_.sSOSession)

        writer.name("ProductServer")
        nullableProductServerAdapter.toJson(writer, value_.productServer)

        writer.name("Routing")
        nullableRoutingAdapter.toJson(writer, value_.routing)

        writer.name("Search")
        nullableSearchAdapter.toJson(writer, value_.search)

        writer.name("Places")
        nullablePlacesAdapter.toJson(writer, value_.places)

        writer.name("SpeedCameras")
        nullableSpeedCamerasAdapter.toJson(writer, value_.speedCameras)

        writer.name("Incidents")
        nullableIncidentsAdapter.toJson(writer, value_.incidents)

        writer.name("Traffic")
        nullableTrafficAdapter.toJson(writer, value_.traffic)

        writer.name("OfflineMapsApi")
        nullableOfflineMapsApiAdapter.toJson(writer, value_.offlineMapsApi)

        writer.name("Voices")
        nullableVoicesAdapter.toJson(writer, value_.voices)
        writer.endObject()
    }
}
