package orderfeedback

import com.prinelio.app.layers.entities.order.feedback.remote.OrderFeedbackResponse
import com.prinelio.app.models.OrderFeedbackRequest
import io.reactivex.Completable as b_2
import io.reactivex.Single as w_2

/**
 * Both write calls identify the order by its UUID string.
 */
interface OrderFeedbackRepository {
    fun getLastUnratedOrder(): w_2<OrderFeedbackResponse>
    fun submitFeedback(orderUuid: String, orderFeedbackRequest: OrderFeedbackRequest): b_2
    fun skipFeedback(orderUuid: String): b_2
}
