/*
 * Declares chained setters for a text row's key, subtitle, hint and action callback.
 */
package app.epoxy.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface TextModelBuilder {
    TextModelBuilder key(CharSequence key);
    TextModelBuilder subtitle(String subtitle);
    TextModelBuilder hint(String hint);
    TextModelBuilder onAction(Function0<Unit> onAction);
}
