/*
 * An unchecked exception with a fixed message, so throwers need not declare it.
 */
package com.prinelio.network.error

class NoInternetConnectionError : RuntimeException("No Internet Connection")
