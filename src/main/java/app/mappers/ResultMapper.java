/*
 * Dagger factory that exposes an OrderFeedbackRepositoryImpl as an OrderFeedbackRepository through
 * the module's provideOrderFeedbackRepository. A DataMapper fits as its provider, since it is a
 * factory of that same type.
 */
package app.mappers;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import orderfeedback.OrderFeedbackRepository;
import orderfeedback.OrderFeedbackRepositoryImpl;

public final class ResultMapper implements Factory<OrderFeedbackRepository> {
  private final ItemSource module;
  private final Provider<OrderFeedbackRepositoryImpl> orderFeedbackRepositoryImplProvider;

  public ResultMapper(ItemSource module, Provider<OrderFeedbackRepositoryImpl> orderFeedbackRepositoryImplProvider) {
    this.module = module;
    this.orderFeedbackRepositoryImplProvider = orderFeedbackRepositoryImplProvider;
  }

  @Override
  public OrderFeedbackRepository get() {
    // Each get asks the provider afresh; whether that yields a shared instance depends on the
    // provider passed in.
    return map(module, orderFeedbackRepositoryImplProvider.get());
  }

  public static OrderFeedbackRepository map(ItemSource instance, OrderFeedbackRepositoryImpl orderFeedbackRepositoryImpl) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideOrderFeedbackRepository(orderFeedbackRepositoryImpl));
  }
}
