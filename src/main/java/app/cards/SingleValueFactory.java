/*
 * Gets the local CreditCardSource from the module and returns b_2.d applied to it.
 */
package app.cards;

import r8.CreditCardSource;
import ft.a_2;
import yq.b_2;

public final class SingleValueFactory implements a_2 {
  public static CreditCardSource create(CardDataModule module) {
    return b_2.d(module.createLocalSource());
  }
}
