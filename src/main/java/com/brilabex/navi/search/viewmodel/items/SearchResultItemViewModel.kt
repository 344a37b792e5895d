/*
 * Binds one search autocomplete result to a row, mostly passing through the item's own title,
 * icons and photo. updateResult stores the item, keeps its autocomplete distance only if it is
 * positive, and refreshes all bindings. Category results get a ring around the icon and a fixed
 * category subtitle. Other results put the formatted distance before the subtitle when the item
 * allows it. The autocomplete arrow sends the result to CompletingOnClickListener's completion
 * callback.
 */
package com.brilabex.navi.search.viewmodel.items

import android.net.Uri
import android.view.View
import androidx.annotation.DrawableRes
import androidx.databinding.Bindable
import com.brilabex.navi.R
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.search.NonHighlightedText
import com.brilabex.navi.search.results.SearchResultItem
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.HighlightedText
import com.brilabex.navi.utils.TextUtils
import com.brilabex.navi.utils.UnitFormatUtils
import com.brilabex.navi.utils.results.CompletingOnClickListener
import com.brilabex.navi.utils.results.viewmodel.BaseResultItemViewModel
import com.brilabex.sdk.search.ResultType
import kotlin.math.roundToInt

class SearchResultItemViewModel(private val listener: CompletingOnClickListener<SearchResultItem>?,
        settingsManager: SettingsManager)
	: BaseResultItemViewModel<SearchResultItem>() {

    /**
     * Read once at construction, so a later change of the distance unit in settings does not reach
     * an existing item.
     */
    private val distanceFormat = settingsManager.distanceFormatType
    private var distance = INVALID_DISTANCE

    override fun updateResult(resultItem: SearchResultItem) {
        if (result === resultItem) {
            return
        }
        result = resultItem

        val itemDistance = resultItem.autocompleteResult.distance
        // Zero or negative distances count as unknown, so an item with distance 0 shows no
        // distance text.
        distance = if (itemDistance > 0) itemDistance.toDouble() else INVALID_DISTANCE
        notifyChange()
    }

    // The arrow is hidden when the query already matches the title (ignoring accents and case)
    override val autocompleteArrowVisibility: Int
        get() = result?.let { result ->
            if (TextUtils.stripAccents(result.query.trim { it <= ' ' }.toString()).equals(TextUtils.stripAccents(result.title.text), true)) {
                View.GONE
            } else {
                View.VISIBLE
            }
        } ?: View.VISIBLE

    @get:DrawableRes
    @get:Bindable
    override val icon: Int
        get() = result?.icon ?: 0

    override val photoUri: Uri?
        get() = result?.photoUri

    @get:Bindable
    override val ringAroundIconVisibility: Int
        get() = if (result?.let(::isCategoryItem) == true) View.VISIBLE else View.GONE

    @get:Bindable
    override val subtitle: FormattedString
        get() {
            val result = result ?: return FormattedString.empty()
            // Categories ignore the distance and the item's subtitle and show a fixed category
            // label.
            if (isCategoryItem(result)) {
                return FormattedString.from(R.string.category)
            }

            var subtitle = result.subTitle
            // The distance appears only if the item allows it and a positive distance was stored.
            // For example, 1234.4 rounds to 1234, and with subtitle "Town" the result is the
            // formatted distance, a katakana middle dot, then "Town"; an empty subtitle leaves
            // only the distance.
            if (result.showDistance() && distance != INVALID_DISTANCE) {
                val formattedDistance = UnitFormatUtils.Distance.getFormattedDistance(distanceFormat, distance.roundToInt())
                subtitle = if (TextUtils.isEmpty(subtitle)) {
                    formattedDistance
                } else {
                    String.format("%s\u30FB%s", formattedDistance, subtitle)
                }
            }
            return FormattedString.from(subtitle)
        }

    override val subtitleIcon: Int
        get() = result?.subtitleIcon ?: 0

    @get:Bindable
    override val title: HighlightedText
        get() = result?.title ?: NonHighlightedText()

    @get:DrawableRes
    override val titleIcon: Int
        get() = result?.titleIcon ?: 0

    override fun onAutocompleteClick(view: View) {
        // Requires a bound result: the non-null assertion throws if none is set.
        listener?.onCompleteQueryClick(result!!)
    }

    override fun onItemClick(view: View) {
        result?.let { listener?.onResultClick(it) }
    }

    /**
     * Long presses are not consumed.
     */
    override fun onItemLongClick(view: View) = false

    private fun isCategoryItem(result: SearchResultItem) = result.type == ResultType.PLACE_CATEGORY

}
