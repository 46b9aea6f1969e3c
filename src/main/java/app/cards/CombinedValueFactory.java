/*
 * Builds the CardRepository from the module, a local CreditCardSource and a RemoteCardSource, and
 * returns what b_2.d gives back for it.
 */
package app.cards;

import r8.CreditCardSource;
import app.cards.remote.RemoteCardSource;
import ft.a_2;
import yq.b_2;

public final class CombinedValueFactory implements a_2 {
  public static CardRepository create(CardDataModule module, CreditCardSource localSource,
                                       RemoteCardSource remoteSource) {
    return b_2.d(module.createRepository(localSource, remoteSource));
  }
}
