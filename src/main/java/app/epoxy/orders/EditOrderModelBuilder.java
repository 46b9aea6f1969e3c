/*
 * Chainable setters for the edit-order row: its click callback and its string id.
 */
package app.epoxy.orders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface EditOrderModelBuilder {
    EditOrderModelBuilder setOnEditClickListener(Function0<Unit> onEditClickListener);

    EditOrderModelBuilder id(CharSequence id);
}
