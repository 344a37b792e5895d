/*
 * The app's Application. onCreate keeps the instance and its context for the code that reaches
 * them statically (MainApplication.instance, MainApplication.context, AppContextHolder), starts
 * Koin once with every module of the app, builds the dagger-android component of the older
 * navigation module, and runs the inits of the app's parts.
 */
package com.veldanix.bikeapp.ui

import android.app.Application
import android.content.Context
import com.pelverix.bikeapp.navigation.activateNavModule
import com.pelverix.bikeapp.navigation.di.navModule
import com.pelverix.navigation.data.PmagNavigationData
import com.renletra.profile.manager.AuthenticationManager
import com.veldanix.bikeapp.di.platformModule
import com.veldanix.mobsdk.AndroidBleClientRegistry
import com.veldanix.mobsdk.DefaultAndroidBleClientFactory
import com.veldanix.mobsdk.MobSdk
import com.veldanix.mobsdk.MobSdkLog
import com.veldanix.mobsdk.contractjson.ContractJsonManager
import com.veldanix.mobsdk.cuo.CuoAuthCertificateManager
import com.veldanix.mobsdk.profile.ProfileFlavor
import com.zenribex.litpromx.modules.lpmain.api.CacheManager
import com.zenribex.litpromx.modules.lpmain.di.LPKoinModules
import com.zenribex.litpromx.modules.lpmain.session.LPSessionManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

class MainApplication : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        // the application's context takes the manifest's application theme (Theme.App): the older navigation
        // module resolves its colours in it (the route lines, MapDataModule's @ForApplication context)
        setTheme(applicationInfo.theme)
        // the default Firebase app (on a device FirebaseInitProvider has made it already; then this returns it)
        com.google.firebase.FirebaseApp.initializeApp(this)
        instance = this
        com.veldanix.bikeapp.navi.di.DaggerMainAppComponent.builder().create(this).inject(this)
        AppContextHolder.context = applicationContext
        // riding coach (part zenribex): its singletons read the application context
        LPSessionManager.appContext = applicationContext

        startKoin {
            androidContext(this@MainApplication)
            modules(
                platformModule,
                com.veldanix.bikeapp.di.loginModule, com.veldanix.bikeapp.di.shellModule,
                com.veldanix.bikeapp.di.settingsModule, com.veldanix.bikeapp.di.pushModule,
                com.veldanix.bikeapp.viewmodel.screensViewModelModule,
                com.veldanix.bikeapp.viewmodel.screensMainViewModelModule,
                com.veldanix.bikeapp.viewmodel.garageScreensModule,
                LPKoinModules.networkModule, LPKoinModules.repositoryModule, LPKoinModules.viewModelModule,
                navModule,
                com.veldanix.bikeapp.ccu3.CcuModules.module,
            )
        }
        CacheManager.initialize(this)

        // map navigation (part pelverix): its data's default source, then its services
        PmagNavigationData.defaultSource = "Acme Android"
        PmagNavigationData.initDefault(PmagNavigationData(this))
        activateNavModule()

        // bike connectivity library (part mob): SDK context, bCCU contract, CUO master contract, BLE client registry
        MobSdk.init(this, ProfileFlavor.fromSettings())
        ContractJsonManager.setup(this)
        com.veldanix.bikeapp.services.MasterDataInitializer.initialize(this)
        runCatching { CuoAuthCertificateManager.getPersistentCertificate() }
            .onFailure {
                runCatching { CuoAuthCertificateManager.generatePersistentCertificate() }
                    .onFailure { e -> Timber.e(e, "CUO auth certificate could not be generated") }
            }
        AndroidBleClientRegistry.init(
            DefaultAndroidBleClientFactory(this, MobSdkLog, CuoAuthCertificateManager, MobSdkLog)
        )
        // the handlebar remote (RCM): listens for the garage's bike once the BLE clients are registered
        org.koin.core.context.GlobalContext.get().get<com.veldanix.bikeapp.services.RcmManager>().startListening()
        org.koin.core.context.GlobalContext.get().get<com.veldanix.bikeapp.util.tbt.BccuTbtPlusManager>().start()

        // sign-in and profile (part misc): the account wrapper over the sign-in service
        AuthenticationManager.initialize(this)
    }

    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /** The application context for code that has no Context of its own. */
    object AppContextHolder {
        lateinit var context: Context

        fun appContext(): Context = context
    }

    companion object {
        lateinit var instance: MainApplication
            private set

        val context: Context
            get() = AppContextHolder.context

        /** Notes that a screen met a garage entry whose bike model is not loaded (yet). */
        fun log(tag: String) {
            Timber.tag(tag).w("garage entry without bike model")
        }
    }
}
