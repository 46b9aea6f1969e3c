/*
 * Declares the chainable setters a controller uses to set up a replacement-choice row.
 */
package app.basket4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ChooseReplacementModelBuilder {
    ChooseReplacementModelBuilder setId(CharSequence id);

    ChooseReplacementModelBuilder setReplacementCallback(Function0<Unit> replacementCallback);
}
