package app.basket

import app.basket.di.BasketRepository
import app.di.ConfigurationDataSource
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import cs.p_2
import `is`.g_2
import java.util.concurrent.TimeUnit

class GroupBasketSummaryLoader(
    private val configurationRepository: ConfigurationDataSource,
    private val basketRepository: BasketRepository
): g_2<String, p_2<GroupBasketSummaryResponse>> {


    /**
     * basketSummaryInterval comes from the outer configuration value and is read in seconds, so a
     * value of 30 means thirty seconds between group basket fetches.
     */
    override fun apply(basketUUID: String): p_2<GroupBasketSummaryResponse> {
        return configurationRepository
            .configuration
            .t { configuration ->
                configurationRepository.configuration
                    .t { basketRepository.getGroupBasket(basketUUID).M() }
                    // fetch the group basket again after the configured interval
                    .c0 { handler -> handler.u(configuration.android.basketSummaryInterval, TimeUnit.SECONDS) }
            }
    }
}
