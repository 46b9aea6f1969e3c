/*
 * Gives short names in the entities layer to the remote order, order status, tax, menu, item-size
 * and extra-item models and to two location types, so other layers can use them without the
 * datasource package paths.
 */
package com.prinelio.app.layers.entities

typealias Order = com.prinelio.datasource.remote.model.orders.Order
typealias OrderStatus = com.prinelio.datasource.remote.model.orders.OrderStatus
typealias OrderHistory = com.prinelio.datasource.remote.model.orders.OrderStatusHistory
typealias OrderTaxInfo = com.prinelio.datasource.remote.model.others.OrderTaxInfo
typealias MenuResponse = com.prinelio.datasource.remote.model.others.MenuResponse
typealias MenuItem = com.prinelio.datasource.remote.model.others.MenuItem
typealias ItemSize = com.prinelio.datasource.remote.model.others.ItemSize
typealias ItemSizeData = com.prinelio.datasource.remote.model.others.ItemSizeData
typealias ExtraItemCategory = com.prinelio.datasource.remote.model.others.ExtraItemCategory
typealias ExtraItemSize = com.prinelio.datasource.remote.model.others.ExtraItemSize
typealias ExtraItemSizeData = com.prinelio.datasource.remote.model.others.ExtraItemSizeData
typealias ExtraItem = com.prinelio.datasource.remote.model.others.ExtraItem
typealias LatLng = com.prinelio.datasource.remote.model.others.LatLng
/**
 * Two location types share the short name, so the Google Maps one takes the suffix and the
 * datasource one keeps plain LatLng.
 */
typealias LatLng2 = com.google.android.gms.maps.model.LatLng
