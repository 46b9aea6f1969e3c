/*
 * Colors the like and dislike MaterialButtons: a selected button gets its own accent color on both
 * icon tint and stroke, and an unselected one gets the shared unselected color. A null selection
 * counts as not selected, because only true matches.
 */
package app.garsalia

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.prinelio.app.R
import com.google.android.material.button.MaterialButton

/**
 * Public entry points; each hands off to its private tint function.
 */
fun setLikeState(button: MaterialButton, isSelected: Boolean?) {
    tintForLike(button, isSelected)
}

fun setDislikeState(button: MaterialButton, isSelected: Boolean?) {
    tintForDislike(button, isSelected)
}

/**
 * Icon tint and stroke always get the same color, so the two never disagree on a button.
 */
private fun tintForLike(button: MaterialButton, isSelected: Boolean?) {
    if (isSelected == true) {
        button.iconTint =
            ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.medium_sea_green))
        button.strokeColor =
            ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.medium_sea_green))
    } else {
        button.iconTint =
            ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.unselected))
        button.strokeColor =
            ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.unselected))
    }
}

/**
 * Same as the like case but with the dislike accent, so the two buttons stand apart only when
 * selected.
 */
private fun tintForDislike(button: MaterialButton, isSelected: Boolean?) {
    if (isSelected == true) {
        button.iconTint =
            ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.darktangerine))
        button.strokeColor =
            ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.darktangerine))
    } else {
        button.iconTint =
            ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.unselected))
        button.strokeColor =
            ColorStateList.valueOf(ContextCompat.getColor(button.context, R.color.unselected))

    }

}
