package com.prinelio.app.errors

/** A permission the user refused, such as location. */
class PermissionDeniedError(message: String) : Exception(message)
