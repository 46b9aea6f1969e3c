/*
 * Asks for a card's expiry date, formats it live through ExpiryDateFormatter and sends it to
 * ExpiryVerifyPresenter. On success it reports to a VerifyCardListener found on attach. The card
 * UUID and display text come from the arguments that newInstance sets, so the fragment must be
 * created there. The presenter drives the verify button through the ExpiryVerifyView callbacks,
 * and its request is disposed when the fragment is dismissed.
 */
package r9

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.prinelio.app.R
import app.ui.binding.VerifyCardBinding
import app.errors.ApiErrorException
import javax.inject.Inject
import app.prefs.LocaleHelper
import app.util2.DialogHelper
import app.util2.ErrorHandler

class ExpiryVerifyFragment : BaseBindingFragment<VerifyCardBinding>(), ExpiryVerifyView {

    private val cardUUID: String by lazy {
        // Read lazily on first use, so a fragment created without newInstance fails only when
        // verify is tapped.
        arguments?.getString(KEY_CARD_UUID) ?: throw IllegalStateException("KEY_CARD_UUID not supplied")
    }

    private val cardRepresentation: String by lazy {
        val rep = arguments?.getString(KEY_CARD_REPRESENTATION)
            ?: throw IllegalStateException("KEY_CARD_REPRESENTATION not supplied")
        // Keeps the text before the first "*", so "Visa ****" becomes "Visa ". With no "*" the
        // whole string is kept, and the result is trimmed only for an Arabic locale.
        val representation = rep.substringBefore("*")
        if (LocaleHelper.isArabic(requireContext())) representation.trim() else representation
    }

    private var listener: VerifyCardListener? = null

    @Inject
    lateinit var presenter: ExpiryVerifyPresenter

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> VerifyCardBinding {
        return VerifyCardBinding::inflate
    }

    companion object FACTORY {
        private const val KEY_CARD_UUID = "KEY_CARD_UUID"
        private const val KEY_CARD_REPRESENTATION = "KEY_CARD_REPRESENTATION"
        fun newInstance(cardUUID: String, cardRepresentation: String) = ExpiryVerifyFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CARD_UUID, cardUUID)
                putString(KEY_CARD_REPRESENTATION, cardRepresentation)
            }
        }
    }

    /**
     * Field text after the last formatting pass. It is the previous text for the next pass, and it
     * must be 5 characters (MM/yy) before verifying is allowed.
     */
    private var lastExpiryInput = ""

    private fun setVerifyEnabled(enabled: Boolean = true) {
        // The button stays off while a request runs (enabled false) or while the entry is
        // incomplete, so enableVerifyButton alone does not turn it on.
        val activate = enabled && lastExpiryInput.length == 5
        binding.doneButton.isEnabled = activate
        binding.doneButton.isClickable = activate
        binding.doneButton.alpha = if (activate) 1f else 0.51f
    }

    private fun showCardBlocked() {
        DialogHelper.showToastResource(requireContext(), R.string.message_card_blocked, 0)
        dismissSheet()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is preferred; otherwise the parent fragment must implement the
        // listener, or attaching fails.
        listener = when {
            context is VerifyCardListener -> context
            parentFragment is VerifyCardListener -> parentFragment as VerifyCardListener
            else -> throw IllegalArgumentException("$context must implement ExpiryVerifyFragment VerifyCardListener")
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Disposes any pending verification so its callbacks no longer reach this view.
        presenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.messageText.text = getString(R.string.message_expiry_date_verification, cardRepresentation)
        binding.etExpiryDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                binding.expiryDateLayout.error = null
                // Filtering comes first so the formatter sees only digits and the slash; the
                // result is recorded before the button is updated. Formatting through setText runs
                // this watcher again with the new text.
                ExpiryDateFormatter.filterInput(s)
                ExpiryDateFormatter.formatExpiryDate(
                    binding.etExpiryDate,
                    lastExpiryInput,
                    s.toString()
                )
                lastExpiryInput = binding.etExpiryDate.text.toString()
                setVerifyEnabled()
            }
        })
        // Starts disabled because lastExpiryInput is still empty.
        setVerifyEnabled()
        binding.doneButton.setOnClickListener { presenter.verifyCard(cardUUID, binding.etExpiryDate.text.toString()) }
    }

    override fun enableVerifyButton() {
        setVerifyEnabled(true)
    }

    override fun disableVerifyButton() {
        setVerifyEnabled(false)
    }

    /**
     * The verify button's state shows the request instead, so there is no separate loading view.
     */
    override fun setLoading(value: Boolean) {
    }

    override fun showError(e: Throwable?) {
        if (e is ApiErrorException) {
            // Error codes not listed here leave the screen unchanged.
            when (e.error) {
                "EMPTY_DEVICE_ID" -> ErrorHandler.handleError(requireContext(), e)
                "UNKNOWN_ERROR" -> ErrorHandler.handleError(requireContext(), e)
                "WRONG_EXPIRY_DATE" -> binding.expiryDateLayout.error = getString(R.string.message_incorrect_expiry_date)
                "NO_REMAINING_VERIFICATION_ATTEMPTS" -> showCardBlocked()
            }
        } else {
            ErrorHandler.handleError(requireContext(), e)
        }
    }

    override fun onVerified() {
        listener?.onCardVerified()
        dismissSheet()
    }

    interface VerifyCardListener {
        fun onCardVerified()
    }
}
