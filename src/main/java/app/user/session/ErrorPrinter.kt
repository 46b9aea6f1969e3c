package app.user.session

/** Prints the stack trace of errors raised in the login flow. */
internal object ErrorPrinter : (Throwable) -> Unit {
    fun printError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * It is used with doOnError, so errors still reach subscribers after printing.
     */
    override fun invoke(e: Throwable) = printError(e)
}
