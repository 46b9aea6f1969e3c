/*
 * Loads the latest unrated order and converts the repository's model into OrderFeedbackDomain.
 * Guests get a UserIsGuestError and the feedback repository is never queried. Otherwise the
 * order's dishes become GarsaLia items, and its insight map is rebuilt with integer keys by
 * toInsightDomain.
 */
package app.order

import app.di5.DataSources
import orderfeedback.OrderFeedbackRepository
import com.prinelio.app.layers.entities.order.feedback.domain.GarsaLia
import com.prinelio.app.layers.entities.order.feedback.domain.OrderFeedbackDomain
import com.prinelio.app.layers.entities.order.feedback.domain.reviewInsights
import com.prinelio.app.layers.entities.order.feedback.remote.Insight
import com.prinelio.datasource.user.model.UserIsGuestError
import io.reactivex.Single
import java.util.concurrent.Callable

class OrderFeedbackCall(
    private val feedbackRepository: OrderFeedbackRepository,
    private val userRepository: DataSources
) :
    Callable<Single<OrderFeedbackDomain>> {
    /**
     * A null map yields an empty HashMap. Each string key must parse as an integer, since
     * key.toInt throws NumberFormatException otherwise. For example, a key "3" is stored under 3,
     * with its configuration title, max selection count and review insights copied across.
     */
    private fun toInsightDomain(map: Map<String, Insight>?) =
        hashMapOf<Int, com.prinelio.app.layers.entities.order.feedback.domain.Insight>().apply {
            map?.forEach { (key, value) ->
                val insightConfiguration =
                    com.prinelio.app.layers.entities.order.feedback.domain.InsightConfiguration(
                        title = value.configuration?.title,
                        maxSelectionCount = value.configuration?.maxSelectionCount
                    )
                val reviewInsight = value.reviewInsights.map {
                    reviewInsights(uuid = it.uuid, name = it.name)
                }
                val insight = com.prinelio.app.layers.entities.order.feedback.domain.Insight(
                    configuration = insightConfiguration,
                    reviewInsights = reviewInsight
                )
                put(key.toInt(), insight)
            }

        }

    override fun call(): Single<OrderFeedbackDomain> {
        return userRepository.isGuest().flatMap {
            if (it) {
                Single.error(UserIsGuestError())
            } else {
                // Each dish keeps only its item UUID and name, with the third GarsaLia argument
                // set to null. selectedTags starts as an empty mutable list.
                feedbackRepository.getLastUnratedOrder().map { orderFeedback ->
                    OrderFeedbackDomain(
                        orderUUID = orderFeedback.orderUUID,
                        orderShortCode = orderFeedback.orderShortCode,
                        createdAt = orderFeedback.createdAt,
                        restaurantName = orderFeedback.restaurantFeedbackData.name,
                        restaurantLogo = orderFeedback.restaurantFeedbackData.logo,
                        items = orderFeedback.dishes.map { dish ->
                            GarsaLia(
                                dish.itemUUID,
                                dish.name,
                                null
                            )
                        },
                        0L,
                        "",
                        insights = toInsightDomain(orderFeedback.insights),
                        selectedTags = mutableListOf()

                    )
                }
            }
        }
    }

}
