package com.prinelio.datasource.remote.model.basket

// Object used for marking basket zone as undeliverable
object NotDeliveryZone : GroupBasketSummary()
