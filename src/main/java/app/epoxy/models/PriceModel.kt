/*
 * Shows a wallet balance value: price is formatted with formatDecimal2 and inserted into
 * label_text_egp.
 */
package app.epoxy.models

import app.holder.ViewBindingEpoxyModel
import app.ui.binding.ViewWalletBalanceSectionBinding
import app.util2.formatDecimal2
import com.airbnb.epoxy.EpoxyAttribute
import com.prinelio.app.R

abstract class PriceModel :
  ViewBindingEpoxyModel<ViewWalletBalanceSectionBinding>() {
  @EpoxyAttribute var price: Double? = null
  override fun ViewWalletBalanceSectionBinding.onBindBinding() {
    // A null price passes null as the format argument without calling formatDecimal2.
    tvWalletBalanceValue.text = tvWalletBalanceValue.resources.getString(R.string.label_text_egp, price?.formatDecimal2())
  }
}
