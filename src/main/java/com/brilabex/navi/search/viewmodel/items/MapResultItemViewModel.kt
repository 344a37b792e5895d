/*
 * Binds one PoiDataInfo search result to a list row: the icon comes from the POI category, the
 * title from the POI title or a highlighted address, and the subtitle joins a bold distance with
 * an address line. updateResult stores the item, resets the distance and refreshes every binding.
 * It then measures the distance on the computation scheduler and, back on the main thread,
 * refreshes only the subtitle. The distance is measured from the assisted position or, when that
 * is null, from the last known position at construction time. clear disposes any distance job that
 * is still running.
 */
package com.brilabex.navi.search.viewmodel.items

import android.view.View
import androidx.annotation.DrawableRes
import androidx.databinding.Bindable
import com.brilabex.navi.BR
import com.brilabex.navi.R
import com.brilabex.navi.managers.distance.DistanceFormatter
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.poidatainfo.PoiDataInfo
import com.brilabex.navi.position.CurrentPositionModel
import com.brilabex.navi.search.NonHighlightedText
import com.brilabex.navi.utils.AddressFormatter
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.HighlightedText
import com.brilabex.navi.utils.MultiFormattedString
import com.brilabex.navi.utils.toCategoryIconDrawableRes
import com.brilabex.navi.utils.results.OnClickListener
import com.brilabex.navi.utils.results.viewmodel.BaseResultItemViewModel
import com.brilabex.navi.utils.results.viewmodel.ResultItemViewModelFactory
import com.brilabex.sdk.position.GeoCoordinates
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt

open class MapResultItemViewModel @AssistedInject constructor(
    @Assisted private val listener: OnClickListener<PoiDataInfo>?,
    @Assisted private val position: GeoCoordinates?,
    protected val addressFormatter: AddressFormatter,
    protected val distanceFormatter: DistanceFormatter,
    protected val settingsManager: SettingsManager,
    currentPositionModel: CurrentPositionModel
) : BaseResultItemViewModel<PoiDataInfo>() {

    /**
     * Fixed once at construction; if these coordinates are invalid, getDistance returns
     * INVALID_DISTANCE for every result this item shows.
     */
    private val defaultPosition = position ?: currentPositionModel.lastKnownPosition.coordinates

    /**
     * Holds INVALID_DISTANCE until the background calculation for the current result finishes, and
     * subtitle leaves the distance out until then.
     */
    protected var distance = INVALID_DISTANCE
    private var disposable: Disposable? = null

    private fun getDistance(from: GeoCoordinates, to: GeoCoordinates) =
        if (from.isValid && to.isValid) from.distanceTo(to) else INVALID_DISTANCE

    override fun updateResult(resultItem: PoiDataInfo) {
        // Identity check: binding the same instance again skips the recalculation, while an equal
        // but different object is processed anew.
        if (result === resultItem) {
            return
        }
        result = resultItem
        distance = INVALID_DISTANCE
        notifyChange()

        // Disposing the previous job stops a late distance for an older result from overwriting
        // the current one when the row is reused.
        disposable?.dispose()
        disposable = Single.fromCallable { getDistance(defaultPosition, resultItem.poiData.coordinates) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe { distance ->
                this.distance = distance
                // Only subtitle depends on distance, so only that binding is refreshed.
                notifyPropertyChanged(BR.subtitle)
            }
    }

    override fun clear() {
        super.clear()
        disposable?.dispose()
        disposable = null
    }

    @get:DrawableRes
    @get:Bindable
    override val icon: Int
        get() {
            val category = result?.poiData?.poiCategory
            return if (category != null) {
                toCategoryIconDrawableRes(category)
            } else {
                R.drawable.ic_category_place_general
            }
        }

    override val iconColor = ColorInfo.PRIMARY

    @get:Bindable
    override val subtitle: FormattedString
        get() {
            val result = result ?: return FormattedString.empty()

            // Parts are joined with a bullet, so a distance and an address line appear as
            // "distance • address"; if neither part is added, a null build result falls back to an
            // empty string.
            val builder = MultiFormattedString.MultiFormattedStringBuilder(" \u2022 ")
            if (distance != INVALID_DISTANCE) {
                // The distance is rounded to whole units before formatting, e.g. 349.6 becomes
                // 350.
                builder.append(distanceFormatter.formatDistanceBoldSpan(distance.roundToInt()))
            }
            addressFormatter.generateAddressSubtitle(result.poiData)?.takeIf { it.isNotBlank() }
                ?.let(builder::append)

            return builder.build() ?: FormattedString.empty()
        }

    @get:Bindable
    override val title: HighlightedText
        get() = result?.poiData?.let {
            // A POI without its own title falls back to a highlighted address title, and no bound
            // result gives empty text.
            it.title ?: addressFormatter.generateAddressTitleHighlighted(it)
        } ?: NonHighlightedText()

    override fun onItemClick(view: View) {
        listener?.onResultClick(result ?: return)
    }

    /**
     * Long presses are not consumed.
     */
    override fun onItemLongClick(view: View) = false

    @AssistedFactory
    interface Factory : ResultItemViewModelFactory<PoiDataInfo> {
        override fun create(listener: OnClickListener<PoiDataInfo>?, position: GeoCoordinates?): MapResultItemViewModel
    }
}
