/*
 * Builds an OrderFeedbackRepositoryImpl from an OrderService; the second method returns the
 * instance it is given, typed as the OrderFeedbackRepository interface.
 */
package app.mappers

import app.config.source.OrderService
import orderfeedback.OrderFeedbackRepository
import orderfeedback.OrderFeedbackRepositoryImpl

/**
 * Provides the order feedback repository, built over the order service.
 */
class ItemSource {

    fun provideOrderFeedbackRepositoryImpl(orderService: OrderService): OrderFeedbackRepositoryImpl =
        OrderFeedbackRepositoryImpl(orderService)

    fun provideOrderFeedbackRepository(orderFeedbackRepositoryImpl: OrderFeedbackRepositoryImpl): OrderFeedbackRepository =
        orderFeedbackRepositoryImpl
}
