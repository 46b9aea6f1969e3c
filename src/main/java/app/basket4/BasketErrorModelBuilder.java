/*
 * Fluent builder interface for the basket error row; each setter returns the builder so calls
 * chain, and BasketErrorModel implements it.
 */
package app.basket4;

import android.view.animation.Animation;

public interface BasketErrorModelBuilder {

  BasketErrorModelBuilder setKey(CharSequence key);

  BasketErrorModelBuilder setMinimumOrderValue(double minimumOrderValue);

  BasketErrorModelBuilder setPromoRemainingAmount(double promoRemainingAmount);

  BasketErrorModelBuilder setAnimationEnabled(boolean animationEnabled);

  BasketErrorModelBuilder setAnimationListener(Animation.AnimationListener animationListener);
}
