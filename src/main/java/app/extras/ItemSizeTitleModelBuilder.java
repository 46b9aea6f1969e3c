/*
 * Chainable setters for a size section title, implemented by ItemSizeTitleModel; setOnClick takes
 * a Kotlin no-argument callback.
 */
package app.extras;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface ItemSizeTitleModelBuilder {

    ItemSizeTitleModelBuilder setSizeSelected(boolean selected);

    ItemSizeTitleModelBuilder id(CharSequence key);

    ItemSizeTitleModelBuilder setSizeTitle(String title);

    ItemSizeTitleModelBuilder setOnClick(Function0<Unit> click);
}
