package app.errors

/**
 * @param throwable can be any [Throwable], not only [retrofit2.HttpException].
 */
class NestedException(private val throwable: Throwable) : Throwable(throwable)
