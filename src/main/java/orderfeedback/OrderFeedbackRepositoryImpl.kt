/*
 * Implements the feedback contract by delegating each call to OrderService. Only
 * getLastUnratedOrder adds logic: it turns an HTTP 404 into NoUnratedOrdersException, which
 * callers can tell apart from other failures. Submit and skip pass their calls through unchanged.
 */
package orderfeedback

import com.prinelio.app.layers.entities.order.feedback.remote.OrderFeedbackResponse
import com.prinelio.app.models.OrderFeedbackRequest
import app.errors.NoUnratedOrdersException
import app.config.source.OrderService
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException

class OrderFeedbackRepositoryImpl(private val api: OrderService) : OrderFeedbackRepository {

    /*
    * a 404 error means there is no unrated order to review,
    * it is turned into NoUnratedOrdersException
    * */
    override fun getLastUnratedOrder(): Single<OrderFeedbackResponse> =
        api.getOrderReview()
            .onErrorResumeNext { throwable: Throwable ->
                when {
                    // Any other status, such as 500, and any non-HTTP error, such as a network
                    // failure, is re-emitted as is.
                    throwable is HttpException && throwable.code() == 404 ->
                        Single.error(NoUnratedOrdersException())
                    else -> Single.error(throwable)
                }
            }

    override fun submitFeedback(orderUuid: String, orderFeedbackRequest: OrderFeedbackRequest): Completable =
        api.submitOrderFeedback(orderUuid, orderFeedbackRequest)

    override fun skipFeedback(orderUuid: String): Completable {
        return api.dismissOrderReview(orderUuid)
    }
}
