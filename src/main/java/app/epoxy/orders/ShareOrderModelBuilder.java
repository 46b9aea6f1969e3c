/*
 * Chainable setters for the share-order row: its click callback and its string id.
 */
package app.epoxy.orders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ShareOrderModelBuilder {
    ShareOrderModelBuilder setOnShareClickListener(Function0<Unit> onShareClickListener);

    ShareOrderModelBuilder id(CharSequence id);
}
