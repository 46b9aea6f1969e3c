package app.promo

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsParams
import app.errors.PromoException
import app.ui.binding.FragmentPromoCodeBinding
import app.util2.BottomSheetHelper
import app.util2.ErrorHandler
import app.util2.formatDecimal2
import app.util2.shake
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.base.fragmentViewBinding
import com.prinelio.datasource.local.model.Basket
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import util.ext.clearErrorOnTextChange

/**
 * Bottom-sheet promo entry that sends the typed code to PromoBasketViewModel and redraws from
 * state.promoState. Loading swaps the redeem button for a progress bar. Success hands the basket
 * to the parent and checks the minimum order. Either outcome then schedules dismissal. Fail shows
 * an inline or general error.
 */
class PromoCodeFragment : HiltSupportFragment(), MavericksView {
    /**
     * Contract the parent fragment must implement, or onAttach throws. On success, invalidate
     * calls onBasketUpdated once, then meetsMinOrder; only when that returns false is
     * calculateShortfall called, to fill the error text.
     */
    interface OnPromoChangeListener {
        fun onBasketUpdated(basket: Basket)
        fun meetsMinOrder(promoMinOrderValue: Long, orderPrice: Double): Boolean
        fun calculateShortfall(promoMinOrderValue: Long, orderPrice: Double): Double
    }

    private val binding by fragmentViewBinding(FragmentPromoCodeBinding::bind)

    /**
     * Scoped to this fragment; invalidate reads its state each time it changes.
     */
    private val promoViewModel by fragmentViewModel(PromoBasketViewModel::class)

