/*
 * Builder contract for the add-card row: an identifier and the click callback, each returning the
 * builder for chaining.
 */
package app.creditcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AddCreditCardModelBuilder {

    AddCreditCardModelBuilder setIdentifier(CharSequence id);

    /**
     * Click listener of the card
     */
    AddCreditCardModelBuilder onClickAddNewCreditCard(Function0<Unit> onClickAddNewCreditCard);

}
