/*
 * Epoxy model for the top-up amount field. Each bind refreshes the limit error text and may
 * prefill the remaining amount. It then swaps in a new TextWatcher that reports every edit to
 * onTextChange and toggles the limit error. The watcher is kept in the EditText's tag, so the next
 * bind can find and remove the previous one before adding its own. This keeps one active watcher
 * per view.
 */
package app.epoxy.wallet

import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import app.holder.ViewBindingEpoxyModel
import app.config.RemoteConfig
import app.ui.binding.WalletTopUpInputBinding
import app.util2.formatNumber2
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.prinelio.app.R

@EpoxyModelClass(layout = R.layout.wallet_top_up_input_epoxy_model)
abstract class WalletAmountItem : ViewBindingEpoxyModel<WalletTopUpInputBinding>() {

    @EpoxyAttribute
    var remainingAmount: Int? = null

    @EpoxyAttribute
    var minAmount: Int? = null

    @EpoxyAttribute
    var maxAmount: Int? = null

    @EpoxyAttribute
    lateinit var onTextChange: (value:String) -> Unit

    override fun WalletTopUpInputBinding.onBindBinding() = bindView(this)

    fun bindView(binding: WalletTopUpInputBinding) {

        binding.tvTopupLimitError.text = binding.tvTopupLimitError.resources.getString(R.string.error_topup_limit,maxAmount,minAmount)

        (binding.etWalletAmount.tag as? TextWatcher)?.let { binding.etWalletAmount.removeTextChangedListener(it) }

        // This runs after the old watcher is removed and before the new one is added, so the
        // prefill does not call onTextChange; when remainingAmount is null, the field and label
        // are left as they were.
        remainingAmount?.let {
            binding.etWalletAmount.setText(it.toString())
            binding.tvRemainingAmount.apply {
                isVisible = true
                text = context.getString(R.string.subtitle_wallet_remaining_amount, it.formatNumber2())
            }
        }

        binding.etWalletAmount.tag = object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The raw text reaches the callback on every edit, before any limit check.
                onTextChange(s.toString())
                // The error stays hidden when either bound is null or the field is empty.
                binding.tvTopupLimitError.isVisible = minAmount?.let { min ->
                    maxAmount?.let { max ->
                        s.toString().isNotEmpty() && (
                                s.toString().toInt() > min || s.toString().toInt() < max
                        )
                    }
                } ?: false


            }
        }.also { binding.etWalletAmount.addTextChangedListener(it) }

        binding.walletTitleText.text = RemoteConfig.getLocalizedString(
            context = binding.etWalletAmount.context,
            englishKey = "Topup_Wallet_amount_title_en",
            arabicKey = "Topup_Wallet_amount_title_ar"
        )
    }
}
