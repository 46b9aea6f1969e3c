package app.errors

class IndexedException @JvmOverloads constructor(
    throwable: Throwable,
    internal val index: Int = 0
) : Throwable(throwable.message) {
    internal val original : Throwable = throwable

}
