/*
 * Single callback method taking the RestaurantActivity instance; it has no other members.
 */
package com.prinelio.app.views.activities;

public interface RestaurantListener{
  public void onRestaurantReady(RestaurantActivity arg0);}
