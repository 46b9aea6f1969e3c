/*
 * Carries another failure's message together with the user address it concerns.
 */
package app.errors

import com.prinelio.datasource.local.model.UserAddress

class InvalidAddressException(private val throwable: Throwable, val address: UserAddress):
    Throwable(throwable.message)
