/*
 * Builds the about entries once, at construction, from the injected info managers. It pushes them
 * into the injected adapter and registers itself as the adapter's click listener. A long press
 * copies the entry's value to the clipboard, labelled with the resolved title text, and then emits
 * a toast through the signal that the fragment subscribes to.
 */
package com.brilabex.navi.settings.about

import android.content.ClipData
import android.content.ClipboardManager
import androidx.databinding.Bindable
import com.brilabex.navi.R
import com.brilabex.navi.bindableviewmodel.BindableViewModel
import com.brilabex.navi.managers.info.DisplayInfoManager
import com.brilabex.navi.managers.info.InfoManager
import com.brilabex.navi.managers.resources.ResourcesManager
import com.brilabex.navi.utils.Components
import com.brilabex.navi.utils.rx.SignalingObservable
import io.reactivex.Observable
import java.util.Locale
import javax.inject.Inject

class AboutFragmentViewModel @Inject constructor(
        infoManager: InfoManager,
        displayInfoManager: DisplayInfoManager,
        private val resourcesManager: ResourcesManager,
        private val clipboardManager: ClipboardManager,
        @get:Bindable val adapter: AboutAdapter
) : BindableViewModel(), AboutAdapter.AboutItemClickListener {

    /**
     * Carries toast requests to the fragment, which sees them only as a plain Observable through
     * showToastMessage.
     */
    private val showToastSignal = SignalingObservable<Components.ToastComponent>()

    /**
     * id is a fixed slot number, title is a string resource id, and value is the text that is
     * shown.
     */
    class AboutEntry(val id: Int, val title: Int, val value: String)

    /**
     * Position of the last entry: 7 when GL info is present (8 rows), 4 without it (5 rows).
     */
    private val endIndex: Int

    override fun onAboutItemClick(aboutEntry: AboutEntry) {
    }

    override fun onAboutItemLongClick(aboutEntry: AboutEntry): Boolean {
        // The clip label is the resolved title text and the clip content is the raw value.
        val clipData = ClipData.newPlainText(resourcesManager.getString(aboutEntry.title), aboutEntry.value)
        clipboardManager.setPrimaryClip(clipData)
        showToastSignal.onNext(Components.ToastComponent(R.string.copied_to_clipboard))
        // Returning true marks the long press as consumed.
        return true
    }

    init {
        val aboutFragmentEntries: ArrayList<AboutEntry> = ArrayList()
        aboutFragmentEntries.add(
                AboutEntry(
                        0,
                        R.string.ram,
                        String.format(Locale.US, "%d MB", infoManager.availableMemory / (1024 * 1024))
                )
        )
        aboutFragmentEntries.add(AboutEntry(1, R.string.map_version, infoManager.mapVersion))
        aboutFragmentEntries.add(AboutEntry(2, R.string.device_name, infoManager.deviceName))
        aboutFragmentEntries.add(AboutEntry(3, R.string.device_code, infoManager.deviceCodeInfo))

        // The GL rows are added only when GL info is not null. Without them, the resolution row
        // keeps id 7 but sits at position 4.
        infoManager.openGLInfo?.let { glInfo ->
            aboutFragmentEntries.add(AboutEntry(4, R.string.gl_vendor, glInfo.glVendor))
            aboutFragmentEntries.add(AboutEntry(5, R.string.gl_renderer, glInfo.glRenderer))
            aboutFragmentEntries.add(AboutEntry(6, R.string.gl_version, glInfo.glVersion))
        }

        aboutFragmentEntries.add(AboutEntry(7, R.string.resolution, displayInfoManager.resolutionInfo))

        endIndex = aboutFragmentEntries.size - 1
        // The list is set and the listener attached before the constructor returns, so the adapter
        // is ready when the layout binds it.
        adapter.setItems(aboutFragmentEntries)
        adapter.clickListener = this
    }

    /**
     * The upcast hides onNext from subscribers.
     */
    fun showToastMessage() = showToastSignal as Observable<Components.ToastComponent>
}
