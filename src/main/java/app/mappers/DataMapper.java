/*
 * Dagger factory that builds an OrderFeedbackRepositoryImpl by passing an OrderService from its
 * provider to the module's provideOrderFeedbackRepositoryImpl; map does the same for callers that
 * already hold both values.
 */
package app.mappers;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import orderfeedback.OrderFeedbackRepositoryImpl;

import app.config.source.OrderService;

public final class DataMapper implements Factory<OrderFeedbackRepositoryImpl> {
  private final ItemSource module;
  private final Provider<OrderService> orderServiceProvider;

  public DataMapper(ItemSource module, Provider<OrderService> orderServiceProvider) {
    this.module = module;
    this.orderServiceProvider = orderServiceProvider;
  }

  @Override
  public OrderFeedbackRepositoryImpl get() {
    return map(module, orderServiceProvider.get());
  }

  public static OrderFeedbackRepositoryImpl map(ItemSource instance, OrderService orderService) {
    // checkNotNull throws NullPointerException if the module returns null, so the result is never
    // null.
    return Preconditions.checkNotNull(instance.provideOrderFeedbackRepositoryImpl(orderService));
  }
}
