/*
 * Chainable setter contract for a toggle item: two boolean flags plus visibility, a span count, a
 * toggle callback that receives a Boolean, an action callback and a CharSequence id.
 */
package app.epoxy.models;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ItemToggleModelBuilder {
    ItemToggleModelBuilder setSelectable(boolean selectable);

    ItemToggleModelBuilder id(CharSequence id);

    ItemToggleModelBuilder setVisible(boolean visible);

    ItemToggleModelBuilder setSpanCount(int spanCount);

    ItemToggleModelBuilder setOnToggle(Function1<? super Boolean, Unit> onToggle);

    ItemToggleModelBuilder setEnabled(boolean enabled);

    ItemToggleModelBuilder setOnAction(Function0<Unit> onAction);
}
