/*
 * Sends a payment update through the repository, shaped as an RxJava Function from
 * UpdatePaymentRequest to the repository's Observable of basket details, which is returned
 * unchanged.
 */
package app.basket

import app.basket.di.BasketRepository
import com.prinelio.datasource.remote.model.basket.BasketDetailsResponse
import com.prinelio.datasource.remote.model.basket.UpdatePaymentRequest
import io.reactivex.Observable
import io.reactivex.functions.Function

class UpdatePaymentSender(
    private val basketRepository: BasketRepository,
) : Function<UpdatePaymentRequest, Observable<BasketDetailsResponse>> {

    override fun apply(updatePaymentRequest: UpdatePaymentRequest): Observable<BasketDetailsResponse> {
        return basketRepository.updatePayment(updatePaymentRequest)
    }
}
