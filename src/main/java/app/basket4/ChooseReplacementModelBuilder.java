package app.basket4;

import ht.v_2;

/**
 * Builder for the choose-replacement row. Both setters return the builder, so calls can be
 * chained.
 */
public interface ChooseReplacementModelBuilder {
    ChooseReplacementModelBuilder setId(CharSequence id);

    ChooseReplacementModelBuilder setReplacementCallback(tt.a_2<v_2> replacementCallback);
}
