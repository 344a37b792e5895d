/*
 * The riding coach's Koin definitions: the Retrofit clients of RetrofitModule, the three API
 * services, the repositories and the view models, plus the network interceptor every OkHttp
 * client of RetrofitModule adds. MainApplication passes LPKoinModules.modules to startKoin.
 */
package com.zenribex.litpromx.modules.lpmain.di

import com.zenribex.litpromx.modules.lpmain.api.AnalyticsApiService
import com.zenribex.litpromx.modules.lpmain.api.AthleteManagerApiService
import com.zenribex.litpromx.modules.lpmain.api.SyncApiService
import com.zenribex.litpromx.modules.lpmain.dao.FeedRouteDao
import com.zenribex.litpromx.modules.lpmain.repository.AthleteManagerRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.DetailSessionRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.FeedRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.SessionsRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.repository.SyncRepositoryImpl
import com.zenribex.litpromx.modules.lpmain.viewmodels.AthleteManagerViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.DetailSessionViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.FeedViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.HotLapViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailOptionsViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LapDetailViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LeaderboardViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.LinkAthleteViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.MobileTrackingViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.PairViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.PastSyncsViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.QuickSyncViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.SessionsViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.StatSummaryViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.TeamSettingsViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.TrackConfigSetupReviewViewModel
import com.zenribex.litpromx.modules.lpmain.viewmodels.TrackWizardViewModel
import okhttp3.Interceptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The three modules hold no state of their own; Koin creates each definition only when it is first
 * requested, so building this object starts no network client.
 */
object LPKoinModules {

    /**
     * Lets responses that came from the network be reused from the HTTP cache for a minute,
     * unless the server set its own caching rule.
     */
    val onlineInterceptor = Interceptor { chain ->
        val response = chain.proceed(chain.request())
        // Any Cache-Control the server sent wins and the response passes through untouched; for
        // example, a "no-store" reply is never made cacheable here.
        if (response.header("Cache-Control") != null) {
            response
        } else {
            response.newBuilder()
                .header("Cache-Control", "public, max-age=60")
                .removeHeader("Pragma")
                .build()
        }
    }

    /**
     * Retrofit clients and API services. The athlete manager API reads Gson trees, so it is built
     * on the Gson builder; the others use the kotlinx serialization client.
     */
    val networkModule = module {
        // Adds the Retrofit.Builder and Retrofit definitions that the services below resolve. The
        // get() calls inside the lambdas run at first injection, so the order of these lines
        // doesn't matter.
        RetrofitModule(this)
        // Builds a separate Retrofit from the shared builder rather than reusing the Retrofit
        // singleton. Because the definition is a single, that build happens only once.
        single<AthleteManagerApiService> { get<Retrofit.Builder>().build().create(AthleteManagerApiService::class.java) }
        // This service and SyncApiService share the same Retrofit instance, so they share its base
        // URL and converter.
        single<AnalyticsApiService> { get<Retrofit>().create(AnalyticsApiService::class.java) }
        single<SyncApiService> { get<Retrofit>().create(SyncApiService::class.java) }
    }

    /**
     * Each repository is a single, so one instance per Koin context is shared by every view model
     * that asks for it.
     */
    val repositoryModule = module {
        // The anonymous object overrides nothing, so every call goes to FeedRouteDao's own default
        // members.
        single<FeedRouteDao> { object : FeedRouteDao {} }
        // Each get() is matched by the constructor parameter's type. A type with no definition in
        // these modules fails with a Koin exception when the repository is first injected, not at
        // startup.
        single { AthleteManagerRepositoryImpl(get()) }
        // Two dependencies are resolved by type, in the constructor's parameter order.
        single { DetailSessionRepositoryImpl(get(), get()) }
        single { FeedRepositoryImpl(get(), get()) }
        single { SessionsRepositoryImpl(get()) }
        single { SyncRepositoryImpl(get()) }
    }

    /**
     * viewModel definitions are factories tied to a ViewModelStoreOwner. Each screen owner gets
     * its own instance, which is kept across configuration changes.
     */
    val viewModelModule = module {
        viewModel { AthleteManagerViewModel(get()) }
        viewModel { DetailSessionViewModel(get()) }
        // Three constructor dependencies are resolved by type from the network and repository
        // modules.
        viewModel { FeedViewModel(get(), get(), get()) }
        // Takes no injected dependencies, so nothing needs to be defined for it.
        viewModel { HotLapViewModel() }
        viewModel { LapDetailViewModel(get()) }
        viewModel { LapDetailOptionsViewModel() }
        viewModel { LeaderboardViewModel() }
        viewModel { LinkAthleteViewModel(get()) }
        viewModel { MobileTrackingViewModel() }
        viewModel { PairViewModel(get()) }
        viewModel { PastSyncsViewModel(get()) }
        viewModel { QuickSyncViewModel(get()) }
        // Like FeedViewModel, this takes three resolved dependencies.
        viewModel { SessionsViewModel(get(), get(), get()) }
        viewModel { StatSummaryViewModel(get(), get()) }
        viewModel { TeamSettingsViewModel(get()) }
        viewModel { TrackConfigSetupReviewViewModel(get()) }
        viewModel { TrackWizardViewModel(get()) }
    }

    /**
     * The three modules are loaded as one list, so a definition in one module can resolve types
     * defined in another when it is injected.
     */
    val modules: List<Module> = listOf(networkModule, repositoryModule, viewModelModule)
}
