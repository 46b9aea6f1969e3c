/*
 * Chainable builder calls that set a text id, an enabled flag and a tap callback on a model.
 */
package app.epoxy.models;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface ActionableModelBuilder {
    ActionableModelBuilder id(CharSequence charSequence);

    ActionableModelBuilder setEnabled2(boolean enabled);

    ActionableModelBuilder setOnTapListener(Function0<Unit> onTapListener);
}
