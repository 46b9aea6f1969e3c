/*
 * Shows a dialog that asks whether to order from a restaurant online or call it, and reports the
 * choice through lambdas the caller supplies. The companion's show builds the sheet, keeps the
 * lambdas on the instance and the restaurant in its arguments, then adds the sheet to the fragment
 * manager. On create it logs a prompt-shown event. A single list model then sends long click,
 * click and text events to analytics, the lambdas and dismissal.
 */
package app.obbetix

import app.analytics.AnalyticsParams
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.ui.binding.CallOnlineBottomBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.callRestaurantOnlineOrdering
import com.prinelio.datasource.remote.model.restaurant.Restaurant

internal class CallOnlineSheet : HiltBaseDialogFragment<CallOnlineBottomBinding>() {

    companion object Builder {
        @JvmStatic
        fun show(
            fragmentManger: FragmentManager,
            mRestaurant: Restaurant,
            onCallAnyWay: () -> Unit,
            onCallOnline: () -> Unit,
            onPrinelioClick: (String) -> Unit
        ) = newInstance(mRestaurant, onCallAnyWay, onCallOnline, onPrinelioClick).run {
            // The tag is the companion's simple name, Builder.
            show(fragmentManger, Builder::class.java.simpleName)
        }

        /**
         * The callbacks go into instance fields and only the restaurant goes into the arguments
         * bundle, so only the restaurant is kept when the framework rebuilds the fragment from its
         * arguments.
         */
        private fun newInstance(
            restaurant: Restaurant,
            onCallAnyWay: () -> Unit,
            onCallOnline: () -> Unit,
            onPrinelioClick: (String) -> Unit
        ) = CallOnlineSheet().apply {
            this.onCallAnyWay = onCallAnyWay
            this.onCallOnline = onCallOnline
            this.onPrinelioClick = onPrinelioClick
            Bundle().apply {
                putParcelable("RESTAURANT_EXTRA", restaurant)
                arguments = this
            }
        }

    }

    /**
     * Only newInstance sets these, so a fragment the framework recreates has them unset, which is
     * why every call site checks isInitialized first.
     */
    lateinit var onCallAnyWay: () -> Unit
    lateinit var onCallOnline: () -> Unit
    lateinit var onPrinelioClick: (String) -> Unit

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> CallOnlineBottomBinding
        get() = CallOnlineBottomBinding::inflate

    /**
     * Read once, on first access, from the key newInstance writes, and null if that key is absent.
     */
    private val restaurantLazy: Restaurant? by lazy {
        arguments?.getParcelable("RESTAURANT_EXTRA")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so the prompt-shown event is logged once for each fragment
        // creation, recreations included.
        trackCallPromptShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.epoxyRecyclerView.withModels {
            callRestaurantOnlineOrdering {
                id("online")
                restaurant(restaurantLazy)
                // A long click counts as calling anyway: it tracks the call, runs the callback and
                // then dismisses, while a click below dismisses before it runs its callback.
                onLongClick {
                    trackCallClick()
                    if (this@CallOnlineSheet::onCallAnyWay.isInitialized) onCallAnyWay()
                    dismiss()
                }
                onClick {
                    trackOrderClick()
                    dismiss()
                    if (this@CallOnlineSheet::onCallOnline.isInitialized) onCallOnline()
                }
                // Text events pass their string on and leave the dialog open.
                onTextChanged {
                    if (this@CallOnlineSheet::onPrinelioClick.isInitialized) onPrinelioClick(it)
                }
            }
        }
    }

    /**
     * All three trackers send the same restaurant name and UUID pair under different event names.
     */
    private fun trackCallClick() {
        val params = AnalyticsParams()
            .addWith("Restaurant Name", restaurantLazy?.data?.name)
            .addWith("Restaurant UUID", restaurantLazy?.uuid)

        prinelioApplication.applicationInstance.prineLioAnalytics.registerCallback(
            "Action: Call Prompt - Call", params
        )
    }

    private fun trackCallPromptShown() {
        val params = AnalyticsParams()
            .addWith("Restaurant Name", restaurantLazy?.data?.name)
            .addWith("Restaurant UUID", restaurantLazy?.uuid)

        prinelioApplication.applicationInstance.prineLioAnalytics.registerCallback(
            "Screen: Call Prompt", params
        )
    }

    private fun trackOrderClick() {
        val params = AnalyticsParams()
            .addWith("Restaurant Name", restaurantLazy?.data?.name)
            .addWith("Restaurant UUID", restaurantLazy?.uuid)

        prinelioApplication.applicationInstance.prineLioAnalytics.registerCallback(
            "Action: Call Prompt - Order", params
        )
    }
}
