package app.payment.mapper

import app.payment.CreditCardDomain
import com.prinelio.datasource.local.model.CreditCard

fun CreditCard.toCardDetails(): CreditCardDomain {
    return CreditCardDomain (
        uuid = uuid,
        token = token,
        validUntil = validUntil,
        type = type,
        representation = representation,
        isPrimary = isPrimary
    )
}

fun CreditCardDomain.toCreditCard(): CreditCard {
    // Id is always 0L. toCardDetails does not carry id, so a round trip does not keep the original
    // id.
    return  CreditCard(
        id = 0L,
        uuid = uuid,
        token = token,
        validUntil = validUntil,
        type = type,
        representation = representation,
        isPrimary = isPrimary
    )
}
