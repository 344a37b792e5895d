/*
 * Starts the navigation engine and builds its JSON configuration. Touching the object first loads
 * the native library, and initialization is handed to the BrilabexContext singleton. The caller's
 * callback is wrapped so every init error is logged before it is passed on. JsonConfigBuilder
 * parses optional JSON through one Moshi adapter into per-section builders, lets callers change
 * them and writes them back to a string with the same adapter. The usual order is: create the
 * builder, set a license, adjust sections, call build(), then pass the string inside a
 * BrilabexContextInitRequest to initialize().
 */
package com.brilabex.sdk

import android.content.Context
import android.util.Log
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.brilabex.sdk.LoggingSettings.LoggingItem.AppenderItem.AppenderClass
import com.brilabex.sdk.LoggingSettings.LoggingItem.AppenderItem.ConsoleAppender
import com.brilabex.sdk.LoggingSettings.LoggingItem.AppenderItem.DiagnosticsAppender
import com.brilabex.sdk.LoggingSettings.LoggingItem.AppenderItem.FileAppender
import com.brilabex.sdk.LoggingSettings.LoggingItem.AppenderItem.GpsAppender
import com.brilabex.sdk.LoggingSettings.LoggingItem.AppenderItem.ScreenAppender
import com.brilabex.sdk.LoggingSettings.LoggingItem.AppenderItem.TelemetryAppender
import com.brilabex.sdk.context.CoreInitCallback
import com.brilabex.sdk.context.CoreInitException
import com.brilabex.sdk.context.BrilabexContext
import com.brilabex.sdk.context.BrilabexContextInitRequest
import com.brilabex.sdk.diagnostics.LogConnector
import com.brilabex.sdk.low.LowGps
import com.brilabex.sdk.tracking.Tracking
import java.io.IOException

object BrilabexEngine {

    /**
     * Runs once, on first access to the object, so the native library is loaded before any
     * BrilabexContext call made through BrilabexEngine.
     */
    init {
        System.loadLibrary("brilabex")
    }

