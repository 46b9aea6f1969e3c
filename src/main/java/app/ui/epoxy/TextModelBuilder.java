/*
 * Chainable builder contract for setting a text model's title.
 */
package app.ui.epoxy;

public interface TextModelBuilder {
    TextModelBuilder nullableTitle(CharSequence charSequence);

    TextModelBuilder title(CharSequence charSequence);
}
