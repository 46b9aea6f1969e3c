/*
 * Stores a tokenised payment card in ObjectBox. Each instance saves or removes itself through
 * ccBox, which is fetched from the application's BoxStore on every access.
 */
package com.prinelio.app.models.database_entities

import com.prinelio.app.prinelioApplication
import com.prinelio.app.models.BaseDbModel
import com.prinelio.app.models.online_payment.FortPaymentData
import io.objectbox.a_2
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class CreditCard(
    @Id
    var id: Long = 0,
    val uuid: String = "",
    val token: String = "",
    val validUntil: String = "",
    val type: String = "",
    val representation: String = "",
    var primary: Boolean = false
) : BaseDbModel {


    /**
     * Maps payment data onto the card: token_name becomes token, expiry_date becomes validUntil,
     * payment_option becomes type, and card_number becomes representation. The card starts as not
     * primary.
     */
    constructor(fortPaymentData: FortPaymentData, cardUUID: String) : this(
        0L,
        cardUUID,
        fortPaymentData.token_name,
        fortPaymentData.expiry_date,
        fortPaymentData.payment_option,
        fortPaymentData.card_number,
        false
    )

    /**
     * Leaves token and validUntil empty and id at 0, for cards known only by uuid, type and
     * representation.
     */
    constructor(
        uuid: String,
        type: String,
        representation: String
    ) : this(
        uuid = uuid,
        type = type,
        representation = representation,
        primary = false
    )

    private val ccBox: a_2<CreditCard>
        get() = prinelioApplication.instance.getBoxStore().boxFor(CreditCard::class.java)

    override fun delete() {
        ccBox.remove(this)
    }

    override fun save() = ccBox.put(this)
}
