/*
 * Polls the compact basket after the configuration loads, fetching it again after a configured
 * delay while no basket has been seen or the latest one is a group basket. The compact field
 * carries each fetched value from doOnNext to the repeat check, so a fetch must emit before the
 * check decides whether to repeat.
 */
package app.basket

import app.basket.di.BasketRepository
import app.di.ConfigurationDataSource
import com.prinelio.app.layers.entities.basket.domain.BasketCompact
import com.prinelio.app.layers.entities.basket.domain.BasketCompactData
import io.reactivex.Observable
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

class BasketCompactFetcher(private val configurationRepository: ConfigurationDataSource, private val basketRepository: BasketRepository) : Callable<Observable<BasketCompact>> {
    /**
     * This field is shared by every subscription made from this instance, and call never resets
     * it.
     */
    private var compact: BasketCompact? = null
    override fun call(): Observable<BasketCompact> {
        return configurationRepository.getConfiguration().flatMapObservable {
            basketRepository.getCompactBasket().toObservable().doOnNext {
                compact = it
            }.repeatWhen { completed ->
                // Keep polling while there is no basket yet or the basket is a group basket
                completed.takeWhile {
                    // Each completed fetch reaches this check, and false ends the repeat so the
                    // stream completes. For example, a non-group BasketCompactData stops polling,
                    // while a group basket with an interval of 30 waits 30 seconds and fetches
                    // again.
                    if (compact == null)
                        return@takeWhile true
                    if (compact is BasketCompactData && (compact as BasketCompactData).isGroup)
                        return@takeWhile true
                    return@takeWhile false
                }.delay(it.android.basketCompactInterval.toLong(), TimeUnit.SECONDS)
            }
        }
    }
}
