package com.prinelio.app.errors

/** The city, area or zone of a location could not be found. */
class CannotDetectLocationError : Exception()
