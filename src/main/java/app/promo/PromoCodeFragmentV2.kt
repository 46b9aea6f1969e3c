/*
 * Shows a bottom sheet where the user types a promo code, sends it to PromoBasketViewModel and
 * renders the view model's async result on the input field. A tap on the redeem button or the
 * keyboard's Done action calls applyPromo with non-empty text. Mavericks then calls invalidate,
 * which shows progress while Loading, asks the parent listener whether the basket qualifies on
 * Success and schedules a dismiss, and shows an error on Fail. The parent fragment must implement
 * OnPromoChangeListener, which onAttach checks. successHandled makes the success analytics and
 * parent refresh run once, and it is kept across saved instance state.
 */
package app.promo

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import app.util2.BottomSheetHelper
import app.util2.ErrorHandler
import app.util2.shake as applyErrorStyle
import app.util2.formatDecimal2
import app.util2.getErrorColorStateList
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.prinelio.app.R
import app.ui.binding.PromoCodeBinding
import app.promo.PromoBasketViewModel
import com.prinelio.app.prinelioApplication
import com.prinelio.app.layers.presentation.base.fragmentViewBinding
import com.prinelio.datasource.local.model.Basket
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import util.ext.EditTextHelper

class PromoCodeFragmentV2MvRx : HiltActivityFragment(), MavericksView {
    private val binding: PromoCodeBinding by fragmentViewBinding(PromoCodeBinding::bind)
    private val promoViewModel: PromoBasketViewModel by fragmentViewModel()

    interface OnPromoChangeListener {
        fun onPromoRefresh()
        // invalidate uses the result to choose between the valid style with a 500 ms dismiss and
        // the minimum-order error with a 1500 ms dismiss.
        fun isPromoApplicable(promoMinOrderValue: Long, orderPrice: Double): Boolean
        // Its return value is the number printed in the minimum-order error text.
        fun getPromoDiscount(promoMinOrderValue: Long, orderPrice: Double): Double
    }

    /**
     * Set in onAttach, so invalidate must not run before attach or it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnPromoChangeListener

    /**
     * Posts to the main looper so that dismiss runs on the UI thread.
     */
    private val dismissHandler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance lets removeCallbacks cancel a dismiss that was posted earlier.
     */
    private val dismissRunnable = Runnable { dismiss() }
    /**
     * True once a Success state has been logged and sent to the parent. It stops repeat refreshes
     * when invalidate runs again for the same state.
     */
    private var successHandled = false

    companion object {
        private fun newInstance(
            appliedPromo: String?,
            areaName: String?,
            paymentType: String?
        ): PromoCodeFragmentV2MvRx =
            PromoCodeFragmentV2MvRx().apply {
                val bundle = Bundle()
                val args = PromoCodeArgs(appliedPromo, areaName, paymentType)
                // onViewCreated reads the args back under this same key, so the two keys must
                // match.
                bundle.putParcelable("mavericks:arg", args)
                arguments = bundle
            }

        fun show(
            fragmentManger: FragmentManager,
            appliedPromo: String?,
            areaName: String?,
            paymentType: String?
        ) {
            // The tag is the companion class's simple name.
            newInstance(appliedPromo, areaName, paymentType).show(
                fragmentManger,
                Companion::class.java.simpleName
            )
        }
    }

    /**
     * Disables redeem until the text changes, because onTextChanged turns it back on.
     */
    private fun showErrorStyle() = with(binding) {
        promoCodeLayout.setBoxStrokeColor(ContextCompat.getColor(requireContext(), R.color.ErrorDark))
        promoCodeLayout.hintTextColor =
            getErrorColorStateList(requireContext(), R.color.ErrorDark)
        tvPromoHint.setTextColor(ContextCompat.getColor(requireContext(), R.color.ErrorDark))

        btnDeletePromo.setIconTintResource(R.color.ErrorDark)
        btnDeletePromo.isVisible = true
        tvPromoHint.isVisible = true
        etPromoCode.applyErrorStyle()
        tvPromoHint.applyErrorStyle()
        btnRedeem.isEnabled = false
    }

