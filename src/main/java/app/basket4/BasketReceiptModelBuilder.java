/*
 * Chainable setters for the receipt model: a text id, the member and wallet flags and the view
 * data, each returning the builder.
 */
package app.basket4;

public interface BasketReceiptModelBuilder {
  BasketReceiptModelBuilder setId(CharSequence key);

  BasketReceiptModelBuilder setGroupBasket(boolean member);

  BasketReceiptModelBuilder setAdmin(boolean wallet);

  BasketReceiptModelBuilder setBasketReceiptViewData(BasketReceiptViewData basketReceiptViewData);
}
