/*
 * Keeps a saved payment card as an ObjectBox entity, with its own save and remove through the box
 * held by AppConfig. Cards come either from payment gateway data plus a card UUID, or from a uuid,
 * type and representation alone. equals, hashCode and toString are written out over all seven
 * fields.
 */
package com.prinelio.datasource.local.model

import com.prinelio.datasource.remote.model.online_payment.FortPaymentData
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import app.base.AppConfig

@Entity
data class CreditCard(
    @Id(assignable = true)
    var id : Long = 0,
    val uuid: String = "",
    val token: String = "",
    val validUntil: String = "",
    val type: String = "",
    val representation: String = "",
    var primary: Boolean = false
) : Persistable {
    private fun box() = AppConfig.getInstance().getBoxStore().boxFor(CreditCard::class.java)

    fun remove() {
        box().remove(this)
    }

    override fun save() = box().put(this)

    /**
     * Maps the gateway's payment_option to type, card_number to representation, expiry_date to
     * validUntil and token_name to token. primary stays false.
     */
    constructor(fortPaymentData: FortPaymentData, cardUUID: String) : this(
        uuid = cardUUID,
        type = fortPaymentData.payment_option,
        representation = fortPaymentData.card_number,
        validUntil = fortPaymentData.expiry_date,
        token = fortPaymentData.token_name
    )

    /**
     * Builds a card with an empty token, an empty validUntil and primary set to false.
     */
    constructor(uuid: String, type: String, representation: String) : this(
        token = "",
        uuid = uuid,
        type = type,
        representation = representation
    )

    /**
     * Every field counts, including id and primary. An unsaved card with id 0 differs from a
     * stored copy with another id, and toggling primary changes equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCard) return false

        if (id != other.id) return false
        if (uuid != other.uuid) return false
        if (token != other.token) return false
        if (validUntil != other.validUntil) return false
        if (type != other.type) return false
        if (representation != other.representation) return false
        if (primary != other.primary) return false

        return true
    }

    /**
     * Combines the same seven fields as equals with the usual multiply-by-31 step, so equal cards
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + validUntil.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + representation.hashCode()
        result = 31 * result + if (primary) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CreditCard(id=$id, uuid=$uuid, token=$token, validUntil=$validUntil, type=$type, representation=$representation, primary=$primary)"
    }
}
