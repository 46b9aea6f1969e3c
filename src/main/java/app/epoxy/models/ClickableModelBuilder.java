/*
 * Chainable builder calls that set a text id and a click callback on a model.
 */
package app.epoxy.models;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface ClickableModelBuilder {
    ClickableModelBuilder id(CharSequence charSequence);
    ClickableModelBuilder setOnClickListener(Function0<Unit> action);
}
