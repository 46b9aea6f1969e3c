package app.epoxy.models;

import ht.v_2;

import tt.a_2;

/**
 * Each method returns the builder so calls can be chained.
 */
public interface ActionableModelBuilder {
    ActionableModelBuilder id(CharSequence charSequence);

    ActionableModelBuilder setEnabled2(boolean enabled);

    ActionableModelBuilder setOnTapListener(a_2<v_2> onTapListener);
}
