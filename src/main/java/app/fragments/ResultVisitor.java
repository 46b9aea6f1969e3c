/*
 * Declares accept, a single callback that receives a CreditCardsFragment instance.
 */
package app.fragments;

public interface ResultVisitor {
  void accept(CreditCardsFragment fragment);
}
