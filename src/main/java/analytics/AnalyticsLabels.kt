package analytics

import app.analytics.DisplayLabels

/** The "Basket Type" label of an analytics event: group or individual. */
fun Boolean.toBasketType(): String = DisplayLabels.groupLabel(this)

/** The "fleet flag" label of an analytics event. */
fun Boolean.toFleetFlag(): String = DisplayLabels.yesNoLabel(this)
