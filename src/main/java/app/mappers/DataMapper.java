package app.mappers;

import checks.Preconditions;

import injection.Factory;

import orderfeedback.OrderFeedbackRepositoryImpl;

import app.config.source.OrderService;

public final class DataMapper implements Factory {

  /**
   * The null check covers the provided repository. A null instance fails earlier, on the call
   * itself.
   */
  public static OrderFeedbackRepositoryImpl map(ItemSource instance, OrderService orderService) {
    return Preconditions.checkNotNull(instance.provideOrderFeedbackRepositoryImpl(orderService));
  }
}