    /**
     * The ReplaceWith template builds the request from the same four values in a different order
     * (jsonConfig first), so the quick fix keeps the behaviour.
     */
    @Deprecated(
            message = "Use initialize() which consumes the BrilabexContextInitRequest. Hitting Alt+Enter in a kotlin file should suggest a quick replacement, but we recommend creating a BrilabexContextInitRequest() outside of the function.",
            replaceWith = ReplaceWith("initialize(BrilabexContextInitRequest(jsonConfig,context,tracking,logConnector),callback)", "com.brilabex.sdk.context.BrilabexContextInitRequest"),
            level = DeprecationLevel.WARNING
    )
    fun initialize(
            context: Context,
            tracking: Tracking?,
            logConnector: LogConnector?,
            jsonConfig: String,
            callback: OnInitCallback?
    ): Unit {
        // Both overloads adapt the nullable OnInitCallback to BrilabexContext's own callback type, so
        // init still runs when callback is null and only the forwarding is skipped.
        BrilabexContext.getInstance().init(context, tracking, logConnector, jsonConfig, object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                callback?.onInstance(instance)
            }

            override fun onError(initError: CoreInitException) {
                // Logging before forwarding means a failed init is still recorded under tag
                // "BrilabexEngine" when no callback was supplied.
                Log.e("BrilabexEngine", "Error code: ${initError.code.name}, description: ${initError.message}")
                callback?.onError(initError)
            }
        });
    }

    /**
     * Same wrapping as the deprecated overload; the only difference is that all init inputs arrive
     * bundled in the request.
     */
    fun initialize(request: BrilabexContextInitRequest, callback: OnInitCallback?): Unit {
        BrilabexContext.getInstance().init(request, object : BrilabexContext.OnInitCallback {
            override fun onInstance(instance: BrilabexContext) {
                callback?.onInstance(instance)
            }

            override fun onError(initError: CoreInitException) {
                Log.e("BrilabexEngine", "Error code: ${initError.code.name}, description: ${initError.message}")
                callback?.onError(initError)
            }
        });
    }

    /**
     * Notifies the SDK that the location permission was granted.
     */
    fun openGpsConnection(): Unit {
        LowGps.notifyPermissionGranted()
    }

    /**
     * Instance used for construction of JSON config. Can construct new config or use supplied JSON.
     *
     * @param jsonConfig JSON config used to initialize [JsonConfigBuilder]
     */
    @BrilabexJsonConfigDsl
    class JsonConfigBuilder @JvmOverloads @Throws(IOException::class) constructor(jsonConfig: String? = null) {

        /**
         * One adapter serves both parsing in the constructor and writing in build(), so both
         * directions use the same custom adapters and appender subtype labels.
         */
        private val brilabexJsonConfigAdapter: JsonAdapter<BrilabexJsonConfig>

        /**
         * Authentication and license stay null unless the parsed JSON had them or a setter was
         * called; build() rejects only a missing license.
         */
        private var authenticationBuilder: Authentication.Builder? = null
        private var licenseBuilder: License.Builder? = null
        private val storageFoldersBuilder: StorageFolders.Builder
        private val mapReaderSettingsBuilder: MapReaderSettings.Builder
        private val onlineBuilder: Online.Builder
        private val routingBuilder: Routing.Builder
        private val navigationBuilder: Navigation.Builder
        private val audioBuilder: Audio.Builder
        private val loggingSettingsBuilder: LoggingSettings.Builder
        private val mapSettingsBuilder: MapSettings.Builder
        private val positionSettingsBuilder: PositionSettings.Builder
        /**
         * Null means build() writes no isOnServer value at all; once set it cannot be reset to
         * null.
         */
        private var isOnServer: Boolean? = null

        init {
            // Each appender object is told apart by its "class" field; the six labels below map to
            // subclasses, and the same label is written back when serializing. No default is set,
            // so Moshi rejects an unregistered label.
            val apf = PolymorphicJsonAdapterFactory.of(LoggingSettings.LoggingItem.AppenderItem::class.java, "class")
                    .withSubtype(ConsoleAppender::class.java, AppenderClass.CONSOLE.value)
                    .withSubtype(ScreenAppender::class.java, AppenderClass.SCREEN.value)
                    .withSubtype(FileAppender::class.java, AppenderClass.FILE.value)
                    .withSubtype(TelemetryAppender::class.java, AppenderClass.TELEMETRY.value)
                    .withSubtype(GpsAppender::class.java, AppenderClass.GPS.value)
                    .withSubtype(DiagnosticsAppender::class.java, AppenderClass.DIAGNOSTICS.value)
            brilabexJsonConfigAdapter = Moshi.Builder()
                    .add(AudioFlagSettingsAdapter)
                    .add(LoggingSettingsAdapter)
                    .add(VehicleRestrictionsAdapter)
                    .add(LogLevelAdapter)
                    .add(apf)
                    .build()
                    .adapter(BrilabexJsonConfig::class.java)

            // A null jsonConfig skips parsing; a fromJson result of null, as for the literal JSON
            // null, also falls back to defaults. Malformed JSON throws IOException, which the
            // constructor declares.
            val builtConfig: BrilabexJsonConfig.Builder? =
                    jsonConfig?.let { brilabexJsonConfigAdapter.fromJson(it) }?.run {
                        BrilabexJsonConfig.Builder(this)
                    }
            // After this branch every section builder is non-null: missing sections get fresh
            // builders. isOnServer is not copied from the parsed config, so it stays null until
            // isOnServer() is called.
            if (builtConfig != null) {
                authenticationBuilder = builtConfig.authentication
                licenseBuilder = builtConfig.license
                storageFoldersBuilder = builtConfig.storageFolders ?: StorageFolders.Builder()
                mapReaderSettingsBuilder = builtConfig.mapReaderSettings ?: MapReaderSettings.Builder()
                onlineBuilder = builtConfig.online ?: Online.Builder()
                routingBuilder = builtConfig.routing ?: Routing.Builder()
                navigationBuilder = builtConfig.navigation ?: Navigation.Builder()
                audioBuilder = builtConfig.audio ?: Audio.Builder()
                loggingSettingsBuilder = builtConfig.logging ?: LoggingSettings.Builder()
                mapSettingsBuilder = builtConfig.mapSettings ?: MapSettings.Builder()
                positionSettingsBuilder = builtConfig.positionSettings ?: PositionSettings.Builder()
            } else {
                storageFoldersBuilder = StorageFolders.Builder()
                mapReaderSettingsBuilder = MapReaderSettings.Builder()
                onlineBuilder = Online.Builder()
                routingBuilder = Routing.Builder()
                navigationBuilder = Navigation.Builder()
                audioBuilder = Audio.Builder()
                loggingSettingsBuilder = LoggingSettings.Builder()
                mapSettingsBuilder = MapSettings.Builder()
                positionSettingsBuilder = PositionSettings.Builder()
            }
        }

        /**
         * The getters return the live builder, not a copy, so changes made through it appear in
         * the next build() output.
         */
        fun audio(): Audio.Builder = audioBuilder

        /**
         * Sets the app key and, when given, the app secret.
         */
        @JvmOverloads
        fun authentication(appKey: String, appSecret: String? = null): JsonConfigBuilder {
            // Replaces any earlier authentication, including one parsed from JSON; a null secret
            // leaves the secret unset rather than clearing it.
            authenticationBuilder = Authentication.Builder(appKey).apply {
                appSecret?.let { this.appSecret(it) }
            }
            return this
        }

        fun mapReaderSettings(): MapReaderSettings.Builder = mapReaderSettingsBuilder

        fun mapSettings(): MapSettings.Builder = mapSettingsBuilder

        fun navigation(): Navigation.Builder = navigationBuilder

        fun online(): Online.Builder = onlineBuilder

        fun positionSettings(): PositionSettings.Builder = positionSettingsBuilder

        fun routing(): Routing.Builder = routingBuilder

        fun storageFolders(): StorageFolders.Builder = storageFoldersBuilder

        /**
         * The lambda variants call the block once with the same live builder; they return Unit, so
         * unlike authentication() or license() they cannot be chained.
         */
        fun audio(audioBuild: (Audio.Builder) -> Unit): Unit = audioBuild(audioBuilder)

        fun mapReaderSettings(
                mapReaderSettingsBuild: (MapReaderSettings.Builder) -> Unit
        ): Unit = mapReaderSettingsBuild(mapReaderSettingsBuilder)

        fun mapSettings(mapBuild: (MapSettings.Builder) -> Unit): Unit =
                mapBuild(mapSettingsBuilder)

        fun navigation(navigationBuild: (Navigation.Builder) -> Unit): Unit =
                navigationBuild(navigationBuilder)

        fun online(onlineBuild: (Online.Builder) -> Unit): Unit = onlineBuild(onlineBuilder)

        fun positionSettings(positionBuild: (PositionSettings.Builder) -> Unit): Unit =
                positionBuild(positionSettingsBuilder)

        fun routing(routingBuild: (Routing.Builder) -> Unit): Unit = routingBuild(routingBuilder)

        fun storageFolders(storageFoldersBuild: (StorageFolders.Builder) -> Unit): Unit =
                storageFoldersBuild(storageFoldersBuilder)

        /**
         * Add new [LoggingSettings.LoggingItem.Builder] to the parent [LoggingSettings.Builder].
         */
        fun addLoggingItem(loggingItem: LoggingSettings.LoggingItem.Builder): JsonConfigBuilder {
            // Hands the item to the shared logging builder and returns this, so calls can be
            // chained, e.g. addLoggingItem(a).addLoggingItem(b).
            loggingSettingsBuilder.addLoggingItem(loggingItem)
            return this
        }

        fun logging(loggingBuild: (LoggingSettings.Builder) -> Unit): Unit =
                loggingBuild(loggingSettingsBuilder)

        /**
         * Sets the license key, which [build] requires.
         */
        fun license(licenseKey: String): JsonConfigBuilder {
            // Replaces any license parsed from JSON or set earlier.
            licenseBuilder = License.Builder(licenseKey)
            return this
        }

        fun isOnServer(isOnServer: Boolean): JsonConfigBuilder {
            this.isOnServer = isOnServer
            return this
        }

        /**
         * Builds the JSON config.
         *
         * @throws IllegalArgumentException when no license was set
         */
        fun build(): String {
            // Each call assembles a fresh BrilabexJsonConfig.Builder from the current section
            // builders, so build() can be repeated after further edits. A builder made from JSON
            // without a license, with no license() call, throws here before anything is
            // serialized.
            return brilabexJsonConfigAdapter.toJson(
                    BrilabexJsonConfig.Builder()
                            .authentication(authenticationBuilder)
                            .storageFolders(storageFoldersBuilder)
                            .mapReaderSettings(mapReaderSettingsBuilder)
                            .online(onlineBuilder)
                            .routing(routingBuilder)
                            .navigation(navigationBuilder)
                            .audio(audioBuilder)
                            .logging(loggingSettingsBuilder)
                            .mapSettings(mapSettingsBuilder)
                            .license(
                                    licenseBuilder ?: throw IllegalArgumentException("license must not be empty")
                            )
                            .positionSettings(positionSettingsBuilder)
                            .also { builder ->
                                isOnServer?.let {
                                    // Done inside also so the chain continues and isOnServer is
                                    // written only when it was set.
                                    builder.isOnServer(it)
                                }
                            }.build()
            )
        }
    }

    /**
     * Joins CoreInitCallback for BrilabexContext with the native listener; initialize() itself only
     * calls onInstance and onError.
     */
    interface OnInitCallback : CoreInitCallback<BrilabexContext>, NativeMethodsReceiver.NativeListener
}
