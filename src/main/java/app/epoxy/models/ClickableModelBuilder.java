package app.epoxy.models;

import ht.v_2;

import tt.a_2;

/**
 * Each method returns the builder so calls can be chained.
 */
public interface ClickableModelBuilder {
    ClickableModelBuilder id(CharSequence charSequence);
    ClickableModelBuilder setOnClickListener(a_2<v_2> action);
}
