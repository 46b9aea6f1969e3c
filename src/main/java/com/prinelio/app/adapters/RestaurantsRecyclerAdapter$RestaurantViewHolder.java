/*
 * Declares a restaurant row view holder built on RecyclerView.ViewHolder, with a protected
 * no-argument constructor.
 */
package com.prinelio.app.adapters;

import androidx.recyclerview.widget.RecyclerView;

class RestaurantsRecyclerAdapter$RestaurantViewHolder extends RecyclerView.ViewHolder {
  protected RestaurantsRecyclerAdapter$RestaurantViewHolder() {
    super(null);
  }
}
