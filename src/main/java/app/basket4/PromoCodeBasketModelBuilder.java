package app.basket4;

import ht.v_2;
import tt.a_2;

/**
 * Chainable setters for the promo code row. Each returns the builder so the row is set up in one
 * chain.
 */
public interface PromoCodeBasketModelBuilder {

  PromoCodeBasketModelBuilder setKey(CharSequence key);

  PromoCodeBasketModelBuilder setPromoCode(String promoCode);

  PromoCodeBasketModelBuilder setErrorMessage(String errorMessage);

  PromoCodeBasketModelBuilder setOnRemoveClickListener(a_2<v_2> onDeleteListener);

  PromoCodeBasketModelBuilder setOnApplyClickListener(a_2<v_2> onClickListener);
}
