/*
 * Fluent builder for the promo code row: a key, the promo code text, an error message, and Kotlin
 * no-argument callbacks for remove and apply, each setter returning the builder.
 */
package app.basket4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PromoCodeBasketModelBuilder {

  PromoCodeBasketModelBuilder setKey(CharSequence key);

  PromoCodeBasketModelBuilder setPromoCode(String promoCode);

  PromoCodeBasketModelBuilder setErrorMessage(String errorMessage);

  PromoCodeBasketModelBuilder setOnRemoveClickListener(Function0<Unit> onDeleteListener);

  PromoCodeBasketModelBuilder setOnApplyClickListener(Function0<Unit> onClickListener);
}
