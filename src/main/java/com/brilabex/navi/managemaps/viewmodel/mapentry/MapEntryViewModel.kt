/*
 * Turns a MapEntry into the bindable text, colours, icon and view indices of one map row. update
 * stores the entry and parent flag, fills the text through setHeadlines, then picks icon, colour
 * and indices from the split, download and install state and the open Mode. It ends with one
 * notifyChange for all bindings. Protected setters let subclasses rewrite the same state.
 */
package com.brilabex.navi.managemaps.viewmodel.mapentry

import android.view.View
import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.brilabex.navi.R
import com.brilabex.navi.managemaps.MapEntry
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.MultiFormattedString
import com.brilabex.navi.utils.UnitFormatUtils
import com.brilabex.sdk.map.MapInstaller

open class MapEntryViewModel(
    private val onClickListener: OnClickListener,
    private val openMode: Mode
) : BaseObservable() {

    var mapEntry: MapEntry? = null
        protected set

    @get:Bindable
    var title = ""
        protected set

    @get:Bindable
    var extraline: String? = null
        protected set

    @get:Bindable
    var subtitle = FormattedString.empty()
        protected set

    @get:Bindable
    var actionColor = ColorInfo.SECONDARY
        protected set

    @get:Bindable
    var titleColor = ColorInfo.TEXT_ACCENT
        protected set

    @get:Bindable
    var backgroundColor = ColorInfo.BACKGROUND
        protected set

    @get:DrawableRes
    @get:Bindable
    var actionIcon = 0
        protected set

    @get:Bindable
    var displayedActionIndex = 0
        protected set

    @get:Bindable
    var displayedIconIndex = 0
        protected set

    @get:Bindable
    var isParentMap = false
        protected set

    /**
     * Ignored until update has stored an entry.
     */
    open val onItemClickListener = View.OnClickListener { mapEntry?.let(onClickListener::onItemClick) }

    /**
     * Returns false, so the long press is not consumed.
     */
    open val onLongClickListener = View.OnLongClickListener { false }

    open fun update(wrapper: MapEntry, isSplitMapParent: Boolean) {
        mapEntry = wrapper
        // Must be set before setHeadlines, because the split subtitle reads it to choose between
        // download-all and contains-regions text.
        isParentMap = isSplitMapParent

        setHeadlines(wrapper)

        // For split countries, a parent row shows a checkbox in FRW mode or a downloaded/download
        // icon, and a non-parent row gets a next arrow. The icon index is always FLAG here.
        if (wrapper.countrySplit) {
            when {
                isParentMap && openMode.isFrwMode -> {
                    actionIcon = 0
                    displayedActionIndex = CHECKBOX
                }
                // A parent counts as downloaded only when not PartiallyInstalled; a partially
                // installed parent falls through to the download icon below.
                isParentMap && wrapper.downloaded() && wrapper.status != MapInstaller.MapStatus.PartiallyInstalled -> {
                    actionIcon = R.drawable.ic_downloaded
                    displayedActionIndex = FLAG
                    actionColor = ColorInfo.SECONDARY
                }
                isParentMap -> {
                    actionIcon = R.drawable.ic_download
                    displayedActionIndex = FLAG
                    actionColor = ColorInfo.SECONDARY
                }
                else -> {
                    actionIcon = R.drawable.ic_next_2
                    displayedActionIndex = FLAG
                    actionColor = ColorInfo.TEXT_PRIMARY
                }
            }
            displayedIconIndex = FLAG
        } else {
            actionColor = ColorInfo.SECONDARY
            // Unsplit entries show SIGN in split mode and FLAG otherwise. FRW mode takes
            // precedence over download state and shows a checkbox.
            displayedIconIndex = if (openMode.isSplitMode) SIGN else FLAG
            when {
                openMode.isFrwMode -> {
                    actionIcon = 0
                    displayedActionIndex = CHECKBOX
                }
                wrapper.downloading() -> {
                    actionIcon = 0
                    // For example, progress 0 gives IN_QUEUE and 35 gives DOWNLOADING.
                    displayedActionIndex = if (wrapper.progress > 0) DOWNLOADING else IN_QUEUE
                }
                wrapper.downloaded() -> {
                    actionIcon = R.drawable.ic_downloaded
                    displayedActionIndex = FLAG
                }
                else -> {
                    actionIcon = R.drawable.ic_download
                    displayedActionIndex = FLAG
                }
            }
        }
        // Setters do not notify individually, so this single call refreshes every bound property
        // once all fields are set.
        notifyChange()
    }

    protected fun setHeadlines(wrapper: MapEntry) {
        // A name like "Foo (Bar)" gives title "Foo " with the trailing space kept and extraline
        // "Bar". With no "(" the whole name is the title and extraline is null. With two or more
        // "(" extraline is also null.
        val infoParts = wrapper.name.split("(")
        title = infoParts[0]
        extraline = if (infoParts.size == 2) infoParts[1].replace(")", "") else null

        this.subtitle =
            when {
                // Split status ranks above progress: a downloading split entry shows only the
                // downloading-regions text, never its progress.
                wrapper.countrySplit && wrapper.downloading() -> {
                    FormattedString.from(R.string.downloading_regions)
                }
                wrapper.countrySplit -> {
                    MultiFormattedString.from(
                        FormattedString.from(
                            R.string.number_of_mb,
                            UnitFormatUtils.DataSize.convertBytesToMegaBytes(
                                wrapper.size
                            )
                        ),
                        FormattedString.from(R.string.dot_delimiter),
                        FormattedString.from(
                            when {
                                // Only a parent that is not yet downloaded offers download-all;
                                // every other split row says it contains regions.
                                isParentMap && !wrapper.downloaded() -> R.string.download_all_regions
                                else -> R.string.contains_regions
                            }
                        )
                    )
                }
                // Positive progress is passed as the format argument to updating or downloading,
                // chosen by updatable; zero progress falls to in-queue.
                wrapper.downloading() && wrapper.progress > 0 -> {
                    FormattedString.from(
                        if (wrapper.updatable)
                            R.string.updating else R.string.downloading,
                        wrapper.progress
                    )
                }
                wrapper.downloading() -> FormattedString.from(R.string.in_queue)
                else -> {
                    FormattedString.from(
                        R.string.number_of_mb,
                        UnitFormatUtils.DataSize.convertBytesToMegaBytes(
                            wrapper.size
                        )
                    )
                }
            }
    }

    interface OnClickListener {
        fun onItemClick(mapEntry: MapEntry)
    }

    companion object {
        /**
         * These are indices the layout chooses between. displayedIconIndex takes FLAG, SIGN or
         * SELECTED. displayedActionIndex takes FLAG, CHECKBOX, DOWNLOADING or IN_QUEUE, and FLAG
         * shares the value 0 with NORMAL.
         */
        const val FLAG = 0
        const val SIGN = 1
        const val SELECTED = 2
        const val CHECKBOX = 3

        const val NORMAL = 0
        const val DOWNLOADING = 1
        const val IN_QUEUE = 2
    }
}
