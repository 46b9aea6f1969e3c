package app.basket

import app.basket.di.BasketRepository
import app.errors.GuestApiException
import app.di5.DataSources
import com.prinelio.datasource.remote.model.basket.BasketSummaryApiModel
import io.reactivex.Single as w_2
import java.util.concurrent.Callable

class BasketSummaryCallable(
    private val basketRepository: BasketRepository,
    private val userRepository: DataSources
) : Callable<w_2<BasketSummaryApiModel>> {

    override fun call(): w_2<BasketSummaryApiModel> {
        return userRepository.isGuest().flatMap { isGuest ->
            if (isGuest) w_2.error(GuestApiException()) else basketRepository.getBasketSummary()
        }
    }
}
