/*
 * Pairs a stepper step's circle image with its optional status text.
 */
package app.ordertracking

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

data class StepperHolder(
    val tvStatus: TextView?,
    val circle: AppCompatImageView
) {

}
