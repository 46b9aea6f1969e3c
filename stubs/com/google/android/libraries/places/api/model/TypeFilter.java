/*
 * Stand-in for the Places SDK's TypeFilter, which the served places 6.0.2 no longer has: only the value the
 * app passes.
 */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
  ESTABLISHMENT
}
