/*
 * Builder contract for a saved-card row, covering its text, image, primary flag, click callback
 * and numeric id.
 */
package app.creditcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface CreditCardModelBuilder {

    CreditCardModelBuilder cardRepresentation(String cardRepresentation);
    CreditCardModelBuilder imageResource(int imageResource);
    CreditCardModelBuilder primary(boolean primary);

    /**
     * Click listener of the card
     */
    CreditCardModelBuilder onClickedCreditCard(Function0<Unit> onCreditCardClicked);

    /**
     * A numeric id, as opposed to the CharSequence identifiers of the other card builders.
     */
    CreditCardModelBuilder setModelId(long id);
}
