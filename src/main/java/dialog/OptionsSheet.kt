/*
 * Shows a rating prompt that reveals a positive or negative follow-up group once the user picks
 * stars, and reports the outcome to an optional listener. Each button handler notifies the
 * listener first and then dismisses. Cancelling the sheet reports onDismiss as well. The listener
 * is set from outside through setListener and cleared in onDetach, so a recreated sheet reports
 * nothing until it is set again.
 */
package dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.core.view.isVisible
import com.prinelio.app.R
import app.ui.binding.AppRaterDialogBinding
import com.prinelio.app.layers.presentation.base.BaseDialogFragmentWithViewBinding
import app.util2.isHuaweiProd

class OptionsSheet : BaseDialogFragmentWithViewBinding<AppRaterDialogBinding>() {

    companion object Factory {
        fun newInstance() =
            OptionsSheet()
    }

    interface RatingDialogListener {
        fun onSubmit(rating: Int, feedback: String)

        fun onRemindLater()

        fun onRatingChanged(rating: Int)

        fun onDismiss()

        fun onRateInStore()
    }

    private var listener: RatingDialogListener? = null

    private fun onRatingChanged(bar: RatingBar, rating: Float, fromUser: Boolean) {
        // Ratings above 3 count as positive. For example, 4 or 5 stars show the positive group,
        // while 3 or fewer show the negative one.
        if (rating > 3) {
            binding.positiveRatingGroup.isVisible = true
        } else {
            binding.negativeRatingGroup.isVisible = true
        }

        // The rating is truncated to an Int, so a value of 3.5 would be reported as 3.
        listener?.onRatingChanged(binding.ratingBar.rating.toInt())
        // Locking the bar after the first choice blocks further user changes, so only one of the
        // two groups gets revealed.
        binding.ratingBar.setIsIndicator(true)
    }

    private fun onDismissClicked(view: View) {
        listener?.onDismiss()
        dismiss()
    }

    private fun onRemindLaterClicked(view: View) {
        listener?.onRemindLater()
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        listener?.onSubmit(binding.ratingBar.rating.toInt(), binding.feedbackInput.text.toString())
        dismiss()
    }

    private fun onRateInStoreClicked(view: View) {
        listener?.onRateInStore()
        dismiss()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AppRaterDialogBinding =
        AppRaterDialogBinding::inflate

    /**
     * dismiss() does not go through onCancel, so the button handlers do not report onDismiss a
     * second time here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ratingBar.setOnRatingBarChangeListener { ratingBar, rating, isByUser ->
            onRatingChanged(
                ratingBar,
                rating,
                isByUser
            )
        }
        binding.closeButton.setOnClickListener { onDismissClicked(it) }
        binding.doneButton.setOnClickListener { onRemindLaterClicked(it) }
        binding.submitButton.setOnClickListener { onSubmitClicked(it) }

        binding.rateButton.apply {
            text = if (isHuaweiProd) {
                getString(R.string.action_rate_huawei)
            } else {
                getText(R.string.action_rate)
            }
            setOnClickListener { onRateInStoreClicked(it) }
        }
    }

    /**
     * Set listener for rating dialog events.
     */
    fun setListener(listener: RatingDialogListener) {
        this.listener = listener
    }
}