    // Reads the promo args stored under the Mavericks argument key, or null if absent
    private val args by lazy {
        // requireArguments throws when no bundle is set; instances built through show always carry
        // one.
        val bundle = requireArguments()
        // API 33+ uses the typed getParcelable; older releases cast the untyped result with as?,
        // so a value of another type yields null and setArgs is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("mavericks:arg", PromoCodeArgs::class.java)
        } else {
            bundle.getParcelable<Parcelable>("mavericks:arg") as? PromoCodeArgs
        }
    }
    /**
     * Set in onAttach, before any view callback reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnPromoChangeListener
    private val dismissHandler = Handler(Looper.getMainLooper())
    /**
     * One shared runnable instance, so removeCallbacks can cancel a dismissal that is already
     * posted.
     */
    private val dismissRunnable = Runnable { dismiss() }
    /**
     * invalidate can run many times for the same Success state; this flag keeps tracking and
     * onBasketUpdated to one call per success.
     */
    private var successHandled = false

    companion object {
        /**
         * Private, so show is the only way in; it stores the args under the same key that args
         * reads back.
         */
        private fun newInstance(appliedPromoCode: String?, areaName: String?, paymentType: String?) = PromoCodeFragment().apply {
            arguments = Bundle().apply { putParcelable("mavericks:arg", PromoCodeArgs(appliedPromoCode, areaName, paymentType)) }
        }

        /**
         * The tag is the simple name of the companion class, which is "Companion".
         */
        fun show(fragmentManger: FragmentManager, appliedPromoCode: String?, areaName: String?, paymentType: String?) {
            newInstance(appliedPromoCode, areaName, paymentType)
                .show(fragmentManger, PromoCodeFragment.Companion::class.java.simpleName)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only parentFragment is checked, not the host activity; a dialog shown from an activity
        // fails here.
        when (parentFragment) {
            is OnPromoChangeListener -> listener = parentFragment as OnPromoChangeListener
            else -> throw IllegalArgumentException("$context must implement PromoCode OnPromoChangeListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_promo_code, container, false)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so a recreated fragment that sees the same Success state does not repeat the
        // tracking or the basket callback.
        outState.putBoolean("promo:successHandled", successHandled)
    }

    override fun onDestroyView() {
        // Cancels a pending dismissal so it cannot fire after the view is gone.
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no saved state the current value is kept. For example, first creation gives false,
        // and recreation after a handled success gives true.
        successHandled = savedInstanceState?.getBoolean("promo:successHandled") ?: successHandled
        // Set promo args to view model
        args?.let(promoViewModel::setArgs)

        with(binding) {
            btnRedeem.setOnClickListener { onApplyClicked() }
            btnDeletePromo.setOnClickListener { onClearClicked() }
            // Any edit resets the error UI; see PromoTextWatcher.
            etPromoCode.addTextChangedListener(PromoTextWatcher(binding, this@PromoCodeFragment))
            btnClose.setOnClickListener { onCloseClicked() }
            etPromoCode.setOnEditorActionListener { _, actionId, _ -> onEditorAction(actionId) }

            etPromoCode.requestFocus()
            // The cast throws ClassCastException if the dialog is not a BottomSheetDialog.
            BottomSheetHelper.expandOnLayout(view, dialog as BottomSheetDialog)
        }
    }

    override fun invalidate() {
        withState(promoViewModel) { state: PromoState ->
            with(binding) {
                progressBar.isVisible = state.promoState is Loading
                // isInvisible keeps the button's layout space, so the progress bar replaces it
                // without shifting the sheet.
                btnRedeem.isInvisible = state.promoState is Loading
                when (state.promoState) {
                    is Success -> {
                        // promo redeeming was successful
                        val basket = state.promoState.invoke()
                        val orderPrice = basket.orderPrice
                        val promoMinOrderValue = basket.promoMinOrderValue
                        // The guard covers only the side effects; the UI below is redrawn on every
                        // pass.
                        if (!successHandled) {
                            successHandled = true
                            trackRedeemSuccess()
                            listener.onBasketUpdated(basket)
                        }
                        // If the minimum is met, the sheet closes after 500 ms. Otherwise the
                        // shortfall message stays up for 1500 ms before closing.
                        val delay = if (listener.meetsMinOrder(promoMinOrderValue, orderPrice)) {
                            showSuccessUI()
                            500L
                        } else {
                            val shortfall = listener.calculateShortfall(promoMinOrderValue, orderPrice)
                            showMinOrderError(shortfall)
                            1500L
                        }
                        // Clearing first means repeated passes restart one timer instead of
                        // queuing several dismissals.
                        dismissHandler.removeCallbacks(dismissRunnable)
                        dismissHandler.postDelayed(dismissRunnable, delay)
                    }
                    is Fail -> handleError(state.promoState.error, state.areaName, state.paymentType)
                    else -> Unit
                }
            }
        }
    }

    class PromoTextWatcher(private val binding: FragmentPromoCodeBinding, private val fragment: PromoCodeFragment) : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {}

        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

        /**
         * Undoes showErrorState on each keystroke: it hides the error text and delete button and
         * re-enables redeem.
         */
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            with(binding) {
                etPromoCode.clearErrorOnTextChange(text)
                fragment.hideErrorViews()
                tvPromoError.isInvisible = true
                btnRedeem.isEnabled = true
            }
        }
    }

    private fun onApplyClicked() {
        with(binding) {
            // Empty input sends no request and logs no event.
            if (etPromoCode.text.toString().isNotEmpty()) {
                promoViewModel.applyPromo(etPromoCode.text.toString())
                trackApplyAction("Apply Promo")
            }
        }
    }

    /**
     * Returns true only for IME_ACTION_DONE, which consumes the action even when the field is
     * empty. Other actions return false so default handling runs.
     */
    private fun onEditorAction(actionId: Int): Boolean {
        with(binding) {
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                if (etPromoCode.text.toString().isNotEmpty()) {
                    promoViewModel.applyPromo(etPromoCode.text.toString())
                    trackApplyAction("Keyboard")
                }
                return true
            }
            return false
        }
    }

    private fun onClearClicked() {
        with(binding) {
            hideErrorViews()
            // Clearing the text also fires PromoTextWatcher, which re-enables redeem.
            etPromoCode.setText("")
        }
    }

    private fun onCloseClicked() {
        dismiss()
    }

    /**
     * Only recolours tvPromoError and the delete icon and shows the added mark; it does not change
     * tvPromoError's visibility.
     */
    private fun showSuccessUI() {
        with(binding) {
            tvPromoError.setTextColor(ContextCompat.getColor(requireContext(), R.color.SuccessDark))
            btnDeletePromo.setIconTintResource(R.color.SuccessDark)
            imgPromoAdded.isVisible = true
        }
    }

    /**
     * Redeem stays disabled until the text changes, so the same failing code cannot be resent
     * unedited.
     */
    private fun showErrorState() {
        with(binding) {
            tvPromoError.setTextColor(ContextCompat.getColor(requireContext(), R.color.ErrorDark))
            btnDeletePromo.setIconTintResource(R.color.ErrorDark)
            tvPromoError.isVisible = true
            etPromoCode.shake()
            tvPromoError.shake()
            btnRedeem.isEnabled = false
        }
    }

    private fun hideErrorViews() {
        with(binding) {
            tvPromoError.isInvisible = true
            btnDeletePromo.isInvisible = true
        }
    }

    private fun showMinOrderError(orderDiff: Double) {
        showErrorState()
        // orderDiff comes from calculateShortfall and fills the placeholder in
        // error_promo_min_order.
        binding.tvPromoError.text = getString(R.string.error_promo_min_order, orderDiff.formatDecimal2())
    }

    /**
     * PromoException gets an inline message and failure tracking; any other error goes to
     * ErrorHandler with no inline state.
     */
    private fun handleError(error: Throwable, areaName: String?, paymentType: String?) {
        with(binding) {
            when (error) {
                is PromoException -> {
                    showErrorState()
                    try {
                        tvPromoError.text = error.getLocalizedError(requireContext(), areaName, paymentType)
                    } catch (e: Exception) {
                        // If localizing throws, the generic unknown message is shown and the cause
                        // is sent to Crashlytics.
                        tvPromoError.text = context?.getString(R.string.promo_error_unknown)
                        FirebaseCrashlytics.getInstance().recordException(
                            Throwable("Unknown promo error : ", e)
                        )
                    }
                    trackRedeemFailure(error)
                }
                else -> ErrorHandler.handleError(requireContext(), error)
            }
        }
    }

    /**
     * Logs two events: the shared redeem event with Success set to No, and one carrying e.error.
     */
    private fun trackRedeemFailure(e: PromoException) {
        prinelioApplication.instance.prineLioAnalytics.trackEvent(
            "Action: Redeem Promo",
            AnalyticsParams().put("Success", "No")
        )
        prinelioApplication.instance.prineLioAnalytics.trackEvent(
            "Action: Redeem Promo Error",
            AnalyticsParams().put("Fail", e.error)
        )
    }

    /**
     * Runs once per success because of the successHandled guard in invalidate.
     */
    private fun trackRedeemSuccess() {
        prinelioApplication.instance.prineLioAnalytics.trackEvent(
            "Action: Redeem Promo",
            AnalyticsParams().put("Success", "Yes")
        )
        prinelioApplication.instance.prineLioAnalytics.trackAction(
            "Action: Redeem Promo - Successful"
        )
    }

    /**
     * The promo name is read from the field at call time. The entry value separates the button
     * ("Apply Promo") from the keyboard ("Keyboard").
     */
    private fun trackApplyAction(entry: String) {
        prinelioApplication.instance.prineLioAnalytics.trackEvent(
            "Action: Redeem Promo",
            AnalyticsParams()
                .put("Promo Name", binding.etPromoCode.text.toString())
                .put("Entry", entry)
        )
    }
}
