/*
 * Shows a bottom sheet for a restaurant that has an offer, where the user can take the offer, call
 * anyway, or tap the promo or prinelio text. The companion's show keeps four caller lambdas on a
 * new instance, puts the restaurant in its arguments and adds the sheet under the tag Builder. One
 * list model built in onViewCreated sends each event to its lambda, and every event except the
 * prinelio text then dismisses the sheet.
 */
package app.obbetix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.CallWithPromoBottomBinding
import com.prinelio.app.epoxy.callRestaurantHasOffer
import com.prinelio.datasource.remote.model.restaurant.Restaurant

internal class CallWithPromoSheet : HiltBaseBottomSheet<CallWithPromoBottomBinding>() {

    companion object Builder {
        @JvmStatic
        fun show(
            fragmentManger: FragmentManager,
            mRestaurant: Restaurant,
            onGetOffer: () -> Unit,
            onCallAnyWay: () -> Unit,
            onPromoClick: (String) -> Unit,
            onPrinelioClick: (String) -> Unit

        ) = newInstance(mRestaurant, onGetOffer, onCallAnyWay, onPromoClick, onPrinelioClick)
            .run {
                show(fragmentManger, Builder::class.java.simpleName)
            }

        /**
         * Only the restaurant goes into the arguments bundle, and the lambdas exist only on this
         * instance.
         */
        private fun newInstance(
            restaurant: Restaurant,
            onGetOffer: () -> Unit,
            onCallAnyWay: () -> Unit,
            onPromoClick: (String) -> Unit,
            onPrinelioClick: (String) -> Unit

        ) = CallWithPromoSheet().apply {
            this.onGetOffer = onGetOffer
            this.onCallAnyWay = onCallAnyWay
            this.onPromoClick = onPromoClick
            this.onPrinelioClick = onPrinelioClick
            Bundle().apply {
                putParcelable("RESTAURANT_EXTRA", restaurant)
                arguments = this
            }
        }
    }

    /**
     * These are unset on a sheet the framework recreates, so each one is checked with
     * isInitialized before it is called.
     */
    lateinit var onGetOffer: () -> Unit
    lateinit var onCallAnyWay: () -> Unit
    lateinit var onPrinelioClick: (String) -> Unit
    lateinit var onPromoClick: (String) -> Unit

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CallWithPromoBottomBinding
        get() = CallWithPromoBottomBinding::inflate

    /**
     * Nullable: the model gets null when the arguments have no restaurant.
     */
    private val restaurantLazy: Restaurant? by lazy {
        arguments?.getParcelable("RESTAURANT_EXTRA")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each onViewCreated builds the one model again under a fixed id.
        binding.epoxyRecyclerView.withModels {
            callRestaurantHasOffer {
                id("callRestaurantHasOffer")
                restaurant(restaurantLazy)
                // The callback runs before dismiss is requested, and the call-anyway handler below
                // follows the same order.
                onGetOffer {
                    if (this@CallWithPromoSheet::onGetOffer.isInitialized) onGetOffer()
                    dismiss()
                }
                onCallAnyWay {
                    if (this@CallWithPromoSheet::onCallAnyWay.isInitialized) onCallAnyWay()
                    dismiss()
                }
                // Promo text calls back and then closes the sheet, while the prinelio text below
                // leaves it open.
                onPromoClick {
                    if (this@CallWithPromoSheet::onPromoClick.isInitialized) onPromoClick(it)
                    dismiss()
                }
                onPrinelioClick {
                    if (this@CallWithPromoSheet::onPrinelioClick.isInitialized) onPrinelioClick(it)
                }
            }
        }
    }

}
