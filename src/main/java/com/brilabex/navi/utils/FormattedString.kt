/*
 * Wraps a string resource id and format arguments so the text can be built later with a Context,
 * sent through a Parcel, and compared by value. getFormattedString looks up the resource and turns
 * Unit and nested FormattedString arguments into text. It then formats with String.format, or with
 * formatSpanned when any argument is Spannable. set and setData change this same instance and
 * return it for chaining.
 */
package com.brilabex.navi.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import com.brilabex.navi.managers.settings.SettingsManager
import com.brilabex.navi.utils.extensions.formatSpanned
import java.util.Arrays
import java.util.IllegalFormatConversionException
import java.util.MissingFormatArgumentException

open class FormattedString(@StringRes stringResource: Int = 0, vararg textData: Any) : Parcelable {

    /**
     * Argument rendered at format time; type picks the rendering, and any type other than 1 or 2
     * prints the raw value.
     */
    data class Unit(
        private val value: Int,
        private val type: Int = 0,
        private val unitFormat: SettingsManager.DistanceFormatType = SettingsManager.DistanceFormatType.Kilometers
    ) : java.io.Serializable {

        fun toString(context: Context): String {
            return when (type) {
                0 -> value.toString()
                // unitFormat is only read on this branch.
                1 -> UnitFormatUtils.Distance.getFormattedDistance(unitFormat, value, true)
                2 -> UnitFormatUtils.Time.getFormattedSeconds(context, value)
                3 -> value.toString()
                else -> value.toString()
            }
        }
    }

    @StringRes
    var stringResource: Int = stringResource
        private set

    @get:VisibleForTesting
    var stringData = textData


    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    constructor(parcel: Parcel) : this(parcel.readInt(), *parcel.readArray(FormattedString::class.java.classLoader)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(stringResource)
        parcel.writeArray(stringData)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun set(@StringRes stringResource: Int, vararg textData: Any): FormattedString {
        this.stringResource = stringResource
        this.stringData = textData
        return this
    }

    fun setData(vararg textData: Any): FormattedString {
        this.stringData = textData
        return this
    }

    open fun getFormattedString(context: Context): CharSequence {
        // Resource id 0 means no resource, giving an empty pattern.
        val string = if (stringResource != 0) context.getString(stringResource) else ""
        // With no arguments the resource text is returned unformatted.
        val data = stringData.takeIf { it.isNotEmpty() } ?: return string

        try {
            // A single Spannable argument switches the whole call to formatSpanned, and only then
            // are Spannable values kept as they are.
            val isFormatSpanned = data.any { it is Spannable }

            val formattedData = data.mapIndexed { _, value ->
                if (isFormatSpanned && value is Spannable) {
                    value
                } else {
                    // Unit and nested FormattedString values become text with the same Context, so
                    // nesting recurses; anything else goes to the formatter unchanged.
                    value.takeIf { it is Unit }?.let { (it as Unit).toString(context) }
                        ?: value.takeIf { it is FormattedString }?.let { (it as FormattedString).getFormattedString(context) }
                        ?: value
                }
            }

            // an empty resource string falls back to printing the data as is
            return (if (string.isNotEmpty()) string else "%s").run {
                // For example, from("Hi") has id 0 and data ["Hi"], so the pattern "%s" yields
                // "Hi".
                if (isFormatSpanned) {
                    String.formatSpanned(this, *formattedData.toTypedArray())
                } else {
                    String.format(this, *formattedData.toTypedArray())
                }
            }

        } catch (ex: IllegalFormatConversionException) {
            ex.printStackTrace()
        } catch (ex: MissingFormatArgumentException) {
            ex.printStackTrace()
        }
        // Reached after a caught conversion or missing-argument error, so the caller gets the
        // unformatted resource text.
        return string
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs an exact class match, so a subclass never equals a plain FormattedString.
        if (javaClass != other?.javaClass) return false

        other as FormattedString

        if (stringResource != other.stringResource) return false
        // Arrays are compared element by element, matching contentHashCode below.
        if (!stringData.contentEquals(other.stringData)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stringResource
        result = 31 * result + stringData.contentHashCode()
        return result
    }

    open fun hasSpannable() = stringData.any { it is Spannable }

    open fun hasStringData(): Boolean = stringData.isNotEmpty()

    override fun toString(): String {
        return "FormattedString(stringResource=$stringResource, stringData=${Arrays.toString(stringData)})"
    }

    companion object {

        @JvmStatic
        fun from(@StringRes resId: Int) = FormattedString(resId)

        @JvmStatic
        fun from(text: CharSequence) = FormattedString(0, text)

        @JvmStatic
        fun from(@StringRes resId: Int, vararg textData: Any) = FormattedString(resId, *textData)

        @JvmStatic
        fun empty() = FormattedString(0)

        @JvmField
        val CREATOR = object : Parcelable.Creator<FormattedString> {
            override fun createFromParcel(source: Parcel): FormattedString? {
                return FormattedString(source)
            }

            override fun newArray(size: Int): Array<FormattedString?> {
                return arrayOfNulls(size)
            }
        }
    }
}
