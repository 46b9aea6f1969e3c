/*
 * Pairs a menu item with the underlying error, exposed through the overridden cause.
 */
package com.prinelio.app.layers.entities.exceptions

import com.prinelio.datasource.remote.model.others.MenuItem

class LikeStatusChangedException(val menuItem: MenuItem, private val causeError: Throwable) : RuntimeException() {
    override val cause: Throwable
        get() = causeError
}
