/*
 * Carries a throwable's message, keeps the throwable itself, and adds an index that defaults to
 * zero.
 */
package app.errors

class IndexedException @JvmOverloads constructor(
    throwable: Throwable,
    val index: Int = 0
) : Throwable(throwable.message) {
    val original : Throwable = throwable

}
