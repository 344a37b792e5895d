/*
 * The pages of the lap options sheet (OptionsPagerAdapter builds one page per entry, in this order)
 * and the rows of tabs on its report settings page.
 */
package com.zenribex.litpromx.modules.sharedanalytics.adapters

enum class OptionPage { ReportSettings, ExtraDataViews, ComparisonSettings }

enum class ReportTabs { LapPlaybackSpeedMultiplier, HeatmapFunction, SecondaryMetric, GhostLapSyncFunction }
