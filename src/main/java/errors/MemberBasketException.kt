package errors

/**
 * A failed load of the user's member basket on the restaurant screen, which retries it.
 */
class MemberBasketException(cause: Throwable) : Throwable(cause)
