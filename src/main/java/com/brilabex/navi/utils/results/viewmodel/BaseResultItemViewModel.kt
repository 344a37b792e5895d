/*
 * Provides the data-binding base for one result row: a subclass supplies the title, subtitle, icon
 * and click handlers, and the remaining properties fall back to defaults such as no icon (0), a
 * hidden arrow and ring (View.GONE) and no photo. updateResult stores the item and calls
 * notifyChange, so the bound layout reads every @Bindable getter again. Because of @CallSuper,
 * subclasses that override clear must call the base version.
 */
package com.brilabex.navi.utils.results.viewmodel

import android.net.Uri
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.brilabex.navi.utils.ColorInfo
import com.brilabex.navi.utils.FormattedString
import com.brilabex.navi.utils.HighlightedText

abstract class BaseResultItemViewModel<T> : BaseObservable() {

    /**
     * Fixed at -1.0, so a real, non-negative distance can never be taken for it.
     */
    protected val INVALID_DISTANCE = -1.0
    /**
     * Stays null until updateResult is first called, and only this class and its subclasses can
     * write it.
     */
    var result: T? = null
        protected set

    /**
     * notifyChange invalidates all bindable properties at once rather than one field, because any
     * getter may depend on the new result.
     */
    open fun updateResult(resultItem: T) {
        result = resultItem
        notifyChange()
    }

    /**
     * Called when the item is clicked
     */
    abstract fun onItemClick(view: View)

    /**
     * Called when the item is pressed for long time
     */
    abstract fun onItemLongClick(view: View): Boolean

    /**
     * Called when info icon is clicked
     */
    fun onInfoClick(view: View) {

    }

    /**
     * Returns title of ResultItem
     */
    @get:Bindable
    abstract val title: HighlightedText?

    /**
     * Returns title color of ResultItem
     */
    @get:Bindable
    open val titleColor: ColorInfo
        get() = ColorInfo.TEXT_PRIMARY

    /**
     * Return icon which should be displayed before title
     */
    @get:Bindable
    @get:DrawableRes
    open val titleIcon: Int
        get() = 0

    /**
     * Returns subtitle of ResultItem
     */
    @get:Bindable
    abstract val subtitle: FormattedString?

    /**
     * Returns second subtitle of ResultItem
     */
    @get:Bindable
    val subtitle2: FormattedString
        get() = FormattedString.empty()

    /**
     * Return icon which should be displayed after subtitle.
     */
    @get:Bindable
    @get:DrawableRes
    open val subtitleIcon: Int
        get() = 0

    /**
     * Returns visibility of arrow for autocomplete.
     */
    @get:Bindable
    open val autocompleteArrowVisibility: Int
        get() = View.GONE

    /**
     * Return icon which should be displayed on the left side of ResultItem
     */
    @get:Bindable
    @get:DrawableRes
    abstract val icon: Int

    /**
     * Return color which should be tinted to [icon]
     */
    @get:Bindable
    open val iconColor: ColorInfo
        get() = ColorInfo.PRIMARY

    /**
     * Return icon of the brand presented by the result
     */
    @get:Bindable
    @get:DrawableRes
    val brandIcon: Int
        get() = 0

    /**
     * Return Uri of photo which should be displayed on the left side of ResultItem
     */
    @get:Bindable
    open val photoUri: Uri?
        get() = null

    /**
     * Return if ring around icon should be visible.
     */
    @get:Bindable
    open val ringAroundIconVisibility: Int
        get() = View.GONE

    /**
     * Does nothing by default, and subclasses that show the autocomplete arrow override it.
     */
    open fun onAutocompleteClick(view: View) {

    }

    /**
     * Called when ViewModel is cleared
     */
    @CallSuper
    open fun clear() {

    }
}
