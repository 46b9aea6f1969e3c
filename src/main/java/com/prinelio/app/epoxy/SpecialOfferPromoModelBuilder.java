/*
 * Declares the chained setters for SpecialOfferPromoEpoxyModel: discount, id, click callback,
 * promo name and description.
 */
package com.prinelio.app.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface SpecialOfferPromoModelBuilder {

  SpecialOfferPromoModelBuilder discount(double discount);

  SpecialOfferPromoModelBuilder id(CharSequence key);

  SpecialOfferPromoModelBuilder onClickListener(Function0<Unit> onClickListener);

  SpecialOfferPromoModelBuilder promoName(String promoName);

  SpecialOfferPromoModelBuilder promoDesc(String promoDesc);
}
