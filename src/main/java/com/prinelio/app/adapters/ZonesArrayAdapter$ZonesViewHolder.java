/*
 * An empty class whose instances are the binding target below.
 */
package com.prinelio.app.adapters;

class ZonesArrayAdapter$ZonesViewHolder {
}
