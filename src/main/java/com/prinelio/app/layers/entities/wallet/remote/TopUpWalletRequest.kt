/*
 * Bundles the card, integer amount and optional basket identifiers for one top-up.
 */
package com.prinelio.app.layers.entities.wallet.remote

data class TopUpWalletRequest(
  val cardUUID: String,
  val amount: Int,
  val basketUUID: String?,
)
