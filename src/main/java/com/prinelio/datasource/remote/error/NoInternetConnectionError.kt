/*
 * An unchecked error with a fixed message for missing network connectivity.
 */
package com.prinelio.datasource.remote.error

class NoInternetConnectionError : RuntimeException("No Internet Connection")
