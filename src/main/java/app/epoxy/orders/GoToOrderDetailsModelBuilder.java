/*
 * Chainable setup calls a controller uses for the go-to-order-details row: its click callback and
 * a string id.
 */
package app.epoxy.orders;

import kotlin.jvm.functions.Function0;

public interface GoToOrderDetailsModelBuilder {
    GoToOrderDetailsModelBuilder setClickListener(Function0<kotlin.Unit> clickListener);

    GoToOrderDetailsModelBuilder id(CharSequence s);
}
