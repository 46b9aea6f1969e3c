/*
 * Contract for order feedback: fetch the latest unrated order, then submit or skip feedback for an
 * order by its UUID, all as Rx streams.
 */
package orderfeedback

import com.prinelio.app.layers.entities.order.feedback.remote.OrderFeedbackResponse
import com.prinelio.app.models.OrderFeedbackRequest
import io.reactivex.Completable
import io.reactivex.Single

interface OrderFeedbackRepository {
    fun getLastUnratedOrder(): Single<OrderFeedbackResponse>
    fun submitFeedback(orderUuid: String, orderFeedbackRequest: OrderFeedbackRequest): Completable
    fun skipFeedback(orderUuid: String): Completable
}
