package com.brilabex.navi.settings.about

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.brilabex.navi.R
import com.brilabex.navi.di.utils.ViewModelFactory
import com.brilabex.navi.managers.download.DownloadManager
import com.brilabex.navi.managers.info.DisplayInfoManagerImpl
import com.brilabex.navi.managers.info.InfoManagerImpl
import com.brilabex.navi.managers.resources.ResourcesManagerImpl
import com.brilabex.navi.managers.settings.SettingsManagerImpl
import com.brilabex.navi.managers.settings.di.SettingsManagerModule
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy
import javax.inject.Provider

/**
 * The settings' About screen lists the device's facts; a long press copies an entry's value to
 * the clipboard and says so.
 */
@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {

    class Host : AppCompatActivity(), HasAndroidInjector {
        lateinit var injector: AndroidInjector<Any>
        override fun androidInjector() = injector
    }

    @Test
    fun longPressCopiesAnEntry() {
        val controller = Robolectric.buildActivity(Host::class.java)
        val host = controller.get()
        val noMaps = Proxy.newProxyInstance(DownloadManager::class.java.classLoader, arrayOf(DownloadManager::class.java)) { _, _, _ -> null } as DownloadManager
        val settings = SettingsManagerImpl(host.applicationContext, SettingsManagerModule.sharedPreferences(host.applicationContext))
        val clipboard = host.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        host.injector = AndroidInjector { instance ->
            (instance as AboutFragment).viewModelFactory = ViewModelFactory(mapOf(AboutFragmentViewModel::class.java to Provider<ViewModel> {
                AboutFragmentViewModel(InfoManagerImpl(host, noMaps), DisplayInfoManagerImpl(host),
                    ResourcesManagerImpl(host.resources, host, settings), clipboard, AboutAdapter())
            }))
        }
        controller.setup()
        host.setContentView(FrameLayout(host).apply { id = R.id.fragmentContainer })
        host.supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, AboutFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = host.findViewById<RecyclerView>(R.id.aboutRecyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        val titles = rows.map { it.findViewById<TextView>(R.id.title)!!.text.toString() }
        assertEquals(host.getString(R.string.device_name), titles[2])
        val deviceName = rows[2].findViewById<TextView>(R.id.subtitle)!!.text.toString()

        rows[2].performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(deviceName, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(host.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast())
        controller.pause().stop().destroy()
    }
}
