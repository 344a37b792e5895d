/*
 * Maps integer RSA category codes to localized labels and to RsaCategory values. getLabels returns
 * the labels in code order, so an array index equals its category code. Both lookups treat every
 * code other than engine or tire as "other".
 */
package app.rsa

import BikeInputTypes.RsaCategory
import android.content.Context
import com.veldanix.R

/**
 * Helper object for RSA categories and their labels.
 */
object RsaCategories {
    const val CATEGORY_ENGINE = 0
    const val CATEGORY_TIRE = 1
    const val CATEGORY_OTHER = 2

    fun getLabels(context: Context): Array<String> = arrayOf(
        getLabel(context, CATEGORY_ENGINE),
        getLabel(context, CATEGORY_TIRE),
        getLabel(context, CATEGORY_OTHER)
    )

    /**
     * Any code other than engine or tire gets the "other" label, which matches the fallback in
     * categoryOf.
     */
    private fun getLabel(context: Context, category: Int): String = when (category) {
        CATEGORY_ENGINE -> {
            context.resources.getString(R.string.rsa_category_engine)
        }
        CATEGORY_TIRE -> {
            context.resources.getString(R.string.rsa_category_tire)
        }
        else -> {
            context.resources.getString(R.string.rsa_category_other)
        }
    }

    /**
     * Unknown codes, such as 7 or -1, become RsaCategory.Other instead of failing.
     */
    fun categoryOf(category: Int): RsaCategory = when (category) {
        CATEGORY_ENGINE -> {
            RsaCategory.Engine
        }
        CATEGORY_TIRE -> {
            RsaCategory.Tire
        }
        else -> {
            RsaCategory.Other
        }
    }

}
