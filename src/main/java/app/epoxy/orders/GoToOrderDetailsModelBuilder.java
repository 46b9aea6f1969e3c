package app.epoxy.orders;

import tt.a_2;

/**
 * Chainable setup for the order details row; each call returns the builder.
 */
public interface GoToOrderDetailsModelBuilder {
    GoToOrderDetailsModelBuilder setClickListener(a_2<ht.v_2> clickListener);

    GoToOrderDetailsModelBuilder id(CharSequence s);
}
