/*
 * Chainable setters for the cancel-order row: the cancel callback, a string id, and the
 * cancel-visible and out-for-delivery flags.
 */
package app.epoxy.orders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CancelingOrderModelBuilder {
    CancelingOrderModelBuilder setOnCancelClickListener(Function0<Unit> onCancelClickListener);

    CancelingOrderModelBuilder id(CharSequence key);

    CancelingOrderModelBuilder cancelVisible(boolean cancelVisible);

    CancelingOrderModelBuilder outForDelivery(boolean outForDelivery);
}
