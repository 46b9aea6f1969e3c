/*
 * Renders an order tracking progress card in an Epoxy list: the model holds a tracking UI state
 * and a driver name, and on bind passes both to its holder. The holder maps each tracked state to
 * a step index from 0 to 3. It styles the circle and label pairs up to that index as reached,
 * marks the last one as current, resets the rest, and writes that step's label and the shared
 * subtitle. Both lateinit fields must be set before bind, or reading them throws. States outside
 * the four tracked cases leave the views as they were.
 */
package app.ordertracking

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.prinelio.app.R
import com.prinelio.app.epoxy.ListViewHolder
import com.prinelio.app.layers.presentation.features.order.tracking.OrderTrackingUiState
import com.prinelio.datasource.remote.model.order.DeliveryTimeType

abstract class OrderTrackingStatusModel : EpoxyModelWithHolder<OrderTrackingStatusModel.Holder>() {

    lateinit var state: OrderTrackingUiState
    /**
     * Only read for the out-for-delivery step, where an empty value picks the subtitle without a
     * name.
     */
    lateinit var driverName: String

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.bindOrderState(state, driverName)
    }

    class Holder : ListViewHolder() {
        private val tvOrderPlaced by findView<TextView>(R.id.tvOrderPlaced)
        private val tvOrderAccepted by findView<TextView>(R.id.tvOrderAccepted)
        private val tvOrderOnItsWay by findView<TextView>(R.id.tvOrderOnItsWay)
        private val tvOrderDelivered by findView<TextView>(R.id.tvOrderDelivered)
        private val tvOrderStateSubtitle by findView<TextView>(R.id.tvOrderStateSubtitle)

        private val stepPlaced by findView<AppCompatImageView>(R.id.stepPlaced)
        private val stepAccepted by findView<AppCompatImageView>(R.id.stepAccepted)
        private val stepOnItsWay by findView<AppCompatImageView>(R.id.stepOnItsWay)
        private val stepDelivered by findView<AppCompatImageView>(R.id.stepDelivered)

        private val placedStep by lazy { StepperHolder(tvOrderPlaced, stepPlaced) }
        private val acceptedStep by lazy { StepperHolder(tvOrderAccepted, stepAccepted) }
        private val onItsWayStep by lazy { StepperHolder(tvOrderOnItsWay, stepOnItsWay) }
        private val deliveredStep by lazy { StepperHolder(tvOrderDelivered, stepDelivered) }
        /**
         * The order of this list defines the indices used by updateSteps: 0 placed, 1 accepted, 2
         * on its way, 3 delivered.
         */
        private val steps by lazy { listOf(placedStep, acceptedStep, onItsWayStep, deliveredStep) }

        /**
         * Returns a step to its not-reached look: the stepper selector drawable, an unselected
         * circle, and a disabled, unselected label. The label is nullable, so the label changes
         * are skipped when it is absent.
         */
        private fun resetStep(step: StepperHolder) {
            step.circle.background =
                ResourcesCompat.getDrawable(
                    view.context.resources,
                    R.drawable.selector_order_tracking_stepper_circle,
                    null
                )
            step.circle.isSelected = false
            step.tvStatus?.isEnabled = false
            step.tvStatus?.isSelected = false
        }

        /**
         * Both branches enable the label and select the circle. Only the current step gets the
         * current drawable and a selected label, while earlier steps keep the selector drawable.
         */
        private fun styleStep(step: StepperHolder, isStepNow: Boolean) {
            step.circle.background =
                if (isStepNow) {
                    step.tvStatus?.isEnabled = true
                    step.tvStatus?.isSelected = true
                    ResourcesCompat.getDrawable(
                        view.context.resources,
                        R.drawable.ic_tracking_stepper_current,
                        null
                    )
                } else {
                    step.tvStatus?.isEnabled = true
                    step.tvStatus?.isSelected = false
                    ResourcesCompat.getDrawable(
                        view.context.resources,
                        R.drawable.selector_order_tracking_stepper_circle,
                        null
                    )
                }
            // Set after the background is replaced, so the newly created drawable is shown with
            // the selected state.
            step.circle.isSelected = true
        }

        // Steps up to the given position are styled as reached, the rest are reset
        private fun updateSteps(position: Int) {
            // Example: position 2 styles index 0 and index 1 as reached, styles index 2 as
            // current, and resets index 3. A negative position skips styling and resets all four.
            // A position of 4 or more would index past the list.
            if (position >= 0) {
                for (index in 0..position) {
                    styleStep(steps[index], index == position)
                }
            }
            // Resetting is needed because recycled holders keep the styling from their last bind.
            // Without it, a later step from an earlier state would stay lit.
            val resetPosition = position + 1
            if (resetPosition < steps.size) {
                for (index in resetPosition until steps.size) {
                    resetStep(steps[index])
                }
            }
        }

        private fun showPlaced() {
            tvOrderPlaced.text = view.context.getString(R.string.label_placed)
            tvOrderStateSubtitle.text =
                SpannableStringBuilder()
                    .append(view.context.getString(R.string.label_placed_subtitle))
        }

        /**
         * NOW uses the preparing label and a subtitle with the remaining time and an emoji. Any
         * other type uses the other strings and ignores time.
         */
        private fun showPreparing(type: DeliveryTimeType, time: String) {
            tvOrderAccepted.text =
                view.context.getString(
                    if (type == DeliveryTimeType.NOW) {
                        R.string.label_preparing
                    } else {
                        R.string.lable_iftar_preparing
                    }
                )
            tvOrderStateSubtitle.text =
                if (type == DeliveryTimeType.NOW) {
                    val spannableStringBuilder =
                        SpannableStringBuilder().append(
                            view.context.getString(R.string.label_preparing_subtitle, time)
                        ).append(" ")
                    val emojiSpan =
                        ForegroundColorSpan(Color.BLACK)
                    // Start is taken after the trailing space, so the black color covers only the
                    // emoji text. INCLUSIVE_EXCLUSIVE extends the span to text inserted at its
                    // start but not at its end.
                    val start = spannableStringBuilder.length
                    spannableStringBuilder.append(view.context.getString(R.string.yum_emoji))
                    val end = spannableStringBuilder.length
                    spannableStringBuilder.setSpan(emojiSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableStringBuilder
                } else {
                    view.context.getString(R.string.label_is_preparing_iftar_type)
                }
        }

        private fun showOutForDelivery(driverName: String) {
            tvOrderOnItsWay.text = view.context.getString(R.string.label_out_for_delivery)
            tvOrderStateSubtitle.text =
                SpannableStringBuilder()
                    .append(
                        if (driverName.isEmpty()) {
                            view.context.getString(R.string.label_out_for_delivery_subtitle)
                        } else {
                            view.context.getString(R.string.label_out_for_delivery_fleet_subtitle, driverName)
                        }
                    )
        }

        private fun showDelivered() {
            tvOrderDelivered.text = view.context.getString(R.string.label_delivered)
            // An empty builder clears any subtitle left over from a previous state.
            tvOrderStateSubtitle.text = SpannableStringBuilder()
        }

        /**
         * All four tracked branches rewrite the shared subtitle, so it always matches the current
         * step. Each branch sets only its own step's label text.
         */
        fun bindOrderState(state: OrderTrackingUiState, driverName: String) {
            when (state) {
                is OrderTrackingUiState.Tracked.Placed -> {
                    updateSteps(0)
                    showPlaced()
                }
                is OrderTrackingUiState.Tracked.Accepted -> {
                    updateSteps(1)
                    // The remaining time only appears in the subtitle when the delivery type is
                    // NOW.
                    showPreparing(state.data.deliveryTimeType, state.remainingTime)
                }
                is OrderTrackingUiState.Tracked.OutForDelivery -> {
                    updateSteps(2)
                    showOutForDelivery(driverName)
                }
                is OrderTrackingUiState.Tracked.Delivered -> {
                    updateSteps(3)
                    showDelivered()
                }
                else -> {
                }
            }
        }
    }
}
