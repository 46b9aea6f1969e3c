/*
 * Polls one group basket and emits each fetched summary. The outer configuration read supplies the
 * interval, and the inner chain reads the configuration and the group basket once per round.
 */
package app.basket

import app.basket.di.BasketRepository
import app.di.ConfigurationDataSource
import com.prinelio.datasource.remote.model.basket.GroupBasketSummaryResponse
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class GroupBasketSummaryLoader(
    private val configurationRepository: ConfigurationDataSource,
    private val basketRepository: BasketRepository
): Function<String, Observable<GroupBasketSummaryResponse>> {


    override fun apply(basketUUID: String): Observable<GroupBasketSummaryResponse> {
        return configurationRepository
            .getConfiguration()
            .flatMapObservable { configuration ->
                configurationRepository.getConfiguration()
                    .flatMapObservable { basketRepository.getGroupBasket(basketUUID).toObservable() }
                    // fetch the group basket again after the configured interval
                    .repeatWhen { handler -> handler.delay(configuration.android.basketSummaryInterval.toLong(), TimeUnit.SECONDS) }
            }
    }
}
