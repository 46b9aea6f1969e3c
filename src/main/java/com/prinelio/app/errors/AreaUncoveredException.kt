package com.prinelio.app.errors

/** No area covers a location. */
class AreaUncoveredException : Exception()
