package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import io.reactivex.Single as w_2
import java.util.concurrent.Callable

class BasketDetailsCallable(private val basketRepository: BasketRepository) :
    Callable<w_2<BasketDetailsResponse>> {
    /**
     * Every call() runs clearBasket and yields the resulting basket details response.
     */
    override fun call(): w_2<BasketDetailsResponse> {
        return basketRepository.clearBasket()
    }
}
