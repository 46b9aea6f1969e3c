package app.mappers;

import checks.Preconditions;

import injection.Factory;

import orderfeedback.OrderFeedbackRepositoryImpl;

public final class ResultMapper implements Factory {

  /**
   * The null check covers the provided repository. A null instance fails earlier, on the call
   * itself.
   */
  public static OrderFeedbackRepository map(ItemSource instance, OrderFeedbackRepositoryImpl orderFeedbackRepositoryImpl) {
    return Preconditions.checkNotNull(instance.provideOrderFeedbackRepository(orderFeedbackRepositoryImpl));
  }
}
