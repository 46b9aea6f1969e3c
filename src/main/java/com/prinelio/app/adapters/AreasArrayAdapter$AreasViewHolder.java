/*
 * Declares an empty package-private class with no fields, constructors or methods of its own.
 */
package com.prinelio.app.adapters;

class AreasArrayAdapter$AreasViewHolder {
}
