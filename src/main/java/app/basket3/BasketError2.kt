package app.basket3

/**
 * Basket-level ordering problems, parcelled by constant name, so renaming one breaks reading.
 */
enum class BasketError2 {
    BRANCH_IS_NOT_OPEN,
    BRANCH_IS_NOT_DELIVERING,
    BRANCH_DO_NOT_COVER_ZONE,
    RESTAURANT_DO_NOT_COVER_ZONE,
    BELOW_MINIMUM_ORDER_VALUE,
}