    /**
     * Leaves the hint text colour and the redeem button state unchanged. The next valid or error
     * style sets them again.
     */
    private fun showDefaultStyle() = with(binding) {
        promoCodeLayout.setBoxStrokeColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
        promoCodeLayout.hintTextColor =
            getErrorColorStateList(requireContext(), R.color.colorPrimary)
        // isInvisible keeps the hint's layout space, so the sheet does not change height.
        tvPromoHint.isInvisible = true
        btnDeletePromo.isInvisible = true
    }

    private fun showValidStyle() = with(binding) {
        promoCodeLayout.setBoxStrokeColor(ContextCompat.getColor(requireContext(), R.color.SuccessDark))
        promoCodeLayout.hintTextColor =
            getErrorColorStateList(requireContext(), R.color.SuccessDark)
        tvPromoHint.setTextColor(ContextCompat.getColor(requireContext(), R.color.SuccessDark))
        tvPromoHint.text = getString(R.string.label_promo_valid)
        tvPromoHint.isVisible = true
        btnDeletePromo.setIconTintResource(R.color.SuccessDark)
        btnDeletePromo.isVisible = true
    }

    /**
     * Sets the error style first and then replaces the hint text. The number is formatted with
     * formatDecimal2.
     */
    private fun showMinOrderError(minOrder: Double) = with(binding) {
        showErrorStyle()
        tvPromoHint.text = getString(R.string.error_promo_min_order, minOrder.formatDecimal2())
    }

    /**
     * Only PromoException gets inline styling and failure analytics.
     */
    private fun handlePromoError(error: Throwable, areaName: String?, paymentType: String?) {
        if (error is PromoException) {
            showErrorStyle()
            // Building the localized message can throw. The catch falls back to a generic text and
            // records the cause, so the user still sees an error.
            try {
                binding.tvPromoHint.text = error.getLocalizedError(requireContext(), areaName, paymentType)
            } catch (e: Exception) {
                binding.tvPromoHint.text = context?.getString(R.string.promo_error_unknown)
                FirebaseCrashlytics.getInstance().recordException(Throwable("Unknown promo error : ", e))
            }
            logRedeemFailure(error)

        } else {
            // Other errors go to the shared handler, with no field styling and no analytics.
            ErrorHandler.handleError(requireContext(), error)
        }
    }

    /**
     * Logs two events: a failed redeem, and one carrying the exception's error value.
     */
    private fun logRedeemFailure(error: PromoException) {
        prinelioApplication.instance.prineLioAnalytics
                .logEvent(
                        "Action: Redeem Promo",
                        AnalyticsParams()
                                .put("Success", "No")
                )
        prinelioApplication.instance.prineLioAnalytics
                .logEvent(
                        "Action: Redeem Promo Error",
                        AnalyticsParams()
                                .put("Fail", error.error)
                )
    }

    private fun logRedeemSuccess() {
        prinelioApplication.instance.prineLioAnalytics
                .logEvent(
                        "Action: Redeem Promo",
                        AnalyticsParams()
                                .put("Success", "Yes")
                )
        prinelioApplication.instance.prineLioAnalytics.logEvent("Action: Redeem Promo - Successful")
    }

    /**
     * Reads the field text at call time, so it logs the code that was just submitted.
     */
    private fun logEntry(entry: String) {
        prinelioApplication.instance.prineLioAnalytics
                .logEvent(
                        "Action: Redeem Promo",
                        AnalyticsParams()
                                .put("Promo Name", binding.etPromoCode.text.toString())
                                .put("Entry", entry)
                )
    }

