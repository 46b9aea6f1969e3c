package analytics

import app.analytics.DisplayLabels

/** A yes/no flag as analytics events carry it. */
fun Boolean.toAnalyticsValue(): String = DisplayLabels.yesNoLabel(this)
