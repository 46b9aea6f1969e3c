/*
 * Copies card fields one to one between the stored CreditCard model and CreditCardDomain.
 */
package app.payment.mapper

import app.payment.CreditCardDomain
import com.prinelio.datasource.local.model.CreditCard

object CreditCardMapper {

fun toCardDetails(card: CreditCard): CreditCardDomain = with(card) {
    CreditCardDomain (
        uuid = uuid,
        token = token,
        validUntil = validUntil,
        type = type,
        representation = representation,
        primary = primary
    )
}

/**
 * No id is taken from the domain card, so every card converted here gets id 0L.
 */
fun toCreditCard(card: CreditCardDomain): CreditCard = with(card) {
    CreditCard(
        id = 0L,
        uuid = uuid,
        token = token,
        validUntil = validUntil,
        type = type,
        representation = representation,
        primary = primary
    )
}
}
