/*
 * Lists five basket situations a user can be in; each constant's state string repeats its own name
 * exactly.
 */
package com.prinelio.app.layers.entities

enum class UserBasketState(val state: String) {
   NO_BASKET("NO_BASKET"),
   HAS_BASKET_IN_THIS_RESTAURANT("HAS_BASKET_IN_THIS_RESTAURANT"),
   HAS_BASKET_IN_ANOTHER_RESTAURANT("HAS_BASKET_IN_ANOTHER_RESTAURANT"),
   MEMBER_IN_ANOTHER_GROUP("MEMBER_IN_ANOTHER_GROUP"),
   MEMBER_IN_THIS_GROUP("MEMBER_IN_THIS_GROUP")
}
