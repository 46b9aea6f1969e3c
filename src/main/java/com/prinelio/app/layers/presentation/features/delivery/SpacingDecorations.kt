/*
 * Builds a one-element array holding a SpacingDecoration sized from the half-spacing dimension,
 * rounded to whole pixels, plus this context's language code.
 */
package com.prinelio.app.layers.presentation.features.delivery

import android.content.Context
import com.prinelio.app.R
import app.ui.widgets.SpacingDecoration
import app.prefs.LocaleHelper
import kotlin.math.roundToInt

fun Context.createSpacingDecorations(): Array<SpacingDecoration> = arrayOf(
    SpacingDecoration(resources.getDimension(R.dimen.spacing_half).roundToInt(), 0, LocaleHelper.getLanguageCode(this))
)
