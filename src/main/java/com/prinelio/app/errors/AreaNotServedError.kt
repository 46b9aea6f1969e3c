package com.prinelio.app.errors

/** The area at a location has no company offers. */
class AreaNotServedError(areaName: String) : Exception(areaName)
