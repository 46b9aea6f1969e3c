/*
 * Throwable whose fixed message says there are no unrated orders.
 */
package app.errors

class NoUnratedOrdersException: Throwable("There are no orders unrated")
