/*
 * Makes the RemoteCardSource by passing the PaymentCardService to the module, and returns the
 * result of b_2.d on it.
 */
package app.cards;

import app.cards.remote.RemoteCardSource;
import app.config.source.PaymentCardService;
import ft.a_2;
import yq.b_2;

public final class ParameterizedValueFactory implements a_2 {
  public static RemoteCardSource create(CardDataModule module, PaymentCardService cardService) {
    return b_2.d(module.createRemoteSource(cardService));
  }
}
