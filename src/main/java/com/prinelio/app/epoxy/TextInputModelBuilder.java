package com.prinelio.app.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A builder interface to generate models, setting data using an imperative style
 */
public interface TextInputModelBuilder {

    /**
     * The callback receives the text as a String and returns Unit.
     */
    TextInputModelBuilder onTextChange(Function1<? super String, Unit> function1);

    TextInputModelBuilder title(java.lang.CharSequence title);

    TextInputModelBuilder hint(String hint);
}
