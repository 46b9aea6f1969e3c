/*
 * A Moshi adapter that maps the nested CreditCardResponse shape (uuid plus a data block) to the
 * flat CreditCard model and back. Once the adapter is registered, Moshi can read and write
 * CreditCard values directly.
 */
package com.prinelio.app.models.moshi_adapters

import com.prinelio.app.models.online_payment.CreditCardData
import com.prinelio.app.models.online_payment.CreditCardResponse
import com.prinelio.datasource.local.model.CreditCard
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CreditCardsMoshiAdapter {
    @FromJson
    internal fun ccFromJson(json: CreditCardResponse): CreditCard {
        // Every parsed card gets id 0 because the response carries no id.
        return CreditCard(
            id = 0,
            uuid = json.uuid,
            token = json.data.token,
            validUntil = json.data.expiryDate,
            type = json.data.cardType,
            representation = json.data.number,
            primary = json.data.primary
        )
    }

    @ToJson
    internal fun ccToJson(card: CreditCard): CreditCardResponse {
        // The id is not written, so a card written and then read back comes out with id 0.
        return CreditCardResponse(
            uuid = card.uuid,
            data = CreditCardData(
                token = card.token,
                expiryDate = card.validUntil,
                cardType = card.type,
                number = card.representation,
                primary = card.primary
            )
        )
    }
}
