/*
 * An empty holder class with no fields or methods of its own.
 */
package com.prinelio.app.adapters;

class CitiesArrayAdapter$CitiesViewHolder {
}
