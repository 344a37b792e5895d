/*
 * Fills a TableLayout with one row per feature: the feature's name, then one cell per plan column
 * telling whether the plan includes it (a check mark or a dash).
 */
package com.veldanix.bikeapp.ui.customviews

import android.view.Gravity
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

class FeatureTable(private val tableLayout: TableLayout) {

    enum class FeatureInclusion { Included, NotIncluded }

    data class FeatureData(val name: String, val inclusions: List<FeatureInclusion>)

    fun setFeatures(features: List<FeatureData>) {
        tableLayout.removeAllViews()
        features.forEach { feature ->
            val row = TableRow(tableLayout.context)
            row.addView(TextView(tableLayout.context).apply { text = feature.name })
            feature.inclusions.forEach { inclusion ->
                row.addView(TextView(tableLayout.context).apply {
                    gravity = Gravity.CENTER
                    text = if (inclusion == FeatureInclusion.Included) "\u2713" else "\u2013"
                })
            }
            tableLayout.addView(row)
        }
    }
}