    /**
     * Mavericks calls this on state changes. The Success branch logs and refreshes the parent once,
     * and schedules a single pending dismiss for the current view.
     */
    override fun invalidate() {
        // Can run many times for the same state, so every branch must be safe to repeat.
        withState(promoViewModel) { state ->
            with(binding) {
                // The progress bar shows only while Loading, and the redeem button hides in its
                // place. Invisible keeps the button's space.
                progressBar.isVisible = state.promoState is Loading
                btnRedeem.isInvisible = state.promoState is Loading

                when (state.promoState) {
                    is Success -> {
                        // Invoking a Success Async returns its value, which here is the updated
                        // basket.
                        val basket: Basket = state.promoState()
                        val basketPrice = basket.orderPrice
                        val promoMinOrderValue = basket.promoMinOrderValue

                        // Without this guard, every re-render of the same Success would refresh
                        // the parent and log analytics again.
                        if (!successHandled) {
                            successHandled = true
                            logRedeemSuccess()
                            listener.onPromoRefresh()
                        }

                        val promoDelay: Long
                        if (listener.isPromoApplicable(promoMinOrderValue, basketPrice)) {
                            showValidStyle()
                            promoDelay = 500
                        } else {
                            // Passes getPromoDiscount's value, not promoMinOrderValue, into the
                            // error text.
                            showMinOrderError(listener.getPromoDiscount(promoMinOrderValue, basketPrice))
                            promoDelay = 1500
                        }

                        // Close the sheet once the delay has passed
                        dismissHandler.removeCallbacks(dismissRunnable)
                        // Each re-render restarts the countdown. For example, a second invalidate
                        // 400 ms into a 500 ms delay moves the dismiss to 900 ms.
                        dismissHandler.postDelayed(dismissRunnable, promoDelay)
                    }
                    is Fail<*> -> handlePromoError(state.promoState.error, state.areaName, state.paymentType)
                    else -> {}
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener must be the parent fragment, not the activity. A sheet shown with no such
        // parent fails here with IllegalArgumentException.
        if (parentFragment !is OnPromoChangeListener)
            throw IllegalArgumentException("$context must implement PromoCode OnPromoChangeListener")

        listener = parentFragment as OnPromoChangeListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding delegate binds to this inflated layout.
        return inflater.inflate(R.layout.fragment_promo_code_v2, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the key that onViewCreated reads back.
        outState.putBoolean("promo:successHandled", successHandled)
    }

    override fun onDestroyView() {
        // Cancels a pending dismiss so the runnable does not fire after the view is gone.
        dismissHandler.removeCallbacks(dismissRunnable)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no saved state, the current value is kept.
        successHandled = savedInstanceState?.getBoolean("promo:successHandled") ?: successHandled
        // Hands the arguments to the view model before any click can call applyPromo.
        arguments?.getParcelable<PromoCodeArgs>("mavericks:arg")?.let(promoViewModel::setArgs)
        with(binding) {
            btnRedeem.setOnClickListener {
                // Only empty text is ignored. Whitespace is not trimmed, so a code of spaces is
                // still submitted.
                if (etPromoCode.text.toString().isNotEmpty()) {
                    promoViewModel.applyPromo(etPromoCode.text.toString())
                    logEntry("Apply Promo")
                }
            }

            btnDeletePromo.setOnClickListener {
                showDefaultStyle()
                // Clearing the text also fires onTextChanged, which resets the style again and
                // turns redeem back on.
                etPromoCode.setText("")
            }

            etPromoCode.addTextChangedListener(
                object : TextWatcher {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Any edit drops the valid or error look and turns redeem back on after an
                        // error disabled it.
                        EditTextHelper.handleTextChanged(etPromoCode, s)
                        showDefaultStyle()
                        tvPromoHint.isInvisible = true
                        btnRedeem.isEnabled = true
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {}
                }
            )

            closeButton.setOnClickListener { dismiss() }

            etPromoCode.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener when (actionId) {
                    // Done is always consumed, even when the field is empty. Other actions return
                    // false and keep the default handling.
                    EditorInfo.IME_ACTION_DONE -> {
                        if (etPromoCode.text.toString().isNotEmpty()) {
                            promoViewModel.applyPromo(etPromoCode.text.toString())
                            logEntry("Keyboard")
                        }
                        true
                    }
                    else -> false
                }
            }

            etPromoCode.requestFocus()
            // The cast assumes the dialog is a BottomSheetDialog and throws ClassCastException
            // otherwise.
            BottomSheetHelper.expandOnLayout(view, dialog as BottomSheetDialog)
        }
    }
}
