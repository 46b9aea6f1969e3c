/*
 * Fragment that lists one CallRestaurantOfflineModel for a restaurant and reports its two actions.
 * Callers use show, which builds the fragment through newInstance. The restaurant goes into the
 * arguments bundle, while both callbacks are stored only in fields. The fragment lazily reads the
 * restaurant back and logs a call-prompt screen event in onCreate. On call-anyway it logs a click
 * event, runs the callback and dismisses itself.
 */
package app.obbetix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsParams
import app.ui.binding.FragmentCallOfflineBottomBinding
import com.prinelio.app.prinelioApplication
import com.prinelio.app.epoxy.CallRestaurantOfflineModel
import com.prinelio.datasource.remote.model.restaurant.Restaurant

class CallOfflineBottomSheet : HiltBaseFragment<FragmentCallOfflineBottomBinding>() {
    /**
     * This is null when there are no arguments or nothing is stored under RESTAURANT_EXTRA. It is
     * evaluated once on first use, which can be onCreate's analytics call.
     */
    private val restaurant: Restaurant? by lazy {
        arguments?.getParcelable("RESTAURANT_EXTRA")
    }
    /**
     * These are not saved in the arguments, so on an instance not built by newInstance they stay
     * unset. The isInitialized checks below then skip the call.
     */
    lateinit var onCallAnyWay: () -> Unit
    lateinit var onPrinelioClick: (String) -> Unit

    companion object {

        private fun newInstance(
            restaurant: Restaurant,
            onCallAnyWay: () -> Unit,
            onPrinelioClick: (String) -> Unit
        ): CallOfflineBottomSheet {
            val fragment = CallOfflineBottomSheet()
            fragment.onCallAnyWay = onCallAnyWay
            fragment.onPrinelioClick = onPrinelioClick
            fragment.arguments = Bundle().apply {
                putParcelable("RESTAURANT_EXTRA", restaurant)
            }
            return fragment
        }


        @JvmStatic
        fun show(
            fragmentManger: FragmentManager,
            mRestaurant: Restaurant,
            onCallAnyWay: () -> Unit,
            onPrinelioClick: (String) -> Unit
        ) {
            newInstance(mRestaurant, onCallAnyWay, onPrinelioClick)
                .show(fragmentManger, Companion::class.java.simpleName)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.withModels {
            add(
                CallRestaurantOfflineModel().id("online")
                    .restaurant(restaurant)
                    .onCallAnyWay {
                        trackCallPromptClick()
                        // Tracking runs first and dismissal last, so the click is logged and the
                        // sheet closes whether or not a callback is set.
                        if (this@CallOfflineBottomSheet::onCallAnyWay.isInitialized) onCallAnyWay()
                        dismiss()
                    }
                    .onPrinelioClick {
                        // Forwards the model's string and leaves the sheet open.
                        if (this@CallOfflineBottomSheet::onPrinelioClick.isInitialized) onPrinelioClick(it)
                    }
            )
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCallOfflineBottomBinding
        get() = FragmentCallOfflineBottomBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackCallPromptShown()
    }

    private fun trackCallPromptClick() {
        prinelioApplication.applicationInstance.prineLioAnalytics.registerCallback(
            "Action: Call Prompt - Call", AnalyticsParams()
                .put("Restaurant Name", restaurant?.data?.name)
                .put("Restaurant UUID", restaurant?.uuid)
        )
    }

    private fun trackCallPromptShown() {
        prinelioApplication.applicationInstance.prineLioAnalytics.registerCallback(
            "Screen: Call Prompt", AnalyticsParams().put(
                "Restaurant Name", restaurant?.data?.name
            ).put("Restaurant UUID", restaurant?.uuid)
        )
    }

}
