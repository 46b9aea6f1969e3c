/*
 * Declares chained setters for a list item's key, title, enabled state and action callback.
 */
package app.epoxy.models;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ListItemModelBuilder {
    ListItemModelBuilder key(CharSequence key);
    ListItemModelBuilder title(String title);
    ListItemModelBuilder enabled(boolean enabled);
    ListItemModelBuilder onAction(Function0<Unit> onAction);
}
