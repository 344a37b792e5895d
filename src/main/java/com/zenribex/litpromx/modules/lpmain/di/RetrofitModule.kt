/*
 * Registers two Retrofit setups with Koin: a Gson-based Retrofit.Builder and a built Retrofit that
 * uses kotlinx.serialization. Each provider builds its own OkHttpClient with one-minute timeouts,
 * the same four application interceptors, one shared 500 MB disk cache in the app cache directory and
 * LPKoinModules' network interceptor. Koin resolves each provider's argument by type, so the Gson
 * and Json singletons feed the two Retrofit providers. LPSessionManager.appContext must be set
 * before either Retrofit is first requested, because building the cache reads it.
 */
package com.zenribex.litpromx.modules.lpmain.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.zenribex.litpromx.modules.lpmain.api.CacheInterceptor
import com.zenribex.litpromx.modules.lpmain.api.HeaderInterceptor
import com.zenribex.litpromx.modules.lpmain.api.QueryParamInterceptor
import com.zenribex.litpromx.modules.lpmain.api.UnauthorizedResponseInterceptor
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import com.zenribex.litpromx.modules.lpmain.util.LPConstants
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitModule : Function1<Module, Unit> {
    private var sharedCache: Cache? = null

    // One Cache per cache directory: a new app context (a new directory) gets its own.
    @Synchronized
    private fun provideCache(size: Long): Cache {
        val dir = LPSessionManager.appContext.cacheDir
        return sharedCache?.takeIf { it.directory == dir } ?: Cache(dir, size).also { sharedCache = it }
    }

    private fun provideGsonBuilder() = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()

    private fun provideKotlinSerializer(): Json {
        // Unknown response keys are ignored instead of failing, null properties are left out of
        // encoded JSON, and properties equal to their defaults are still written.
        return Json {
            ignoreUnknownKeys = true
            explicitNulls = false
            encodeDefaults = true
        }
    }

    private fun provideRetrofitBuilder(gson: Gson): Retrofit.Builder {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.connectTimeout(1, TimeUnit.MINUTES)
        okHttpClientBuilder.readTimeout(1, TimeUnit.MINUTES)
        okHttpClientBuilder.writeTimeout(1, TimeUnit.MINUTES)

        // Application interceptors run in the order they are added, so headers and query
        // parameters are already attached when UnauthorizedResponseInterceptor and
        // CacheInterceptor see the call.
        okHttpClientBuilder.addInterceptor(HeaderInterceptor())
        okHttpClientBuilder.addInterceptor(QueryParamInterceptor())
        okHttpClientBuilder.addInterceptor(UnauthorizedResponseInterceptor())

        okHttpClientBuilder.addInterceptor(CacheInterceptor())
        // 500 * 1024 * 1024 = 524,288,000 bytes, which still fits in an Int before it is widened
        // for Cache.
        val cacheSize = 500 * 1024 * 1024 // 500 MB
        okHttpClientBuilder.cache(provideCache(cacheSize.toLong()))

        // A network interceptor runs only for requests that actually go to the network, so
        // responses served from the disk cache skip it.
        okHttpClientBuilder.addNetworkInterceptor(LPKoinModules.onlineInterceptor)

        // create an instance of OkHttpClient
        val okHttpClient = okHttpClientBuilder.build()

        // get a Retrofit builder loaded with the GSON converter
        return Retrofit.Builder()
            .baseUrl(LPConstants.apiBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
    }

    private fun provideKotlinSerializedRetrofit(json: Json): Retrofit {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.connectTimeout(1, TimeUnit.MINUTES)
        okHttpClientBuilder.readTimeout(1, TimeUnit.MINUTES)
        okHttpClientBuilder.writeTimeout(1, TimeUnit.MINUTES)

        okHttpClientBuilder.addInterceptor(HeaderInterceptor())
        okHttpClientBuilder.addInterceptor(QueryParamInterceptor())
        okHttpClientBuilder.addInterceptor(UnauthorizedResponseInterceptor())

        okHttpClientBuilder.addInterceptor(CacheInterceptor())
        val cacheSize = 500 * 1024 * 1024 // 500 MB
        okHttpClientBuilder.cache(provideCache(cacheSize.toLong()))

        okHttpClientBuilder.addNetworkInterceptor(LPKoinModules.onlineInterceptor)

        // create an instance of OkHttpClient
        val okHttpClient = okHttpClientBuilder.build()

        // Unlike provideRetrofitBuilder, this returns a built Retrofit whose converter encodes and
        // decodes application/json bodies with the given Json.
        return Retrofit.Builder()
            .baseUrl(LPConstants.apiBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(
                json.asConverterFactory(
                    "application/json".toMediaType()
                )
            )
            .build()
    }

    /**
     * Adds the four providers to the given module as lazy singletons, so their order here does not
     * matter.
     */
    override fun invoke(module: Module) {
        module.apply {
            single { provideGsonBuilder() }
            single { provideRetrofitBuilder(get()) }
            single { provideKotlinSerializer() }
            single { provideKotlinSerializedRetrofit(get()) }
        }
    }
}
